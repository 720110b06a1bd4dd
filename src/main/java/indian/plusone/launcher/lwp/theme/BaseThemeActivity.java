/*
 * Base screen of a live-wallpaper theme app: it sets up StartApp ads and a splash screen, shows
 * the wallpaper renderer in a translucent libGDX view, and offers an apply button. Applying sends
 * a change request to the launcher package when that package is installed and enabled. Otherwise a
 * dialog copies this app's package name to the clipboard and opens the launcher's store page.
 * getAl picks the renderer from the lwp_type string, and subclasses supply only the StartApp id.
 */
package indian.plusone.launcher.lwp.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class BaseThemeActivity extends AndroidApplication {

    public static final String LAUNCHER_PACKAGE = "indian.plusone.phone.launcher";
    public static final String ACTION_LWP_CHANGE_REQUEST = "indian.plusone.phone.launcher.intent.action.LWP_CHANGE";

    public static final String TYPE_RIPPLE  ="ripple";
    public static final String TYPE_PARTICLE = "particle";

    /**
     * Puts this app's package name on the clipboard under the label "package"; any exception, such
     * as a missing clipboard service, is swallowed.
     */
    public static void writeTheme(Context context) {
        try {
            ( (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE) )
                    .setPrimaryClip(ClipData.newPlainText("package", context.getPackageName()));
        } catch (Exception exception) {
        }
    }

    protected abstract String getStartappId();

    /**
     * Instance hook for the renderer, which subclasses may override to give onCreate a different
     * listener.
     */
    protected ApplicationListener getAl()    {
        return getAl(this);
    }

    /**
     * Any lwp_type other than "ripple" gives the particle renderer. BaseWallpaperService chooses
     * here too.
     */
    static ApplicationListener getAl(Context context)    {
        if(context.getString(R.string.lwp_type).equals(TYPE_RIPPLE))
            return new WatterRippleAppListener(context);
        else
            return new ParticleRendrerAppListener(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before setContentView, so the inflated layout uses
        // AppTheme.
        setTheme(R.style.AppTheme);
        // The SDK is initialised with the subclass id before showSplash, which uses the custom
        // splashview layout.
        StartAppSDK.init(this, getStartappId(), true);
        StartAppAd .showSplash(this, savedInstanceState, new SplashConfig()
                .setTheme(SplashConfig.Theme.USER_DEFINED)
                .setCustomScreen(R.layout.splashview)
                .setMinSplashTime(SplashConfig.MinSplashTime.REGULAR)
        );
        setContentView(R.layout.activity_main);

        // The configuration is complete before initializeForView reads it; touchSleepTime 0 adds
        // no pause after touch events, and accelerometer, compass and wakelock are switched off.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.resolutionStrategy = new FillResolutionStrategy();
        config.touchSleepTime = 0;
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = false;
        config.a = 8;
        config.b = 8;
        config.g = 8;
        config.r = 8;


        FrameLayout frameLayout = findViewById(R.id.frame);

        // initializeForView builds the GL view around the renderer from getAl and sets the
        // graphics field read below.
        View gameView = initializeForView(getAl(), config);

        if (gameView != null)
            frameLayout.addView(gameView);

        // A translucent pixel format is requested only when the GL view is a SurfaceView.
        if (graphics.getView() instanceof SurfaceView) {
            SurfaceView glView = (SurfaceView) graphics.getView();
            glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }


        final  ShimmerLayout shimmer_text = findViewById(R.id.shimmer_text);
        shimmer_text.startShimmerAnimation();

        this.findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shimmer_text.stopShimmerAnimation();
                // Without the launcher, the install dialog is shown. With it, an explicit
                // ACTION_LWP_CHANGE_REQUEST intent carries this package name in the "package"
                // extra, and any failure to start it is ignored.
                if (!isLauncherInstalled(getApplicationContext())) {
                    showInstallLauncher();
                } else {
                    try {
                        startActivity(new Intent(ACTION_LWP_CHANGE_REQUEST)
                                .putExtra("package", getPackageName())
                                .setPackage(LAUNCHER_PACKAGE));
                    } catch (Exception exception) {
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the launcher is present, its home screen is brought forward before the default back
        // handling runs.
        if(isLauncherInstalled(getApplicationContext())) {
            startActivity(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    .setPackage(LAUNCHER_PACKAGE));
        }
        super.onBackPressed();
    }
    private void showInstallLauncher() {

        // Title-less dialog with a transparent window background, so only the inflated layout's
        // own shape shows.
        final Dialog dialogw = new Dialog(this);
        dialogw.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogw.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final View dialogv = getLayoutInflater().inflate(R.layout.dialog_setdefault_layout, null);
        dialogw.setContentView(dialogv);

        ShimmerLayout shimmerLayout = dialogv.findViewById(R.id.shimmer_text);
        shimmerLayout.setShimmerColor(android.graphics.Color.WHITE);
        shimmerLayout.startShimmerAnimation();

        String launcher_text = getResources().getString(R.string.launcher_text);
        ((TextView)dialogv.findViewById(R.id.dialog_theme_name)).setText(Html.fromHtml(launcher_text));

        dialogv.findViewById(R.id.dialog_cancel).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogw.dismiss();
                    }
                }
        );

        dialogv.findViewById(R.id.dialog_ok).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogw.dismiss();
                        // The clipboard is written before the app leaves for the store page.
                        writeTheme(getApplicationContext());
                        openMarketPackage(BaseThemeActivity.this, LAUNCHER_PACKAGE);
                    }
                }
        );

        dialogw.show();
    }
    /**
     * Counts the launcher only when it is installed and enabled; a NameNotFoundException or any
     * other failure returns false.
     */
    public boolean isLauncherInstalled(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(LAUNCHER_PACKAGE,
                    PackageManager.GET_META_DATA);
            return packageInfo != null && packageInfo.applicationInfo != null
                    && packageInfo.applicationInfo.enabled;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Tries the market scheme first; if no activity handles it, the same id opens as a web store
     * page, and an exception from that second attempt is not caught here.
     */
    public static void openMarketPackage(final Activity activity, final String market_package) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + market_package)));
        } catch (Exception exception) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + market_package)));
        }
    }
}
