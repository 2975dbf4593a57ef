/*
 * Pools Bonus objects, building each one off-screen with no canvas.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.utils.Pool;

public class PoolBonus extends Pool<Bonus> {

	public PoolBonus() {
		super(25, 50);
	}

	@Override
	protected Bonus newObject() {
		return new Bonus(null,-1000,-1000);
		
	}

}
