/*
 * Entity whose clip shows a single texture region at the given position, stretched to the given
 * width and height.
 */
package com.fenmenia.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fenmenia.display.MovieClip;

public class Image extends Entity{
	
	//Contructor
	public Image(MovieClip canvas, TextureRegion region, float x, float y,float width, float height){
		super(canvas, x, y);
		
		//Inicializamos
		clip.setRegion(region);
		clip.setX(x);
		clip.setY(y);
		clip.setSize(width, height);
	}
	
}
