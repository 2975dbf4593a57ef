/*
 * Shows the high-score image, five score lines and a back button. onCreate builds one Font per
 * entry of Global.hs from index 0 to 4 and stacks them in a column. Frames reach the button
 * through update, and touches reach it after begin has run. Both the button and the device back
 * key return to MainSurvivalScreen and call lock.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Image;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.fenmenia.display.Font;
import com.fenmenia.display.MovieClip;
import com.fenmenia.modules.ui.Button;
import com.fenmenia.modules.ui.ButtonListener;
import com.fenmenia.util.Common;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.Global;

public class HsScreen extends Screen implements ButtonListener{
	
	private Image background;
	private Image helpimage;
	private Rectangle playBounds;
	private Button btnBack;
	
	Vector2 touchPoint = new Vector2();
	
	private boolean isInitScreen = false;
	
	/**
	 * Sized to the five rows onCreate fills; the loop bound must match this length.
	 */
	private Font scores_font[] = new Font[5];
	
	public HsScreen(){
		
	}
	
	public HsScreen(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);		
	}
	
	@Override
	public void begin() {
		isInitScreen = true;
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		// The null check lets update run safely even if onCreate has not built the button yet.
		if(btnBack!=null) {
			btnBack.update(dt);
		}
	}
	
	@Override
	public void onCreate() {
		helpimage = new Image(clip,Assets.highscoreScreen, 0f, 0f,Global.SW,Global.SH);
		
		btnBack = new Button(clip, 30, 320, Assets.backStand, Assets.backPress, this);
		
		// Reads Global.hs[0] to Global.hs[4], so Global.hs needs at least five entries.
		for(int ind=0; ind<5;ind++) {
			scores_font[ind] = new Font(Assets.fontGreen, false);
			// The score is turned into text and passed to Common.fillcharLeft with width 5 and
			// fill "0".
			String valDisplay = Common.fillcharLeft(Global.hs[ind]+"", 5, "0");			
			
			if(ind==0) {
				// Rows are numbered from 1, so index 0 is labelled "1 : ".
				scores_font[ind].setText(""+(ind+1)+" : "+valDisplay);
			}else {
				scores_font[ind].setText(""+(ind+1)+" : "+valDisplay);
			}			
			// Rows step down 30 units: index 0 sits at y 120 and index 4 at y 240.
			scores_font[ind].setPosition(220, 120+(ind*30));
			clip.addActor(scores_font[ind]);
		}
		
	}
	
	@Override
	protected void checkInteractive(float dt) {
		if(isInitScreen){
			if(Gdx.input.justTouched()) {
				
				// checkPress only runs on justTouched frames and reaches pressListener through
				// this screen.
				if(btnBack!=null) {
					btnBack.checkPress();	
				}
				
			}
		}	
	}
	
	
	@Override
	public void backButton() {
		// Ignored while locked or before begin, so repeated presses start nothing new.
		if(!isLock && isInitScreen){
			game.onTransition(MainSurvivalScreen.class,0.25f,0.25f);
			lock();
		}
	}
	
	@Override
	public void resume() {
		unlock();
		super.resume();
	}
	
	@Override
	public void clean() {
		helpimage.clean();		
		// Guarded like update, so clean works even without a button.
		if(btnBack!=null) {
			btnBack.clean();		
			
		}
		
		super.clean();
	}
	
	@Override
	public void pressListener(Button button) {
		if(button == btnBack){				
			Gdx.app.log("go to menu", "go to menu");					
			game.onTransition(MainSurvivalScreen.class,0.25f,0.25f);
			lock();
		}
		
	}
	
}
