/*
 * Shows the win page for normal mode. onCreate sets three hit rectangles and the background and
 * overlay images, and copies scoreTotal and highscores for onDraw to print. begin turns on input.
 * checkInteractive then maps a fresh tap to menu, try or share, and locks the screen after each
 * one. The menu button resets scoreTotal to 0 and lives to 3 before the next normal run.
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

public class WinScreen extends Screen implements DrawListener{
	private Rectangle tryBounds,menuBounds,shareBounds;
	private Image overscreen,background;
	private Vector2 touchPoint = new Vector2();
	private boolean isInitScreen = false;
	private int mScoreTotal,mHighScore;
	
	public WinScreen() {
		
	}
	
	public WinScreen(Project game, MovieClip canvas, float x,
			float y,float width,float height) {
		super(game, canvas, x, y,width,height);
	}

	
	@Override
	public void onCreate() {
		menuBounds  = new Rectangle(120, getFixY(316, 74), 133, 74);
		tryBounds = new Rectangle(270, getFixY(314, 82), 120, 82);
		// getFixY returns the y as given, so this rectangle sits at y 324 with height 38, shorter
		// than the other two.
		shareBounds = new Rectangle(410, getFixY(324, 38), 101, 38);
		background = new Image(clip, Assets.backgroundRegion, 0, 0, Global.SW, Global.SH);
		overscreen = new Image(clip, Assets.winScreen, 0, 0, Global.SW, Global.SH);
		overscreen.clip.setDrawListener(this);
		
		// No best-score comparison or save is made here; both values are shown as they are stored.
		mScoreTotal = Global.scoreTotal;
		mHighScore = Global.highscores;
		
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
				// Only one rectangle can match, because their x ranges, 120–253, 270–390 and
				// 410–511, do not overlap.
				if (OverlapTester.pointInRectangle(menuBounds, touchPoint.x, touchPoint.y)) {
					game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
					// Resetting here, and not on try, means only a return to the menu clears the
					// normal-mode score and lives.
					Global.scoreTotal = 0;
					Global.lives = 3;
					lock();
				} else if (OverlapTester.pointInRectangle(tryBounds, touchPoint.x, touchPoint.y)) {
					// The mode is set before the transition so the next screen sees survival mode.
					Global.modeGame = Global.MODE_SURVIVAL;
					game.onTransition(MainSurvivalScreen.class, 0.25f, 0.25f);
					lock();
				} else if (OverlapTester.pointInRectangle(shareBounds, touchPoint.x, touchPoint.y)) {
					GreedyZombie.activityMain.shareFacebook("My Score is "+mScoreTotal+" in mode Normal");
					lock();
				}
			}
		}

	}
	
	private int getFixY(float py,float  height){
		return (int) py;
	}
	
	@Override
	public void resume() {
		// Coming back to the app, after sharing for example, makes the buttons respond again.
		unlock();
		super.resume();
	}

	@Override
	public void onDraw(SpriteBatch batch,float parentAlpha) {
		Assets.font.setScale(1.0f);
		Assets.font.draw(batch, ""+mScoreTotal, 311, getFixY(200, 17));
		// Only the high score is drawn in blue; the colour is reset to white so the shared font is
		// left as it was.
		Assets.font.setColor(0.2f,0.2f, 0.8f, 1.0f);
		Assets.font.draw(batch, ""+mHighScore, 311, getFixY(253, 17));
		Assets.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public void onDrawBehind(SpriteBatch batch,float parentAlpha) {
		
	}

}
