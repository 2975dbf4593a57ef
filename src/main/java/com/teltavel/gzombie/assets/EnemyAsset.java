/*
 * Enemy animation set; width and height are shared by every instance.
 */
package com.teltavel.gzombie.assets;

import com.fenmenia.core.Animation;

public class EnemyAsset {
	public Animation marker, appear, stand, dissapear, hit, fire;
	public static int width = 80, height=74;
}
