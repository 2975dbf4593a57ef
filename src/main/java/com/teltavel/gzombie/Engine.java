/*
 * Drives one game session: it builds the layers, player, HUD and managers, then runs everything
 * from update according to state. Tween COMPLETE events arriving in onEvent move the message
 * states along. The normal path is INIT_IN, INIT_OUT, NORMAL_UPDATE, then WAIT_ENEMIES once all
 * bonuses are collected, then FINISH_IN, FINISH_OUT, NEXT_IN, NEXT_OUT, and finally onNextLevel,
 * which loops back to NORMAL_UPDATE or ends in GOTO_WIN. Running out of time or lives leads to
 * GOTO_OVER, and from there to END. Lives, level index, total score and high score live in Global.
 */
package com.teltavel.gzombie;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.EntityAccessor;
import com.fenmenia.core.Image;
import com.fenmenia.core.List;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.CallBack;
import com.fenmenia.util.Common;
import com.fenmenia.util.OverlapTester;
import com.fenmenia.util.TimerCustom;
import com.teltavel.gzombie.pages.GameScreen;
import com.teltavel.gzombie.pages.OverScreen;
import com.teltavel.gzombie.pages.WinScreen;

public class Engine implements TweenCallback {
	
	public static final int ST_NORMAL_UPDATE=0;
	public static final int ST_NORMAL_WAIT_ENEMIES=1;
	public static final int ST_MESSAGE_INIT_IN=2;
	public static final int ST_MESSAGE_INIT_OUT=3;
	public static final int ST_MESSAGE_FINISH_IN=4;
	public static final int ST_MESSAGE_FINISH_OUT=5;
	public static final int ST_MESSAGE_NEXT_IN=6;
	public static final int ST_MESSAGE_NEXT_OUT=7;	
	public static final int ST_GOTO_OVER=8;
	public static final int ST_GOTO_WIN=9;
	public static final int ST_END=10;
	
	public int state=-1;
	public int scoreLevel=0;
	
	private int combo=0;
	/**
	 * This manager is only ticked in the message states, so tweens make no progress during play.
	 */
	private TweenManager tmanager = new TweenManager();
	
	public float totalTimeGame=60;
	/**
	 * Counts down in seconds from totalTimeGame and is reset for each level in onNextLevel.
	 */
	public float timeGame=totalTimeGame;
	public boolean isPausable=true;
	
	/**
	 * Matches the bounds of buttonPause created below; touches inside it are tested in every
	 * state.
	 */
	private Rectangle pauseBounds=new Rectangle(534, 171, 66, 64);
	private Vector2 touchPoint = new Vector2();	
	
	private MovieClip canvas;
	public GameScreen gameScreen;
	
	private Background background;
	public Messages messages;	
	public List bulletsPlayer;
	public List bulletsEnemy;	
	private MovieClip genemies;
	public MovieClip gbullets;
	public MovieClip canvasBonus;
	
	public Player player;
	private Hud hud;
	public FxCombo fxcombo;
	private TimerCustom timerCombo;
	
	private FPSLogger fps;
	private BonusManager bonusManager;
	public EnemyManager enemyManager;
	

	private Image buttonPause;
	private Image message;
	
