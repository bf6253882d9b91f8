/*
 * Drives a real game window through its gesture detector and checks the effects of taps, drags and
 * a faked tilt by reading private GameMain fields through reflection. start launches the app on a
 * daemon thread and waits for it to render. Touches, timer reads and music reads go through
 * onFrame so they run on the render thread between frames. The game and the window size are
 * static, so every test sees the state the previous test left.
 */
package com.brarovio.learnlibgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.input.GestureDetector;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

// runs the game as DesktopLauncher starts it (needs a display: xvfb-run) and taps it
@FixMethodOrder(MethodSorters.NAME_ASCENDING)  // name order puts the start check first; each test leaves the game still
public class GameMainTest {
    /**
     * Static because JUnit builds a new test instance per method, while one window serves all
     * tests.
     */
    private static GameMain game;
    private static int W, H;

    @BeforeClass
    public static void start() throws Exception {
        // DesktopLauncher.main stays inside the render loop until the window closes, so it needs
        // its own thread.
        Thread app = new Thread(() -> DesktopLauncher.main(new String[0]));
        // As a daemon, the thread lets the JVM exit when the tests finish without closing the
        // window.
        app.setDaemon(true);
        app.start();
        while (Gdx.graphics == null || Gdx.graphics.getFrameId() < 3) Thread.sleep(50);
        game = onFrame(() -> (GameMain) Gdx.app.getApplicationListener());
        W = Gdx.graphics.getWidth();
        H = Gdx.graphics.getHeight();
    }

    // runs c on the render thread, before that frame's render() (Gdx.app's runnables come after it)
    private static <T> T onFrame(Callable<T> c) throws Exception {
        // The FutureTask blocks the caller until c has run, and rethrows any failure of c as an
        // ExecutionException.
        FutureTask<T> task = new FutureTask<>(c);
        ((Lwjgl3Graphics) Gdx.graphics).getWindow().postRunnable(task);
        // The 10-second limit turns a stalled render loop into a TimeoutException instead of a
        // hung test run.
        return task.get(10, TimeUnit.SECONDS);
    }

    private static Object field(String name) throws Exception {
        // getDeclaredField finds only fields declared in GameMain itself; setAccessible is what
        // lets private ones be read.
        Field f = GameMain.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(game);
    }

    private static float elapsed(String name) throws Exception {
        return onFrame(() -> (Float) field(name));
    }

    private static boolean playing(String name) throws Exception {
        return onFrame(() -> ((Music) field(name)).isPlaying());
    }

    /**
     * A dragX of 0 gives a tap; for example, touch(W/2-30, H/2, 60) passes the centre and lifts 30
     * pixels right of it.
     */
    private static void touch(int x, int y, int dragX) throws Exception {
        onFrame(() -> {
            GestureDetector detector = (GestureDetector) Gdx.input.getInputProcessor();
            detector.touchDown(x, y, 0, 0);
            detector.touchDragged(x + dragX / 2, y, 0);  // a drag is many pan events
            detector.touchDragged(x + dragX, y, 0);
            // The result is unused and is returned only because a Callable must return a value.
            return detector.touchUp(x + dragX, y, 0, 0);
        });
    }

    @Test
    public void atStartAllIsStillAndSilentAndMissesChangeNothing() throws Exception {
        assertTrue(onFrame(() -> Gdx.input.getInputProcessor()) instanceof GestureDetector);
        // These touches land near the right edge, at mid-height and in the gun's row, and are
        // expected to hit nothing.
        touch(W - 10, H / 2, 0);
        touch(W - 10, H * 7 / 8, -60);
        // While running, the lantern's timer reads below 21 and the gun's below 5; values at or
        // above those mark them as stopped.
        assertTrue(elapsed("lanternElapsedTime") > 21);
        assertTrue(elapsed("gunElapsedTime") > 5);
        assertFalse(playing("gunSound"));
        Lantern lantern = (Lantern) field("lantern");
        // The method reference serves as the Callable, so each isPlaying check runs on the render
        // thread.
        for (Music song : lantern.getOggSound()) assertFalse(onFrame(song::isPlaying));
    }

    @Test
    public void tapOnLanternStartsSongThenFreezes() throws Exception {
        touch(W / 2, H / 2, 0);
        assertTrue(playing("lanternSongSound"));
        assertTrue(elapsed("lanternElapsedTime") < 21);
        // A second tap on a running lantern stops it and sets its timer back into the stopped
        // range.
        touch(W / 2, H / 2, 0);
        assertFalse(playing("lanternSongSound"));
        assertTrue(elapsed("lanternElapsedTime") >= 21);
    }

