/*
 * Hosts gameplay: onCreate stacks a game canvas and a popup canvas on clip and builds the engine
 * for the current mode with both canvas and screen. Once begin has run, updateObjects advances the
 * current popup every frame and advances the active engine only while isPaused is false. The back
 * key opens a pause popup only when the active engine reports isPausable, and that popup sets
 * isPaused. clean releases whichever engines exist in Global and detaches both canvases.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.fenmenia.core.Entity;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.fenmenia.display.MovieClip;
import com.teltavel.gzombie.Engine;
import com.teltavel.gzombie.EngineSurvival;
import com.teltavel.gzombie.Global;

/**
 * Gameplay host. Global.modeGame picks the engine: MODE_NORMAL builds and updates Global.engine,
 * MODE_SURVIVAL builds and updates Global.engineSurvival, and any other value builds neither.
 */
public class GameScreen extends Screen{

	/**
	 * Passed to whichever engine onCreate builds, and added to clip before canvasPopup.
	 */
	protected MovieClip canvasGame;	
	protected MovieClip canvasPopup;
	/**
	 * Holds at most one popup; updateObjects cleans it and drops the reference once toClean
	 * reports true.
	 */
	protected Entity popup;

	/**
	 * Stays false until begin runs; updateObjects and backButton do nothing before that.
	 */
	private boolean isInitScreen = false;
	private float dtOffset = 0f;
	
	/**
	 * Set by createPopupPause; while true the engine stops advancing but the popup still updates.
	 */
	protected boolean isPaused = false;
	
	public GameScreen(){
		
	}
	
	public GameScreen(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);
	}
	
	@Override
	public void onCreate() {	

		canvasGame = new MovieClip();
		clip.addActor(canvasGame);
		
		canvasPopup = new MovieClip();
		clip.addActor(canvasPopup);
		
		switch (Global.modeGame) {
		case Global.MODE_NORMAL:
			//gameplay
			Global.engine = new Engine(canvasGame,this);
			break;
		
		case Global.MODE_SURVIVAL:	
			//gameplay
			Global.engineSurvival = new EngineSurvival(canvasGame,this);
			break;
			
		default: break;
		}
	}
	
	@Override
	public void begin() {
		isInitScreen = true;
	}	
	
	@Override
	protected void updateObjects(float dt){
		if(isInitScreen){
			if(popup!=null){
				// A popup that is ready to clean is released this frame without a final update.
				if(popup.toClean()){
					popup.clean();
					popup = null;
				}
				else{
					popup.update(dt);
				}
			}
			if(isPaused==false) {
				
				switch (Global.modeGame) {
				case Global.MODE_NORMAL:
					if(Global.engine!=null) {
						Global.engine.update(dt);
					}
					break;
				case Global.MODE_SURVIVAL:	
					if(Global.engineSurvival!=null) {
						Global.engineSurvival.update(dt);
					}
					break;
				default:
					break;				
				}
			}
		}	
	}

	@Override
	public void resume() {
		Gdx.app.log("GameScreen resume", "resume gameScreen" );		
		Gdx.app.log("GameScreen Global.engine", "Global.engine > "+Global.engine);
		// unlock runs before super.resume so that backButton, which ignores presses while isLock
		// is set, responds again.
		unlock();
		super.resume();
	}	
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Gdx.app.log("touch ", "x "+x+" y "+y+" pointer "+pointer);
		// Only logs the touch; returning false reports it as not handled.
		return false;
	}
	
	@Override
	public void backButton() {
		if(!isLock && isInitScreen){
			switch (Global.modeGame) {
			case Global.MODE_NORMAL:
				if(Global.engine!=null && Global.engine.isPausable) {
					// The isPaused check stops a second back press from stacking another pause
					// popup over the first.
					if(!isPaused) {
						//show popup
						createPopupPause();	
					}				
				}				
				break;
			
			case Global.MODE_SURVIVAL:	
				if(Global.engineSurvival!=null && Global.engineSurvival.isPausable) {
					if(!isPaused) {
						//show popup
						createPopupPause();	
					}				
				}				
				break;				
			default:
				break;				
			}
			
		}
	}
	
	private void createPopupPause() {
		popup = new PopupPause(this, canvasPopup, 0, 0);	
		isPaused = true;
	}
	
	/**
	 * Unlike the pause popup, this leaves isPaused unchanged, so the engine keeps updating behind
	 * it.
	 */
	public void createPopupScore() {
		popup = new PopupOverScreenSurvival(this, canvasPopup, 0, 0);			
	}
	
	@Override
	public void clean() {
		
		// Each engine is cleaned and its Global field set to null independently, so whichever mode
		// was built is released.
		if(Global.engine!=null) {
			Global.engine.clean();
			Global.engine = null;
		}
		
		if(Global.engineSurvival!=null) {
			Global.engineSurvival.clean();
			Global.engineSurvival = null;
		}
		
		if(canvasGame!=null) {
			clip.removeActor(canvasGame);
			canvasGame = null;
		}
		
		if(canvasPopup!=null) {
			clip.removeActor(canvasPopup);
			canvasPopup = null;
		}
	}
}
