/*
 * Polls a view's visibility on the main thread every 100 ms and passes each result to a callback.
 * Polling stops when the callback returns false or when a() is called.
 */
package com.startapp.sdk.adsbase.m;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class c {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the polling does not keep the view alive; the value passed on may be null
     * once the view is gone.
     */
    private final WeakReference<View> viewRef;

    public interface a {
        boolean onUpdate(boolean isVisible);
    }

    public c(View view, int threshold, final a callback) {
        this.viewRef = new WeakReference<>(view);
        // poll every 100 ms while the callback asks to continue
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // isVisible is true when adsbase.m.a.a returns null for the view and threshold.
                if (callback.onUpdate(com.startapp.sdk.adsbase.m.a.a(viewRef.get(), threshold, new AtomicReference<>()) == null)) {
                    handler.postDelayed(this, 100L);
                }
            }
        }, 100L);
    }

    /**
     * Removes every pending post on this handler, which ends the poll.
     */
    public final void a() {
        this.handler.removeCallbacksAndMessages(null);
    }
}
