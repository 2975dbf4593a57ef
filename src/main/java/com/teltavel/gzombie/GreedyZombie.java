/*
 * Application entry object. It keeps the platform handler in a static field for achievements and
 * loads assets and saved scores on create. It is also the single input processor: it forwards
 * touches and back-key presses to the current screen and records pause state in Global.
 */
package com.teltavel.gzombie;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.fenmenia.core.Entity;
import com.fenmenia.core.EntityAccessor;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.teltavel.gzombie.pages.LoadingCommon;

//------------------------------------------------------------------------------
//GAME
public class GreedyZombie extends Project implements InputProcessor {

    /**
     * Static, so game code such as EngineSurvival.addScore can unlock achievements without a
     * reference to this object.
     */
    public static IActivityRequestHandler activityMain;

    //------------------------------------------------------------------------------

	public GreedyZombie(IActivityRequestHandler ioActivity){

		super();
		activityMain 		= ioActivity;
		// Published in the constructor, before create runs, so other classes can reach the project
		// through Global.
		Global.project 		= this;
		
	}
    //------------------------------------------------------------------------------
	@Override
	public void create() {
		
		// INIT ASSETS
		Assets.loadFirst();
		// The saved top five, which the game-over popup adds to and the high-score page shows.
		Global.load();
		
		// Lets Tween.to animate any Entity, as the engine does with POSITION_XY; it has to be
		// registered before any tween on an entity starts.
		Tween.registerAccessor(Entity.class, new EntityAccessor());

        Gdx.input.setInputProcessor(this);
        // Catching the back key keeps Android from closing the app on back, so keyDown can route
        // it to the screen instead.
        Gdx.input.setCatchBackKey(true);

		// Called last, so assets, scores and the tween accessor are ready before the base project
		// does its own setup.
		super.create();

	}

    //------------------------------------------------------------------------------
	@Override
	public Screen getStartScreen() {

		return new LoadingCommon(this, gscreens, 0,0,480,320);

	}

    //------------------------------------------------------------------------------
	@Override
	public void dispose() {


		// The shared bonus pool is cleared and dropped before the assets are disposed.
		BonusManager.pBonus.clear();
        BonusManager.pBonus = null;
        Assets.dispose();
        
        Gdx.app.log("dispose Greedy Zombie", "dispose");
		super.dispose();
	}

	//------------------------------------------------------------------------------
	@Override
	public boolean keyDown(int keycode) {


		// Back on Android and space on other platforms both trigger the screen's back handling;
		// returning false leaves the event unconsumed.
		if(Gdx.app.getType() == Application.ApplicationType.Android) {

            if(keycode == Input.Keys.BACK){

                if(screen != null) {
                    screen.backButton();
                }
            }
        }
        else

        if(keycode == Input.Keys.SPACE){

            if(screen != null) {
                screen.backButton();
            }
        }
        return false;
	}

    //------------------------------------------------------------------------------
    @Override
    public void resume(){
        super.resume();
        
        // Global.isPaused follows the lifecycle: true after pause, false after resume.
        Global.isPaused = false;
        Gdx.app.log("isPaused", "unpaused");
    } // end resume


    //------------------------------------------------------------------------------
    @Override
    public void pause(){
        super.pause();
        
        Global.isPaused = true;
        Gdx.app.log("isPaused", "paused");
    } // end pause



    @Override
    public boolean keyUp(int keycode) {


		return false;
	}

    //------------------------------------------------------------------------------
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	
    //------------------------------------------------------------------------------
	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
    {
		// Touch events go straight to the active screen, or report unhandled when no screen is
		// set.
		return (screen!= null)?screen.touchDown(x, y, pointer, button):false;
	} // end touchDown
	
	
	//------------------------------------------------------------------------------
    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        return (screen!= null)?screen.touchUp(x, y, pointer, button):false;
    } // end touchUp
	
	//------------------------------------------------------------------------------
	@Override
	public boolean touchDragged(int x, int y, int pointer){


		return false;
	}

    //------------------------------------------------------------------------------
	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}
    //------------------------------------------------------------------------------



}
