/*
 * Runs ParticleRendrerAppListener in the headless backend and lets it draw 520 frames. On the
 * render thread it then checks two things: the ambient emitter sits at one of two edge positions
 * and has live particles, and touch-down and drag move the trail emitter to the touch point.
 */
package indian.plusone.launcher.lwp.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import org.junit.Test;

public class ParticleRendrerAppListenerTest {
    @Test
    public void ambientEffectJumpsToAnEdgeAndTrailFollowsTouches() throws Throwable {
        ParticleRendrerAppListener listener = new ParticleRendrerAppListener(null);
        HeadlessApplication app = Headless.start(listener);
        try {
            Headless.waitFrames(520);
            // The checks run on the render thread, between frames, so they read the emitters while
            // the listener is not updating them.
            Headless.onRenderThread(() -> {
                ParticleEmitter ambient = Headless.<ParticleEffect>field(listener, "particle").getEmitters().first();
                // The headless screen is 0 wide, so the right edge is at 20.
                assertTrue("x " + ambient.getX(), ambient.getX() == -50 || ambient.getX() == 20);
                assertTrue(ambient.getActiveCount() > 0);

                ParticleEmitter trail = Headless.<ParticleEffect>field(listener, "particleTrail").getEmitters().first();
                // y is flipped against the headless screen's height of 0.
                listener.touchDown(100, 300, 0, 0);
                assertEquals(100, trail.getX(), 0);
                assertEquals(-300, trail.getY(), 0);
                listener.touchDragged(150, 200, 0);
                assertEquals(150, trail.getX(), 0);
                assertEquals(-200, trail.getY(), 0);
            });
        } finally {
            // Exiting in finally stops the render loop even when an assertion fails, so the loop
            // does not keep running into later tests.
            app.exit();
        }
    }
}
