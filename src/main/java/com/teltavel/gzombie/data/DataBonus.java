/*
 * Bonus spawn record: delay, position, velocity angle and speed, template and amount.
 */
package com.teltavel.gzombie.data;

public class DataBonus {
	public float delay;
	public int type;
	public float px, py;
	public float angleV, speedV;
	
	public String template;
	public int mount;
}
