/*
 * Shows a help image over the background and waits for input once begin has run. A tap inside
 * playBounds starts a transition to GameScreen and hides ads, while the back key returns to
 * MainNormalScreen. Both paths call lock, and resume calls unlock.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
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

public class HelpScreen extends Screen{
	
	private Image background;
	private Image helpimage;
	private Rectangle playBounds;
	private Vector2 touchPoint = new Vector2();
	
	private boolean isInitScreen = false;
	
	public HelpScreen(){
		
	}
	
	public HelpScreen(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);
	}
	
	@Override
	public void onCreate() {	
		// getFixY returns 346 here, so the tap area spans x 198 to 415 and y 346 to 394, in the
		// coordinates getTouchPoint returns.
		playBounds = new Rectangle(198, getFixY(346,48), 217,48);		
		background = new Image(clip,Assets.backgroundRegion, 0f, 0f,Global.SW,Global.SH);
		helpimage = new Image(clip,Assets.helpScreen, 0f, 0f,Global.SW,Global.SH);
	}
	
	@Override
	public void begin() {
		isInitScreen = true;
	}
	
	@Override
	protected void checkInteractive(float dt) {
		if(isInitScreen){
			if(Gdx.input.justTouched()) {
				// Taps are tested only on frames where justTouched is true, so holding a finger
				// down fires once.
				touchPoint = getTouchPoint();				
				if(OverlapTester.pointInRectangle (playBounds, touchPoint.x, touchPoint.y)){					
					Gdx.app.log("go to game  ", "go to game");					
					game.onTransition(GameScreen.class,0.25f,0.25f);
					GreedyZombie.activityMain.showAds(false);
					lock();
				}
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
		// Ignored while locked or before begin, so repeated presses during the transition start
		// nothing new.
		if(!isLock && isInitScreen){
			game.onTransition(MainNormalScreen.class,0.25f,0.25f);
			lock();
		}
	}

	/**
	 * Returns y truncated to an int; height has no effect on the result.
	 */
	private int getFixY(float y,float height){		
		return (int)(y);
	}
	
	@Override
	public void clean() {
		// Both images are created in onCreate, so clean must not run before onCreate.
		background.clean();
		helpimage.clean();		
		playBounds = null;
		super.clean();
	}
}
