/*
 * Base for enemy behaviours: it holds the enemy, a scratch velocity, a speed multiplier and a task
 * queue that update advances each frame. After clean, tasks is null and update skips it.
 */
package com.teltavel.gzombie.actions;

import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Tasks;
import com.teltavel.gzombie.Action;
import com.teltavel.gzombie.Enemy;

public class AEnemy extends Action {
	public Enemy enemy;
	protected Vector2 velocity;
	public float factorSpeed = 1.0f;
	protected Tasks tasks = new Tasks();
	
	public AEnemy(Enemy enemy){
		this.enemy = enemy;
		velocity = new Vector2();		
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		if(tasks != null){
			tasks.update(dt);
		}
	}
	
	@Override
	public void clean() {
		enemy = null;
		tasks.clean();
		tasks = null;		
	}
}
