/*
 * Wraps a display clip placed on a parent canvas, forwarding position and animation calls to it,
 * and keeps a removal flag that a container reads before calling clean.
 */
package com.fenmenia.core;

import com.fenmenia.display.MovieClip;

public class Entity implements IEntity{
	//Elementos
	public MovieClip canvas;
	public MovieClip clip;
	
	protected boolean mToClean = false;
	
	
	//Contrutor
	public Entity(){
		
	}
	
	
	/**
	 * A null canvas leaves clip null. Only update and clean check for that; the position and
	 * animation methods need a clip.
	 */
	public Entity(MovieClip canvas, float x, float y){
		if(canvas!=null){
			this.canvas = canvas;
			//Inicializamos
			clip = new MovieClip();
			clip.setX(x);
			clip.setY(y);
			
			//Dibujamos
			canvas.addActor(clip);
		}
		
	}

	
	public void update(float dt) {
		if(clip != null){
			clip.update(dt);
		}
		
	}
	
	
	public void move(float vx, float vy){
		clip.setX(clip.getX() + vx);
		clip.setY(clip.getY() + vy);
	}
	
	
	public void setPosition(float px, float py){
		clip.setX(px);
		clip.setY(py);
	}

	public float getX(){
		return clip.getX();
	}
	
	
	public float getY(){
		return clip.getY();
	}
	
	public void setX(float value){
		clip.setX(value);
	}
	
	public void setY(float value){
		clip.setY(value);
	}
	
	
	public void changeAnimation(Animation animation){
		clip.setAnimation(animation);
	}
	
	
	public void clean(){
		if(clip != null){//If the entity is correctly initializated
			canvas.removeActor(clip);
		}
	}
	
	
	public boolean toClean(){
		return mToClean;
	}
	
	
	/**
	 * Only sets the flag. A container such as List sees toClean and then calls clean to take the
	 * clip off the canvas.
	 */
	public void markToClean(){
		mToClean = true;
	}
}