	public Engine(MovieClip canvas,GameScreen gs){
		this.canvas=canvas;
		this.gameScreen=gs;
		
		//MODULES
		background=new Background(Assets.backgroundRegion);
		canvas.addActor(background);
		
		messages=new Messages(canvas,0,0);
		
		//LIST
		bulletsPlayer=new List();
		bulletsEnemy=new List();
		
		//LAYERS
		genemies=new MovieClip();
		canvas.addActor(genemies);
		
		gbullets=new MovieClip();
		canvas.addActor(gbullets);
		canvasBonus=new MovieClip();
		canvas.addActor(canvasBonus);
		
		//ENTITIES
		player=new Player(canvas,275.5f,173);	
		hud=new Hud(canvas,0,0);
		fxcombo=new FxCombo(canvas,0,-150);
		
	    //TIMERS
  		timerCombo=new TimerCustom(new CallBack(this,"comboToInit"),1,0.7f);
  		timerCombo.start();	
  		
  		fps = new FPSLogger();
  		bonusManager=new BonusManager();
  		enemyManager=new EnemyManager(genemies);

  		hud.setLives(Global.lives);
  		hud.setLevel(Global.indexLevel+1,Global.level.levels.size);
  		hud.setScore(Global.scoreTotal);
  		hud.setTime(totalTimeGame);
  		hud.update(0);
  		
  		//BUTTONS
  		buttonPause=new Image(canvas, Assets.buttonPause,534,171,66,64);
  			
  		//CONFIG INITIAL MESSAGE
  		message = new Image(canvas, Assets.msgStart,157,-100,310,90);  		
  		// Drops the start message from y -100 to 180 over 1000 ms. setCallback(this) makes its
  		// COMPLETE event reach onEvent, which starts the slide-out.
  		Tween.to(message, EntityAccessor.POSITION_XY, 1000).target(157, 180).ease(Bounce.OUT).start(tmanager).setCallback(this);
		state=ST_MESSAGE_INIT_IN;
  		
  		if(Assets.backgroundSound!=null){
  			Assets.backgroundSound.play();
  		}
	}	
	
	public void update(float dt){
		// Caps the step so that a stall of, say, 0.5 s counts as only 0.1 s, which keeps the
		// countdown and movement from jumping.
		if(dt>0.1f) dt=0.1f;
		
		if(state!=ST_END){
			// The player stops updating once the game-over transition has been requested.
			if(state!=ST_GOTO_OVER){
				player.update(dt);
			}
		}
		
		fps.log();
		//UPDATE HUD	
		if(hud!=null){
			hud.update(dt);
		}
		
		//UPDATE MENSAJES
		messages.update(dt);
		
		//UPDATE FX
		fxcombo.update(dt);
		
		//UPDATE TIMERS
		if(timerCombo!=null){
			timerCombo.update(dt);
		}
		
		if(Gdx.input.justTouched()){
			touchPoint=gameScreen.getTouchPoint();				
			if(OverlapTester.pointInRectangle(pauseBounds,touchPoint.x,touchPoint.y)){
				Gdx.app.log("pause in engine", "pause in engine");
				gameScreen.backButton();
				
			}
		}
		
		
		switch (state) {
		////////////////
		case ST_NORMAL_UPDATE:			
			//UPDATE TIMEGAME	
			timeGame-=dt;
			// Time ran out. Going to ST_GOTO_OVER makes the next frame request the over screen.
			if(timeGame<=0){
				timeGame=0;
				Gdx.app.log("Over Game", "Time Over");
				Global.isOverTimeToScreen=true;
				state=ST_GOTO_OVER;	
				Global.playSound(Assets.loseSound,1f);
				if(Assets.backgroundSound!=null){
					Assets.backgroundSound.stop();
				}
				isPausable=false;				
			}else{				
				if(bonusManager!=null){
					bonusManager.update(dt);
				}
				if(enemyManager!=null){
					enemyManager.update(dt);
				}
				if(bulletsPlayer!=null){
					bulletsPlayer.updateEntities(dt);
				}				
				if(bulletsEnemy!=null){
					bulletsEnemy.updateEntities(dt);
				}				
				//all bonuses collected
				if(bonusManager!=null && bonusManager.state()==BonusManager.ST_END){			
					enemyManager.onDissapear();					
					state=ST_NORMAL_WAIT_ENEMIES;
					if(bulletsEnemy!=null){
						bulletsEnemy.cleanEntities();
						bulletsEnemy=null;
					}
					if(bulletsPlayer!=null){
						bulletsPlayer.cleanEntities();
						bulletsPlayer=null;
					}
					Assets.winSound.play();
				}
			}
			hud.setTime(timeGame);
	        break;
		///////////////////////
		case ST_NORMAL_WAIT_ENEMIES:
			// Only the enemies advance while the level waits for them to finish disappearing.
			enemyManager.update(dt);
			if(enemyManager.state()==EnemyManager.ST_END){
				onShowMessage();				
			}
			break;
		////////////////
		case ST_MESSAGE_INIT_IN:
		case ST_MESSAGE_INIT_OUT:
		case ST_MESSAGE_FINISH_IN:
		case ST_MESSAGE_FINISH_OUT:
		case ST_MESSAGE_NEXT_IN:
		case ST_MESSAGE_NEXT_OUT:
			updateTweenManager(dt);
			break;
		/////////////////////////
		case ST_GOTO_OVER:	
			// The score is handed to Global before the transition, and ST_END stops this case from
			// running again on the next frame.
			Global.scoreLevel=scoreLevel;
			gameScreen.game.onTransition(OverScreen.class, 1.5f, 1.5f);
			state=ST_END;
			
		    break;
			
		case ST_GOTO_WIN:	
			Global.scoreLevel=scoreLevel;
			gameScreen.game.onTransition(WinScreen.class, 1.5f, 1.5f);
			state=ST_END;
			
		    break;
		///////////////////////
		}		
	}
	
	
	private void updateTweenManager(float dt) {
		if(tmanager!=null){
			// Tweens here use millisecond durations, so the seconds step is converted; for example
			// 0.0167 s becomes 16.
			int dt_mi = (int)(dt*1000);
			tmanager.update(dt_mi);
		}
	}
	
