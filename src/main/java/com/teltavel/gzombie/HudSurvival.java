/*
 * An Entity holding Font readouts in its clip. addReadout creates, places and attaches one, then
 * returns it for later text changes; Hud reuses it.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.fenmenia.core.Entity;
import com.fenmenia.display.Font;
import com.fenmenia.display.MovieClip;

/**
 * The round's score readout, at the top left.
 */
public class HudSurvival extends Entity {
	private Font score;
	
	public HudSurvival(MovieClip canvas, float x, float y){
		super(canvas, x, y);
		score = addReadout(Assets.fontHudScore, 15, 10);
		// Shows "Score 0" before any score arrives.
		setScore(0);
	}
	
	protected Font addReadout(BitmapFont bitmapFont, float x, float y){
		Font readout = new Font(bitmapFont, false);
		readout.setPosition(x, y);
		clip.addActor(readout);
		return readout;
	}
	
	public void setScore(int value){
		score.setText("Score " + value);
	}
}
