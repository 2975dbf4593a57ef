/*
 * A survival-mode pickup that cycles through three phases: an appear animation, a standing phase
 * in which it moves, then a disappear animation after which it is marked for cleaning.
 * onEnterFrame sets mEndAnimation on the last frame of appear or disappear, and update uses that
 * flag to step the phase. Its collision box is inset from the clip and follows the entity every
 * update. While standing, an overlap with the survival player triggers the effect of its type.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.fenmenia.core.Animation;
import com.fenmenia.core.Entity;
import com.fenmenia.display.ClipListener;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.Common;
import com.teltavel.gzombie.assets.FruitAsset;

public class BonusSurvival extends Entity implements ClipListener {

    public static final int TYPE_FRUIT = 1;
    public static final int TYPE_SPEED =2;
    public static final int TYPE_SMALL =3;
    public static final int TYPE_BROKE = 4;
    public static final int TYPE_NONE = -1;
    
    public static final int ST_APPEAR =0;
    public static final int ST_STAND = 1;
    public static final int ST_DISSAPEAR = 2;

    public static FruitAsset[] SKINS= {Assets.orange, Assets.pear, Assets.banana, Assets.watermelon};



    
    /**
     * Current phase: ST_APPEAR, then ST_STAND, then ST_DISSAPEAR.
     */
    private int mState;
    private FruitAsset asset;
    private Pool poolFactory ;

    private boolean mEndAnimation = false;
    /**
     * Set on any overlap with the player while standing, whatever the type.
     */
    public boolean isCollWithPlayer = false;
    private float speed = 100f;
    public float factorSpeed =1f;
    public int type;
    private Vector2 mVelocity;

    private Rectangle collision;


    public BonusSurvival(MovieClip canvas, float px, float py){
        super(canvas, px, py);
    }
    public BonusSurvival(MovieClip canvas, FruitAsset _asset, float px, float py, int _type, Vector2 _velocity){
        super(canvas, px, py);
        type = _type;
        asset = _asset;
        mVelocity = _velocity;
        // Every type is given a velocity when none is passed in, since moveClip moves them all.
        if(mVelocity ==null){
            mVelocity =  new Vector2();
        }
        onAppear();
        clip.setSize(clip.getRegionWidth(), clip.getRegionHeight());
        collision = new Rectangle();
        // Parked off screen until the first update moves it onto the entity.
        collision.x = -1000;
        collision.y = -1000;
        collision.width = clip.getWidth()-14;
        collision.height = clip.getHeight()-14;

    }
    public Rectangle getCollision(){
        return collision;
    }
    /**
     * Reinitialises a pooled instance. The pool is kept for clean, and every flag is reset,
     * mToClean included, so a reused object is neither dropped nor treated as already eaten.
     */
    public void restoreFromMemory(MovieClip _canvas, FruitAsset _asset, float px, float py, int _type, Vector2 _velocity, Pool poolFactory){

        this.poolFactory = poolFactory;

        asset = _asset;
        canvas = _canvas;

        type = _type;
        if(clip==null)clip = new MovieClip();

        clip.setX(px);
        clip.setY(py);

        canvas.addActor(clip);

        if(mVelocity ==null){
            mVelocity =  new Vector2();
        }

        // The direction is drawn at random in degrees and scaled by speed 100; 90 degrees gives
        // about (0, 100).
        float r = Common.degressToRad(Common.randomInt(0, 360));
        mVelocity.x = (float)Math.cos(r);
        mVelocity.y = (float)Math.sin(r);
        mVelocity.mul(speed);
        onAppear();
        clip.setSize(clip.getRegionWidth(), clip.getRegionHeight());
        if(collision==null) collision = new Rectangle();
        // TYPE_BROKE gets a tighter box, inset 12 px per side instead of 7: a 64x64 clip gives
        // 40x40 rather than 50x50.
        if(_type ==TYPE_BROKE){
            collision.x = getX()+12 ;
            collision.y = getY()+12;
            collision.width = clip.getWidth()-24;
            collision.height = clip.getHeight()-24;
        }else{
            collision.x = getX()+7 ;
            collision.y = getY()+7;
            collision.width = clip.getWidth()-14;
            collision.height = clip.getHeight()-14;
        }

        mEndAnimation = false;
        isCollWithPlayer = false;
        mToClean = false;

    }

    private void endClip(){
        mEndAnimation = true;
    }

    /**
     * The listener is registered so that onEnterFrame can report the last appear frame.
     */
    private void onAppear(){
        mState = ST_APPEAR;
        clip.setAnimation(asset.appear);
        clip.setClipListener(this);
        mEndAnimation =false;
    }

    /**
     * No listener is needed while standing, because onEnterFrame detached it at the end of appear.
     */
    private void onStand(){
        mState = ST_STAND;
        clip.setAnimation(asset.stand);
    }

    private void onDissapear(){
        mState = ST_DISSAPEAR;
        clip.setAnimation(asset.dissapear);
        clip.setClipListener(this);
        mEndAnimation = false;
    }

    @Override
    public void update(float delta){
        super.update(delta);
        // The box is moved first so the phase step and the collision checks use this frame's
        // position.
        if(type==TYPE_BROKE){
            collision.x =   getX()+12 ;
            collision.y =   getY()+12;
        }else{
            collision.x =   getX()+7;
            collision.y =   getY()+7;
        }
        switch (mState){
            case ST_APPEAR:
                if(mEndAnimation)onStand();
                break;
            case ST_STAND:
                moveClip(delta);
                break;
            case ST_DISSAPEAR:
                if(mEndAnimation)markToClean();
                break;
        }

        checkCollisionPlayer();
        checkOutSide();

    }

    /**
     * Fruit and broke bonuses bounce: when they cross an edge of the Global.SW by Global.SH area,
     * they are clamped back and that velocity component flips. Speed and small bonuses move
     * straight and leave through checkOutSide. Each step is scaled by dt and the survival engine's
     * factorSpeed.
     */
    private void moveClip(float dt){
        switch (type){
            case TYPE_FRUIT:
            case TYPE_BROKE:
                if(this.getY()<0){
                    this.setY(0);
                    mVelocity.y*=-1;
                }
                if((this.getY()+clip.getHeight())>Global.SH) {
                    this.setY(Global.SH-clip.getHeight());
                    mVelocity.y*=-1;
                }

                if(this.getX()<0){
                    this.setX(0);
                    mVelocity.x*=-1;
                }
                if( (this.getX()+clip.getWidth()) > Global.SW){
                    this.setX( Global.SW-clip.getWidth() );
                    mVelocity.x*=-1;
                }
                move(mVelocity.x*dt*Global.engineSurvival.factorSpeed, mVelocity.y*dt*Global.engineSurvival.factorSpeed);
                break;
            case TYPE_SPEED:
            case TYPE_SMALL:
                move(mVelocity.x*dt*Global.engineSurvival.factorSpeed, mVelocity.y*dt*Global.engineSurvival.factorSpeed);
                break;
        }
    }
    private void checkCollisionPlayer(){
        // Only a standing bonus reacts, so one that is already disappearing cannot be collected
        // twice.
        if(mState !=ST_STAND) return;
        Player p = Global.engineSurvival.player;
        final EngineSurvival engine = Global.engineSurvival;
        if(   (
                this.getCollision()!=null &&
                        p !=null &&
                        !p.isDead &&
                        p.collision!=null &&
                        this.collision.overlaps(p.collision)) ){
        switch (type){
            // Eating a fruit asks the engine for two more bonuses, counts an eat, grows the player
            // and adds 1 point.
            case TYPE_FRUIT:
                Assets.eatSound.play(1);
                generateOtherSurvival();
                onDissapear();
                p.onEat();
                engine.addScore(1);

                break;
            case TYPE_SPEED:
                onDissapear();
                p.onEat();
                engine.addScore(5);
                engine.onForceSpeed();
                Global.playSound(Assets.pickupSound,1f);
                engine.messages.setMessage(Messages.MSG_SPEED);


                break;
            case TYPE_SMALL:
                onDissapear();
                p.onEat();
                engine.addScore(5);
                engine.player.onSmallSurvival();
                engine.messages.setMessage(Messages.MSG_SMALL);
                Global.playSound(Assets.pickupSound,1f);
                break;
            // A broke bonus kills the player and stays standing in play.
            case TYPE_BROKE:
                engine.player.onDie();
                break;
        }
            isCollWithPlayer = true;
        }
    }

    private void generateOtherSurvival(){

        Global.engineSurvival.createBonus();
        Global.engineSurvival.createBonus();
        Global.engineSurvival.addEat();
        Global.engineSurvival.player.onIncrementSize();
    }

    private void checkOutSide(){
        // Fruits are never removed here. Other types are marked once they are more than 50 px past
        // the left or top edge, or beyond 700 in x or 500 in y.
        if(type==TYPE_FRUIT)return;
        if( this.getX() < -50 || this.getX() >700 ){
            markToClean();
        }
        if( this.getY() < -50 || this.getY() >500 ){
            markToClean();
        }
    }

    private void addScore(int value){}

    private void addScoreText(String text, int value){}


    @Override
    public void clean(){
       clip .setClipListener(null);
       if(poolFactory!=null) poolFactory.free(this);
       super.clean();
    }


    @Override
    public void onEnterFrame(int numFrame, Animation animation) {
        if(animation == asset.appear || animation == asset.dissapear){
            if(numFrame == animation.getTotalFrames()){
               mEndAnimation = true;
               clip.setClipListener(null);
            }
        }
    }
}
