/*
 * Keeps at most one notice image. setMessage swaps a new Image into this entity's clip, and update
 * counts timeLeft down from SHOW_SECONDS, removing the image at zero or below. clean removes the
 * image before the entity's own cleanup.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fenmenia.core.Entity;
import com.fenmenia.core.Image;
import com.fenmenia.display.MovieClip;

/**
 * Shows one power-up message image, centred on the screen, for SHOW_SECONDS; a new message
 * replaces the one shown. Messages without an image in Assets show nothing.
 */
public class Messages extends Entity {
	public static final int MSG_SPEED = 0;
	public static final int MSG_SMALL = 1;
	public static final int MSG_BOMB = 2;
	public static final int MSG_DEATH = 3;
	public static final int MSG_FIRE = 4;
	public static final int MSG_LIVE = 5;
	
	private static final float SHOW_SECONDS = 1.5f;
	
	private Image message;
	private float timeLeft;
	
	public Messages(MovieClip canvas, float x, float y){
		super(canvas, x, y);
	}
	
	public void setMessage(int type){
		// Hiding before the lookup means a type without an image still clears the notice already
		// shown.
		hide();
		
		TextureRegion region = null;
		switch(type){
			case MSG_SPEED: region = Assets.msgSpeed; break;
			case MSG_SMALL: region = Assets.msgSmall; break;
		}
		if(region == null) return;
		
		float width = region.getRegionWidth();
		// abs keeps the centring right even if the region reports a negative height.
		float height = Math.abs(region.getRegionHeight());
		// Half the spare width and height on each side puts the image in the middle of the
		// Global.SW by Global.SH area.
		message = new Image(clip, region, (Global.SW - width) / 2, (Global.SH - height) / 2, width, height);
		timeLeft = SHOW_SECONDS;
	}
	
	@Override
	public void update(float dt){
		super.update(dt);
		if(message != null){
			timeLeft -= dt;
			if(timeLeft <= 0) hide();
		}
	}
	
	private void hide(){
		if(message != null){
			message.clean();
			message = null;
		}
	}
	
	@Override
	public void clean(){
		hide();
		super.clean();
	}
}
