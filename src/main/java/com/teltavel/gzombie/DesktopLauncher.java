/*
 * Desktop entry point: a 615 by 410 window running GreedyZombie, whose platform requests all go to
 * StandInServices and so reach only the log.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.fenmenia.core.Project;

/**
 * Starts the game in a desktop window, with the phone's services replaced by StandInServices.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "gzombie";
		config.width = 615;
		config.height = 410;
		// Without it, 0.9.9 ends the JVM with status 255 on a normal exit.
		config.forceExit = false;
		
		// The window is landscape, like the stage the screens are laid out on.
		Project.CONVERT_PORTRAIT_TO_LANDSCAPE = false;
		
		// GameHarness builds the game the same way for tests, setting the flag first.
		new LwjglApplication(new GreedyZombie(new StandInServices()), config);
	}
}
