package com.startapp.sdk.ads.splash;

/**
 * Stand-in for the StartApp ad SDK's splash settings: as no splash is shown, the setters keep
 * nothing.
 */
public class SplashConfig {
    public enum Theme { USER_DEFINED }

    public enum MinSplashTime { REGULAR }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layoutId) {
        return this;
    }

    public SplashConfig setMinSplashTime(MinSplashTime minSplashTime) {
        return this;
    }
}
