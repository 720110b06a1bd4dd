/*
 * Starts the live wallpaper service under Robolectric, asks it for an engine and reports a surface
 * to that engine. It then checks that the wallpaper's application listener is a
 * ParticleRendrerAppListener.
 */
package com.dalmelor.gold.black.livewallpaper;

import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import indian.plusone.launcher.lwp.theme.ParticleRendrerAppListener;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    @Test
    public void engineSurfaceStartsTheParticleWallpaper() {
        // libGDX's Android natives are not on this machine; nothing draws under Robolectric.
        GdxNativesLoader.disableNativesLoading = true;
        LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);

        WallpaperService.Engine engine = service.onCreateEngine();
        // The listener is checked only after the surface is reported, so this test does not show
        // whether creating the engine alone sets it.
        engine.onSurfaceCreated(engine.getSurfaceHolder());

        assertTrue(service.getLiveWallpaper().getApplicationListener() instanceof ParticleRendrerAppListener);
    }
}
