/*
 * Main menu screen built from one full-screen image and two framework buttons, with input ignored
 * until begin() has run. update forwards the frame time to each live button. On the frame a touch
 * starts, checkInteractive asks each button to check for a press, and presses reach pressListener
 * because every button was created with this screen as its listener. clean releases the image and
 * buttons and nulls them, which is why every button use is null-checked.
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

/**
 * Top menu. Play enters survival mode through HelpScreenSurvival, and quit exits the app.
 */
public class MainMenuScreen extends Screen implements ButtonListener{
	   private Image background;
	   private Image  mainmenu;
	   Rectangle quitBounds;
	   Rectangle normalBounds;
	   Rectangle survivalBounds;
	   Rectangle shareBounds;
	   Button playButton;
	   private Button quitButton;
	   Button checkInButton;
	   Rectangle highscoresBounds;
	   private Vector2 touchPoint = new Vector2();
	   /**
	    * Stays false until begin() runs, and checkInteractive ignores touches until then.
	    */
	   private boolean isInitScreen = false;
	   private FPSLogger fps = new FPSLogger();
	
	   public MainMenuScreen(){
	   
	   }
	   
	   public MainMenuScreen(Project game, MovieClip canvas, float x, float y, float width, float height){
		   super(game, canvas, x, y, width, height);
		  
	   }
	   
	   @Override
	   public void onCreate () {
		   touchPoint = new Vector2();
	       mainmenu = new Image(clip,Assets.menuScreen,0,0,Global.SW, Global.SH);
	       playButton = new Button(clip, 380, 312, Assets.playTitleStand, Assets.playTitlePress, this);
	       quitButton = new Button(clip, -5, 280, Assets.quitStand, Assets.quitPress, this);
	       
	   }
	   
	   @Override
	   public void begin(){
		   isInitScreen = true;
	   }
	   
	   @Override
	   public void update (float delta) {
		   // Logs frames per second through libGDX's FPSLogger, which prints about once a second.
		   fps.log();
		   super.update(delta);	
		   if (playButton != null) {
			   playButton.update(delta);
		   }
		   if (checkInButton != null) {
			   checkInButton.update(delta);
		   }
		   if (quitButton != null) {
			   quitButton.update(delta);
		   }
	   }
	   
	   @Override
	   protected void checkInteractive (float delta) {
		   
		   if (isInitScreen && Gdx.input.justTouched()) {
			   if (playButton != null) {
				   playButton.checkPress();}
			   if (checkInButton != null) {
				   checkInButton.checkPress();}
			   if (quitButton != null) {
				   quitButton.checkPress();}
		   }
	   }
	   
	   @Override
	   public void resume () {
		   
		   // Reverses the lock() taken when a transition is requested, so the menu takes presses
		   // again after returning to it.
		   unlock();
		   super.resume();
	   }
	   
	   
	   @Override
	   public void backButton(){
		   
		   
		   	// Screen resources are cleaned before Assets.dispose() frees the shared assets, and
		   	// then the app is asked to exit.
		   	clean();
			lock();
			Assets.dispose();
			Gdx.app.exit();
			Gdx.app.log("quit game","quit game");  
						 
					 
	   }
	   @Override
		public void clean () {
		   Gdx.app.log("MainMenuScreen clean", "clean ");
		   
		   if (mainmenu != null) {
			   mainmenu.clean();
			   mainmenu = null;
		   }
		   
		   if (playButton != null) {
			   playButton.clean();
			   playButton = null;
		   }
		   
		   if (quitButton != null) {
			   quitButton.clean();
			   quitButton = null;
		   }
		   
		   if (checkInButton != null) {
			   checkInButton.clean();
			   checkInButton = null;
		   }
		   
		   super.clean();
	   }

	@Override
	public void pressListener(Button button) {
		if (button == playButton) {
			Gdx.app.log("survival game","survival game");  
			// Play always uses survival mode, as OverScreen's survival choice does.
			Global.modeGame = Global.MODE_SURVIVAL;
			game.onTransition(HelpScreenSurvival.class, 0.25f, 0.25f);
			lock();
		}else if (button == quitButton){
			Gdx.app.log("quit","quit");
			// Quit shares the back-button path, so both tear down and exit the same way.
			backButton();
		}
	}
}
