/*
 * Makes an enemy chase the player, stepping each frame along the normalised direction to the
 * player at speed times dt times factorSpeed.
 */
package com.teltavel.gzombie.actions;

import com.badlogic.gdx.math.Vector2;
import com.teltavel.gzombie.Enemy;
import com.teltavel.gzombie.Global;

public class AEnemyFollow extends AEnemy {
	private Vector2 v = new Vector2();

	public AEnemyFollow(Enemy enemy){
		super(enemy);
		
		enemy.changeAnimation(enemy.skin.stand);
	}
	
	@Override
	public void update(float dt){
		
		float dx = Global.engine.player.getX() - enemy.getX();
		float dy = Global.engine.player.getY() - enemy.getY();
		v.x = dx;
		v.y = dy;
		v.nor();
		v.mul(enemy.speed * dt * factorSpeed);
		// When the player is within one step on both axes, the enemy snaps onto them. Zeroing v
		// makes the following move a no-op.
		if(Math.abs(dx) <= enemy.speed * dt && Math.abs(dy) <= enemy.speed * dt){
			v.x = v.y = 0;
			enemy.setX(Global.engine.player.getX());
			enemy.setY(Global.engine.player.getY());
		}
		enemy.move(v.x, v.y);
	}
}
