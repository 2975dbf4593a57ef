/*
 * Two-option screen over the background with a second full-screen image; both its new-game and
 * continue hit areas lead to MainMenuScreen. Touches are tested only after begin(), and getFixY
 * flips the y values so the rectangles line up with a bottom-left origin.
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

public class MenuNormal extends Screen
{
	  
	   private Image background;
	   private Image normalimage;
	   private Rectangle newgameBounds;
	   private Rectangle continueBounds;
	   private Vector2 touchPoint = new Vector2();
	   private boolean isInitScreen = false;
	   public MenuNormal(){
	   
	   }
	   
	   public MenuNormal(Project game,MovieClip canvas, float x, float y, float width, float height){
		   super(game,canvas,x,y,width,height);
		  
	   }
	   
	   @Override
	   public void begin(){
		   isInitScreen = true;
	   }
	   
	   @Override
	   public void onCreate () {
		   background =  new Image(clip,Assets.backgroundRegion,0,0,Global.SW, Global.SH);
		   normalimage = new Image(clip,Assets.helpScreen2, 0,0,Global.SW, Global.SH);
		   
		   // With a top at 146 and a height of 59, getFixY gives Global.SH - 205 as the
		   // rectangle's bottom edge.
		   newgameBounds = new Rectangle(174, getFixY(146, 59), 269, 59);
	       continueBounds = new Rectangle(180, getFixY(252, 59), 255, 59);

		   
	   }
	   
	   @Override
	   protected void checkInteractive (float delta) {
		   // Only the frame a touch starts is checked, and only after begin(); lock() follows each
		   // transition, and resume() unlocks again.
		   if (isInitScreen == true && Gdx.input.justTouched()) {
			   touchPoint = getTouchPoint();
			   if (OverlapTester.pointInRectangle(newgameBounds, touchPoint.x, touchPoint.y)) {
				   Gdx.app.log("new game","new game");  
					game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
					lock();
				 }else if (OverlapTester.pointInRectangle(continueBounds, touchPoint.x, touchPoint.y)) {
					 Gdx.app.log("continue","continue");
					 game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
					 lock();
				 }
			
		   }
	   }
	   
	   
	   @Override
	   public void resume () {
		   unlock();
		   super.resume();
	   }
	   
	   
	   
	   // converts a top-left based y into the bottom-left based coordinate system
	   private int getFixY (float py, float height) {		
			return (int)(Global.SH-py-height);
	   }
	   
	   @Override
	   public void clean () {
		   // Expects onCreate() to have run, since the images are cleaned without null checks.
		   background.clean();
		   normalimage.clean();
		   continueBounds = null;
		   newgameBounds = null;
		   super.clean();
	   }
}
