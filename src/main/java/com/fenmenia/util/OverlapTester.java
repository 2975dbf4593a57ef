/*
 * Point-in-rectangle test with closed bounds, so a point on any edge counts as a hit.
 */
package com.fenmenia.util;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
	
	/**
	 * Edges count as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y){
		return r.x <= x && x <= r.x + r.width && r.y <= y && y <= r.y + r.height;
	}
}
