/*
 * start sets all the state. Each update then moves current_x, current_y by speed × dt along the
 * line to the target.
 */
package com.fenmenia.util;

/**
 * Moves a point in a straight line toward a target at speed units a second, stopping on it.
 */
public class LinealMove {
	public float current_x;
	public float current_y;
	
	private float speed;
	private float target_x;
	private float target_y;
	
	public void start(float speed, float fromX, float fromY, float toX, float toY){
		this.speed = speed;
		current_x = fromX;
		current_y = fromY;
		target_x = toX;
		target_y = toY;
	}
	
	public void update(float dt){
		float dx = target_x - current_x;
		float dy = target_y - current_y;
		float distance = (float) Math.sqrt(dx*dx + dy*dy);
		float step = speed * dt;
		
		// Snapping when the step would reach or pass the target prevents overshoot, and it skips
		// the division when distance is 0.
		if(distance <= step){
			current_x = target_x;
			current_y = target_y;
		}else{
			current_x += dx / distance * step;
			current_y += dy / distance * step;
		}
	}
}
