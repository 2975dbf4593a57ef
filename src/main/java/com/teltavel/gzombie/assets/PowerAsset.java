/*
 * Appear, vanish and idle animations for a power item.
 */
package com.teltavel.gzombie.assets;

import com.fenmenia.core.Animation;

public class PowerAsset {
	public Animation appear, dissapear, stand;
}
