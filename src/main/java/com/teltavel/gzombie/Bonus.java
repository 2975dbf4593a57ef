/*
 * A pickup entity, either fruit or power-up, that runs a three-state clip cycle. The appear
 * animation runs to its last frame, then stand moves the bonus by its velocity each update, and
 * touching the player switches it to dissapear and applies the effect for its type. onEnterFrame
 * sets mEndAnimation when appear or dissapear reaches its last frame, and update acts on that flag
 * on the next tick. Instances come from the constructors or from a Pool through restoreFromMemory,
 * and clean returns pooled ones to their pool.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.fenmenia.core.Animation;
import com.fenmenia.core.Entity;
import com.fenmenia.display.ClipListener;
import com.fenmenia.display.MovieClip;
import com.teltavel.gzombie.assets.FruitAsset;

public class Bonus extends Entity implements ClipListener {

	// generals
	public static final int TYPE_BOMB = 9;
	public static final int TYPE_FRUIT = 0;
	public static final int TYPE_LIVE = 2;
	public static final int TYPE_SPEED = 7;
	public static final int TYPE_DEATH = 8;
	public static final int TYPE_SHOOT = 3;
	public static final int TYPE_BOUNCE_FROIT = 11;
	public static final int TYPE_SMALL = 10;
	public static final int TYPE_NONE = -1;

	/**
	 * Filled when Bonus is first initialized, so it holds whatever the four Assets fields
	 * contained at that moment; later assignAssetGameplay calls do not update it.
	 */
	public static FruitAsset[] SKINS = { Assets.orange, Assets.pear, Assets.banana, Assets.watermelon };

	// elments for manager bonus
	private Pool<Bonus> poolFactory;

	public static final int ST_APPEAR = 0;
	public static final int ST_STAND = 1;
	public static final int ST_DISSAPEAR = 2;

	private int mState;
	private boolean mEndAnimation = false;

	public int type;
	public boolean isCollWithPlayer = false;

	// sprites fruit animations
	private FruitAsset asset;

	// bonus velocity
	private Vector2 mVelocity;
	
	// collision
	private Rectangle collision;

	public Bonus(final MovieClip canvas, final float x, final float y) {
		super(canvas, x, y);
	}

	public Bonus(final MovieClip canvas, final FruitAsset _asset, final float x, final float y, final int _type, final Vector2 _velocity) {
		super(canvas, x, y);
		type = _type;
		asset = _asset;
		mVelocity = _velocity;

		// A non-fruit bonus with no velocity gets a zero vector, while a fruit may keep a null
		// velocity, which update treats as standing still.
		if (type != TYPE_FRUIT && mVelocity == null) {
			mVelocity = new Vector2();
		}

		onAppear();

		clip.setSize(clip.getRegionWidth(), clip.getRegionHeight());

		collision = new Rectangle();
		// Parked far off screen so the box cannot overlap the player before the first update moves
		// it onto the clip.
		collision.x = -1000;
		collision.y = -1000;
		// The box is inset by 7 on each side: a 60x60 clip gives a 46x46 box, which update places
		// at x+7, y+7.
		collision.width = clip.getWidth() - 14;
		collision.height = clip.getHeight() - 14;
	}

	public Rectangle getCollision() {
		return collision;
	}

	/**
	 * Reinitializes a pooled instance. It reuses or creates the clip, re-adds it to the canvas at
	 * the new position and restarts the appear state, so it must be called before the instance
	 * updates again.
	 */
	public void restoreFromMemory(final MovieClip _canvas, final FruitAsset _asset, final float px, final float py, final int _type, final Vector2 _velocity, final Pool poolFactory) {
		this.poolFactory = poolFactory;
		asset = _asset;

		canvas = _canvas;
		type = _type;

		if (clip == null) {
			clip = new MovieClip();
		}

		clip.setX(px);
		clip.setY(py);

		canvas.addActor(clip);

		mVelocity = _velocity;

		if (type != TYPE_FRUIT && mVelocity == null) {
			mVelocity = new Vector2();
		}

		onAppear();

		clip.setSize(clip.getRegionWidth(), clip.getRegionHeight());

		if (collision == null) {
			collision = new Rectangle();
		}

		collision.width = clip.getWidth() - 14;
		collision.height = clip.getHeight() - 14;

		mEndAnimation = false;
		isCollWithPlayer = false;

		// A reused instance is not cleaned again.
		mToClean = false;

	}

	private void onAppear() {
		mState = ST_APPEAR;
		clip.setAnimation(asset.appear);
		clip.setClipListener(this);
		mEndAnimation = false;
	}

	private void onStand() {
		mState = ST_STAND;
		clip.setAnimation(asset.stand);
	}

	private void onDissapear() {
		mState = ST_DISSAPEAR;
		mEndAnimation = false;
		clip.setAnimation(asset.dissapear);
		clip.setClipListener(this);

		Gdx.app.log("dissapear fruit", "disspaear");
	}

	@Override
	public void update(final float delta) {
		super.update(delta);

		collision.x = getX() + 7;
		collision.y = getY() + 7;

		switch (mState) {
		case ST_APPEAR:
			if (mEndAnimation) {
				onStand();
			}
			break;

		case ST_STAND:
			if (mVelocity != null) {
				move(mVelocity.x * delta, mVelocity.y * delta);
			}

			break;
		case ST_DISSAPEAR:

			if (mEndAnimation) {
				markToClean();
			}
			break;

		default:
			break;
		}

		checkCollisionPlayer();
		checkOutSide();
	}

	private void checkCollisionPlayer() {
		// check collision
		if(mState == ST_STAND){
			
			// Only a standing bonus can be picked up; onDissapear leaves ST_STAND at once, so one
			// pickup cannot fire twice.
			final Player player = Global.engine.player;
			final Engine engine = Global.engine;
			if (getCollision() != null && player != null && !player.isDead && player.collision != null) {
				if (collision.overlaps(player.collision)) {
					// animation dissapear
					onDissapear();
					player.onEat();
	
					// Every non-fruit type plays the pickup sound, including types with no case
					// below. Those types get only the sound, the eat reaction and the dissapear
					// animation.
					if (type != TYPE_FRUIT) {
						Global.playSound(Assets.pickupSound, 1);
					}
	
					switch (type) {
	
					case TYPE_FRUIT:
						Global.playSound(Assets.eatSound, 1);
						engine.addCombo(getX() + 15, getY() + 40);
						engine.player.onIncrementSize();
						break;
	
					case TYPE_SMALL:
	
						engine.addScore(50);
						engine.player.onSmall();
						engine.messages.setMessage(Messages.MSG_SMALL);
						break;
	
					case TYPE_BOMB:
						engine.addScore(50);
						engine.enemyManager.onHit();
						engine.messages.setMessage(Messages.MSG_BOMB);
						break;
	
					case TYPE_DEATH:
						engine.addScore(50);
						engine.player.onKiller();
						engine.messages.setMessage(Messages.MSG_DEATH);
						break;
	
					case TYPE_SHOOT:
						engine.addScore(50);
						engine.player.onShoot();
						engine.messages.setMessage(Messages.MSG_FIRE);
						break;
	
					case TYPE_SPEED:
						engine.addScore(50);
						engine.enemyManager.forceSpeed(0.3f);
						engine.messages.setMessage(Messages.MSG_SPEED);
						break;
	
					case TYPE_LIVE:
						engine.addScore(50);
						engine.addLive(1);
						engine.messages.setMessage(Messages.MSG_LIVE);
						break;
	
					default:
						break;
					}
					// end case
	
					isCollWithPlayer = true;
				}
			}	
		}
	}

	private void checkOutSide() {
		if (type != TYPE_FRUIT) {
			// Only non-fruit bonuses are removed here: x must stay within -25 to 625 and y within
			// -25 to 425, so x = 630 marks the bonus for cleanup.
			if (getX() < -25 || getX() > 625) {
				markToClean();
			}

			if (getY() < -25 || getY() > 425) {
				markToClean();
			}
		}
	}

	@Override
	public void clean() {
		// Detaching the listener stops further frame callbacks. Only instances given a pool by
		// restoreFromMemory are freed to it.
		clip.setClipListener(null);

		if (poolFactory != null) {
			poolFactory.free(this);
		}
		super.clean();
	}
	
	@Override
	public void onEnterFrame(final int numFrame, final Animation animation) {
		if (animation == asset.appear || animation == asset.dissapear) {
			// On the animation's final frame the flag is set and the listener removed, so no more
			// callbacks arrive; onDissapear reattaches the listener for the second run.
			if (numFrame == animation.getTotalFrames()) {
				mEndAnimation = true;
				clip.setClipListener(null);
				Gdx.app.log("end fruit", "end");
			}
		}
	}
}
