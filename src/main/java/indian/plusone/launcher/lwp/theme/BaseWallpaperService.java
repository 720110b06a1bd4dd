package indian.plusone.launcher.lwp.theme;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

/**
 * Runs as the system wallpaper the same listener that BaseThemeActivity previews.
 */
public abstract class BaseWallpaperService extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.resolutionStrategy = new FillResolutionStrategy();
        config.touchSleepTime = 0;
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = false;
        // Touches on the home screen reach the listener, as they do in the preview.
        config.getTouchEventsForLiveWallpaper = true;

        initialize(BaseThemeActivity.getAl(this), config);
    }
}
