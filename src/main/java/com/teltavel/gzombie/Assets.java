/*
 * Holds the game's textures, fonts, atlases, regions, animations, sounds and particle effects in
 * public static fields, which other classes such as Bonus read directly. Loading runs in stages:
 * loadFirst builds the loading-screen atlas and clears endLoadAssets, and loadCommon loads fonts
 * and two particle effects and then sets that flag. The two assign methods cut named regions and
 * frame animations out of atlas fields that must already hold loaded atlases. All lookups go by
 * region name through getAnimationAtlas and getRegion. dispose releases two asset managers, the
 * listed atlases and the sound and music fields, nulling each one.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.fenmenia.core.Animation;
import com.teltavel.gzombie.assets.BulletAsset;
import com.teltavel.gzombie.assets.EnemyAsset;
import com.teltavel.gzombie.assets.FruitAsset;

public class Assets {

	// textures
	public static Texture background;
	public static Texture items;

	// fonts
	public static BitmapFont fontHudScore;
	public static BitmapFont fontGreen;
	public static BitmapFont fontYellow;
	// shared font of the score screens and the combo effect
	public static BitmapFont font;
	
	// atlas
	public static TextureAtlas atlas;
	public static TextureAtlas atlasHud;
	public static TextureAtlas atlasButtons;
	public static TextureAtlas atlasMessages;
	public static TextureAtlas atlasBack;
	public static TextureAtlas atlasSprites;
	public static TextureAtlas atlasScreens;
	public static TextureAtlas atlasPopups;
	public static TextureAtlas atlasLoading;

	/**
	 * dispose releases and nulls the gameplay and screens managers before any atlas is disposed.
	 */
	public static AssetManager managerCommon;
	public static AssetManager managerGameplay;
	public static AssetManager managerScreens;
	
	// Screens and backgrounds
	public static TextureRegion titleLiveScreen;
	public static TextureRegion menuNormalScreen;
	public static TextureRegion menuSurvivalScreen;
	public static TextureRegion backgroundRegion;

	public static TextureRegion backgroundRegionSurvival;
	public static TextureRegion winScreen;
	public static TextureRegion buttonPause;
	public static TextureRegion pauseScreen;
	public static TextureRegion overScreen;
	public static TextureRegion overScreenSurvival;
	

	public static TextureRegion titleOverScreen;
	public static TextureRegion menuScreen;
	public static TextureRegion helpScreen;
	public static TextureRegion helpScreen2;
	public static TextureRegion helpSurvivalScreen;
	public static TextureRegion helpSurvivalScreen2;
	public static TextureRegion highscoreScreen;
	
	public static TextureRegion mainMenu;
	public static TextureRegion loadingScreen;

	// Atlas messages
	public static TextureRegion msgGoodJob;
	public static TextureRegion msgYeah;
	public static TextureRegion msgAwesome;
	public static TextureRegion msgWO;
	public static TextureRegion msgWin;
	public static TextureRegion msgSpeed;
	public static TextureRegion msgSmall;
	public static TextureRegion msgStart;
	
	public static EnemyAsset enemyBlue;
	public static EnemyAsset enemyYellow;
	public static EnemyAsset enemyPurple;
	public static EnemyAsset enemyRed;
	
	public static BulletAsset playerBullet;

	// animations buttons main menu
	public static Animation playStand;
	public static Animation playPress;
	public static Animation helpStand;
	public static Animation helpPress;
	public static Animation highScoreStand;
	public static Animation highScorePress;
	public static Animation quitStand;
	public static Animation quitPress;
	public static Animation playTitleStand;
	public static Animation playTitlePress;
	
	public static Animation returnStand;
	public static Animation returnPress;
	public static Animation backStand;
	public static Animation backPress;
	public static Animation checkinStand;
	
	public static Animation tryStand;
	public static Animation tryPress;

	// player animation
	public static TextureRegion playerStandFrame;
	public static Animation playerStand;
	public static Animation playerDie;
	public static Animation playerEat;
	public static Animation playerFire;

	// fruit animation
	public static FruitAsset broke;
	public static FruitAsset pear;
	public static FruitAsset watermelon;
	public static FruitAsset banana;
	public static FruitAsset orange;

	// power ups
	public static FruitAsset pabomb;
	public static FruitAsset pafire;
	public static FruitAsset padeath;
	public static FruitAsset palive;
	public static FruitAsset paspeed;
	public static FruitAsset pasmall;
	
	
	// music
	public static Music backgroundSound;
	public static Music backgroundSoundSurvival;
	
	// sounds
	public static Sound eatSound;
	public static Sound punchSound;
	public static Sound dieEnemySound;
	public static Sound punchEnemySound;
	public static Sound winSound;
	public static Sound loseSound;
	public static Sound pickupSound;
	
	// particles effects
	public static ParticleEffect effectPlayer;
	public static ParticleEffect effectPlayerExplode;
	public static ParticleEffect effectEnemyYellow;
	public static ParticleEffect effectEnemyRed;
	public static ParticleEffect effectEnemyPurple;
	public static ParticleEffect effectEnemyBlue;
	
	/**
	 * Stays false until loadCommon finishes; loadFirst sets it back to false, and if any load in
	 * loadCommon throws, the final assignment is never reached and it stays false.
	 */
	public static boolean endLoadAssets = false;

	// source packs
	public static String PATH_ATLAS_BUTTONS = "data/images/buttons/pack";
	public static String PATH_ATLAS_BACK = "data/images/background/pack";
	public static String PATH_ATLAS_SPRITES = "data/images/sprites/pack";
	public static String PATH_ATLAS_MESSAGES = "data/images/messages/pack";
	public static String PATH_ATLAS_POPUPS = "data/images/popups/pack";
	public static String PATH_ATLAS_HUD = "data/images/hud/pack";
	public static String PATH_ATLAS_SCREENS = "data/images/screens/pack";
	

	// source sounds
	public static String PATH_SOUND_EAT = "data/sounds/Bone_Break06.ogg";
	public static String PATH_SOUND_PUNCH = "data/sounds/Punch_Boxing_FaceHit1.ogg";
	public static String PATH_SOUND_PICKUP = "data/sounds/Pickup_Magic31.ogg";
	public static String PATH_SOUND_BACKGROUND = "data/sounds/loop_background.mp3";

	/**
	 * The returned texture is not stored in any field here, so the caller owns it and must dispose
	 * it; each call creates a new Texture.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * loadingScreen is set only here, so anything drawing it needs this call first; it also resets
	 * endLoadAssets so a new loading pass reads as unfinished.
	 */
	public static void loadFirst() {
		endLoadAssets = false;
		// The true argument is libGDX's flip flag, so the regions come out vertically flipped,
		// matching the flipped fonts in loadCommon.
		atlasLoading = new TextureAtlas(Gdx.files.internal("data/images/loading/pack"), true);
		loadingScreen = Assets.getRegion(atlasLoading, "loading");
	}
	
	/**
	 * Loads synchronously on the calling thread, which needs the GL context because textures are
	 * created; endLoadAssets turns true only after the last effect has loaded.
	 */
	public static void loadCommon() {


		// Each font is built from a .fnt descriptor and its page image, with the flip flag set
		// like the loading atlas.
		fontHudScore = new BitmapFont(Gdx.files.internal("data/fonts/font_exp_hud_zombie-hd.fnt"), Gdx.files.internal("data/fonts/font_exp_hud_zombie-hd.png"), true);
		// Linear filtering for both minification and magnification smooths the glyphs when the
		// font is drawn scaled, instead of showing blocky texels.
		fontHudScore.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontGreen = new BitmapFont(Gdx.files.internal("data/fonts/font_exp_green-hd.fnt"), Gdx.files.internal("data/fonts/font_exp_green-hd.png"), true);
		fontGreen.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontYellow = new BitmapFont(Gdx.files.internal("data/fonts/font_exp_yellow-hd.fnt"), Gdx.files.internal("data/fonts/font_exp_yellow-hd.png"), true);
		fontYellow.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// font is an alias of fontHudScore rather than a separate load, so changing its scale or
		// color also changes the HUD score font.
		font = fontHudScore;
		
		effectPlayerExplode = new ParticleEffect();
		// The second argument is the directory where ParticleEffect looks up the images named
		// inside the effect file.
		effectPlayerExplode.load(Gdx.files.internal("data/particles/particles_pig_explode"), Gdx.files.internal("data/particles/"));
		
		effectEnemyPurple = new ParticleEffect();
		effectEnemyPurple.load(Gdx.files.internal("data/particles/particles_enemy_p"), Gdx.files.internal("data/particles/"));
		
		endLoadAssets = true;
	}

	/**
	 * Reads atlasPopups, atlasHud, atlasMessages, atlasSprites and atlasBack, so those fields must
	 * hold loaded atlases before the call or the lookups throw NullPointerException. A missing
	 * animation name throws IllegalArgumentException from getAnimationAtlas, while a missing
	 * single region just stores null.
	 */
	public static void assignAssetGameplay() {

		
		overScreenSurvival = getRegion(atlasPopups, "scorebg");
		pauseScreen = getRegion(atlasPopups, "menu");
		
		buttonPause = getRegion(atlasHud, "buttonPause");

		// asign msg
		msgSpeed = getRegion(atlasMessages, "speed");
		msgSmall = getRegion(atlasMessages, "small");
		msgStart = getRegion(atlasMessages, "msgStart");

		// assign player animations
		playerStandFrame = getAnimationAtlas(atlasSprites, "playerStand", 1f / 30f, false).keyFrames[0];
		playerStand = getAnimationAtlas(atlasSprites, "playerStand", Global.spf, true);
		playerDie = getAnimationAtlas(atlasSprites, "playeDie", 1f / 16f, false);
		playerEat = getAnimationAtlas(atlasSprites, "playerEat", 1f / 16f, false);

		// Both background fields point to the same 'zombiebg' region.
		backgroundRegion = getRegion(atlasBack, "zombiebg");
		backgroundRegionSurvival = getRegion(atlasBack, "zombiebg");
		
		// assign mine
		broke = new FruitAsset();
		broke.appear = getAnimationAtlas(atlasSprites, "mineAppear", 1f / 60f, true);
		broke.stand = getAnimationAtlas(atlasSprites, "mineStand", 1f / 40f, true);
		broke.dissapear = getAnimationAtlas(atlasSprites, "mineDissapear", 1f / 40f, true);

		// asing type 1
		pear = new FruitAsset();
		pear.appear = getAnimationAtlas(atlasSprites, "head1Appear", 1f / 60f, true);
		pear.stand = getAnimationAtlas(atlasSprites, "head1Stand", Global.spf, true);
		// 1 / 30f is float division because 30f is a float, giving about 0.0333, the same as 1f /
		// 30f; the 1f / 60f appear frames last half as long.
		pear.dissapear = getAnimationAtlas(atlasSprites, "head1Die", 1 / 30f, true);

		// asing type 2
		watermelon = new FruitAsset();
		watermelon.appear = getAnimationAtlas(atlasSprites, "head2Appear", 1f / 60f, true);
		watermelon.stand = getAnimationAtlas(atlasSprites, "head2Stand", Global.spf, true);
		watermelon.dissapear = getAnimationAtlas(atlasSprites, "head2Die", 1 / 30f, true);

		// asing type 3
		banana = new FruitAsset();
		banana.appear = getAnimationAtlas(atlasSprites, "head3Appear", 1f / 60f, true);
		banana.stand = getAnimationAtlas(atlasSprites, "head3Stand", Global.spf, true);
		banana.dissapear = getAnimationAtlas(atlasSprites, "head3Die", 1 / 30f, true);

		// asing type 4
		orange = new FruitAsset();
		orange.appear = getAnimationAtlas(atlasSprites, "head4Appear", 1f / 60f, true);
		orange.stand = getAnimationAtlas(atlasSprites, "head4Stand", Global.spf, true);
		orange.dissapear = getAnimationAtlas(atlasSprites, "head4Die", 1 / 30f, true);

		// assing type small
		pasmall = new FruitAsset();
		pasmall.appear = getAnimationAtlas(atlasSprites, "pu1Appear", Global.spf, false);
		pasmall.dissapear = getAnimationAtlas(atlasSprites, "pu1Dissapear", Global.spf, false);
		pasmall.stand = getAnimationAtlas(atlasSprites, "pu1Stand", Global.spf, true);

		// assing type speed
		paspeed = new FruitAsset();
		paspeed.appear = getAnimationAtlas(atlasSprites, "pu2Appear", Global.spf, false);
		paspeed.dissapear = getAnimationAtlas(atlasSprites, "pu2Dissapear", Global.spf, false);
		paspeed.stand = getAnimationAtlas(atlasSprites, "pu2Stand", Global.spf, true);

	}

	/**
	 * Reads atlasScreens and atlasButtons, which must be loaded first. Each button gets an idle
	 * and a pressed animation, both built at 1 / 30f without looping.
	 */
	public static void assignAssetsScreen() {

		menuScreen = getRegion(atlasScreens, "titlecard");
		menuSurvivalScreen = getRegion(atlasScreens, "menu");
		helpSurvivalScreen = getRegion(atlasScreens, "helpbg");
		// Both help pages point to the same 'helpbg' region.
		helpSurvivalScreen2 = getRegion(atlasScreens, "helpbg");
		highscoreScreen = getRegion(atlasScreens, "highscorebg");
		
		
		// checkinStand has no pressed counterpart.
		checkinStand = getAnimationAtlas(atlasButtons, "heyzap", 1 / 30f, false);
		
		quitStand = getAnimationAtlas(atlasButtons, "bquitIdle", 1 / 30f, false);
		quitPress = getAnimationAtlas(atlasButtons, "bquitOver", 1 / 30f, false);

		playTitleStand = getAnimationAtlas(atlasButtons, "bplayiniIdle", 1 / 30f, false);
		playTitlePress = getAnimationAtlas(atlasButtons, "bplayiniIOver", 1 / 30f, false);
		
		playStand = getAnimationAtlas(atlasButtons, "bplayIdle", 1 / 30f, false);
		playPress = getAnimationAtlas(atlasButtons, "bplayOver", 1 / 30f, false);

		helpStand = getAnimationAtlas(atlasButtons, "bhelpIdle", 1 / 30f, false);
		helpPress = getAnimationAtlas(atlasButtons, "bhelpOver", 1 / 30f, false);

		highScoreStand = getAnimationAtlas(atlasButtons, "bhighscoreIdle", 1 / 30f, false);
		highScorePress = getAnimationAtlas(atlasButtons, "bhighscoreOver", 1 / 30f, false);
		
		returnStand = getAnimationAtlas(atlasButtons, "breturnIdle", 1 / 30f, false);
		returnPress = getAnimationAtlas(atlasButtons, "breturnOver", 1 / 30f, false);
		
		backStand = getAnimationAtlas(atlasButtons, "bbackIdle", 1 / 30f, false);
		backPress = getAnimationAtlas(atlasButtons, "bbackover", 1 / 30f, false);
		
		tryStand = getAnimationAtlas(atlasButtons, "btryIdle", 1 / 30f, false);
		tryPress = getAnimationAtlas(atlasButtons, "btryOver", 1 / 30f, false);

	}

	/**
	 * Builds an animation from every region sharing name_animation; TextureAtlas.findRegions
	 * returns them ordered by region index, so frames play in index order.
	 */
	public static Animation getAnimationAtlas(TextureAtlas atlas, String name_animation, float frame_duration, boolean isLooping) {
		Array<AtlasRegion> atlas_regions = atlas.findRegions(name_animation);
		// toArray with the class argument creates a TextureRegion[] holding exactly the matching
		// regions, which becomes the animation's frames.
		TextureRegion[] regions = atlas_regions.toArray(TextureRegion.class);

		// An empty result means the name is absent from the atlas. Failing here, with the name in
		// both the log and the exception, surfaces a typo at load time instead of later as an
		// empty animation.
		if (regions.length == 0) {
			Gdx.app.log("Error no found name_animation ", name_animation);
			throw new IllegalArgumentException("Error no found animation " + name_animation);
		}

		return new Animation(frame_duration, isLooping, regions);
	}

	/**
	 * TextureAtlas.findRegion returns null for an unknown name, so a misspelled region name only
	 * shows up when the null region is used.
	 */
	public static TextureRegion getRegion(TextureAtlas atlas, String name) {
		return atlas.findRegion(name);
	}

	/**
	 * Disposes the gameplay and screens managers first, then the atlases, then sounds and music.
	 * Each field is nulled after disposal, so a repeat call skips it instead of disposing it
	 * twice.
	 */
	public static void dispose() {
		
		if(managerGameplay!= null) {
			managerGameplay.dispose();
			managerGameplay = null;
		}
		
		if(managerScreens!= null) {
			managerScreens.dispose();
			managerScreens = null;
		}
		
		Gdx.app.log("Dispose Assets", "Dispose Assets");
		// atlas
		if (atlas != null) {
			atlas.dispose();
			atlas = null;
		}

		if (atlasBack != null) {
			atlasBack.dispose();
			atlasBack = null;
		}

		if (atlasScreens != null) {
			atlasScreens.dispose();
			atlasScreens = null;
		}
		
		if (atlasSprites != null) {
			atlasSprites.dispose();
			atlasSprites = null;
		}

		if (atlasButtons != null) {
			atlasButtons.dispose();
			atlasButtons = null;
		}

		if (atlasMessages != null) {
			atlasMessages.dispose();
			atlasMessages = null;
		}

		if (atlasPopups != null) {
			atlasPopups.dispose();
			atlasPopups = null;
		}

		if (atlasHud != null) {
			atlasHud.dispose();
			atlasHud = null;
		}
		
		// sounds
		if (eatSound != null) {
			eatSound.dispose();
			eatSound = null;
		}

		if (punchSound != null) {
			punchSound.dispose();
			punchSound = null;
		}
		
		if (dieEnemySound != null) {
			dieEnemySound.dispose();
			dieEnemySound = null;
		}
		
		if (punchEnemySound != null) {
			punchEnemySound.dispose();
			punchEnemySound = null;
		}
		
		if (winSound != null) {
			winSound.dispose();
			winSound = null;
		}
		
		if (loseSound != null) {
			loseSound.dispose();
			loseSound = null;
		}

		if (pickupSound != null) {
			pickupSound.dispose();
			pickupSound = null;
		}

		if (backgroundSound != null) {
			backgroundSound.dispose();
			backgroundSound = null;
		}
		
		if (backgroundSoundSurvival != null) {
			backgroundSoundSurvival.dispose();
			backgroundSoundSurvival = null;
		}
	}
}
