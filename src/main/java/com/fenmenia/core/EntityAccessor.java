/*
 * Lets the tween engine read and write an entity's position through its getters and setters, keyed
 * by one of three tween type constants.
 */
package com.fenmenia.core;

import aurelienribon.tweenengine.TweenAccessor;

public class EntityAccessor implements TweenAccessor<Entity>{
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;
	
	
	/**
	 * Fills returnValues and returns how many slots it used: one for a single axis, or two for XY
	 * with x first and y second. The array must hold that many.
	 */
	@Override
	public int getValues(Entity target, int tweenType, float[] returnValues){
		 switch (tweenType) {
		 	case POSITION_X: 
		 		returnValues[0] = target.getX();
                return 1;
		 	case POSITION_Y:
		 		returnValues[0] = target.getY();
                return 1;
		 	case POSITION_XY:
		 		returnValues[0] = target.getX();
		 		returnValues[1] = target.getY();
		 		return 2;
		 	default: assert false; return -1;
	     }
	}
	

	/**
	 * Reads newValues in the same order that getValues writes them, so XY expects x at index 0 and
	 * y at index 1.
	 */
	@Override
	public void setValues(Entity target, int tweenType, float[] newValues){
		 switch (tweenType) {
	        case POSITION_X: target.setX(newValues[0]); break;
	        case POSITION_Y: target.setY(newValues[0]); break;
	        case POSITION_XY: {
	        	target.setX(newValues[0]); 
	        	target.setY(newValues[1]); 
	        	break;
	        }
	        default: assert false; break;
		 }
	}

}
