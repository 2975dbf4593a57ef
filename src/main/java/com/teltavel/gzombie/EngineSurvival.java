/*
 * Runs one survival round. The constructor builds the layers, player and HUD and bounces in a
 * start message, and update advances the round by dt seconds through a small state machine.
 * Completion callbacks from the message tweens move the state from intro to play and spawn the
 * first bonus; later spawns come through createBonus. Other objects report back through
 * onWaitPlayer, onOverGame, addEat, addScore and onForceSpeed, which set fields that update and
 * createBonus read. clean releases everything and nulls the fields it frees.
 */
package com.teltavel.gzombie;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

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
import com.teltavel.gzombie.assets.FruitAsset;
import com.teltavel.gzombie.pages.GameScreen;

//------------------------------------------------------------------------------
//ENGINE
public class EngineSurvival implements TweenCallback {


	/**
	 * States that drive update; ST_END has no case in update's switch, so once it is reached only
	 * the pause-touch check still runs each frame.
	 */
	private static final int ST_MESSAGE_INIT_IN 			= 0;
	private static final int ST_MESSAGE_INIT_OUT 		= 1;
	private static final int ST_NORMAL_UPDATE 			= 2;
	private static final int ST_WAIT_PLAYER 			= 3;
	private static final int ST_END 					= 4;
	
	/**
	 * Achievement ids sent by addScore, one per score tier: 250, 200, 150, 100 and 50, in that
	 * order.
	 */
	private static String HUNGRY_ACHIVEMENT = "YOUR_HUNGRY_ACHIEVEMENT_ID";
	private static String SUPER_ACHIVEMENT = "YOUR_SUPER_ACHIEVEMENT_ID";
	private static String GOLD_ACHIVEMENT = "YOUR_GOLD_ACHIEVEMENT_ID";
	private static String DIE_ACHIVEMENT = "YOUR_DIE_ACHIEVEMENT_ID";
	private static String BABY_ACHIVEMENT = "YOUR_BABY_ACHIEVEMENT_ID";

    private TimerCustom forceSpeedTime;
    private FPSLogger fps;

    /**
     * Set only by onOverGame; while the state is ST_WAIT_PLAYER, update turns it into the score
     * popup and ST_END.
     */
    private boolean mIsPlayerDie;

    private MovieClip msgSmall, msgSpeed;

    public PoolBonusSurvival poolBonus = new PoolBonusSurvival();

    private TweenManager tmanager 	= new TweenManager();

    /**
     * Live bonuses split by kind. createBonus stops spawning once more than 30 fruits exist, stops
     * choosing broke items at 10, and offers power-ups only when none is present.
     */
    private List fruits = new List();
    private List powerUps = new List();
    private List brokes = new List();

    /**
     * Seconds played, summed in the intro and normal states; createBonus uses it to raise the
     * broke chance over the first 150 seconds.
     */
    private float m_timeGame	= 0;
    /**
     * Incremented by addEat; each positive multiple of five lets createBonus swap in a power-up.
     */
    private float m_countEat		= 0;
    
    public float factorSpeed =1;

    private int mScore 			=0;

    public boolean isPausable	= true;

    private Vector2 touchPoint		= new Vector2();
	/**
	 * Same rectangle as buttonPause, so a touch on the drawn button hits this test in update.
	 */
	private Rectangle pauseBounds = new Rectangle( 534, 171, 66, 64 );
    // PARTS
    private MovieClip canvas;
    public GameScreen gameScreen;
    private Background background;
    public Messages messages;
    private MovieClip canvasBonus;

    private MovieClip canvasPlayer;
    private MovieClip canvasBrokes;

    public Player player;
    private HudSurvival hud;
    private Image message;

    private int state;



	private Image buttonPause;

