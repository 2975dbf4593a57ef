/*
 * Runs the player each frame. Its timers for shooting, blinking and the killer tint tick inside
 * update. Then a small state machine raises the player onto the screen after a respawn, steers it
 * from touch or accelerometer input, or idles once a survival game ends. offsetX and offsetY keep
 * a 60-unit collision square centered in the sprite, and resizePlayer and endSmall recompute them
 * whenever the size changes. onEnterFrame returns the eat, fire and death animations to the stand
 * one, and the death animation also respawns the player or ends survival. A shared purple particle
 * effect follows the player and is drawn behind it along with the explosion.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Animation;
import com.fenmenia.core.Entity;
import com.fenmenia.display.ClipListener;
import com.fenmenia.display.DrawListener;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.CallBack;
import com.fenmenia.util.LinealMove;
import com.fenmenia.util.TimerCustom;

public class Player extends Entity implements DrawListener ,ClipListener{
	
	public float stateTime;
	
	/**
	 * Restarted toward the touch point every frame on desktop; its displacement after one update
	 * becomes velocity.
	 */
	private LinealMove mMove = new LinealMove();
	public Rectangle collision=null;
	
	private static final int ST_SHOW_IN=0;
	private static final int ST_UPDATE=1;
	private static final int ST_END=2;
	
	/**
	 * Inset from the sprite corner to the centered collision square; for a clip 80 wide,
	 * (80-60)*0.5 = 10.
	 */
	private float offsetX=0;
	private float offsetY=0;
	
	public int state;
	/**
	 * Last frame's movement, which also aims the purple emitter; it keeps its old value on frames
	 * where no input moves the player.
	 */
	private Vector2 velocity = new Vector2();
	
	public boolean isDead = false;
	
	/**
	 * Set while blinking after a respawn; onDie ignores hits while it is true.
	 */
	public boolean isInvisible = false;
	public boolean isKiller = false;
	private float timeDtOffset = 0;
	
	private Vector2 vTouch;
	private TimerCustom timerShoot;
	private TimerCustom timerBlink;
	private TimerCustom timerSmall;
	private TimerCustom timerKiller;
	/**
	 * Survival size factor, kept between 0.4 and 1 by onSmallSurvival, onIncrementSize and onDie.
	 */
	private float scaleSurvival = 1;

	public Player(MovieClip canvas, float x, float y) {
		super(canvas, x, y);
		stateTime=0;
		vTouch = new Vector2();
		
		clip.setAnimation(Assets.playerStand);
		clip.setSize(clip.getRegionWidth(),clip.getRegionHeight());
		// Half of the 80 by 74 size that resizePlayer and endSmall treat as full size.
		clip.setOriginX(40);
		clip.setOriginY(37);
		offsetX=(clip.getWidth()-60)*0.5f;
		offsetY=(clip.getHeight()-60)*0.5f;
		
		collision = new Rectangle((clip.getWidth()-60)*0.5f+x, (clip.getHeight()-60)*0.5f+y, 60, 60);
		setPosition(x, y);
		
		// A new player starts in control; only a respawn goes through the rise-in state.
		state = ST_UPDATE;
		
		clip.setDrawListener(this);
		clip.setClipListener(this);
		
		Assets.effectEnemyPurple.getEmitters().get(0).setPosition(getX() + clip.getWidth()*0.5f, getY() + clip.getHeight()*0.5f);
	
	}
	@Override
	public void update(float delta) {
		super.update(delta);
		
		// While dead the whole frame is skipped, so the timers pause and the body stays put until
		// the die animation ends.
		if(!isDead)
		{
		if(timerShoot!=null)
		{
			if(timerShoot.isStop())
			{
				timerShoot.clean();
				timerShoot=null;
			}else
			{
				timerShoot.update(delta);
			}
		}
		
		
		if(timerBlink!=null)
		{
			// When the blink stops, full colour returns and hits count again.
			if(timerBlink.isStop())
			{
				timerBlink.clean();
				timerBlink=null;
				clip.setColor(1, 1, 1, 1);
				isInvisible = false;
			}else
			{
				timerBlink.update(delta);
			}
		}
		
		if(timerSmall!=null)
		{
			if(timerSmall.isStop())
			{
				timerSmall.clean();
				timerSmall=null;
			}else
			{
				timerSmall.update(delta);
			}
		}
		
		if(timerKiller!=null)
		{
			if(timerKiller.isStop())
			{
				clip.setColor(1, 1, 1, 1);
				isKiller = false;
				timerKiller.clean();
				timerKiller=null;
			}else
			{
				timerKiller.update(delta);
			}
		}
		
		
		switch (state) {
		case ST_SHOW_IN:
			// Rises at 80 units per second until within 5 of y = 30, then snaps there; from the
			// respawn y of -80 that is dy = 110, about 1.3 seconds.
			float dy = 30-(getY());
			float SPEED_UP = 80;
			float EPSILON = 5;
			
			if (dy <= EPSILON) {
				setY(30);
				state = ST_UPDATE;
				
			} else {
				move(0,SPEED_UP*delta);
			}
			
			break;
		case ST_UPDATE:
			
			// The collision square follows the body only in this state, so during the rise it
			// stays where the respawn left it.
			collision.x = getX()+offsetX;
			collision.y = getY()+offsetY;
			
			if(Gdx.app.getType()!=Application.ApplicationType.Android)
			{
				float tx = 0,ty=0;
				boolean isTouched = false;
				if(Gdx.input.isTouched(0))
				{
				   tx=Gdx.input.getX(0);
				   ty=Gdx.input.getY(0);
				   isTouched = true;
				}
				
				// A second finger overrides the first when both are down.
				if(Gdx.input.isTouched(1))
				{
				   tx=Gdx.input.getX(1);
				   ty=Gdx.input.getY(1);
				   isTouched = true;
				}
				
				if(isTouched)
				{
					
					// In any other mode the previous touch point is reused.
					switch (Global.modeGame) {
					case Global.MODE_NORMAL:
						vTouch=Global.engine.gameScreen.getTouchPoint();
						break;
					case Global.MODE_SURVIVAL:
						vTouch=Global.engineSurvival.gameScreen.getTouchPoint();
						break;

					default:
						break;
					}
					
					// Subtracting half the scaled size puts the sprite center on the touch.
					mMove.start(250, getX(), getY(), vTouch.x-clip.getWidth()*clip.getScaleX()*0.5f, vTouch.y-clip.getHeight()*clip.getScaleY()*0.5f);
			        mMove.update(delta);
			        velocity.x = mMove.current_x - getX();
			        velocity.y = mMove.current_y - getY();
					move(velocity.x,velocity.y);
				}
			}else
			{
				
				// device tilt drives the movement on Android
				timeDtOffset = delta;
				// Device X tilt less a rest bias of 3 drives vertical motion, and Y tilt drives
				// horizontal; at 95 per tilt unit per second, a Y reading of 2 at delta 1/60 moves
				// about 3.2 units.
				float ay =  Gdx.input.getAccelerometerX()-3;
				float ax =  Gdx.input.getAccelerometerY();
				
				
				
				float vel = 95;
				velocity.x = ax*vel *timeDtOffset;
				velocity.y = ay*vel*timeDtOffset;
				
				move(velocity.x,velocity.y);
				
			}
			
	        
	        // The clamp runs after either input path.
	        checkLimits();
			break;

		default:
			break;
		}
		
		Assets.effectEnemyPurple.getEmitters().get(0).setPosition(getX() + clip.getWidth()*0.5f, getY() + clip.getHeight()*0.5f);
		// Points the emitter 90 degrees from the heading.
		Assets.effectEnemyPurple.getEmitters().get(0).getAngle().setHigh(90+velocity.angle());
		}
	}
	
	/**
	 * Clamps the collision square, not the sprite, inside 0..Global.SW and 0..Global.SH; x + width
	 * - offsetX equals the square's right edge because the offset centers it.
	 */
	private void checkLimits() {
		
		if(getX()+offsetX<0)setX(0-offsetX);
		if((getX()+clip.getWidth()-offsetX)>Global.SW) setX(Global.SW-clip.getWidth()+offsetX);
		
		if(getY()+offsetY<0)setY(0-offsetY);
		if((getY()+clip.getHeight()-offsetY)>Global.SH) setY(Global.SH-clip.getHeight()+offsetY);
		
	}
	
	public void onEat()
	{
		// Registering the listener lets onEnterFrame return to the stand animation.
		clip.setAnimation(Assets.playerEat);
		clip.setClipListener(this);
	}
	
	public void onDie()
	{
		// Only one death per life: hits while dead or blinking are ignored.
		if(!isDead && !isInvisible)
		{
			isDead = true;
			clip.setAnimation(Assets.playerDie);
			clip.setClipListener(this);
			
			Global.playSound(Assets.punchSound, 1);
			
			// Power-ups are cancelled and full size restored before the explosion is placed at the
			// center.
			if(timerSmall!=null)
			{
				timerSmall.clean();
				timerSmall=null;
				endSmall();
			}
			
			if(timerKiller!=null)
			{
				clip.setColor(1, 1, 1, 1);
				timerKiller.clean();
				timerKiller=null;
				isKiller = false;
			}
			
			if(timerShoot!=null)
			{
				timerShoot.clean();
				timerShoot=null;
			}
			
			resizePlayer(1,1);
			scaleSurvival = 1;
			
			
			Assets.effectPlayerExplode.getEmitters().get(0).setPosition(getX() + clip.getWidth()*0.5f, getY() + clip.getHeight()*0.5f);
			Assets.effectPlayerExplode.getEmitters().get(1).setPosition(getX() + clip.getWidth()*0.5f, getY() + clip.getHeight()*0.5f);
			Assets.effectPlayerExplode.start();
			
			switch (Global.modeGame) {
			case Global.MODE_SURVIVAL:
				Global.engineSurvival.onWaitPlayer();
				break;

			default:
				break;
			}
		}
	}
	
	public void onSmall()
	{
		if(!isDead)
		{
			// Same shrink as the survival path; both guard on isDead.
			onSmallSurvival();
		}
	}
	public void onSmallSurvival()
	{
		if(!isDead)
		{
			resizePlayer(0.4f,0.4f);
			scaleSurvival = 0.4f;
		}
	}
	
	public void onIncrementSize()
	{
		if(!isDead)
		{
			// Grows by 0.02 per call up to 1, so it takes 30 calls to get from 0.4 back to full
			// size.
			scaleSurvival+=0.02f;
			if(scaleSurvival>1)scaleSurvival=1;
			resizePlayer(scaleSurvival,scaleSurvival);
		}
	}
	
	private void resizePlayer(float forceScaleX,float forceScaleY)
	{
		// Example at 0.4 from 80 by 74: dw = 32-80 = -48 and diffX = -24, so the body moves right
		// 24 and stays centered; the square becomes 24 with offsetX = 4.
		float dw =    80*forceScaleX - clip.getWidth();
		float dh =    74*forceScaleY - clip.getHeight();

		float diffX = dw * 0.5f;
		float diffY = dh * 0.5f;
		
		clip.setSize(80 *forceScaleX,74 *forceScaleY);
		Gdx.app.log("clip.getWidth()",""+clip.getWidth());
		Gdx.app.log("clip.getHeight()",""+clip.getHeight());
		clip.setOriginX(clip.getWidth()*0.5f);
		clip.setOriginY(clip.getHeight()*0.5f);
		offsetX = (clip.getWidth()   -  60*forceScaleY   )*0.5f;
		offsetY = (clip.getHeight()  -  60*forceScaleY   )*0.5f;
		
		collision.width=60*forceScaleY;
		collision.height=60*forceScaleY;
		
		// Shifting by half the size change keeps the center fixed.
		setPosition(getX()-diffX, getY()-diffY);
	}
	
	public void endSmall()
	{
		
		
		// Gives the same result as resizePlayer(1, 1), without the log lines.
		float dw =    80 - clip.getWidth();
		float dh =    74 - clip.getHeight();

		float diffX = dw * 0.5f;
		float diffY = dh * 0.5f;
		
		clip.setSize(80,74);
		clip.setOriginX(clip.getWidth()*0.5f);
		clip.setOriginY(clip.getHeight()*0.5f);
		offsetX=(clip.getWidth()-60)*0.5f;
		offsetY=(clip.getHeight()-60)*0.5f;
		
		collision.width=60;
		collision.height=60;
		
		setPosition(getX()-diffX, getY()-diffY);
		
	}
	
	@Override
	public void onEnterFrame(int numFrame, Animation animation) {
		
		// A frame number equal to the total marks the last frame; the listener is then cleared
		// until an action sets it again.
		if(animation ==Assets.playerEat &&numFrame==animation.getTotalFrames())
		{
			clip.setAnimation(Assets.playerStand);
			clip.setClipListener(null);
		}
		
		if(animation ==Assets.playerFire &&numFrame==animation.getTotalFrames())
		{
			clip.setAnimation(Assets.playerStand);
			clip.setClipListener(null);
		}
		
		// The respawn point is below the screen. Normal mode costs a life, rises back in and blinks
		// while invulnerable. Survival mode ends the game and leaves the player in ST_END.
		if(animation ==Assets.playerDie &&numFrame==animation.getTotalFrames())
		{
			// The collision square takes the raw position here; the offsets are added again once
			// ST_UPDATE runs.
			setPosition(267.5f, -80);
			collision.x = getX();
			collision.y = getY();
			clip.setAnimation(Assets.playerStand);
			clip.setClipListener(null);
			isDead = false;
			switch (Global.modeGame) {
			case Global.MODE_NORMAL:
				Global.engine.addLive(-1);
				state = ST_SHOW_IN;
				
				
				
				// onChangeTint flips alpha between 1 and 0.2 on each tick; update restores full
				// colour and clears isInvisible when the timer stops.
				timerBlink = new TimerCustom(new CallBack(this, "onChangeTint"), 35, 0.1f);
				timerBlink.start();
				isInvisible = true;
				
				break;
			case Global.MODE_SURVIVAL:
				// Survival has no lives, so the game ends and the player stays in ST_END.
				Global.engineSurvival.onOverGame();
				state = ST_END;
				break;

			default:
				break;
			}
		}
	}
	
	public void onChangeTint()
	{
		if(clip.getColor().a ==1 )
		{
			clip.setColor(1, 1, 1, 0.2f);
		}
		else clip.setColor(1, 1, 1, 1);
		
	}
	
	public void onShoot()
	{
		// Each tick calls generateBullet; update drops the timer once it stops.
		timerShoot = new TimerCustom(new CallBack(this, "generateBullet"), 4, 2f);
		timerShoot.start();
	}
	
	public void onKiller()
	{
		isKiller = true;
		timerKiller = new TimerCustom(new CallBack(this, "changeTintKiller"), 80, 0.05f);
		timerKiller.start();
	}
	
	public void changeTintKiller()
	{
		if(clip.getColor().a ==1 )
		{
			// Alternates a red, partly transparent tint with plain white; update resets to white
			// and clears isKiller when the timer stops.
			clip.setColor(2, 0, 0, 0.6f);
		}
		else clip.setColor(1, 1, 1, 1);
		
	}
	
	public void generateBullet()
	{
		// Uses the normal engine's bullet group; when it is null no bullet is fired.
		if(Global.engine.bulletsPlayer!=null)
		{
			BulletPlayer bullet = new BulletPlayer(Global.engine.gbullets,getX(),getY());
			bullet.onFollowEnemy();
			Global.engine.bulletsPlayer.addEntity(bullet);
		
			clip.setAnimation(Assets.playerFire);
			clip.setClipListener(this);
		}
	}
	
	@Override
	public void clean() {
		// After this, update must not run again, because collision, velocity and the move helper
		// are null.
		collision = null;
		
		velocity = null;
		mMove = null;
		vTouch = null;
		
		if(timerShoot!=null)
		{
			timerShoot.clean();
			timerShoot=null;
		}
		
		if(timerBlink!=null)
		{
			timerBlink.clean();
			timerBlink=null;
		}
		
		if(timerSmall!=null)
		{
			timerSmall.clean();
			timerSmall=null;
		}
		
		if(timerKiller!=null)
		{
			timerKiller.clean();
			timerKiller=null;
		}
		
		super.clean();
	}
	
	
	
	@Override
	public void onDraw(SpriteBatch batch, float parentAlpha) {
	}
	
	@Override
	public void onDrawBehind(SpriteBatch batch, float parentAlpha) {
		// Both effects advance by the frame delta and are drawn behind the sprite; the explosion
		// is drawn only until it completes.
		float dt = Gdx.graphics.getDeltaTime();
		
		if(Assets.effectEnemyPurple!=null)Assets.effectEnemyPurple.draw(batch, dt);
		if(!Assets.effectPlayerExplode.isComplete()) Assets.effectPlayerExplode.draw(batch, dt);
	}

	

}
