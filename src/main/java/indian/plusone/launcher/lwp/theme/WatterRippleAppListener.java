package indian.plusone.launcher.lwp.theme;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws the background image as a grid of quads whose texture points are shifted by the slope of
 * a damped wave height field; touches raise ripples. Assets load from data/ through getFileHandle.
 */
public class WatterRippleAppListener implements ApplicationListener, InputProcessor {
    /** Grid cells across and down. */
    static final int GRID = 32;
    /** Share of a wave's height kept from one frame to the next. */
    private static final float DAMPING = 0.95f;
    /** Texture shift per unit of slope, in texture coordinates. */
    private static final float REFRACTION = 0.02f;
    /** Height that a touch gives the grid point under it. */
    private static final float TOUCH_HEIGHT = 1f;

    private Context context;

    private String wallpaper = "wallpaper.jpg";

    private SpriteBatch             bgbatch;
    private Texture                 backgroundTexture;
    private final float[]           vertices = new float[GRID * GRID * 20];
    private int width = 480;
    private int height = 800;

    /** Wave heights at the grid points, this frame and the one before; the edges stay at 0. */
    float[][] current = new float[GRID + 1][GRID + 1];
    private float[][] previous = new float[GRID + 1][GRID + 1];

    public WatterRippleAppListener(Context context) {
        this.context = context;
    }

    /**
     * The handle of path among this app's assets. Gdx.files.internal reads the assets of the
     * running application, so the context is not needed to find them.
     */
    public static FileHandle getFileHandle(Context context, String path) {
        return Gdx.files.internal(path);
    }

    @Override
    public void create() {
        bgbatch = new SpriteBatch();
        // Loads the texture, as ParticleRendrerAppListener.create does through getBgImage.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void resize(int width, int height) {
        // 480x800 stands in while the size is unknown, as in ParticleRendrerAppListener.
        this.width = width > 0 ? width : 480;
        this.height = height > 0 ? height : 800;
        bgbatch.getProjectionMatrix().setToOrtho2D(0, 0, this.width, this.height);

        if (backgroundTexture != null)
            backgroundTexture.dispose();

        Gdx.input.setInputProcessor(this);

        backgroundTexture = new Texture(getFileHandle(context, "data/" + wallpaper));
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backgroundTexture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
    }

    @Override
    public void render() {
        stepWaves();

        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Each cell is a quad with corners in SpriteBatch's order: bottom left, top left, top
        // right, bottom right.
        float color = Color.WHITE.toFloatBits();
        int k = 0;
        for (int i = 0; i < GRID; i++)
            for (int j = 0; j < GRID; j++) {
                k = putCorner(k, i, j, color);
                k = putCorner(k, i, j + 1, color);
                k = putCorner(k, i + 1, j + 1, color);
                k = putCorner(k, i + 1, j, color);
            }

        bgbatch.begin();
        bgbatch.draw(backgroundTexture, vertices, 0, vertices.length);
        bgbatch.end();
    }

    /**
     * Each inner point moves to half its neighbours' sum less its height a frame before, then
     * loses part of it; the two height arrays then swap.
     */
    private void stepWaves() {
        for (int i = 1; i < GRID; i++)
            for (int j = 1; j < GRID; j++)
                previous[i][j] = ((current[i - 1][j] + current[i + 1][j] + current[i][j - 1] + current[i][j + 1]) / 2
                        - previous[i][j]) * DAMPING;
        float[][] swap = previous;
        previous = current;
        current = swap;
    }

    /**
     * Writes the vertex of grid point (i, j) at index k: its place on screen, and its texture
     * point shifted by the wave's slope there. Texture v grows downward, screen y upward.
     */
    private int putCorner(int k, int i, int j, float color) {
        float slopeX = current[Math.min(i + 1, GRID)][j] - current[Math.max(i - 1, 0)][j];
        float slopeY = current[i][Math.min(j + 1, GRID)] - current[i][Math.max(j - 1, 0)];
        vertices[k++] = width * i / (float) GRID;
        vertices[k++] = height * j / (float) GRID;
        vertices[k++] = color;
        vertices[k++] = i / (float) GRID + REFRACTION * slopeX;
        vertices[k++] = 1 - j / (float) GRID - REFRACTION * slopeY;
        return k;
    }

    /**
     * Raises the inner grid point nearest the touch. Touch y grows downward while grid y grows
     * upward, e.g. height 800 and touch y 100 give the row at 700.
     */
    private void startRipple(int x, int y) {
        int i = Math.round(x * GRID / (float) width);
        int j = Math.round((height - y) * GRID / (float) height);
        if (i > 0 && i < GRID && j > 0 && j < GRID)
            current[i][j] = TOUCH_HEIGHT;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        startRipple(x, y);
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        startRipple(x, y);
        return false;
    }

    @Override public boolean touchUp(int x, int y, int pointer, int button) { return false; }

    @Override public boolean scrolled(int amount) { return false; }

    @Override public boolean keyTyped(char character) { return false; }

    @Override public boolean keyDown(int keycode) { return false; }

    @Override public boolean keyUp(int keycode) { return false; }

    @Override public boolean mouseMoved(int x, int y) { return false; }

    @Override public void pause() {}

    @Override public void resume() {}

    @Override
    public void dispose() {
        if (backgroundTexture != null) backgroundTexture.dispose();
        if (bgbatch != null) bgbatch.dispose();
    }
}
