/*
 * Shows a pause overlay over a GameScreen. The constructor places three hit rectangles over the
 * pause image. Each update converts a fresh touch through the game screen's getTouchPoint and
 * tests the rectangles in order. Return removes the overlay and clears gameScreen.isPaused. Menu
 * locks the game screen, stops the survival music and transitions through LoadingScreens. Quit
 * locks the screen, disposes the assets and ends the process.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Entity;
import com.fenmenia.core.Image;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.OverlapTester;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.Global;
import com.teltavel.gzombie.GreedyZombie;

public class PopupPause extends Entity {

	private Vector2 touchPoint = new Vector2();
	private Rectangle returnBounds,quitBounds,menuBounds;
	private GameScreen gameScreen;
	private Image pauseScreen;

	public PopupPause(GameScreen gameScreen, MovieClip canvas,float x,float y) {
		super(canvas,x,y);
		this.gameScreen = gameScreen;
		returnBounds = new Rectangle(220,getFixY(172, 59), 207, 59);
		menuBounds = new Rectangle(213,getFixY(247, 59), 227, 59);
		quitBounds = new Rectangle(189,getFixY(324, 59), 279, 59);
		// The image is added to canvas rather than to this entity's clip, and clean releases it
		// separately.
		pauseScreen = new Image(canvas, Assets.pauseScreen, 0, 0, Global.SW, Global.SH);
		GreedyZombie.activityMain.showAds(true);
	}
	@Override
	public void update(float dt) {
		if (Gdx.input.justTouched()) {
			Gdx.app.log("touch Puase", "touch");
			touchPoint = gameScreen.getTouchPoint();
			if (OverlapTester.pointInRectangle(returnBounds, touchPoint.x,
					touchPoint.y)) {
				markToClean();
				gameScreen.isPaused = false;
				GreedyZombie.activityMain.showAds(false);
			} else if (OverlapTester.pointInRectangle(menuBounds,
					touchPoint.x, touchPoint.y)) {
				gameScreen.lock();
				// The menu path leaves isPaused true while the game screen is left behind, unlike
				// the return path, which clears it.
				gameScreen.isPaused = true;
				Assets.backgroundSoundSurvival.stop();
				markToClean();
				gameScreen.game.onTransition(LoadingScreens.class, 0.5f, 1f / 100f);

			}else if (OverlapTester.pointInRectangle(quitBounds,
					touchPoint.x, touchPoint.y)) { 
				gameScreen.lock();
				Assets.dispose();
				Gdx.app.exit();
				System.exit(0); 
				Gdx.app.log("quit game", "quit game");
			}
		}
	}
	
	private int getFixY(float py,float  height){
		return (int) py;
	}

	@Override
	public void clean() {
		// The null check and reset make a second clean call skip the image.
		if (pauseScreen != null) {
			pauseScreen.clean();
			pauseScreen = null;
		}
		super.clean();
	}

}
