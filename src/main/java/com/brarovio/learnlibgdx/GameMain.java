package com.brarovio.learnlibgdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

/**
 * Each clock is also a state. The lantern runs while lanternElapsedTime < 21 and is frozen from 21
 * up. The gun runs while gunElapsedTime < 5 and is frozen from 5 up. Setting a clock to 0.1 starts
 * that animation, and setting it to the limit freezes it.
 */
public class GameMain implements ApplicationListener {

    private Lantern lantern;
    private float lanternElapsedTime;
    private Animation<TextureRegion> lanternAnimation;
    private Music lanternSongSound;

    private Decor decor;
    private Animation<TextureRegion> decorAnimation;

    private Gun gun;
    private float gunElapsedTime;
    private Animation<TextureRegion> gunAnimation;
    private Music gunSound;

    private Background bg;
    private SpriteBatch batch;

    @Override
    public void create() {
        batch = new SpriteBatch();
        bg = new Background("data/bg.png");
        lantern = new Lantern();
        decor = new Decor();
        gun = new Gun();
        lanternAnimation = lantern.getAnimation();
        // These copies start at 21 and 5, so both animations open frozen. Later changes happen
        // only here, not in Lantern or Gun.
        lanternElapsedTime = lantern.getElapsedTime();
        gunElapsedTime = gun.getElapsedTime();

        // This reference must be refreshed after every lantern.setCurrenttrack(), or the old track
        // keeps being stopped and played.
        lanternSongSound = lantern.getCurrenttrack();  //ogg background song
        gunSound = gun.getMusic();   //gunshot sound

        decorAnimation = decor.getAnimation();
        gunAnimation = gun.getAnimation();
        Gdx.input.setInputProcessor(new GestureDetector(new MyGestureListener()));
    }


    @Override
    public void dispose() {
        batch.dispose();
    }


