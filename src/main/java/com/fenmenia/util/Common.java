/*
 * Static helpers for building objects, drawing random numbers from MathUtils.random, converting
 * angles, shuffling and padding on the left.
 */
package com.fenmenia.util;

import java.util.ArrayList;
import java.util.Collections;

import com.badlogic.gdx.math.MathUtils;

public class Common {
	
	/**
	 * Builds an instance through the class's constructor without arguments.
	 */
	public static Object createObject(Class type){
		try{
			return type.getDeclaredConstructor().newInstance();
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * From min to max, max excluded, so randomInt(0, array.length) is always a valid index.
	 */
	public static int randomInt(int min, int max){
		// max - min must be positive or nextInt throws; randomInt(2, 5) is 2 + nextInt(3), so it
		// gives 2, 3 or 4.
		return min + MathUtils.random.nextInt(max - min);
	}
	
	public static float degressToRad(float degrees){
		return degrees * MathUtils.degreesToRadians;
	}
	
	/**
	 * A shuffled copy; the list passed in keeps its order.
	 */
	public static <T> ArrayList<T> mixArray(ArrayList<T> list){
		ArrayList<T> mixed = new ArrayList<T>(list);
		Collections.shuffle(mixed, MathUtils.random);
		return mixed;
	}
	
	/**
	 * Pads text on the left with fill until it is length characters long.
	 */
	public static String fillcharLeft(String text, int length, String fill){
		StringBuilder filled = new StringBuilder(text);
		while(filled.length() < length){
			// Each pass prepends the whole fill, so a longer fill can overshoot: ("7", 4, "ab")
			// gives "abab7". Text that is already long enough comes back unchanged.
			filled.insert(0, fill);
		}
		return filled.toString();
	}
}
