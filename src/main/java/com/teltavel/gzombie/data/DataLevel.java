/*
 * Level configuration: game time, waves, enemy and bonus lists, fruit count.
 */
package com.teltavel.gzombie.data;

import com.badlogic.gdx.utils.Array;

public class DataLevel {
	public float timeGame;
	public Array waves;
	public Array<DataEnemy> enemies;
	public Array<DataBonus> bonus;
	public int fruits;
}
