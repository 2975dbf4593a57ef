/*
 * Moves an enemy around a circle of radius amplitude, advancing the angle by speed times dt times
 * factorSpeed.
 */
package com.teltavel.gzombie.actions;

import com.badlogic.gdx.math.Vector2;
import com.teltavel.gzombie.Enemy;

public class AEnemyCircle extends AEnemy {
	private float mCenterX = 0f, mCenterY = 0f;
	private float mAngle = 0f;
	private Vector2 v = new Vector2();
	public float amplitude;

	public AEnemyCircle(Enemy enemy){
		super(enemy);
		amplitude = enemy.amplitude;
		// The centre sits one radius to the left, so at angle 0 the enemy starts where it was:
		// centerX + amplitude·cos 0 = original X.
		mCenterX = enemy.getX() - amplitude;
		mCenterY = enemy.getY();
		
		enemy.changeAnimation(enemy.skin.stand);
	}
	
	@Override
	public void update(float dt){
		float cosinus = (float) Math.cos(mAngle);
		float sinus = (float) Math.sin(mAngle);
		enemy.setX(mCenterX + amplitude * cosinus);		
		enemy.setY(mCenterY + amplitude * sinus);		
		
		mAngle += enemy.speed * dt * factorSpeed;
	}
}
