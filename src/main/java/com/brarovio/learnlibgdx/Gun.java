/*
 * Holds the gun animation from the Gun atlas, bounds of full screen width and a quarter of the
 * screen height, a starting elapsed time, and one sound loaded from internal files. The hit test
 * mixes the stored bounds with the live screen height. It measures y down from the top, as touch
 * coordinates do. With y at 0, it accepts the left half of the width within the bottom band h
 * high.
 */
package com.brarovio.learnlibgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Gun {
    private float elapsedTime;
    private TextureAtlas textureAtlas;
    private Animation animation;
    public float x;
    public float y;
    public float w;
    public float h;
    private Music music;

    public TextureAtlas getTextureAtlas() {
        return textureAtlas;
    }

    public void setTextureAtlas(TextureAtlas textureAtlas) {
        this.textureAtlas = textureAtlas;
    }

    public Animation getAnimation() {
        return animation;
    }

    public Gun() {
        textureAtlas = new TextureAtlas(Gdx.files.internal("data/Gun.atlas"));
        animation = new Animation(0.15f, textureAtlas.getRegions());
        animation.setPlayMode(Animation.PlayMode.NORMAL);
        x = 0;
        y = 0;
        w = Gdx.graphics.getWidth();
        // A quarter of the screen height: on a 1000-pixel-high screen h is 250.
        h = Gdx.graphics.getHeight() / 4.0f;
        // The render loop freezes the gun once its time reaches 5, so starting at 5 shows it
        // still.
        elapsedTime = 5.0f;  //to startWithFreezedState
        music = Gdx.audio.newMusic(Gdx.files.internal("data/bomb.ogg"));
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(float elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }


    public boolean isPointinsideEffectiveRegion(float x2, float y2) {
        boolean b1 = false;
        boolean b2 = false;
        boolean b3 = false;
        boolean b4 = false;
        if (x2 > x) {
            b1 = true;
        }
        // Compares against half of w, not x + w, so only the left half counts: with w at 1080, x2
        // must be under 540.
        if (x2 < w / 2) {
            b2 = true;
        }
        if (y2 < (Gdx.graphics.getHeight() - y)) {
            b3 = true;
        }

        // With a screen height of 2000 and h of 500, y2 must lie between 1500 and 2000, the bottom
        // quarter in downward touch coordinates.
        if (y2 > (Gdx.graphics.getHeight() - h)) {
            b4 = true;
        }

        // True only when all four strict tests pass, so points on an edge are outside.
        return b1 & b2 & b3 & b4;
    }

    public Music getMusic() {
        return this.music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

}