    //------------------------------------------------------------------------------	
	// CONSTRUCTOR
	public EngineSurvival(MovieClip canvas, GameScreen gameScreen) {

        // Static skin table shared with BonusSurvival; createBonus picks a random entry for each
        // fruit.
        BonusSurvival.SKINS = new FruitAsset[4];
        BonusSurvival.SKINS[0] = Assets.orange;
        BonusSurvival.SKINS[1] = Assets.pear;
        BonusSurvival.SKINS[2] = Assets.banana;
        BonusSurvival.SKINS[3] = Assets.watermelon;

		this.canvas 		= canvas;
		this.gameScreen 	= gameScreen;

		// Background
		background = new Background(Assets.backgroundRegionSurvival);
        canvas.addActor(background);

		
		// MESSAGES
		messages = new Messages(canvas, 0, 0);

       // CANVAS BONUS
        canvasBonus = new MovieClip();
        canvas.addActor(canvasBonus);

       // CANVAS PLAYER
        canvasPlayer = new MovieClip();
        canvas.addActor(canvasPlayer);

        // createBonus puts broke items on canvasBrokes and every other kind on canvasBonus, so
        // these two layers keep the kinds apart.
        canvasBrokes = new MovieClip();
        canvas.addActor(canvasBrokes);

		// PLAYER
		player = new Player(canvasPlayer, 285, 150);

		// HUD
		hud = new HudSurvival(canvas, 0, 0);



		// Start

		message		= new Image(canvas, Assets.msgStart, 157, -100, 310, 90);
		// Drops the start message from y -100 to 180 over 1000 ms; on completion, onEvent sees
		// ST_MESSAGE_INIT_IN and starts the slide out.
		Tween.to(message, EntityAccessor.POSITION_XY, 1000).target(157,  180).ease(Bounce.OUT).start(tmanager).setCallback(this);

		
		state = ST_MESSAGE_INIT_IN;

        if(Assets.backgroundSoundSurvival != null)
            Assets.backgroundSoundSurvival.play();

		buttonPause = new Image(canvas, Assets.buttonPause, 534, 171,  66, 64);


	} // end ENGINE


    //------------------------------------------------------------------------------
    public void update(float dt) {

        // Caps a frame at 0.1 s, so a long stall such as a 2 s hitch advances the world by only
        // 0.1 s.
        if(dt > 0.1f)
            dt = 0.1f;


		if(Gdx.input.justTouched()) {
			
			// A touch inside the pause rectangle hands control to the screen's back-button
			// handling, whatever the state.
			touchPoint = gameScreen.getTouchPoint();
			if( OverlapTester.pointInRectangle(pauseBounds,touchPoint.x, touchPoint.y)){

				Gdx.app.log("pause in engine", "pause in engine");
				gameScreen.backButton();

			}

		}
		
		
		// MODULES
		switch(state) {



		// Both intro states fall through into normal play. The tween manager is only advanced in
		// this branch, so without the fall-through the start-message tweens would never finish and
		// play would never begin.
		case ST_MESSAGE_INIT_IN:
		case ST_MESSAGE_INIT_OUT:

		case ST_NORMAL_UPDATE:
			m_timeGame += dt;
			// UPDATE PLAYER
			if(player != null) player.update(dt);

			if(fruits != null) fruits.updateEntities(dt);
			if(powerUps != null) powerUps.updateEntities(dt);

			if(brokes != null) brokes.updateEntities(dt);

            if(forceSpeedTime != null)
                forceSpeedTime.update(dt);

			// UPDATE MESSAGES
			if(messages != null)
				messages.update(dt);

			updateTweenManager(dt);

            break;



		// Only the player keeps updating; bonuses, timers and tweens stay frozen until onOverGame
		// sets the death flag.
		case ST_WAIT_PLAYER:
			
			if(player != null) player.update(dt);
			
			if(mIsPlayerDie)
			{
				// Switching to ST_END makes this branch run once; the score is stored in
				// Global.scoreSurvival after the popup is created.
				gameScreen.createPopupScore();
				Global.scoreSurvival = mScore;
				state = ST_END;
			}
			break;		
		
		} // end switch
		
		


	} // end update

