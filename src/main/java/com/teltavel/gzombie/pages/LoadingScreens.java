/*
 * Shows a loading percentage while gameplay resources are released and the menu texture atlas is
 * loaded in the background, then hands off to the main menu. checkInteractive drives everything.
 * Its first call only marks the first update. Its second call unloads the gameplay assets and
 * queues the atlas on a new AssetManager stored in the shared Assets holder. Every later call
 * advances that manager, updates the text and finishes once progress reaches 1.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.fenmenia.display.Font;
import com.fenmenia.display.MovieClip;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.GreedyZombie;

public class LoadingScreens extends Screen {
	private Font txtLoading;
	/**
	 * Set on the first checkInteractive call, so the unload-and-load step waits until the second
	 * call.
	 */
	private boolean firstUpdate = false;
	/**
	 * Guards the unload-and-load step so it runs once; after that, this screen never creates
	 * another AssetManager.
	 */
	private boolean comandLoad = false;
	public LoadingScreens(){
		
	}
	public LoadingScreens(Project game,MovieClip canvas, float x, float y, float width, float height) {
		super(game,canvas,x,y,width,height);
	}
	@Override
	public void onCreate() {
		txtLoading = new Font(Assets.fontYellow, false);
		txtLoading.setText("Loading " + 0 + "%");
		txtLoading.setPosition(180,200);
		clip.addActor(txtLoading);
	}
	@Override
	protected void checkInteractive(float delta) {
	       if (firstUpdate && comandLoad == false) {
	       		comandLoad = true;
	       		unloadAssetsGameplay();
	       		loadAssetsScreens();
	       }
	       if (firstUpdate == false) {
	       		firstUpdate = true;
	       }
	       
	       if (Assets.managerScreens != null) {	       		
	       		Assets.managerScreens.update();
	       		// Fetches the atlas the first time the manager reports it loaded; the null check
	       		// stops later frames from fetching it again.
	       		if (Assets.managerScreens.isLoaded(Assets.PATH_ATLAS_SCREENS) &&  Assets.atlasScreens == null) {
	       			Assets.atlasScreens = Assets.managerScreens.get(Assets.PATH_ATLAS_SCREENS);
	       			Gdx.app.log("screens assets", ""+Assets.atlasScreens);
	       		}
		       
		        if (txtLoading != null ) {
		        	// getProgress() runs from 0 to 1, so 0.5 shows as "Loading 50%"; the int cast
		        	// truncates, so 0.999 shows 99%.
		        	txtLoading.setText("Loading " + (int)(Assets.managerScreens.getProgress() * 100) + "%");
				}   

				if (Assets.managerScreens.getProgress() == 1) {
					Assets.assignAssetsScreen();
					game.onTransition(MainMenuScreen.class, 0.25f, 0.25f);
					GreedyZombie.activityMain.showAds(true);
					lock();
				}
	       }
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// METHODS LOAD ASSETS SCREEN
	//--------------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void loadAssetsScreens(){
		// The true argument asks libGDX's atlas loader to flip the regions vertically.
		TextureAtlasLoader.TextureAtlasParameter parameter = new TextureAtlasLoader.TextureAtlasParameter(true);
		Assets.managerScreens = new AssetManager();
		Assets.managerScreens.load(Assets.PATH_ATLAS_SCREENS, TextureAtlas.class, parameter);
	}
	private void unloadAssetsGameplay() {
		if (Assets.managerGameplay != null) {
			// Disposing the manager releases what it loaded, and the fields below are then cleared
			// so no reference to those textures or sounds is kept.
			Assets.managerGameplay.dispose();
			Assets.managerGameplay = null;
		}

		Assets.atlasHud = null;
		Assets.atlasBack = null;
		Assets.atlasMessages = null;
		Assets.atlasPopups = null;
		Assets.atlasSprites = null;
		Assets.eatSound = null;
		Assets.punchSound = null;
		Assets.backgroundSoundSurvival = null;
		Assets.pickupSound = null;
	}
	@Override
	public void clean() {
		clip.removeActor(txtLoading);
		super.clean();
	}
}
