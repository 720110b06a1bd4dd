package indian.plusone.launcher.lwp.theme;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a wallpaper listener in libGDX's headless backend for the renderer tests. Its GL is a
 * test stand-in that draws nothing and reports every shader as compiled and linked.
 */
final class Headless {
    private Headless() {}

    static HeadlessApplication start(ApplicationListener listener) {
        try {
            GdxNativesLoader.load();
        } catch (Throwable error) {
            // libGDX 1.9.10 ships its desktop natives for x86 only.
            assumeNoException(error);
        }
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) ((IntBuffer) args[2]).put(0, 1);
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    return type == String.class ? "" : null;
                });
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.renderInterval = 0.002f;
        return new HeadlessApplication(listener, config);
    }

    /** Waits until the render loop has drawn `frames` more frames. */
    static void waitFrames(int frames) throws InterruptedException {
        long target = Gdx.graphics.getFrameId() + frames;
        long deadline = System.currentTimeMillis() + 30000;
        while (Gdx.graphics.getFrameId() < target) {
            assertTrue("the render loop stopped", System.currentTimeMillis() < deadline);
            Thread.sleep(1);
        }
    }

    /** Runs task on the render thread between two frames and waits for it, passing on its failure. */
    static void onRenderThread(Runnable task) throws Throwable {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Gdx.app.postRunnable(() -> {
            try {
                task.run();
            } catch (Throwable error) {
                failure.set(error);
            }
            done.countDown();
        });
        assertTrue("the render loop stopped", done.await(30, TimeUnit.SECONDS));
        if (failure.get() != null) throw failure.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException error) {
            throw new AssertionError(error);
        }
    }
}