    @Test
    public void tapOnGunFiresThenFreezes() throws Exception {
        touch(W / 4, H * 7 / 8, 0);
        assertTrue(playing("gunSound"));
        assertTrue(elapsed("gunElapsedTime") < 5);
        touch(W / 4, H * 7 / 8, 0);
        assertFalse(playing("gunSound"));
        assertTrue(elapsed("gunElapsedTime") >= 5);
    }

    @Test
    public void dragOverLanternOrGunTogglesItOnce() throws Exception {
        // The drag crosses the lantern's centre with two pan events but still toggles it only
        // once.
        touch(W / 2 - 30, H / 2, 60);
        assertTrue(playing("lanternSongSound"));
        assertTrue(elapsed("lanternElapsedTime") < 21);
        touch(W / 2 - 30, H / 2, 60);
        assertFalse(playing("lanternSongSound"));
        touch(W / 4 - 30, H * 7 / 8, 60);
        assertTrue(playing("gunSound"));
        // This tap stops the gun so the next test starts with everything still.
        touch(W / 4, H * 7 / 8, 0);
    }

    @Test
    public void tiltStartsStillLantern() throws Exception {
        onFrame(() -> {
            Input real = Gdx.input;  // the device, for this frame's render() only
            // The proxy answers getAccelerometerX with 8 and forwards every other Input call to
            // the real device.
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class},
                    (proxy, method, args) -> method.getName().equals("getAccelerometerX") ? 8f : method.invoke(real, args));
            return null;
        });
        // The render that follows the runnable sees the tilt and starts the song.
        assertTrue(playing("lanternSongSound"));
        assertTrue(elapsed("lanternElapsedTime") < 21);
        touch(W / 2, H / 2, 0);
    }

    @Test
    public void effectiveRegionsExcludeTheirEdges() throws Exception {
        Lantern lantern = (Lantern) field("lantern");
        assertTrue(lantern.isPointinsideEffectiveRegion(W / 2, H / 2));
        assertFalse(lantern.isPointinsideEffectiveRegion(W / 4, H / 2));
        assertFalse(lantern.isPointinsideEffectiveRegion(W * 3 / 4, H / 2));
        assertFalse(lantern.isPointinsideEffectiveRegion(W / 2, H / 5));
        assertFalse(lantern.isPointinsideEffectiveRegion(W / 2, H * 4 / 5));
        assertFalse(lantern.isPointinsideEffectiveRegion(10, 10));

        Gun gun = (Gun) field("gun");
        assertTrue(gun.isPointinsideEffectiveRegion(W / 4, H * 7 / 8));
        // Points on the region's borders, at x 0 and W/2 and at y 3H/4 and H, fall outside, so the
        // bounds are exclusive.
        assertFalse(gun.isPointinsideEffectiveRegion(0, H * 7 / 8));
        assertFalse(gun.isPointinsideEffectiveRegion(W / 2, H * 7 / 8));
        assertFalse(gun.isPointinsideEffectiveRegion(W / 4, H * 3 / 4));
        assertFalse(gun.isPointinsideEffectiveRegion(W / 4, H));
        assertFalse(gun.isPointinsideEffectiveRegion(W / 4, H / 2));

        Decor decor = (Decor) field("decor");
        // The decor's band runs strictly between y and y+h and strictly inside the window's width.
        assertTrue(decor.isPointinsideEffectiveRegion(W / 2, decor.y + 1));
        assertFalse(decor.isPointinsideEffectiveRegion(0, decor.y + 1));
        assertFalse(decor.isPointinsideEffectiveRegion(W, decor.y + 1));
        assertFalse(decor.isPointinsideEffectiveRegion(W / 2, decor.y));
        assertFalse(decor.isPointinsideEffectiveRegion(W / 2, decor.y + decor.h));
        assertFalse(decor.isPointinsideEffectiveRegion(W / 2, H / 2));
    }

    @Test
    public void setCurrenttrackPicksEachOfItsOwnTracks() throws Exception {
        Lantern lantern = (Lantern) field("lantern");
        Set<Music> picked = new HashSet<>();
        // After 1000 calls, the tracks picked must equal the lantern's own tracks exactly: each
        // one is reached and no other appears.
        for (int i = 0; i < 1000; i++) {
            lantern.setCurrenttrack();
            picked.add(lantern.getCurrenttrack());
        }
        assertEquals(new HashSet<>(Arrays.asList(lantern.getOggSound())), picked);
    }
}
