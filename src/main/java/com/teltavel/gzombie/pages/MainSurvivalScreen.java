/*
 * Survival-mode menu with play, help, high score and back buttons over a full-screen image. update
 * passes the frame time to each button. On the frame a touch starts, checkInteractive asks every
 * button to check for a press, and pressListener maps the pressed button to its target screen and
 * locks afterwards. Input is ignored until begin() sets isInitScreen, and both the back button and
 * the backButton() override return to the main menu.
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
import com.fenmenia.modules.ui.Button;
import com.fenmenia.modules.ui.ButtonListener;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.Global;

public class MainSurvivalScreen extends Screen implements ButtonListener
{
	   private Image background;   
	   private Image  mainmenu;
	   Rectangle playBounds;
	   Rectangle helpBounds;
	   Rectangle highscoresBounds;
	   Rectangle backBounds;
	   Vector2 touchPoint;
	   private Button playButton;
	   private Button helpButton;
	   private Button highscoreButton;
	   private Button backButton;
	   /**
	    * Set by begin(); touches are not checked until then.
	    */
	   private boolean isInitScreen =false ;
	   private FPSLogger fps = new FPSLogger();
	   public MainSurvivalScreen(){
		   
	   }
	   
	   public MainSurvivalScreen(Project game,MovieClip canvas, float x, float y, float width, float height){
		   super(game,canvas,x, y, width, height);
		   
	   }
	   
	   @Override
	   public void onCreate () {
		   touchPoint = new Vector2();
	       mainmenu = new Image(clip, Assets.menuSurvivalScreen,0,0,Global.SW, Global.SH);
		   playButton = new Button(clip, 185, 72, Assets.playStand, Assets.playPress, this);
	       helpButton = new Button(clip, 195, 260, Assets.helpStand, Assets.helpPress, this);
	       highscoreButton = new Button(clip, 91, 162, Assets.highScoreStand, Assets.highScorePress, this);
	       backButton = new Button(clip, 30, 320, Assets.backStand, Assets.backPress, this);
	       
	   }
	   
	   @Override
	   public void begin(){
		   isInitScreen = true;
	   }
	   
	   @Override
	   public void update (float delta) {
		   
		   fps.log();
		   super.update(delta);
		   if (playButton != null ) {
			   playButton.update(delta);
		   }
		   if (helpButton != null ) {
			   helpButton.update(delta);
		   }
		   if (highscoreButton != null ) {
			   highscoreButton.update(delta);
		   }
		   if (backButton != null ) {
			   backButton.update(delta);
		   }
			   
	   }
	   
	   @Override
	   protected void checkInteractive (float delta) {
		   if (isInitScreen == true && Gdx.input.justTouched()) {
			   // The buttons are used without null checks, so this relies on onCreate() having run
			   // and on clean() not having run yet.
			   playButton.checkPress();
			   helpButton.checkPress();
			   highscoreButton.checkPress();
			   backButton.checkPress();
		   }
	   }
	   
	   
	   @Override
	   public void resume () {
		   // unlock() reverses the lock() taken on each transition, so the menu accepts presses
		   // after returning to it.
		   unlock();
		   super.resume();
	   }
	   
	   
	   @Override
	   public void backButton(){

		   
		   // A locked screen, or one not yet begun, ignores the back action, so repeated presses
		   // request only one transition.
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
		   // Expects onCreate() to have created all four buttons and the image, because none of
		   // them is null-checked.
		   playButton.clean();
		   helpButton.clean();
		   highscoreButton.clean();
		   backButton.clean();
		   mainmenu.clean();
		   mainmenu = null;
		   super.clean();
	   }

	@Override
	public void pressListener(Button button) {
		if (button == playButton) {
			// Play goes to the survival help screen; unlike MainMenuScreen, it does not set
			// Global.modeGame here.
			game.onTransition(HelpScreenSurvival.class, 0.25f, 0.25f);
			lock();
		}else if (button == helpButton){
			Gdx.app.log("help screen","help screen");  
				game.onTransition(HelpScreenSurvival2.class, 0.25f, 0.25f);
				lock();
		}else if (button == highscoreButton){
			game.onTransition(HsScreen.class, 0.25f, 0.25f);
			lock();
		}else if (button == backButton){
			game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
			lock();
		}
	}
	   
}
