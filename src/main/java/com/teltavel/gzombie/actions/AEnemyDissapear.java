/*
 * Plays an enemy's vanish animation and marks the action ST_END when the clip reaches its last
 * frame.
 */
package com.teltavel.gzombie.actions;

import com.fenmenia.core.Animation;
import com.fenmenia.display.ClipListener;
import com.fenmenia.util.TimerCustom;
import com.teltavel.gzombie.Enemy;

public class AEnemyDissapear extends AEnemy implements ClipListener{
	private static final int ST_DISSAPEAR = 1;
	
	TimerCustom timer;

	public AEnemyDissapear(Enemy enemy){
		super(enemy);
		enemy.changeAnimation(enemy.skin.dissapear);
		enemy.clip.setClipListener(this);
		state = ST_DISSAPEAR;
	}
	
	@Override
	public void update(float dt){
	}

	@Override
	public void onEnterFrame(int numFrame, Animation animation) {
		// ST_END marks the end once the clip shows the dissapear animation's last frame.
		if(state == ST_DISSAPEAR && enemy.clip.currentFrame == enemy.skin.dissapear.getTotalFrames()){
			state = ST_END;
		}		
	}
	
	@Override
	public void clean() {
		// Detaching the listener stops the clip calling back into this action.
		enemy.clip.setClipListener(null);		
	}
}
