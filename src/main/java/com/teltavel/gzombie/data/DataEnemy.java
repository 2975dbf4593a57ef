/*
 * Enemy spawn settings. The actions read direction as degrees, amplitude as the circle radius and
 * point as a corner index.
 */
package com.teltavel.gzombie.data;

import com.teltavel.gzombie.assets.EnemyAsset;

public class DataEnemy {
	public float px, py;
	public int type;
	public EnemyAsset skin;
	
	public float speed;
	public Object particleSkin;
	public float direction;
	public float amplitude;
	public int point;
	
}
