/*
 * Drives an enemy around four fixed corner points in index order, wrapping from the last to the
 * first. In ST_MOVE it steps toward the next corner. On arrival, queued tasks trigger onFire,
 * which plays the fire animation. Further tasks then call shoot to spawn a bullet aimed at the
 * player, and onNext to target the following corner. super.update must run each frame for those
 * tasks to fire.
 */
package com.teltavel.gzombie.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.util.CallBack;
import com.teltavel.gzombie.BulletEnemy;
import com.teltavel.gzombie.Enemy;
import com.teltavel.gzombie.Global;

public class AEnemyFire extends AEnemy{
	public static final int POINT_1 = 0;
	public static final int POINT_2 = 1;
	public static final int POINT_3 = 2;
	public static final int POINT_4 = 3;
	
	public static final Vector2 p1 = new Vector2(5, 340);
	public static final Vector2 p2 = new Vector2(535, 340);
	public static final Vector2 p3 = new Vector2(535, 5);
	public static final Vector2 p4 = new Vector2(5, 5);
	
	private static final Vector2[] points = new Vector2[]{p1,p2,p3,p4};
	private int currentPoint = POINT_1;
	private int nextPoint;
	
	private static final int ST_MOVE = 0;
	private static final int ST_WAIT = 1;
	private static final int ST_FIRE = 2;
	
	private Vector2 v = new Vector2();
	// Own movement state, separate from the inherited action state
	private int state;
	
	public AEnemyFire(Enemy enemy){
		super(enemy);
		// enemy.point indexes points, so it must be 0 to 3.
		currentPoint = enemy.point;
		// Wraps the index: corner 3 leads to corner 0, any other to the next one.
		nextPoint = currentPoint == POINT_4 ? POINT_1 : currentPoint+1;
		Gdx.app.log("nestPoint", ""+nextPoint);
		state = ST_MOVE;

		enemy.changeAnimation(enemy.skin.stand);
	}
	
	@Override
	public void update(float dt){
		super.update(dt);
		// ST_WAIT and ST_FIRE do nothing here; the enemy stays still while the queued tasks run.
		switch(state){
			case ST_MOVE:
				float dx = points[nextPoint].x - enemy.getX();
				float dy = points[nextPoint].y - enemy.getY();
				v.x = dx;
				v.y = dy;
				v.nor();
				float realspeed = enemy.speed * dt;
				v.mul(realspeed);
				// Arrival is when both axis gaps are within one frame's step. The enemy then snaps
				// to the corner instead of overshooting.
				if(Math.abs(dx) <= realspeed && Math.abs(dy) <= realspeed){
					state = ST_WAIT;
					enemy.setPosition(points[nextPoint].x, points[nextPoint].y);
					tasks.addTask(new CallBack(this, "onFire"), 0.2f);
				}else{
					enemy.move(v.x * factorSpeed, v.y * factorSpeed);
				}
				break;				
		}			
	}
	
	public void onFire(){
		state = ST_FIRE;
		enemy.clip.setAnimation(enemy.skin.fire);
		// Queued with delays of 0.8 and 1, so shoot is queued to run before onNext.
		tasks.addTask(new CallBack(this, "shoot"), 0.8f);
		tasks.addTask(new CallBack(this, "onNext"), 1f);
	}
	
	public void shoot(){
		// The bullet spawns at the enemy's position, aims at the player and is registered with the
		// engine's enemy bullets.
		BulletEnemy b = new BulletEnemy(Global.engine.gbullets, enemy.getX(), enemy.getY());
		b.startDirection(Global.engine.player);
		Global.engine.bulletsEnemy.addEntity(b);
	}
	
	public void onNext(){
		Gdx.app.log("onNext", "onNext");
		currentPoint = nextPoint;
		nextPoint = currentPoint == POINT_4 ? POINT_1 : currentPoint+1;
		state = ST_MOVE;
		enemy.changeAnimation(enemy.skin.stand);
	}
}
