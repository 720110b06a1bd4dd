package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Test stand-in for the device's EGL, which Robolectric lacks and cannot shadow here (it loads
 * javax classes outside its sandbox). It comes before android-all on the test class path and
 * reports one OpenGL ES 2.0 config, so libGDX's check passes; every other call does nothing.
 * Nothing draws under Robolectric.
 */
public abstract class EGLContext {
    public static EGL getEGL() {
        return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    public abstract GL getGL();
}
