/*
 * Shows the survival help image with one play button. update forwards each frame to the button,
 * and checkInteractive calls checkPress on frames with a new touch. The button reports back
 * through pressListener, which starts the transition to LoadingGameplayScreen, hides ads and
 * locks. The back key returns to MainSurvivalScreen instead.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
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
import com.teltavel.gzombie.GreedyZombie;

public class HelpScreenSurvival extends Screen implements ButtonListener{
	
	private Image background;
	private Image helpimage;
	
	private Button playButton;
	
	private Rectangle playBounds;
	private Vector2 touchPoint = new Vector2();
	
	private boolean isInitScreen = false;
	
	public HelpScreenSurvival(){
		
	}
	
	public HelpScreenSurvival(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);		
	}
	
	@Override
	public void onCreate() {	
		helpimage = new Image(clip,Assets.helpSurvivalScreen, 0f, 0f,Global.SW,Global.SH);	
		// Passing this as the listener is what lets checkPress call pressListener below.
		playButton = new Button(clip, 197, 300, Assets.playTitleStand, Assets.playTitlePress, this);
	}
	
	@Override
	public void begin() {
		isInitScreen = true;
	}	
	
	@Override
	public void update(float dt) {
		super.update(dt);		
		// The button is updated after the base screen each frame, whether or not begin has run.
		playButton.update(dt);
	}
	
	@Override
	protected void checkInteractive(float dt) {
		// Before begin runs, touches never reach the button, so pressListener cannot fire.
		if(isInitScreen){			
			if(Gdx.input.justTouched()) {
				playButton.checkPress();
			}
		}	
	}
	
	@Override
	public void resume() {
		unlock();
		super.resume();
	}	

	@Override
	public void backButton() {
		if(!isLock && isInitScreen){
			game.onTransition(MainSurvivalScreen.class,0.25f,0.25f);
			lock();
		}
	}
	
	@Override
	public void clean() {
		helpimage.clean();			
		playButton.clean();
		super.clean();
	}
	
	@Override
	public void pressListener(Button button) {
		
		// Compared by identity; playButton is the only button this screen builds.
		if(button == playButton){				
			Gdx.app.log("go to game  survival", "go to game survival");
			// Goes through LoadingGameplayScreen rather than straight to GameScreen, so gameplay
			// atlases and sounds are loaded first.
			game.onTransition(LoadingGameplayScreen.class,0.25f,0.25f);
			GreedyZombie.activityMain.showAds(false);
			lock();
		}
		
	}

}
