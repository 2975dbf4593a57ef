/*
 * Pools BonusSurvival objects, building each one off-screen with no canvas attached.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.utils.Pool;

public class PoolBonusSurvival extends Pool<BonusSurvival> {

	public PoolBonusSurvival() {
		super(25, 50);
	}

	@Override
	protected BonusSurvival newObject() {
		return new BonusSurvival(null,-1000,-1000);
		
	}

}