    //------------------------------------------------------------------------------
    private void updateTweenManager(float dt) {

        if( tmanager != null ) {
            // The tweens here were built with millisecond durations, so seconds are converted and
            // truncated: a dt of 0.0167 becomes 16 ms.
            int dt_mi = (int)(dt*1000.0f);
            tmanager.update( dt_mi );
        }

    } // end updateTweenManager
	public void addEat()
	{
		m_countEat++;
	}
	//------------------------------------------------------------------------------
	public void onWaitPlayer(){

        // After this, pausing is refused, the music stops, and update runs only the player until
        // onOverGame.
        isPausable = false;

		state = ST_WAIT_PLAYER;

        if(Assets.backgroundSoundSurvival != null)
            Assets.backgroundSoundSurvival.stop();
	}
	
	//------------------------------------------------------------------------------
	public void onOverGame(){
		mIsPlayerDie = true;
	}
	//------------------------------------------------------------------------------
    public void createBonus(){

		Gdx.app.log("fruit.size()", fruits.size()+"");
        // Nothing spawns once more than 30 fruits are live; the pooled bonus is obtained only
        // inside this check.
        if ( fruits.size() <= 30){

            BonusSurvival bonus = poolBonus.obtain();
            Gdx.app.log("bonus", bonus+"");

            int type = BonusSurvival.TYPE_FRUIT;
			// With fewer than two fruits on the field, a fruit is forced, so the field is topped
			// up with fruit first.
			if (fruits.size() < 2)
			{
				type = BonusSurvival.TYPE_FRUIT;
			}
			else
			{
				if (brokes.size() < 10)
				{
					// The broke chance rises linearly with play time and is capped at 70: at 75 s
					// it is 50, and from 105 s on it stays at 70.
					float prob_broke_first = 100.0f * Math.min(m_timeGame, 150.0f)/150.0f;
					float prob_broke_final = Math.min(70.0f, prob_broke_first);

					int r = Common.randomInt(0, 100);

					if (r < prob_broke_final)
					{
						type = BonusSurvival.TYPE_BROKE;
					}
					else
					{
						type = BonusSurvival.TYPE_FRUIT;
					}
				}
				else
				{
					type = BonusSurvival.TYPE_FRUIT;
				}
			}

			// Every fifth eat, when no power-up is on the field, overrides whatever was chosen
			// above, a broke item included, with a small or speed power-up picked by a random
			// coin.
			if (m_countEat > 0 && (m_countEat%5) == 0 && powerUps.size() == 0)
			{
				if (Common.randomInt(0, 2) == 0)
				{
					type = BonusSurvival.TYPE_SMALL;
				}
				else
				{
					type = BonusSurvival.TYPE_SPEED;
				}
			}


			FruitAsset asset = null;
            switch (type){
                case BonusSurvival.TYPE_FRUIT:
                    asset = BonusSurvival.SKINS[Common.randomInt(0, BonusSurvival.SKINS.length)];
                    break;

                case BonusSurvival.TYPE_SPEED:
                    asset = Assets.paspeed;
                    break;
				case BonusSurvival.TYPE_SMALL:
					asset = Assets.pasmall;
					break;

                   case BonusSurvival.TYPE_BROKE:
                    asset = Assets.broke;
                    break;
            }
			
			float dst = 0;
			int px, py;
			// keep new bonuses away from the player
			do
			{
				// Retries random points 60 units inside each edge of the 615 by 410 field until
				// one lies more than 220 units from the player.
				px = Common.randomInt(60, (int)Global.SW - 60);
				py = Common.randomInt(60, (int)Global.SH - 60);

				float dx = player.getX() - px;
				float dy = player.getY() - py;
				dst = (float) Math.sqrt(dx*dx + dy*dy);

			}while(dst <= 220);
			
			if (asset == Assets.broke)
			{
				Gdx.app.log("Broke position ", dst + "" );
			}
					
			// Broke items get their own layer; every other kind shares canvasBonus.
			if (asset == Assets.broke)
				bonus.restoreFromMemory(canvasBrokes, asset, px, py, type, null, poolBonus);
			else		
				bonus.restoreFromMemory(canvasBonus, asset, px, py, type, null, poolBonus);
			
			// Registers the bonus in the list for its kind; the caps and the power-up check above
			// read these lists on later calls.
			switch (type){
                case BonusSurvival.TYPE_FRUIT:
                    fruits.addEntity(bonus);
                    break;

                case BonusSurvival.TYPE_SPEED:
					powerUps.addEntity(bonus);
                	break;
                case BonusSurvival.TYPE_SMALL:
                	powerUps.addEntity(bonus);
                	break;
                case BonusSurvival.TYPE_BROKE:
                    brokes.addEntity(bonus);
                    break;
            }
        }
		
		
    } // end createBonus



