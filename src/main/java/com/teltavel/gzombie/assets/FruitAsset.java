/*
 * Appear, vanish and idle animations for a fruit.
 */
package com.teltavel.gzombie.assets;

import com.fenmenia.core.Animation;

public class FruitAsset {
	public Animation appear, dissapear, stand;
}
