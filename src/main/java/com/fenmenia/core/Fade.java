/*
 * Draws a black rectangle over its clip's bounds and animates its alpha on each update, either
 * rising to opaque and falling back (FADE_IN_OUT) or falling and then rising (FADE_OUT_IN).
 * startFade sets the type, the starting alpha, the speed and the state. update moves alpha by
 * speed times delta. At the turning point onChange fires and the speed is recomputed from the
 * other duration. At the end onEnd fires and the state becomes STATE_END, after which neither
 * update nor onDraw does anything.
 */
package com.fenmenia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.fenmenia.display.DrawListener;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.CallBack;

public class Fade extends Entity implements DrawListener{
	private static final int STATE_IN = 0;
    private static final int STATE_OUT = 1;
    private static final int STATE_END = 2;
	
	//Propiedades
	
	public static final int FADE_IN_OUT = 0;
	public static final int FADE_OUT_IN = 1;
	
	/**
	 * Starts as ended, so a new Fade stays idle and invisible until startFade is called.
	 */
	private int mState = STATE_END;
	private int type;
	private float alpha = 1.0f;
	private float speed;
	
	private float mSecondsOut;
	private float mSecondsIn;
	
	//Callback
	public CallBack onChangeCaller;
	public CallBack onEndCaller;
	
	private ShapeRenderer shapeRenderer;
	
	public Fade(MovieClip canvas, float x, float y, float width, float height, ShapeRenderer shapeRenderer){
		super(canvas, x, y);
		this.shapeRenderer = shapeRenderer;
		
		clip.setDrawListener(this);
		clip.setSize(width, height);
		
	}
	
	/**
	 * Any exception from the callback, including one from an unset caller, is caught and dropped,
	 * so the fade carries on without it.
	 */
	public void onChange(){
		try{
			onChangeCaller.invoke();
		}catch(Exception e){}
	}
	
	public void onEnd(){
		try{
			onEndCaller.invoke();
		}catch(Exception e){}
	}

	public void startFade(int type, float secondsIn, float secondsOut){
		this.type = type;
		mSecondsIn = secondsIn;
		mSecondsOut = secondsOut;
		
		// An unknown type leaves the state and alpha unchanged. Speed is alpha per second:
		// secondsIn of 0.5 gives 2, so alpha climbs from 0 to 1 in about half a second. A duration
		// of 0 gives an infinite speed, so that phase ends on the first update.
		switch(this.type){
			case FADE_IN_OUT:
				alpha = 0.0f;
				speed = 1.0f / secondsIn;
				
				mState = STATE_IN;
			break;
			
			case FADE_OUT_IN:
				alpha = 1.0f;
				speed = 1.0f / secondsOut;
				
				mState = STATE_OUT;
			break;
		}
	}
	
	public void update (float delta) {
		if(mState == STATE_END) return;
		
		switch(this.type){
			case FADE_IN_OUT:
				updateFadeInOut(delta);
			break;
			
			case FADE_OUT_IN:
				updateFadeOutIn(delta);
			break;
		}
		
	}
	
	private void updateFadeOutIn(float delta){
		switch(this.mState){
		case STATE_IN:
			this.alpha += this.speed * delta;
			// Clamping keeps an overshoot from a large delta out of the drawn colour.
			if(this.alpha >= 1){
				this.alpha = 1;
				this.mState = STATE_END;
				
				onEnd();
			}
		break;
		
		case STATE_OUT:
			this.alpha -= this.speed * delta;
			if(this.alpha <= 0){
				this.alpha = 0;
				// The second phase of an out-in fade runs on the in duration.
				this.speed = 1.0f / this.mSecondsIn;
				this.mState = STATE_IN;
				
				onChange();
			}
		break;
		}
	}
	
	private void updateFadeInOut(float delta){
		switch(this.mState){
			case STATE_IN:
				this.alpha += this.speed * delta;
				if(this.alpha >= 1){
					this.alpha = 1;
					this.mState = STATE_OUT;
					this.speed = 1.0f / this.mSecondsOut;
					
					onChange();
				}
			break;
		
			case STATE_OUT:
				this.alpha -= this.speed * delta;
				if(this.alpha <= 0){
					this.alpha = 0;
					this.mState = STATE_END;
					
					onEnd();
				}
			break;
		}
	}

	@Override
	public void onDraw(SpriteBatch batch, float parentAlpha) {
		if(mState == STATE_END) return;
		
		// The sprite batch is ended before the shape renderer begins and restarted afterwards,
		// because both draw through the same GL state. Blending is enabled so that the alpha in
		// the fill colour takes effect.
		batch.end();
		
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, this.alpha);
			shapeRenderer.rect(getX(), getY(), clip.getWidth(), clip.getHeight());
		shapeRenderer.end();
		
		batch.begin();
		
	}

	@Override
	public void onDrawBehind(SpriteBatch batch, float parentAlpha) {
		
		
	}
}
