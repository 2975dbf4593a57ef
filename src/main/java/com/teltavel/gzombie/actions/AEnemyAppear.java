/*
 * Plays an enemy's spawn sequence. The marker animation shows first; a timer then calls
 * onEndMarker, which CallBack reaches by name. That method switches to the appear animation, and
 * the clip listener sets ST_END at its last frame. This update ticks only the timer.
 */
package com.teltavel.gzombie.actions;

import com.fenmenia.core.Animation;
import com.fenmenia.display.ClipListener;
import com.fenmenia.util.CallBack;
import com.fenmenia.util.TimerCustom;
import com.teltavel.gzombie.Enemy;

public class AEnemyAppear extends AEnemy implements ClipListener{
	private static final int ST_MARKER = 1;
	private static final int ST_APPEAR = 2;
	
	TimerCustom timer;

	public AEnemyAppear(Enemy enemy){
		super(enemy);
		enemy.changeAnimation(enemy.skin.marker);
		enemy.clip.setSize(enemy.clip.getRegionWidth(), enemy.clip.getRegionHeight());
		state = ST_MARKER;		
		enemy.clip.setClipListener(this);

		timer = new TimerCustom(new CallBack(this, "onEndMarker"), 1, 1.5f);
		timer.start();
	}
	
	public void onEndMarker(){
		// Dropping the timer stops update from ticking it again, so the marker phase ends only
		// once.
		timer.clean();
		timer = null;
		enemy.changeAnimation(enemy.skin.appear);
		state = ST_APPEAR;		
	}
	
	@Override
	public void update(float dt){
		if(timer != null){
			timer.update(dt);
		}
	}

	@Override
	public void onEnterFrame(int numFrame, Animation animation) {
		// ST_END leaves both appear states once the clip reaches the appear animation's last
		// frame.
		if(state == ST_APPEAR && enemy.clip.currentFrame == enemy.skin.appear.getTotalFrames()){
			state = ST_END;
		}		
	}
	
	@Override
	public void clean() {
		if(timer != null){
			timer.clean();
			timer = null;			
		}
		enemy.clip.setClipListener(null);		
		super.clean();
	}
}
