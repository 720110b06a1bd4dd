/*
 * Wallpaper service that adds nothing to BaseWallpaperService and takes all of its behaviour from
 * it.
 */
package com.dalmelor.gold.black.livewallpaper;

import indian.plusone.launcher.lwp.theme.BaseWallpaperService;

public class LiveWallpaper extends BaseWallpaperService {

}
