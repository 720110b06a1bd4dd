/*
 * Launch activity: BaseThemeActivity does all the setup, and this subclass only supplies the
 * StartApp id that the base onCreate passes to StartAppSDK.init.
 */
package com.dalmelor.gold.black.livewallpaper;

import android.os.Bundle;

import indian.plusone.launcher.lwp.theme.BaseThemeActivity;

public class MainActivity extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getStartappId() {
        return  "YOUR_STARTAPP_APP_ID";
    }

}
