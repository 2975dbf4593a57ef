/*
 * Holds a clip's frames and timing. getKeyFrame maps a 1-based frame number onto the array, so
 * frame 1 is keyFrames[0] and getTotalFrames() is the last valid number. Frame 0, or a number
 * above the total, throws ArrayIndexOutOfBoundsException.
 */
package com.fenmenia.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames of one clip, shown frameDuration seconds each. Frames are numbered 1 to getTotalFrames(),
 * as MovieClip counts them.
 */
public class Animation {
	public TextureRegion[] keyFrames;
	
	private float frameDuration;
	private boolean looping;
	
	public Animation(float frameDuration, boolean looping, TextureRegion... keyFrames){
		this.frameDuration = frameDuration;
		this.looping = looping;
		this.keyFrames = keyFrames;
	}
	
	public float getFrameDuration(){
		return frameDuration;
	}
	
	public int getTotalFrames(){
		return keyFrames.length;
	}
	
	public boolean isLooping(){
		return looping;
	}
	
	public TextureRegion getKeyFrame(int frame){
		return keyFrames[frame - 1];
	}
}
