/*
 * Group that draws its children first and then calls an optional listener's onDraw, so the
 * listener's drawing lands on top; onDrawBehind is not called here.
 */
package com.fenmenia.display;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Layer extends Group{	
	public DrawListener listener;
	
	public Layer(){
		super();
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) { 
		super.draw(batch, parentAlpha);
		if(this.listener != null) {
			this.listener.onDraw(batch, parentAlpha);
		}
	}
	
	public void setDrawListener(DrawListener ilistener) {
		listener = ilistener;
	}
}
