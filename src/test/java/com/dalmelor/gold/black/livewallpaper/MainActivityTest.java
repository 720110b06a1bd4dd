/*
 * Drives MainActivity under Robolectric through its libGDX preview, the apply button, the store
 * page and back. Tests that depend on the launcher register it in the shadow package manager
 * before starting the activity. The helpers read the shimmer views' private started flag and click
 * apply. They also flush the main looper, so that any dialog the click opens has been shown before
 * it is read.
 */
package com.dalmelor.gold.black.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import indian.plusone.launcher.lwp.theme.BaseThemeActivity;
import indian.plusone.launcher.lwp.theme.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LAUNCHER = BaseThemeActivity.LAUNCHER_PACKAGE;

    @Before
    public void skipNatives() {
        // libGDX's Android natives are not on this machine; nothing draws under Robolectric.
        GdxNativesLoader.disableNativesLoading = true;
    }

    /**
     * Registers the launcher package with the shadow package manager. Passing false installs it in
     * a disabled state, so a test can cover that case as well.
     */
    private static void installLauncher(boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = LAUNCHER;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = LAUNCHER;
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Reads the view's private isAnimationStarted field by reflection. The name must match the
     * field in the shimmer view's class.
     */
    private static boolean shimmering(View shimmer) {
        return ReflectionHelpers.getField(shimmer, "isAnimationStarted");
    }

    /**
     * Clicks apply, runs what the click queued on the main looper, and returns the latest dialog
     * Robolectric saw shown. That value is null when no dialog has been shown.
     */
    private static Dialog clickApply(MainActivity activity) {
        activity.findViewById(R.id.btn_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithTheWallpaperInFrameAndShimmer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        FrameLayout frame = activity.findViewById(R.id.frame);
        // The frame's first child must be the very view behind the activity's libGDX graphics, so
        // the preview draws inside this layout.
        assertSame(((AndroidGraphics) activity.getGraphics()).getView(), frame.getChildAt(0));
        assertTrue(shimmering(activity.findViewById(R.id.shimmer_text)));
    }

    @Test
    public void applyWithoutLauncherOffersTheInstall() {
        installLauncher(false); // installed but disabled counts as absent
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Dialog dialog = clickApply(activity);
        // While the dialog is up, the activity's own shimmer is expected to stop and the dialog's
        // shimmer to run.
        assertFalse(shimmering(activity.findViewById(R.id.shimmer_text)));
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.dialog_theme_name)).getText().toString();
        // The text is also the failure message. No '<' may show in the text as displayed.
        assertTrue(text, text.startsWith("The launcher is not installed.") && !text.contains("<"));
        assertTrue(shimmering(dialog.findViewById(R.id.shimmer_text)));

        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must close the dialog without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second click gives a fresh dialog. OK is expected to copy this app's package name to
        // the clipboard and open the launcher's store page through a market URI.
        dialog = clickApply(activity);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getPackageName(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + LAUNCHER), store.getData());
    }

    @Test
    public void storePageOpensOnTheWebWithoutAStoreApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Builds the web store intent and makes a browser the only activity that resolves it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + LAUNCHER));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves fails, so the market
        // URI cannot open here and the web address has to be used.
        shadowOf(activity.getApplication()).checkActivities(true);

        BaseThemeActivity.openMarketPackage(activity, LAUNCHER);

        // Only the data URI of the started intent is compared.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void applyWithLauncherHandsItThisTheme() {
        installLauncher(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // With an enabled launcher, apply shows no dialog. It sends the change request, naming
        // this package, straight to the launcher.
        assertNull(clickApply(activity));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseThemeActivity.ACTION_LWP_CHANGE_REQUEST, request.getAction());
        assertEquals(activity.getPackageName(), request.getStringExtra("package"));
        assertEquals(LAUNCHER, request.getPackage());
    }

    @Test
    public void backStartsTheLauncherHomeThenFinishes() {
        installLauncher(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Back is expected to start the launcher's home activity and to finish this one.
        activity.onBackPressed();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(LAUNCHER, home.getPackage());
        assertTrue(activity.isFinishing());
    }
}