    //------------------------------------------------------------------------------
	public void onForceSpeed(){
        // Each call replaces the running timer, whose callback endForceSpeed restores the factor
        // to 1; until then factorSpeed is 0.4.
        forceSpeedTime = new TimerCustom(new CallBack(this, "endForceSpeed"), 1, 5f);
        forceSpeedTime.start();
		factorSpeed 		= 0.4f;
	}
	public void endForceSpeed(){
		factorSpeed 	= 1;
	}
	//------------------------------------------------------------------------------
	public void addScore(int value){
		mScore+= value;
		hud.setScore(mScore);
		
		// Tiers are tested from the top down and only the first match is sent per call, so a jump
		// from 40 to 120 in one call sends only the 100-point id.
		if(mScore >= 250)
		{
			GreedyZombie.activityMain.unlockachievement(HUNGRY_ACHIVEMENT);
		}
		else
		if (mScore >= 200)
		{
			GreedyZombie.activityMain.unlockachievement(SUPER_ACHIVEMENT);
		}
		else
		if (mScore >= 150)
		{
			GreedyZombie.activityMain.unlockachievement(GOLD_ACHIVEMENT);
		}
		else
		if (mScore >= 100)
		{
			GreedyZombie.activityMain.unlockachievement(DIE_ACHIVEMENT);
		}
		else
		if (mScore >= 50)
		{
			GreedyZombie.activityMain.unlockachievement(BABY_ACHIVEMENT);
		}
	}


    //------------------------------------------------------------------------------
	public void clean() { 

		// Releases the children, pool, lists and tweens, then detaches the layers from canvas.
		// Fields are nulled so that the null checks in update skip them.
		if( buttonPause != null){
			buttonPause.clean();
			buttonPause = null;
		}


		if( player != null ) {
			player.clean();
			player = null;
		}

		if( messages != null ) {
			messages.clean();
			messages = null;
		}
		
		if( tmanager != null ) {
			tmanager.killAll();
			tmanager = null;
		}

        if( poolBonus != null ){
            poolBonus.clear();
            poolBonus = null;
        }

		if( fruits != null ) {   
			fruits.cleanEntities();
			fruits = null;
		}

		if(powerUps != null){
			powerUps.cleanEntities();
			powerUps = null;
		}

		if(brokes != null){
			brokes.cleanEntities();
			brokes = null;
		}

		if( background != null ) {
			canvas.removeActor(background);
			background = null;
		}

		if( canvasPlayer != null ) {
			canvas.removeActor(canvasPlayer);
			canvasPlayer = null;
		}

		if( canvasBonus  != null ) {
			canvas.removeActor(canvasBonus);
			canvasBonus  = null;
		}

		if( canvasBrokes != null ) {
			canvas.removeActor(canvasBrokes);
			canvasBrokes = null;
		}
		
	} // end CLEAN

    //------------------------------------------------------------------------------
    @Override
    public void onEvent(int eventType, BaseTween<?> source) {

        if(eventType == COMPLETE) {

            switch(state) {

                case ST_MESSAGE_INIT_IN:

                    // Holds the message for 700 ms, then slides it right to x 665 over 1000 ms,
                    // again with this object as callback.
                    Tween.to(message, EntityAccessor.POSITION_XY, 1000).delay(700).target(665,  180).ease(Linear.INOUT).setCallback(this).start(tmanager);
                    state = ST_MESSAGE_INIT_OUT;
                    break;

                case ST_MESSAGE_INIT_OUT:

                    // After the slide out, the message is freed, normal play starts, and the first
                    // bonus is spawned.
                    message.clean();
                    state = ST_NORMAL_UPDATE;
                    onFirstCreate();
                    break;

            } // end switch

        }

    } // end onEvent
    
    private void onFirstCreate()
	{
        Gdx.app.log("Crear Bonus", "Crear Bonus");
        createBonus();

    }


}
