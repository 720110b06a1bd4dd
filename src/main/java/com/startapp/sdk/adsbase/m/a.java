package com.startapp.sdk.adsbase.m;

import android.graphics.Rect;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

public final class a {
    private a() {}

    /**
     * Null when the view exists, is shown, and at least threshold percent of its area is on
     * screen; otherwise why not, which is also put in reason.
     */
    public static String a(View view, int threshold, AtomicReference<String> reason) {
        Rect visible = new Rect();
        String why = null;
        if (view == null) {
            why = "view is gone";
        } else if (!view.isShown()) {
            why = "view is not shown";
        } else if (!view.getGlobalVisibleRect(visible)) {
            why = "view is off screen";
        } else if (100L * visible.width() * visible.height() < (long) threshold * view.getWidth() * view.getHeight()) {
            why = "less than " + threshold + "% of the view is on screen";
        }
        reason.set(why);
        return why;
    }
}