	private void onShowMessage(){
		// Chooses one of three congratulation images at random for the end of the level.
		int r = Common.randomInt(0, 2);
		switch(r){	
			case 0:
				message = new Image(canvas, Assets.msgAwesome,157,-100,310,50);
				break;
			case 1:
				message = new Image(canvas, Assets.msgGoodJob,157,-100,310,50);
				break;
			case 2:
				message = new Image(canvas, Assets.msgYeah,157,-100,310,50);
				break;						
		}		
  		Tween.to(message, EntityAccessor.POSITION_XY, 1000).target(157, 180).ease(Bounce.OUT).start(tmanager).setCallback(this);	
		state=ST_MESSAGE_FINISH_IN;
	}	
	
	
	@Override
	public void onEvent(int eventType, BaseTween<?> baseTween) {
	   // Only COMPLETE events matter; the current state decides which tween to start next.
	   if(eventType==COMPLETE){
		    switch (state) {
			//////////////////////
			case ST_MESSAGE_INIT_IN:
        		// After a 700 ms pause the start message slides right to x 665, off the play area.
        		Tween.to(message, EntityAccessor.POSITION_XY, 1000).delay(700).target(665, 180).ease(Linear.INOUT).setCallback(this).start(tmanager);
        		state=ST_MESSAGE_INIT_OUT;
				break;
			//////////////////////
			case ST_MESSAGE_INIT_OUT:
				message.clean();
				// Play begins only after the start message has left.
				state=ST_NORMAL_UPDATE;
				break;
			//////////////////////
			case ST_MESSAGE_FINISH_IN:				
				Tween.to(message, EntityAccessor.POSITION_XY, 1000).delay(500).target(665, 180).ease(Linear.INOUT).setCallback(this).start(tmanager);
				state=ST_MESSAGE_FINISH_OUT;
				break;
			/////////////////////	
			case ST_MESSAGE_FINISH_OUT:				
				message.clean();
				//MESSAGE WO o WIN
				if(Global.indexLevel+1==Global.level.getTotalLevels()){
					message = new Image(canvas, Assets.msgWin,157,450,310,50);  				
				}else{
					message = new Image(canvas, Assets.msgWO,157,450,310,50);  
				}
				Tween.to(message, EntityAccessor.POSITION_XY,500).target(157, 180).delay(500).ease(Quad.INOUT).setCallback(this).start(tmanager);
				state=ST_MESSAGE_NEXT_IN;
				break;
			/////////////////////	
			case ST_MESSAGE_NEXT_IN:		
				// After a 1000 ms pause the message rises to y -50 before the next level starts.
				Tween.to(message, EntityAccessor.POSITION_XY, 1000).target(157,-50).delay(1000).ease(Linear.INOUT).setCallback(this).start(tmanager);		
				state=ST_MESSAGE_NEXT_OUT;
				break;
			////////////////////	
			case ST_MESSAGE_NEXT_OUT:	
				onNextLevel();				
				break;
			}	
	   }	   
	}	
	
////////////////////////////////////////////////////////////////////////////////////	
////////////////////////////////////////////////////////////////////////////////////	
////////////////////////////////////////////////////////////////////////////////////	
	
	
	public void addLive(int value){	
		// value may be negative. At zero or below the game ends, and the HUD shows 0 rather than a
		// negative count.
		Global.lives+=value;
		if(Global.lives<=0){			
			Global.isOverTimeToScreen=false;
			hud.setLives(0);
			Gdx.app.log("Over Game", "Over");
			state=ST_GOTO_OVER;
			Global.playSound(Assets.loseSound,1f);
			if(Assets.backgroundSound!=null){
				Assets.backgroundSound.stop();
			}
			isPausable=false;
		}else{
			hud.setLives(Global.lives);
		}		
	}
	
