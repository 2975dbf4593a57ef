/*
 * Runs one enemy through a small state machine: an appear action, then a movement action chosen by
 * its type, an optional stun after being hit, and a disappear action after which it marks itself
 * for cleanup. Each frame, update keeps a 64x64 collision box centred on the clip, moves the
 * particle emitter, ticks the speed timer and runs whatever the current state owns. Only while in
 * ST_ACTION does it test against Global.engine.player: a killer player stuns the enemy through
 * onHit, any other player dies. Particles are created once the appear action ends and are drawn
 * behind the clip through the DrawListener callbacks.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.fenmenia.core.Entity;
import com.fenmenia.display.DrawListener;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.CallBack;
import com.fenmenia.util.TimerCustom;
import com.teltavel.gzombie.actions.AEnemy;
import com.teltavel.gzombie.actions.AEnemyAppear;
import com.teltavel.gzombie.actions.AEnemyCircle;
import com.teltavel.gzombie.actions.AEnemyDissapear;
import com.teltavel.gzombie.actions.AEnemyFire;
import com.teltavel.gzombie.actions.AEnemyFollow;
import com.teltavel.gzombie.actions.AEnemyLineal;
import com.teltavel.gzombie.assets.EnemyAsset;

public class Enemy extends Entity implements DrawListener {
	
	public static final int ST_HIT=1;
	public static final int ST_APPEAR=2;
	public static final int ST_ACTION=3;
	public static final int ST_DISSAPEAR=4;
	public static final int ST_END=5;
	
	public static final int TYPE_CIRCLE=0;
	public static final int TYPE_HOMMINING=1;
	public static final int TYPE_LINEAL=2;
	public static final int TYPE_SHOOTING=3;
	public static final int TYPE_BITE=4;
	
	private int m_state = ST_ACTION;
	public int type;
	public float speed;
	public float amplitude;
	public EnemyAsset skin;
	public float direction;
	public int point;	
	
	private TimerCustom m_timer;
	private TimerCustom m_timer_speed;
	private AEnemy m_action;	
	
	ParticleEffect particles; 
	
	public Rectangle collision;
	private float offsetX;
	private float offsetY;	
	

	public Enemy(MovieClip canvas,float x,float y,int type,float speed,float direction,float amplitude,int point,EnemyAsset skin) {
		super(canvas,x,y);
		this.type=type;
		this.speed=speed;
		this.amplitude=amplitude;
		this.skin=skin;		
		this.direction=direction;
		this.point=point;
		
		//CONFIGURAR LA ACTION
		m_action = new AEnemyAppear(this);
		// Enemies always begin with the appear action; the type-specific movement only starts when
		// that action reaches its end in update.
		m_state = ST_APPEAR;
		
		//CONFIGUAR LA COLISION
		collision=new Rectangle();
		collision.height=64;
		collision.width=64;		
		// Centres the fixed 64x64 box in the clip. For example, a 128x96 clip gives offsets 32 and
		// 16, and update reapplies them every frame as the entity moves.
		offsetX=(clip.getWidth()-collision.width)*0.5f;
		offsetY=(clip.getHeight()-collision.height)*0.5f;
		collision.x=offsetX+x;
		collision.y=offsetY+y;
	}
	
	public int state(){
		return m_state;
	}

	@Override
	public void update(float dt) {
		
		super.update(dt);
		
		collision.x=getX()+offsetX;
		collision.y=getY()+offsetY;		
		
		//RUN PARTICLES
		if(particles!=null){
			// The emitter is pinned to the clip's centre each frame, and its upper angle bound
			// follows the enemy's x position.
			particles.getEmitters().get(0).setPosition(getX()+clip.getWidth()*0.5f,getY()+clip.getHeight()*0.5f);
			particles.getEmitters().get(0).getAngle().setHigh(getX());
		}
		
		
		//RUN TIMER SPEED
		if(m_timer_speed!=null){
			m_timer_speed.update(dt);	
		}		
		
		//DEVELOPMENT STATE
		switch (m_state) {
		/////////////////
		case ST_HIT:
			//RUN TIMER HIT
			if(m_timer!=null){
				m_timer.update(dt);		
			}	
		    break;
		/////////////////
		case ST_APPEAR:
			if(m_action!=null){
				m_action.update(dt);			
				// ST_END means the action has finished. It is cleaned before createAction
				// replaces it.
				if(m_action.state==Action.ST_END){
					m_action.clean();
					m_state = ST_ACTION;
					createAction();
				}
			}	
			break;
		/////////////////
		case ST_ACTION:
			if(m_action!=null){
				m_action.update(dt);			
			}	
	    	break;
		/////////////////
		case ST_DISSAPEAR:
			if(m_action!=null){
				m_action.update(dt);			
				if(m_action.state==Action.ST_END){
					m_action.clean();
					// Leaving ST_DISSAPEAR here means markToClean is called only once.
					m_state =ST_END;
					markToClean();
				}
			}	
		    break;
		/////////////////
		default:
		    break;
		}
		
		
		// Only enemies in ST_ACTION touch the player, so appearing, stunned and disappearing
		// enemies neither hurt the player nor get hit.
		if(m_state==ST_ACTION){
			Player player = Global.engine.player;
			if(player!=null){
				if(player.collision!=null){
					if(player.collision.overlaps(collision)){
						if(player.isKiller){
							onHit();							
						}else{
							player.onDie();							
						}						
					}			
				}
			}
		}
		
	}	
	
	/**
	 * Chooses the movement action from type, then creates the particles, so an enemy shows no
	 * effect during its appear phase.
	 */
	private void createAction() {		
		switch(type){
			case TYPE_CIRCLE:				
				m_action=new AEnemyCircle(this);
				break;
			case TYPE_HOMMINING:
				m_action=new AEnemyFollow(this);
				break;
			case TYPE_LINEAL:
				m_action=new AEnemyLineal(this);
				break;
			case TYPE_SHOOTING:
				m_action=new AEnemyFire(this);
				break;
			case TYPE_BITE:
				// No movement of its own: it bites what touches it.
				m_action=new AEnemy(this);
				break;
		}
		createParticles();
	}
	
	private void createParticles(){		
		// Skins are compared by reference against the shared Assets instances.
		if(skin==Assets.enemyBlue){
			particles = new ParticleEffect(Assets.effectEnemyBlue);
		}else if(skin==Assets.enemyRed){
			particles = new ParticleEffect(Assets.effectEnemyRed);
		}else if(skin==Assets.enemyYellow){
			particles = new ParticleEffect(Assets.effectEnemyYellow);
		}else if(skin==Assets.enemyPurple){
			particles = new ParticleEffect(Assets.effectEnemyPurple);
		}
		particles.getEmitters().get(0).setPosition(getX()+clip.getWidth()*0.5f,getY()+clip.getHeight()*0.5f);
		// Registering as draw listener makes the clip call onDrawBehind, which is where the
		// particles are drawn.
		clip.setDrawListener(this);
	}
	
	
	public void onHit(){
		// The guard stops repeated overlaps during a stun from restarting the timer or replaying
		// the sounds.
		if(m_state==ST_ACTION){
			m_state=ST_HIT;
			clip.setAnimation(skin.hit);
			//timer stun
			m_timer=new TimerCustom(new CallBack(this,"endHit"),1,5);
			m_timer.start();					
			Global.playSound(Assets.dieEnemySound,1f);		
			Global.playSound(Assets.punchEnemySound,1f);
		}
	}
	
	public void onDissapear(){
		// Works from any state. In ST_DISSAPEAR the hit timer is no longer ticked, so a pending
		// stun never calls endHit.
		m_action = new AEnemyDissapear(this);
		m_state =ST_DISSAPEAR;
		if(particles!=null){
			particles.getEmitters().clear();
			particles=null;
		}					
	}
	
	public void endHit(){
		clip.setAnimation(skin.stand);
		m_state =ST_ACTION;
		// Returning to ST_ACTION makes the enemy collide with the player again on the next update.
		m_timer.clean();
		m_timer=null;		
	}	
	
	@Override
	public void clean() {
		//CLEAN ACTION
		if(m_action!=null){
			m_action.clean();
			m_action=null;
		}	
		//CLEAN TIMERS
		if(m_timer!=null){
			m_timer.clean();
			m_timer=null;
		}
		if(m_timer_speed!=null){
			m_timer_speed.clean();
			m_timer_speed=null;
		}
		//CLEAN PARTICLES		
		if(particles!=null){			
			particles.getEmitters().clear();
			particles=null;
		}			
		//NULL REFERENCES
		m_action=null;
		collision=null;
		skin=null;
		//CLEAN ENTITY
		super.clean();
	}
	

	public void forceSpeed(float factor) {		
		m_timer_speed=new TimerCustom(new CallBack(this,"endTimerSpeed"),1,5);
		m_timer_speed.start();	
		// The factor is written only to the action that is current at this moment.
		m_action.factorSpeed=factor;
	}
	
	public void endTimerSpeed(){
		m_timer_speed.clean();
		if(m_action!=null){
			// Resets whichever action is current when the timer fires, which may differ from the
			// one forceSpeed changed.
			m_action.factorSpeed=1;			
		}
	}
	
	@Override
	public void onDraw(SpriteBatch batch, float parentAlpha) {				
	}
	@Override
	public void onDrawBehind(SpriteBatch batch, float parentAlpha) {
		// Particles advance by the frame's own delta time, not by the clamped dt that update
		// receives.
		float dt = Gdx.graphics.getDeltaTime();				
		if(particles!=null){
			particles.draw(batch, dt);
		}	
	}

}
