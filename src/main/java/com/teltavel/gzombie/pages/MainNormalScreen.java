/*
 * Normal-mode menu drawn as a background and a menu image, with four hit rectangles tested against
 * the touch point once begin() has run. Play resets level, score, high score and lives, saves and
 * reloads the global state, and goes to the help screen. Continue loads saved progress and then
 * either starts from level 0 through the help screen or jumps straight into the game at the saved
 * level. Help and back go to their own screens, and lock() follows every transition.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Image;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.OverlapTester;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.Global;
import com.teltavel.gzombie.GreedyZombie;

public class MainNormalScreen extends Screen
{
	   private Image background;   
	   private Image  mainmenu;
	   Rectangle playBounds;
	   Rectangle continueBounds;
	   Rectangle highscoresBounds;
	   Rectangle helpBounds;
	   Rectangle backBounds;
	   Vector2 touchPoint;
	   private boolean isInitScreen =false ;
	   private FPSLogger fps = new FPSLogger();
	   public MainNormalScreen(){
		   
	   }
	   
	   public MainNormalScreen(Project game, MovieClip canvas, float x, float y, float width, float height){
		   super(game, canvas, x, y, width, height);
		   
	   }
	   
	   @Override
	   public void onCreate () {
		   // getFixY returns py unchanged apart from the int cast, so each rectangle takes the
		   // given y as it is; for example, playBounds spans y 157 to 205.
		   playBounds = new Rectangle(212, getFixY(157, 48), 216, 48);       
	       continueBounds = new Rectangle(213, getFixY(229, 48), 206, 48);
	       helpBounds = new Rectangle(259, getFixY(299, 48), 109, 48);
	       backBounds = new Rectangle(44, getFixY(362, 32),72, 32);
		   touchPoint = new Vector2();
	       background = new Image(clip,Assets.backgroundRegion,0,0,Global.SW, Global.SH);
	       mainmenu = new Image(clip, Assets.menuNormalScreen,0,0,Global.SW, Global.SH);
		   
	   }
	   
	   @Override
	   public void begin(){
		   isInitScreen = true;
	   }
	   
	   @Override
	   public void update (float delta) {
		   fps.log();
		   super.update(delta);		   
	   }
	   
	   @Override
	   protected void checkInteractive (float delta) {
		   if (isInitScreen == true && Gdx.input.justTouched()) {
			   Gdx.app.log("touch","touch");
			   touchPoint = getTouchPoint();
			   
			   if (OverlapTester.pointInRectangle(playBounds, touchPoint.x, touchPoint.y)) {
				   Gdx.app.log("go to game","go to game");  
				   Global.indexLevel = 0;
				   Global.scoreTotal = 0;
				   Global.highscores = 0;
				   Global.lives = 3;
				   Global.save();
				   Global.load();
					game.onTransition(HelpScreen.class, 0.25f, 0.25f);
					lock();
				 }else if (OverlapTester.pointInRectangle(continueBounds, touchPoint.x, touchPoint.y)) {
					 Gdx.app.log("continue game","continue game");
					 Global.load();
					 // A saved level of 0 counts as no saved progress, so the game starts fresh
					 // from the help screen.
					 if (Global.levelSaved == 0) {
						 Global.indexLevel = 0;
						 Global.scoreTotal = 0;
						 Global.lives = 3;
						 game.onTransition(HelpScreen.class, 0.25f, 0.25f);
					 }else {
						 // Resumes from the save: with levelSaved 4 and totalSaved 1200, the game
						 // opens at level index 4 with score 1200 and 3 lives.
						 Global.indexLevel = Global.levelSaved;
						 Global.scoreTotal = Global.totalSaved;
						 Global.lives = 3;
						 GreedyZombie.activityMain.showAds(false);
						 game.onTransition(GameScreen.class, 0.25f, 0.25f);
					 }
					 lock();
				 }else if (OverlapTester.pointInRectangle(helpBounds, touchPoint.x, touchPoint.y)) {
					 Gdx.app.log("help screen","help screen");
					 game.onTransition(HelpScreen2.class, 0.25f, 0.25f);
					 lock();
				 }else if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
					game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
					lock();
				 }
		   }
	   }
	   
	   /**
	    * The height argument has no effect; only the truncated py is returned.
	    */
	   private int getFixY (float py, float height) {
			return (int)py;
	   }
	   
	   @Override
	   public void resume () {
		   unlock();
		   Gdx.app.log("MainMenuScreen mainmenu  ", "mainmenu   "+mainmenu);
		   Gdx.app.log("MainMenuScreen background", "background "+background);
		   Gdx.app.log("MainMenuScreen playBounds", "playBounds "+playBounds);
		   super.resume();
	   }
	   
	   
	   @Override
	   public void backButton(){

		  
		   // Both checks stop a second transition: once lock() has run, or before begin(), the
		   // back action does nothing.
		   if (!isLock) {
			   if (isInitScreen) {
				   game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
				   lock();
			   }
		   }
						  
	   }
	   @Override
		public void clean () {
		   Gdx.app.log("MainMenuScreen clean", "clean ");
		   // These calls have no null checks, so clean() expects onCreate() to have created both
		   // images.
		   background.clean();
		   background = null;
		   mainmenu.clean();
		   mainmenu = null;
		   super.clean();
	   }
}
