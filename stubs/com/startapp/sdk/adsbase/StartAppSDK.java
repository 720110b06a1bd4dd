package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which is an outside ad service: it keeps only what this app
 * calls and contacts no ad server.
 */
public final class StartAppSDK {
    private StartAppSDK() {}

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
