/*
 * Shows the survival-mode result as a full-screen page. onCreate builds the three hit rectangles
 * and the images, saves a new best score if this run beat it, and copies both scores into fields
 * that onDraw prints over the overlay image. Touches are ignored until begin sets isInitScreen.
 * After that, checkInteractive maps a fresh tap to one rectangle and locks the screen, so one tap
 * starts only one action. resume unlocks the screen again, and backButton goes to the main menu
 * only while the screen is unlocked and initialised.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Image;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.fenmenia.display.DrawListener;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.OverlapTester;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.Global;
import com.teltavel.gzombie.GreedyZombie;

public class OverScreenSurvival extends Screen implements DrawListener{
	private Rectangle tryBounds,menuBounds,shareBounds;
	private Image overscreen,background,title;
	private Vector2 touchPoint = new Vector2();
	/**
	 * Set only by begin, so taps and the back button do nothing before it runs.
	 */
	private boolean isInitScreen = false;
	private int mScoreTotal,mHighscores;
	public OverScreenSurvival() {
		
	}
	
	public OverScreenSurvival(Project game, MovieClip canvas, float x,
			float y,float width,float height) {
		super(game, canvas, x, y,width,height);
		GreedyZombie.activityMain.showAds(true);
	}

	
	@Override
	public void onCreate() {
		tryBounds  = new Rectangle(65, getFixY(307, 74), 97, 74);
		menuBounds = new Rectangle(234, getFixY(307, 74), 133, 74);
		shareBounds = new Rectangle(419, getFixY(307, 74), 135, 74);
		Gdx.app.log("oncreate overscreen survival","over");
		background = new Image(clip, Assets.backgroundRegionSurvival, 0, 0, Global.SW, Global.SH);
		overscreen = new Image(clip, Assets.overScreenSurvival, 0, 0, Global.SW, Global.SH);
		overscreen.clip.setDrawListener(this);
		// The test is strictly greater-than, so a tie is not saved again: with a best of 120, a
		// run of 130 saves 130 and a run of 120 saves nothing.
		if(Global.scoreSurvival > Global.scoreSurvivalBest){
			Global.scoreSurvivalBest = Global.scoreSurvival;
			Global.addScoreToSave(Global.scoreSurvivalBest);
			Global.save();
		}
		// Read after the update, so mHighscores already includes this run when it sets a new best.
		mScoreTotal = Global.scoreSurvival;
		mHighscores = Global.scoreSurvivalBest;
	}
	@Override
	public void begin() {
		isInitScreen = true;
		GreedyZombie.activityMain.showAds(true);
	}
	
	@Override
	protected void checkInteractive(float deltaTime) {
		if(isInitScreen){
			if (Gdx.input.justTouched()) {
				Gdx.app.log("touch","touch");
				touchPoint = getTouchPoint();
				if (OverlapTester.pointInRectangle(tryBounds, touchPoint.x, touchPoint.y)) {
					game.onTransition(GameScreen.class, 0.25f, 0.25f);
					GreedyZombie.activityMain.showAds(false);
					// Locking keeps further taps from starting a second transition while this one
					// plays.
					lock();
				} else if (OverlapTester.pointInRectangle(menuBounds, touchPoint.x, touchPoint.y)) {
					game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
					lock();
				} else if (OverlapTester.pointInRectangle(shareBounds, touchPoint.x, touchPoint.y)) {
					GreedyZombie.activityMain.shareFacebook("My Score is "+mScoreTotal+" in mode Survival");
					lock();
				}
			}
		}

	}
	
	/**
	 * Returns py truncated to an int and ignores height, so 307 stays 307 and the rectangles sit
	 * at the literal pixel values.
	 */
	private int getFixY(float py,float  height){
		return (int) py;
	}
	@Override
	public void resume() {
			// Removes the lock that any button set, so the page reacts to taps again once the app
			// resumes.
			unlock();
		super.resume();
	}
	@Override
	public void backButton() {
		if (!isLock && isInitScreen) {
			game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
			lock();
		}
	}

	@Override
	public void onDraw(SpriteBatch batch,float parentAlpha) {
		Assets.font.setScale(1.0f);
		Assets.font.draw(batch, ""+mScoreTotal, 360, getFixY(196, 7));
		// The tint is set between the two draws so only the best score is coloured; it is reset to
		// white afterwards for later users of the shared font.
		Assets.font.setColor(0.6f, 1.0f, 1.0f, 1.0f);
		Assets.font.draw(batch, ""+mHighscores, 360, getFixY(244, 7));
		Assets.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public void onDrawBehind(SpriteBatch batch,float parentAlpha) {
		
	}

}
