/*
 * End-of-run screen that settles the high score and saved progress when it is created. It then
 * draws the level score, the running total and the high score over its image, and offers retry,
 * main menu and survival choices. onCreate updates the shared Global state and saves it before
 * copying the three values into fields, which onDraw reads each frame through the draw listener
 * set on the overscreen clip. begin() shows ads and enables touch handling, and each choice
 * requests a transition and then locks.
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

public class OverScreen extends Screen implements DrawListener{
	private Image background;
	private Image title;
	private Image overscreen;
	private Rectangle survivalBounds;
	private Rectangle tryBounds;
	private Rectangle menuBounds;
	private Vector2 touchPoint = new Vector2();
	private boolean isInitScreen = false;
	private int mScoreLevel;
	private int mScoreTotal;
	private int mHighscores;
   
	public OverScreen(){
	   
	}
	   
	public OverScreen(Project game,MovieClip canvas, float x, float y, float width, float height){
		super(game,canvas,x,y,width,height);
   }
	   
	   @Override
	   public void onCreate () {
		   
		   tryBounds = new Rectangle(64, getFixY(310, 74), 163, 74);
		   menuBounds = new Rectangle(274, getFixY(310, 43), 133, 74);
		   survivalBounds = new Rectangle(448, getFixY(306, 82), 120, 82);

		Gdx.app.log("oncreate overscreen", "over");
		background =  new Image(clip, Assets.backgroundRegion,0,0,Global.SW, Global.SH);
		overscreen = new Image(clip, Assets.overScreen, 0,0,Global.SW, Global.SH);
		if (Global.isOverTimeToScreen) {
			title = new Image(clip, Assets.titleOverScreen, 200, getFixY(80, 42),232, 42);
		}else{
			title = new Image(clip, Assets.titleLiveScreen, 200, getFixY(80, 42),232, 42);
		}

        overscreen.clip.setDrawListener(this);
		   

		//save information after OverScreen show!
		if ((Global.scoreTotal + Global.scoreLevel) > Global.highscores) {
			Global.highscores = (Global.scoreTotal + Global.scoreLevel);

			// indexLevel becomes the larger of itself and levelSaved, and the next line compares
			// against that updated value. With indexLevel 2 and levelSaved 4, indexLevel becomes 4
			// and scoreTotal is replaced by totalSaved. With indexLevel 5, the current scoreTotal
			// is kept.
			Global.indexLevel = Global.indexLevel > Global.levelSaved ? Global.indexLevel : Global.levelSaved;
			Global.scoreTotal = Global.indexLevel > Global.levelSaved ? Global.scoreTotal : Global.totalSaved;

			Global.save();
			
		}else if (Global.indexLevel > Global.levelSaved ) {
			if ((Global.scoreTotal + Global.scoreLevel) > Global.highscores) {
				Global.highscores = (Global.scoreTotal + Global.scoreLevel);
			}
			Global.save();
		}

		   // Copied after the adjustments above, so the drawn total uses totalSaved whenever
		   // scoreTotal was replaced.
		   mScoreTotal = Global.scoreTotal;
		   mScoreLevel = Global.scoreLevel;
		   mHighscores = Global.highscores;
	   }
	   
	   @Override
	   public void begin(){
		   
		   isInitScreen = true;
		   GreedyZombie.activityMain.showAds(true);
	   }
	   
	   @Override
	   protected void checkInteractive (float delta) {
		   
		   if (isInitScreen && Gdx.input.justTouched()) {
			   Gdx.app.log("touch","touch");
			   touchPoint = getTouchPoint();
			   
			   if (OverlapTester.pointInRectangle(tryBounds, touchPoint.x, touchPoint.y)) {
					 game.onTransition(GameScreen.class, 0.25f, 0.25f);
					 GreedyZombie.activityMain.showAds(false);
					 // Retry restarts GameScreen with 3 lives; the level index and running total
					 // are left as they are.
					 Global.lives = 3;
					 lock();
				 }else if (OverlapTester.pointInRectangle(menuBounds, touchPoint.x, touchPoint.y)) {
					 game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
					 // Going to the menu drops the running total.
					 Global.scoreTotal = 0;
					 lock();
				 }
				 else if (OverlapTester.pointInRectangle(survivalBounds, touchPoint.x, touchPoint.y)) {
					 Global.modeGame = Global.MODE_SURVIVAL;
					 game.onTransition(MainSurvivalScreen.class, 0.25f, 0.25f);
					 lock();
				 }
		   }
	   }
	   
	   private int getFixY(float py, float height){
		   	return (int) py;
	   }
	   
	   @Override
	   public void resume () {
		   unlock();
		   super.resume();
	   }
	   
	   
	   @Override
	   public void backButton() {
		   if (!isLock) {
			   if (isInitScreen) {
				   game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
				   lock();
			   }
		   }
	   }

	@Override
	public void onDrawBehind(SpriteBatch batch, float parentAlpha) {

	}

	@Override
	public void onDraw(SpriteBatch batch, float parentAlpha) {
		Assets.font.setScale(1f);
		Assets.font.draw(batch, ""+ mScoreLevel, 360, getFixY(151, 7));
		Assets.font.draw(batch, ""+ (mScoreTotal+mScoreLevel), 360, getFixY(196, 7));
		// The font is shared through Assets, so its colour is set back to white after the high
		// score is drawn.
		Assets.font.setColor(0.2f, 0.2f, 0.8f, 1);
		Assets.font.draw(batch, ""+ mHighscores, 360, getFixY(244, 7));
		Assets.font.setColor(1, 1, 1, 1);
	}

}
