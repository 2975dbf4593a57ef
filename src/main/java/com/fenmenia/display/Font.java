/*
 * Draws one text string with a bitmap font at the actor's position. setText sizes the actor from
 * the measured text, and draw applies the actor's color and scale to the font.
 */
package com.fenmenia.display;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Font extends Group {
	protected String text;
	protected float pivotX = 0; 
	protected float pivotY = 0;
	public boolean toCenter = false;
	protected BitmapFont bfont;
	public Font(BitmapFont bfont, boolean toCenter) {
		this.bfont = bfont;		
		this.toCenter = toCenter;
	}
	
	public void setBitmapFont(BitmapFont _bfont){
		this.bfont = _bfont;
	}
	public void setText(String text){ 
		this.text = text;
		this.setWidth(bfont.getBounds(text).width);
		this.setHeight(bfont.getBounds(text).height);
	}
	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		if(this.toCenter) {
			// The centering offset uses the scaled size: a width of 100 at scaleX 2 shifts the
			// text 100 units left.
			pivotX = getWidth()*0.5f*getScaleX();
			pivotY = getHeight()*0.5f*getScaleY();
		}
		
		if(text != null) {
			bfont.setColor(this.getColor()); 
			bfont.setScale(this.getScaleX(), this.getScaleY());
			bfont.draw(spriteBatch, text, this.getX()-pivotX, this.getY()-pivotY);
		}
		// Font scale and color are reset so later users of the same font start from defaults.
		bfont.setScale(1.0f);
		bfont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		super.draw(spriteBatch, alpha);
	}	
}
