/*
 * libGDX renderer for the particle wallpaper: a full-screen background texture, a main particle
 * effect moved to a random screen edge every 500 frames, and a trail effect drawn at touch points.
 * resize loads the texture and both effects and registers this object as the input processor.
 * create first reaches resize through getBgImage, then makes the sprite batches and loads the
 * effects again, each load disposing the previous effect. Touch callbacks draw the trail at once,
 * while render moves it to (-100,-100) each frame before drawing it.
 */
package indian.plusone.launcher.lwp.theme;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class ParticleRendrerAppListener implements ApplicationListener, InputProcessor {
    private Context context;

    /*
    * File path, change it corresponding to your file.
    * */
    private String particleShape="particlestar.pa";
    /**
     * Effects are loaded from data/, with data as the image directory, through
     * WatterRippleAppListener.getFileHandle.
     */
    private String particleTrailShape="trailparticlestar.pa";
    private String wallpaper = "wallpaper.jpg";

    /**
     * Created with the object, so the dispose calls in create and the load methods have an object
     * to release on first use.
     */
    private ParticleEffect          particle	             = new ParticleEffect();
    private ParticleEffect          particleTrail	     = new ParticleEffect();
    private SpriteBatch             spriteBatchTrail;
    private SpriteBatch             spriteBatchP1;
    private SpriteBatch             bgbatch;
    private Texture                 backgroundTexture;
    /**
     * Frame counter for the edge move; it resets only when particle is non-null.
     */
    private int flagAutoP1 = 0;
    private boolean firstTime = true;
    /**
     * When false, setParticleShapeTrail loads no trail and the touch handlers skip drawing it.
     */
    private boolean isTouchParticle=true;

    int  xTouchDown    = 0;
    int  yTouchDown    = 0;

    public ParticleRendrerAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void create() {

        getBgImage();

        spriteBatchTrail	      = new SpriteBatch();
        spriteBatchP1	      = new SpriteBatch();

        // particle already exists from the field initialiser and the load in resize, so it is
        // released before it is replaced.
        particle	          .dispose();
        particle	          = new ParticleEffect();
        bgbatch	              = new SpriteBatch();

        // resize has already loaded both effects once; these calls dispose and reload them now
        // that the batches exist.
        setParticleShapeTrail();
        loadParticleShape();
    }

    private void setParticleShapeTrail() {
        // The previous trail is disposed even when isTouchParticle is false, and in that case no
        // new one is loaded.
        if (particleTrail != null)
            particleTrail.dispose();

        if(isTouchParticle) {
            particleTrail = new ParticleEffect();
            particleTrail.load(WatterRippleAppListener.getFileHandle(context, "data/" + particleTrailShape), WatterRippleAppListener.getFileHandle(context, "data"));
            particleTrail.start();
        }
    }

    void loadParticleShape() {
        if (particle != null)
            particle.dispose();
        particle = new ParticleEffect();
        particle.load(WatterRippleAppListener.getFileHandle(context, "data/" + particleShape), WatterRippleAppListener.getFileHandle(context, "data"));
        particle.start();
    }

    @Override
    public void render() {

        // Clears to transparent black, then draws the background stretched over the whole surface.
        Gdx.gl.glClearColor( 0, 0, 0, 0 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT );

        bgbatch.begin();
        bgbatch.draw(backgroundTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        bgbatch.end();

        if(firstTime) {
            spriteBatchP1.begin();
            particle.draw(spriteBatchP1, Gdx.graphics.getDeltaTime());
            spriteBatchP1.end();
        }

        // every 500 frames move the effect to a random height on the left or right edge
        flagAutoP1++;
        if(flagAutoP1 > 500)
        {
            Random rand = new Random();
            // Example: on an 800-pixel-tall surface y is drawn from 0 to 799; if either dimension
            // is 0, y falls back to 100.
            int  y =(Gdx.graphics.getWidth()>0 && Gdx.graphics.getHeight()>0) ? rand.nextInt(Gdx.graphics	.getHeight()) : 100;

            if(particle != null) {

                // Even y puts the effect 50 px left of the screen and odd y 20 px past the right
                // edge; the fallback y of 100 is even, so it always goes left.
                if(y%2 == 0)
                    particle.setPosition(-50, y);
                else
                    particle.setPosition(Gdx.graphics.getWidth()+20, y);
                flagAutoP1 = 0;
            }

        }

        // Between touches the trail is drawn off screen at (-100,-100).
        particleTrail.setPosition(-100, -100);
        spriteBatchTrail.begin();
        particleTrail.draw(spriteBatchTrail, Gdx.graphics.getDeltaTime());
        spriteBatchTrail.end();
    }


    @Override
    public void resize(int width, int height) {

        if(backgroundTexture != null) {
            backgroundTexture.dispose();
            backgroundTexture = null;
        }

        // Input is registered here, so touch handling starts with the first resize, which create
        // triggers through getBgImage.
        Gdx.input.setInputProcessor(this);

        // Each resize disposes the old texture, creates a new one and reloads both effects.
        backgroundTexture = new Texture(WatterRippleAppListener.getFileHandle(context, "data/" + wallpaper));
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backgroundTexture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);

        loadParticleShape();
        setParticleShapeTrail();
    }


    public boolean touchMoved (int x, int y)
    {
        return false ;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        if(isTouchParticle) {
            // Touch y counts from the top while drawing counts from the bottom, so y is flipped
            // against the surface height; on an 800-px surface, touch y 200 draws at 600.
            particleTrail.setPosition(x,  (Gdx.graphics.getHeight() - y));
            spriteBatchTrail.begin();
            particleTrail.draw(spriteBatchTrail, Gdx.graphics.getDeltaTime());
            spriteBatchTrail.end();
        }
        return false;
    }

    @Override
    public boolean touchDown (int x, int y, int pointer, int button)
    {
        // Only the first pointer's down position is stored.
        if(pointer == 0)
        {
            xTouchDown=x;
            yTouchDown=y;

        }

        if(isTouchParticle) {
            particleTrail.setPosition(x,   (Gdx.graphics.getHeight() - y));
            spriteBatchTrail.begin();
            particleTrail.draw(spriteBatchTrail, Gdx.graphics.getDeltaTime());
            spriteBatchTrail.end();
        }

        return false;
    }

    /**
     * This and the remaining input callbacks ignore their events and return false, leaving them
     * unhandled.
     */
    @Override
    public boolean touchUp (int x, int y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean scrolled (int amount)
    {
        return false;
    }

    @Override
    public boolean keyTyped (char character)
    {
        return false;
    }

    @Override
    public boolean keyDown (int keycode)
    {
        return false;
    }

    @Override
    public boolean keyUp (int keycode)
    {
        return false;
    }

    @Override
    public boolean mouseMoved (int x, int y)
    {
        return false;
    }

    @Override public void pause	() {}

    @Override public void resume	() {}
    @Override public void dispose	(){

        // Null checks cover resources that are created only in create or resize.
        if(backgroundTexture != null)backgroundTexture .dispose();
        if(bgbatch != null)           bgbatch              .dispose();
        if(particle != null)          particle	          .dispose();
        if(spriteBatchP1 != null)     spriteBatchP1  	  .dispose();
        if(particleTrail != null)     particleTrail  	  .dispose();
        if(spriteBatchTrail != null)  spriteBatchTrail	  .dispose();

    }



    /**
     * Passes the current size, or 480 by 800 when it is not yet known; resize does not read these
     * values, so the call serves only to load the texture and effects.
     */
    void getBgImage	(){

        int width  = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();

        if(width > 0 && height> 0)
            resize(width, height);
        else
            resize(480, 800);

    }
}
