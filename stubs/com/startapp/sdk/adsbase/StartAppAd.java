package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.sdk.ads.splash.SplashConfig;

/**
 * Stand-in for the StartApp ad SDK's splash: it shows no splash and no ad.
 */
public final class StartAppAd {
    private StartAppAd() {}

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }
}
