/*
 * Base libGDX application that owns a Stage holding a screen layer below a fade layer, the current
 * Screen, and a shared ShapeRenderer. create builds the stage and asks the subclass for the start
 * screen. render updates the fade, the screen and an optional stats clip, then acts and draws the
 * stage. Screen changes go through onTransition: a Fade covers the view, its midpoint callback
 * builds the next screen from its class, and its end callback calls begin on that screen.
 */
package com.fenmenia.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.CallBack;
import com.fenmenia.util.Common;

public abstract class Project implements ApplicationListener{
	//Globales
	public Stage stage;
	public ShapeRenderer shapeRenderer;
	/**
	 * Also read by Screen to map touches back into the 615 by 410 layout.
	 */
	public static boolean CONVERT_PORTRAIT_TO_LANDSCAPE = true;
	
	//Grupos globales
	protected MovieClip gstats;
	protected MovieClip gscreens;
	protected MovieClip gfade;
	
	//Current Screen
	protected Screen screen;
	
	 Fade fade;
	 private Class mNextScreen; 
	 
	private float dt = 0;
	
	public abstract Screen getStartScreen();

	public void create() {
		shapeRenderer = new ShapeRenderer();
		
		if(CONVERT_PORTRAIT_TO_LANDSCAPE){
			stage = new Stage(410, 615, true);

			// The root is shifted by half the size difference, giving (-102.5, 102.5). It is then
			// rotated 90 degrees about the centre of a 615 by 410 area, so landscape content fills
			// the 410 by 615 stage.
			stage.getRoot().setX(-(615-410) / 2f);
			stage.getRoot().setY((615-410) / 2f);

			stage.getRoot().setRotation(90);
			stage.getRoot().setOriginX(615 / 2f);
			stage.getRoot().setOriginY(410 / 2f);
			
			
			OrthographicCamera camera = new OrthographicCamera();
			// setToOrtho(true) makes y grow downward.
			camera.setToOrtho(true);
		    stage.setCamera(camera);
		    
			stage.setViewport(410, 615, true);
		}else{
			stage = new Stage();
			
			OrthographicCamera camera = new OrthographicCamera();
			camera.setToOrtho(true);
		    stage.setCamera(camera);
			stage.setViewport(615, 410, false);
		}
		
		
		// Added before gfade, so the fade overlay draws above every screen.
		gscreens = new MovieClip();
		stage.addActor(gscreens);
		
		gfade = new MovieClip();
		stage.addActor(gfade);
		
		// begin is not called for the start screen here; onEndFade calls it only for screens
		// reached through onTransition.
		screen = getStartScreen();
	};
	
	
	/**
	 * Runs when the overlay is fully opaque, so the old screen is cleaned and the new one is built
	 * on gscreens at 410 by 615 while hidden.
	 */
	public void onChangeFade(){
		screen.clean();
		
		screen = (Screen) Common.createObject(mNextScreen);
		screen.initilize(this, gscreens, 0, 0, 410, 615);
	};
	
	
	public void onEndFade(){
		screen.begin();
	};
	
	
	/**
	 * in_time is how long the overlay takes to become opaque and out_time how long it takes to
	 * clear, because FADE_IN_OUT uses them in that order.
	 */
	public void onTransition(Class next_screen, float in_time, float out_time){
		mNextScreen = next_screen;
		
		float FW = 615;
		float FH = 410;
		
		Gdx.app.log("FW " + FW, "FW " + FW);
		Gdx.app.log("FH " + FH, "FH " + FW);
		
		if(CONVERT_PORTRAIT_TO_LANDSCAPE){
			FW = 410;
			FH = 615;
		}
		
		// The previous overlay, ended or cut short, leaves the group.
		if(fade != null) fade.clean();
		fade = new Fade(gfade, 0, 0, FW, FH, shapeRenderer);
		
		// The callbacks refer to these methods by name, so onChangeFade and onEndFade must keep
		// their names.
		fade.onChangeCaller = new CallBack(this, "onChangeFade");
		fade.onEndCaller = new CallBack(this, "onEndFade");
		
		fade.startFade(Fade.FADE_IN_OUT, in_time, out_time);
	};
	
	
	@Override
	public void resume() {
		if(screen != null) screen.resume();
	}

	
	@Override
	public void pause() {
		if(screen != null) screen.pause();
	}

	
	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		float dt = Gdx.graphics.getDeltaTime();
	
		// The fade runs before the screen, so a screen swapped in by onChangeFade is updated in
		// the same frame.
		if(fade != null) fade.update(dt);
		
		//Pantallas
		if(screen != null) screen.update(dt);
		
	
		//Control interno
		
		if(gstats != null) gstats.update(dt);
			
		// The shape renderer uses the stage camera, so the fade rectangle lines up with stage
		// coordinates.
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
		
		stage.act( dt );
        stage.draw();
	}

	
	@Override
	public void resize(int width, int height) {
		// The same fixed virtual size as in create is reapplied, and the window size is left to
		// the stage.
		if(CONVERT_PORTRAIT_TO_LANDSCAPE) stage.setViewport(410, 615, true);
		else stage.setViewport(615, 410, false);
	}

	
	@Override
	public void dispose() {
		// The screen is cleaned before the stage is disposed, while its clip is still attached.
		if(screen != null){
			screen.clean();
			screen = null;
		}
		
		stage.dispose();
		shapeRenderer.dispose();
	}

}
