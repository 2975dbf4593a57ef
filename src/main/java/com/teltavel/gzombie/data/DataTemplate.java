/*
 * Template holding a plain integer array of values.
 */
package com.teltavel.gzombie.data;

public class DataTemplate {
	public int[] values;
}
