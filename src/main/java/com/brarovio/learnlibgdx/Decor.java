/*
 * Holds a frame animation built from every region of the Decor atlas, plus a screen-sized
 * rectangle fixed when the object is built. The rectangle gives where to draw it and can be tested
 * for whether a point lies inside.
 */
package com.brarovio.learnlibgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Decor {
    private TextureAtlas textureAtlas;
    private Animation animation;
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

    public Decor() {
        textureAtlas = new TextureAtlas(Gdx.files.internal("data/Decor.atlas"));
        // Each frame lasts 0.15 seconds, and NORMAL mode stops on the last frame unless the caller
        // asks for looping.
        animation = new Animation(0.15f, textureAtlas.getRegions());
        animation.setPlayMode(Animation.PlayMode.NORMAL);
        x = 0;
        // Places the band at 70% of the screen height and makes it about 29% high: on a 1000-pixel
        // screen y is 700 and h about 285.7.
        y = Gdx.graphics.getHeight() * 3.5f / 5;
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight() / 3.5f;

    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean isPointinsideEffectiveRegion(float x2, float y2) {
        // Edges count as outside, since every comparison is strict.
        return x2 > x && y2 > y && x2 < (x + w) && y2 < y + h;
    }


}
