/*
 * Shows a second help image over the background. Once begin has run, either a tap inside
 * playBounds or the back key starts a transition to MainNormalScreen and then calls lock. resume
 * calls unlock so the back key works again.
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

public class HelpScreen2 extends Screen{
	
	private Image background;
	private Image helpimage;
	private Rectangle playBounds;
	Vector2 touchPoint = new Vector2();
	
	private boolean isInitScreen = false;
	
	public HelpScreen2(){
		
	}
	
	public HelpScreen2(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);		
	}
	
	
	@Override
	public void begin() {
		isInitScreen = true;
	}
	
	@Override
	public void onCreate() {
		// getFixY returns 348, so the tap area spans x 269 to 383 and y 348 to 396.
		playBounds = new Rectangle(269, getFixY(348,48), 114,48);
		background = new Image(clip,Assets.backgroundRegion, 0f, 0f,Global.SW,Global.SH);
		helpimage = new Image(clip,Assets.helpScreen2, 0f, 0f,Global.SW,Global.SH);
	}
	
	@Override
	protected void checkInteractive(float dt) {
		if(isInitScreen){
			if( Gdx.input.justTouched()) {
				//posição do clique versão mobile
				touchPoint = getTouchPoint();			
				if(OverlapTester.pointInRectangle (playBounds, touchPoint.x, touchPoint.y)){	
					Gdx.app.log("go to menu", "go to menu");					
					game.onTransition(MainNormalScreen.class,0.25f,0.25f);
					lock();
				}
			}
		}	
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
	
	@Override
	public void resume() {
		unlock();
		super.resume();
	}	

	
	/**
	 * Returns y truncated to an int; height has no effect on the result.
	 */
	private int getFixY(float y,float height){		
		return (int)(y);
	}
	
	@Override
	public void clean() {
		// Both images come from onCreate, so clean must not run before onCreate.
		background.clean();
		helpimage.clean();		
		playBounds = null;
		super.clean();
	}
}
