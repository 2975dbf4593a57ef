/*
 * Entity that forms one game screen. It is built either through the full constructor or through
 * the no-argument constructor followed by initilize, and both paths end in onCreate. Each update
 * runs input handling only while unlocked, then updates objects, through hooks that subclasses
 * override. The touch helpers convert window coordinates into the landscape layout's coordinates.
 */
package com.fenmenia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.display.MovieClip;

public class Screen extends Entity{
	//Propiedades
	public Project game;
	public boolean isLock = false;
	
	protected Vector2 touchPointInternal = new Vector2();
	
	//Contructor
	public Screen(){
	}
	
	/**
	 * onCreate runs after super has made the clip, so subclass setup can add actors to clip.
	 */
	public Screen(Project game, MovieClip canvas, float x, float y, float w, float h){
		super(canvas, x, y);
		
		this.game = game;
		
		onCreate();
	}
	
	/**
	 * Does the same as Entity's constructor and also sizes the clip, for screens built without
	 * arguments. canvas is used without a null check.
	 */
	public void initilize(Project game, MovieClip canvas, float x, float y, float w, float h){
		this.canvas = canvas;
		this.game = game;
		
		//Inicializamos
		clip = new MovieClip();
		clip.setX(x);
		clip.setY(y);
		clip.setSize(w, h);
		
		//Dibujamos
		canvas.addActor(clip);
		
		//Creamos los objetos
		onCreate();
	}
	
	public void onCreate(){}
	
	
	/**
	 * A locked screen skips only input handling, so its objects keep updating, for example during
	 * a transition.
	 */
	public void update(float dt){
		if(!isLock){
			checkInteractive(dt);
		}
		updateObjects(dt);
	};
	
	protected void checkInteractive(float dt){};
	protected void updateObjects(float dt){};


	public void lock(){
		isLock = true;
	};
	
	public void unlock(){
		isLock = false;
	};
	

	public void pause(){
		
	}

	public void resume(){
		
	}
	
	
	public void begin(){
		
	}
	

	public void backButton(){
		
	}
	
	
	//Interactive de usuario
	public boolean touchDown(int x, int y, int pointer, int button){
		return false;
	}
	
	public boolean touchUp(int x, int y, int pointer, int button){
		return false;
	}
	
	/**
	 * Returns the shared touchPointInternal vector, so a later call overwrites a value that a
	 * caller still holds.
	 */
	public  Vector2 getTouchPoint(){
		touchPointInternal.x = Gdx.input.getX();
		touchPointInternal.y = Gdx.input.getY();
		
		touchPointInternal = game.stage.screenToStageCoordinates(touchPointInternal);
		
		float px = touchPointInternal.x;
		float py = touchPointInternal.y;
		
		// Undoes the stage rotation: stage point (px, py) becomes (py, 410 - px). A touch at stage
		// (100, 300) becomes (300, 310) in the 615 by 410 layout.
		if(Project.CONVERT_PORTRAIT_TO_LANDSCAPE){
			touchPointInternal.x = py;
			touchPointInternal.y = 410 - px;
		}
		
		return touchPointInternal;
	}
	
	public  Vector2 getTouchPointToScreen(float pointX, float pointY){
		touchPointInternal.x = pointX;
		touchPointInternal.y = pointY;
		
		touchPointInternal = game.stage.screenToStageCoordinates(touchPointInternal);
		
		float px = touchPointInternal.x;
		float py = touchPointInternal.y;
		
		if(Project.CONVERT_PORTRAIT_TO_LANDSCAPE){
			touchPointInternal.x = py;
			touchPointInternal.y = 410 - px;
		}
		
		return touchPointInternal;
	}
}
