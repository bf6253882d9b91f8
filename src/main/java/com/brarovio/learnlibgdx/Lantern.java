/*
 * Holds the lantern animation from the Lantern atlas, full-screen bounds, an elapsed time that
 * starts in the frozen state, and eighteen sound tracks loaded from internal files. One track is
 * picked at random as the current one during construction and again on each setCurrenttrack call.
 * Callers fetch the new pick with getCurrenttrack after choosing. The hit test shrinks the
 * full-screen bounds by a quarter of the live width on each side and a fifth of the live height at
 * top and bottom.
 */
package com.brarovio.learnlibgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Lantern {
    private float elapsedTime;
    private TextureAtlas textureAtlas;
    private Animation animation;
    private Music[] oggSound;
    private Music currenttrack;
    public float x;
    public float y;
    public float w;
    public float h;

    public TextureAtlas getTextureAtlas() {
        return textureAtlas;
    }

    public void setTextureAtlas(TextureAtlas textureAtlas) {
        this.textureAtlas = textureAtlas;
    }

    public Animation getAnimation() {
        return animation;
    }

    public Lantern() {
        textureAtlas = new TextureAtlas(Gdx.files.internal("data/Lantern.atlas"));
        animation = new Animation(0.15f, textureAtlas.getRegions());
        animation.setPlayMode(Animation.PlayMode.NORMAL);
        // The render loop freezes the lantern once its time passes 21, so starting at 21 shows it
        // still.
        elapsedTime = 21.0f;  //to startWithFreezedState
        x = 0;
        y = 0;
        w = Gdx.graphics.getWidth();
        // The bounds cover the whole screen, and the hit test narrows them.
        h = Gdx.graphics.getHeight();

        // All eighteen tracks are opened up front, and setCurrenttrack picks its index over this
        // array's length.
        oggSound = new Music[]{
                Gdx.audio.newMusic(Gdx.files.internal("data/a1.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a2.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a3.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a4.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a5.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a6.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a7.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a8.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a9.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a10.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a11.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a12.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a13.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a14.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a15.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a16.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a17.ogg")),
                Gdx.audio.newMusic(Gdx.files.internal("data/a18.ogg")),
        };
        // Picks a first track so getCurrenttrack returns a track right after construction.
        setCurrenttrack();
    }


    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(float elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Music[] getOggSound() {
        return oggSound;
    }

    public void setOggSound(Music[] oggSound) {
        this.oggSound = oggSound;
    }

    /**
     * Returns the last track chosen. It changes only when setCurrenttrack runs, so a caller
     * holding an older reference keeps that one.
     */
    public Music getCurrenttrack() {
        return currenttrack;
    }

    public boolean isPointinsideEffectiveRegion(float x2, float y2) {
        boolean b1 = false;
        boolean b2 = false;
        boolean b3 = false;
        boolean b4 = false;
        // The 0.25 is a double, so the test runs in double arithmetic. With a width of 1000 and x
        // at 0, x2 must exceed 250.
        if (x2 > (0.25 * (Gdx.graphics.getWidth())) + x) {
            b1 = true;
        }
        // The right edge is taken from w, so with w equal to a width of 1000, x2 must be under
        // 750, which leaves the middle half.
        if (x2 < w - (0.25 * (Gdx.graphics.getWidth()))) {
            b2 = true;
        }
        // With a height of 2000 and h equal to it, y2 must be under 1600.
        if (y2 < h - 0.2 * Gdx.graphics.getHeight()) {
            b3 = true;
        }

        // Here y is subtracted rather than added; with y at 0, y2 must exceed 400. Together with
        // the test above, this accepts the middle 60% of the height.
        if (y2 > (0.2 * Gdx.graphics.getHeight() - y)) {
            b4 = true;
        }

        // True only when all four strict tests pass, so points on an edge are outside.
        return b1 & b2 & b3 & b4;
    }

    public void setCurrenttrack() {
        // Math.random lies in [0, 1), so the index runs from 0 to length minus 1: 0.999 times 18
        // is 17.98, which truncates to 17. The same track can be picked twice in a row.
        int i = (int) (Math.random() * oggSound.length);
        currenttrack = oggSound[i];
    }
}
