/*
 * Checks how c reports a view's visibility under Robolectric's main looper. Each test uses a
 * 100x100 view inside a frame, moves the looper clock in set steps and records every callback
 * value in seen. Each test checks the order and timing of those values.
 */
package com.startapp.sdk.adsbase.m;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisibilityPollingTest {
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private final List<Boolean> seen = new ArrayList<>();
    private View view;
    private FrameLayout screen;

    /**
     * Sets the content and idles the looper, so the view is laid out and shown before any test
     * starts.
     */
    @Before
    public void showView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        screen = new FrameLayout(activity);
        view = new View(activity);
        screen.addView(view, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(screen);
        mainLooper.idle();
    }

    private void idleMillis(long millis) {
        mainLooper.idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pollsEvery100msWhileTheCallbackAsks() {
        // The callback returns true after its first and second results and false after its third.
        // The test therefore expects checks at 100, 200 and 300 ms and none after that.
        new c(view, 50, visible -> {
            seen.add(visible);
            return seen.size() < 3;
        });
        idleMillis(99);
        assertEquals(List.of(), seen);
        idleMillis(1);
        assertEquals(List.of(true), seen);
        idleMillis(100);
        assertEquals(List.of(true, true), seen);

        // Hiding the view is expected to make the third check report false.
        view.setVisibility(View.INVISIBLE);
        idleMillis(100);
        assertEquals(List.of(true, true, false), seen);
        idleMillis(1000);
        assertEquals(3, seen.size());
    }

    @Test
    public void thresholdIsThePercentOfTheViewOnScreen() {
        // Half of the view lies past the screen's right edge.
        view.setX(screen.getWidth() - 50);
        mainLooper.idle();
        // Half the view is visible: 50 by 100, so 5000 of 10000 pixels. This matches the area test
        // in a.a, where 100 × 5000 = 500000 is not below 50 × 10000 but is below 51 × 10000. Each
        // callback returns false, so each c checks once.
        new c(view, 50, visible -> seen.add(visible) && false);
        new c(view, 51, visible -> seen.add(visible) && false);
        idleMillis(100);
        assertEquals(List.of(true, false), seen);
    }

    @Test
    public void cancelStopsAPendingCheck() {
        // Calling a() right after construction is expected to drop the pending check, so nothing
        // is recorded within a second.
        new c(view, 50, seen::add).a();
        idleMillis(1000);
        assertEquals(List.of(), seen);
    }
}
