/*
 * Group actor that draws one texture region at its position and size, tinted by its color, then
 * draws its children on top.
 */
package com.fenmenia.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Sprite extends Group {	
	protected TextureRegion region;
	
	public Sprite(){
		super();
	}
	public Sprite(TextureRegion region){
		super();
		this.region = region;
		this.setSize(getRegionWidth(), getRegionHeight());		
	}
	
	public void setRegion(TextureRegion region){
		this.region = region;
	}
	public int getRegionHeight(){
		if(region == null) Gdx.app.log("Sprite : ->","Region is null");
		// The absolute value is taken so a region with a negative height still gives a positive
		// size.
		return Math.abs(this.region.getRegionHeight());
	}
	public int getRegionWidth(){
		if(region == null) Gdx.app.log("Sprite : ->","Region is null");
		return this.region.getRegionWidth();
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		spriteBatch.setColor(this.getColor());
		if(region != null){
			// Unrotated sprites use the simple draw, which ignores scale and origin; any rotation
			// switches to the full transform draw with scale.
			if(this.getRotation() == 0) {		
				spriteBatch.draw(this.region, this.getX(), this.getY(), this.getWidth(), this.getHeight());
			} else {
				spriteBatch.draw(this.region, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
			}
		}
		// Batch color is reset to opaque white so later draws are not tinted.
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		super.draw(spriteBatch, alpha);
	}	
}
