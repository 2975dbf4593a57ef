/*
 * Sprite that plays an Animation by swapping its texture region over time. setAnimation restarts
 * at frame 1, update advances frames, and the listeners receive frame callbacks and draw hooks.
 */
package com.fenmenia.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenmenia.core.Animation;

public class MovieClip extends Sprite {
	public int currentFrame = 1;

	private Animation animation = null;
	private float timeFrame = 0.0f;
	private boolean isEndAnimation = true;
	
	private ClipListener clipListener = null;
	private DrawListener drawListener = null;
	
	
	
	public MovieClip(){
		super();
	}
	
	public void update(float delta) {
		if (isEndAnimation == true || this.animation == null) return;
		
        timeFrame += delta;
        // Only one frame advances per call: with a duration of 0.1 and a delta of 0.25, one frame
        // advances and 0.15 carries into the next update.
        if (timeFrame >= this.animation.getFrameDuration()) {        	
        	timeFrame = timeFrame - this.animation.getFrameDuration();
        	currentFrame++;
        	// Frames are numbered from 1. With 4 frames, stepping past 4 gives 5, which wraps to 1
        	// if looping, or stays at 4 and ends.
        	if (currentFrame == this.animation.getTotalFrames() + 1) {
        		if(this.animation.isLooping()) {
        			currentFrame = 1; 
        		} else {
        			currentFrame = this.animation.getTotalFrames();
        			isEndAnimation = true;
        		}
        	}
        	this.setRegion(this.animation.getKeyFrame(currentFrame)); 
        }
        
        // Fires on every update while playing, even when the frame did not change, but not on the
        // update that ends a non-looping animation.
        if(!isEndAnimation)
        	if(clipListener != null)
        		clipListener.onEnterFrame(currentFrame, this.animation);
	}
	
	public void setAnimation(Animation _animation) {
		if(_animation == null){
			Gdx.app.log(":::: Error animation is ","null ::::");
		}
		isEndAnimation = false;
		timeFrame = 0.0f;
		currentFrame = 1;
		this.animation = _animation;
		this.setRegion(this.animation.getKeyFrame(currentFrame));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(this.drawListener != null) drawListener.onDrawBehind(batch, parentAlpha);
		super.draw(batch, parentAlpha);
		if(this.drawListener != null) drawListener.onDraw(batch, parentAlpha);
	}
	
	public void setClipListener(ClipListener ilistener) {
		clipListener = ilistener;
	}
	
	public void setDrawListener(DrawListener ilistener) {
		drawListener = ilistener;
	}
}
