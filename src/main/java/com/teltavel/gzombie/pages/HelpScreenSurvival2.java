/*
 * Shows the survival help image with a single back button at 30, 320. Frames pass to the button
 * through update, and touches reach it only after begin has run. Both the button, through
 * pressListener, and the device back key start a transition to MainSurvivalScreen and call lock.
 * resume calls unlock.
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

public class HelpScreenSurvival2 extends Screen implements ButtonListener{
	
	private Image background;
	private Image helpimage;
	private Rectangle playBounds;
	
	private Button backButton;
	
	Vector2 touchPoint = new Vector2();
	
	private boolean isInitScreen = false;
	
	public HelpScreenSurvival2(){
		
	}
	
	public HelpScreenSurvival2(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);		
	}
	
	@Override
	public void begin() {
		isInitScreen = true;
	}
	
	@Override
	public void onCreate() {
		helpimage = new Image(clip,Assets.helpSurvivalScreen, 0f, 0f,Global.SW,Global.SH);		
		// this is passed as the listener so that checkPress calls pressListener on this screen.
		backButton = new Button(clip, 30, 320, Assets.backStand, Assets.backPress, this);
		
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		// Runs every frame after the base update, even before begin.
		backButton.update(dt);
	}
	
	@Override
	protected void checkInteractive(float dt) {
		if(isInitScreen){
			if( Gdx.input.justTouched()) {
				// checkPress runs only on frames where justTouched is true.
				backButton.checkPress();				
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
		// The isLock check keeps a second back press from starting another transition while one is
		// under way.
		if(!isLock && isInitScreen){
			game.onTransition(MainSurvivalScreen.class,0.25f,0.25f);
			lock();
		}
	}
	
	@Override
	public void clean() {
		helpimage.clean();		
		backButton.clean();		
		super.clean();
	}
	
	@Override
	public void pressListener(Button button) {
		// Identity check; backButton is the only button wired to this listener.
		if(button == backButton){				
			Gdx.app.log("go to menu", "go to menu");					
			game.onTransition(MainSurvivalScreen.class,0.25f,0.25f);
			lock();
		}
		
	}

}
