package indian.plusone.launcher.lwp.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;

import org.junit.Test;

public class WatterRippleAppListenerTest {
    private static float highestWave(WatterRippleAppListener listener) {
        float highest = 0;
        for (float[] row : listener.current)
            for (float height : row)
                highest = Math.max(highest, Math.abs(height));
        return highest;
    }

    @Test
    public void touchRaisesARippleThatSettles() throws Throwable {
        WatterRippleAppListener listener = new WatterRippleAppListener(null);
        HeadlessApplication app = Headless.start(listener);
        try {
            Headless.waitFrames(10);
            Headless.onRenderThread(() -> {
                assertEquals(0, highestWave(listener), 0);
                // The headless screen's size is unknown, so the grid spans 480x800: touch y 200
                // is grid row (800 - 200) * 32 / 800 = 24, counted upward.
                listener.touchDown(240, 200, 0, 0);
                assertEquals(1, listener.current[16][24], 0);
                assertEquals(0, listener.current[16][8], 0);
                // Four frames drawn here, where the loop can't add any: the wave has spread two
                // rows, and is still far from row 8.
                for (int frame = 0; frame < 4; frame++) listener.render();
                assertTrue(listener.current[16][22] != 0 && listener.current[16][8] == 0);
            });
            Headless.waitFrames(400);
            Headless.onRenderThread(() -> assertTrue(highestWave(listener) < 1e-3f));
        } finally {
            app.exit();
        }
    }
}