    @Override
    public void render() {

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Both clocks grow every frame, so a running animation freezes by itself once it passes
        // its limit.
        lanternElapsedTime += Gdx.graphics.getDeltaTime();
        gunElapsedTime += Gdx.graphics.getDeltaTime();

        // Tilting past 7 on the X axis restarts a frozen lantern. It replays the current track and
        // picks no new one.
        if (Gdx.input.getAccelerometerX() > 7) {
            if (lanternElapsedTime > 21) {
                lanternElapsedTime = 0.1f;
                if (lanternSongSound.isPlaying() == false) {
                    lanternSongSound.play();
                }
            }
        }


        batch.begin();
        batch.draw(bg.getSprite(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // The decor uses the lantern's clock, so the two always run and freeze together.
        if (lanternElapsedTime < 21) {
            batch.draw(lanternAnimation.getKeyFrame(lanternElapsedTime, true), lantern.x, lantern.y, lantern.w, lantern.h);  //if frameno becomes greater than last it recycles
            batch.draw(decorAnimation.getKeyFrame(lanternElapsedTime, true), decor.x, decor.y, decor.w, decor.h);  //if frameno becomes greater than last it recycles
        } else {
            //freez animation at 1st frame
            batch.draw(lanternAnimation.getKeyFrame(0.1f, true), lantern.x, lantern.y, lantern.w, lantern.h);
            batch.draw(decorAnimation.getKeyFrame(0.1f, true), decor.x, decor.y, decor.w, decor.h);
        }
        if (gunElapsedTime < 5) {
            batch.draw(gunAnimation.getKeyFrame(gunElapsedTime, true), gun.x, gun.y, gun.w, gun.h);  //if frameno becomes greater than last it recycles
        } else {
            //freez animation at 1st frame
            batch.draw(gunAnimation.getKeyFrame(.1f, true), gun.x, gun.y, gun.w, gun.h);
        }

        batch.end();
    }


    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public class MyGestureListener implements GestureDetector.GestureListener {

        private boolean lanternPanned;  //lantern toggled by this drag
        private boolean gunPanned;  //gun toggled by this drag


        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            // A new touch clears both flags, so one drag can toggle each object only once.
            lanternPanned = false;  //new touch, its drag toggles each once
            gunPanned = false;
            return false;
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            System.out.println(x);
            System.out.println(y);

            if (lantern.isPointinsideEffectiveRegion(x, y) == true) {
                // The current track is stopped before either branch runs. The play below then
                // starts the newly picked track from the beginning.
                lanternSongSound.stop();  //stop last playing sound
                // Exactly 21.0 falls to the freeze branch. Render adds the frame delta before the
                // next tap, so a frozen lantern is normally above 21.
                if (lanternElapsedTime > 21) {
                    //case come from freezing state start animate lantern & start animate decor
                    lanternElapsedTime = 0.1f;  //this line starts animation
                    // The pick is random and may return the same track again.
                    lantern.setCurrenttrack();  //this line Calculate random sound
                    lanternSongSound = lantern.getCurrenttrack();  //this line fetch random sound
                    if (lanternSongSound.isPlaying() == false) {
                        lanternSongSound.play();  //play background sound
                    }
                } else {
                    //freeze animation
                    lanternElapsedTime = 21.0f;  //case touch during animation
                    if (lanternSongSound.isPlaying() == true) {
                        lanternSongSound.stop();  //stop last playing sound on freezng state
                    }
                }
            }

            // The gun and lantern regions overlap near the lower middle of the screen, so one tap
            // there toggles both.
            if (gun.isPointinsideEffectiveRegion(x, y) == true) {
                if (gunElapsedTime <5) {
                    //animation loop case
                    gunElapsedTime = 5.0f;  //stop by set elapsedtime with big value  //freeze animation
                    gunSound.stop();  //stop gunshot sound
                } else {
                    //animation freez case
                    gunElapsedTime = 0.1f;  //start animate  //animation loop
                    gunSound.play();  //play gunshot sound
                }
            }



            return false;
        }

        @Override
        public boolean longPress(float x, float y) {
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return false;
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            // Same toggle as in tap, guarded so a drag fires it at most once. Pan events arrive
            // repeatedly during a drag.
            if (lantern.isPointinsideEffectiveRegion(x, y) == true && lanternPanned == false) {
                lanternPanned = true;  //once per drag, not on every pan event
                lanternSongSound.stop();  //stop last playing sound
                if (lanternElapsedTime > 21) {
                    //case come from freezing state start animate lantern & start animate decor
                    lanternElapsedTime = 0.1f;  //this line starts animation
                    lantern.setCurrenttrack();  //this line Calculate random sound
                    lanternSongSound = lantern.getCurrenttrack();  //this line fetch random sound
                    if (lanternSongSound.isPlaying() == false) {
                        lanternSongSound.play();  //play background sound
                    }
                } else {
                    //freeze animation
                    lanternElapsedTime = 21.0f;  //case touch during animation
                    if (lanternSongSound.isPlaying() == true) {
                        lanternSongSound.stop();  //stop last playing sound on freezng state
                    }
                }
            }
            // The gun also toggles at most once per drag.
            if (gun.isPointinsideEffectiveRegion(x, y) == true && gunPanned == false) {
                gunPanned = true;
                if (gunElapsedTime <5) {
                    //animation loop case
                    gunElapsedTime = 5.0f;  //stop by set elapsedtime with big value  //freeze animation
                    gunSound.stop();  //stop gunshot sound
                } else {
                    //animation freez case
                    gunElapsedTime = 0.1f;  //start animate  //animation loop
                    gunSound.play();  //play gunshot sound
                }
            }

            return false;
        }

        public boolean panStop(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean zoom(float originalDistance, float currentDistance) {
            return false;
        }

        @Override
        public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer,
                             Vector2 secondPointer) {
            return false;
        }

        @Override
        public void pinchStop() {
        }
    }
}
