/*
 * Adds three more Font readouts to the survival score, each placed through addReadout in the
 * entity's own clip. Each setter rewrites only its own readout's text.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.math.MathUtils;
import com.fenmenia.display.Font;
import com.fenmenia.display.MovieClip;

/**
 * Normal mode's readouts: the score of HudSurvival, with lives, level and seconds left.
 */
public class Hud extends HudSurvival {
	private Font lives;
	private Font level;
	private Font time;
	
	public Hud(MovieClip canvas, float x, float y){
		super(canvas, x, y);
		lives = addReadout(Assets.fontGreen, 15, 40);
		level = addReadout(Assets.fontYellow, 250, 10);
		time = addReadout(Assets.fontYellow, 480, 10);
	}
	
	public void setLives(int value){
		lives.setText("Lives " + value);
	}
	
	public void setLevel(int index, int total){
		level.setText("Level " + index + "/" + total);
	}
	
	public void setTime(float seconds){
		// MathUtils.ceil rounds up, so 2.1 seconds left shows "Time 3".
		time.setText("Time " + MathUtils.ceil(seconds));
	}
}