	public void addCombo(float px, float py){	
		// combo counts hits made before timerCombo fires. If Global.engine is this engine, three
		// quick hits add 10, 20 and 30 points.
		combo++;
		if(combo>1){		
			fxcombo.setCombo(combo,px,py);
		}		
		addScore(Global.engine.combo*10);
		timerCombo.reset();
	}
	
	
	public void comboToInit(){
		combo=0;
	}
	
	public void addScore(int value){
		scoreLevel+=value;
		// The HUD shows the running total, but scoreLevel is only added to Global.scoreTotal when
		// the level ends.
		hud.setScore(Global.scoreTotal+scoreLevel);
	}
	
	private void onNextLevel(){	
		// The index is advanced before the managers are rebuilt below.
		Global.indexLevel++;		
		// With 5 levels, advancing from 3 to 4 continues because 5 <= 5; advancing from 4 to 5
		// gives 6 > 5, so the game is won.
		if(Global.indexLevel+1<=Global.level.getTotalLevels()){
			bonusManager.reinit();		
			enemyManager.reinit(genemies);		
			bulletsEnemy=new List();
			bulletsPlayer=new List();						
			state=ST_NORMAL_UPDATE;		
			timeGame=totalTimeGame;
			hud.setLevel(Global.indexLevel+1, Global.level.levels.size);	
			Global.scoreTotal+=scoreLevel;
			scoreLevel=0;
		}else{
			Global.scoreTotal+=scoreLevel;
			scoreLevel=0;
			// Sets the index back to the last valid level after it has gone one past the end.
			Global.indexLevel=Global.level.getTotalLevels()-1;
			//SAVE DATA
			if(Global.scoreTotal>Global.highscores){
				Global.highscores=Global.scoreTotal;
				Global.save();
			}
			isPausable=false;
			state=ST_GOTO_WIN;
			if(Assets.backgroundSound!=null){
				Assets.backgroundSound.stop();
			}
			Gdx.app.log("win game", "win");
		}
		
	}
	
	
	public void clean(){
		if(player!=null){
			player.clean();
			player=null;
		}
		if(message!=null){
			message.clean();
			message=null;
		}
		if(messages!=null){
			messages.clean();
			messages=null;
		}
		if(bonusManager!=null){
			bonusManager.clean();
			bonusManager=null;
		}
		if(enemyManager!=null){
			enemyManager.clean();
			enemyManager=null;
		}
		if(fxcombo!=null){
			fxcombo.clean();
			fxcombo=null;
		}		
		if(bulletsPlayer!=null){
			bulletsPlayer.cleanEntities();
			bulletsPlayer=null;
		}
		if(bulletsEnemy!=null){
			bulletsEnemy.cleanEntities();
			bulletsEnemy=null;
		}
		if(hud!=null){
			hud.clean();
			hud=null;
		}		
		if(timerCombo!=null){
			timerCombo.clean();
			timerCombo=null;
		}
		if(buttonPause!=null){
			buttonPause.clean();
			buttonPause=null;
		}
		// Detaches the background and the three layers from the canvas.
		canvas.removeActor(background);		
		canvas.removeActor(genemies);
		canvas.removeActor(gbullets);
		canvas.removeActor(canvasBonus);
		
		genemies=null;
		gbullets=null;
		canvasBonus=null;
		canvas=null;		
		gameScreen=null;		
	}


}
