/*
 * Animations for a bullet: normal flight and explosion.
 */
package com.teltavel.gzombie.assets;

import com.fenmenia.core.Animation;

public class BulletAsset {
	public Animation stand;
	public Animation explode;	
}
