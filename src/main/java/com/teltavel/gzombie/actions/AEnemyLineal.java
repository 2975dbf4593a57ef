/*
 * Moves an enemy in a straight line from a direction given in degrees. The enemy bounces off the
 * screen edges by clamping its position and reversing the matching velocity component.
 */
package com.teltavel.gzombie.actions;

import com.fenmenia.util.Common;
import com.teltavel.gzombie.Enemy;
import com.teltavel.gzombie.Global;

public class AEnemyLineal extends AEnemy {
	private static final int ST_APPEAR = 1;
	private static final int ST_MOVE = 2;

	public AEnemyLineal(Enemy enemy){
		super(enemy);
		// For example, direction 90 gives cos ≈ 0 and sin = 1, so the velocity is (0, speed) per
		// second.
		float radiants = Common.degressToRad(enemy.direction);
		velocity.x = (float) Math.cos(radiants) * enemy.speed;
		velocity.y =  (float) Math.sin(radiants) * enemy.speed;
		
		state = ST_MOVE;		
		enemy.changeAnimation(enemy.skin.stand);
	}
	
	@Override
	public void update(float dt){
		super.update(dt);
		switch(state){
			case ST_MOVE:
				// Each edge check clamps the clip inside 0..SW or 0..SH, using its width or
				// height, and flips the sign so the next move heads back inside.
				if(enemy.getY() < 0){ 
					enemy.setY(0); 
					velocity.y *= -1; 
				}
				if(enemy.getY()+enemy.clip.getHeight() > Global.SH){ 
					enemy.setY(Global.SH-enemy.clip.getHeight()); 
					velocity.y *= -1; 
				}
				if(enemy.getX() < 0){ 
					enemy.setX(0); 
					velocity.x *= -1; 
				}
				if(enemy.getX()+enemy.clip.getWidth() > Global.SW){ 
					enemy.setX(Global.SW-enemy.clip.getWidth()); 
					velocity.x *= -1; 
				}
				// The velocity is per second, so it is scaled by dt and factorSpeed.
				enemy.move(velocity.x * dt * factorSpeed, velocity.y * dt * factorSpeed);
				break;				
		}			
	}
}
