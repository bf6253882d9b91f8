/*
 * Loads one image from the app's internal files by the given path and wraps it in a sprite for
 * drawing.
 */
package com.brarovio.learnlibgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Background {
    private Texture bgTexture;
    private Sprite bgSprite;


    public Background(String bgPath) {
        // The texture stays held in a field because the sprite draws from it.
        bgTexture = new Texture(Gdx.files.internal(bgPath));
        bgSprite = new Sprite(bgTexture);
    }

    public Sprite getSprite() {
        return bgSprite;
    }


}
