package com.brarovio.learnlibgdx;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

// starts the game on the desktop, in place of the phone
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Fanoos");
        config.setWindowedMode(480, 800);  //portrait, as on the phone
        // The constructor runs the render loop and returns only when the window closes.
        new Lwjgl3Application(new GameMain(), config);
    }
}
