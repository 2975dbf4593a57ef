/*
 * Shows a full-screen loading image while it loads the shared button atlas. The first
 * checkInteractive call only sets firstUpdate. The second call runs Assets.loadCommon and queues
 * the atlas on a new managerCommon. Every call after that pumps the manager, copies the atlas into
 * Assets.atlasButtons once it is ready, and moves to LoadingScreens with ads shown once progress
 * reaches 1.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fenmenia.core.Image;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.fenmenia.display.MovieClip;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.Global;
import com.teltavel.gzombie.GreedyZombie;

public class LoadingCommon extends Screen {

	private Image loading;	
	private boolean firstUpdate = false;
	private boolean comandLoad = false;	
	
	public LoadingCommon(){
		
	}
	
	public LoadingCommon(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);		
	}
	
	@Override
	public void onCreate() {
		loading = new Image(clip,Assets.loadingScreen,0f,0f,Global.SW,Global.SH);
	}
	
	@Override
	protected void checkInteractive(float dt) {
		// Because firstUpdate is set only after this check, loading starts on the second call,
		// never the first, and comandLoad keeps it from starting twice.
		if(firstUpdate && !comandLoad){
			comandLoad = true;
			Assets.loadCommon();	
			loadAssetsCommon();
		}
		//force to update loading assets
		if(!firstUpdate) {
			firstUpdate = true;
		}	
		// managerCommon stays null until loadAssetsCommon creates it, so the first call skips this
		// block.
		if(Assets.managerCommon!=null){
			Assets.managerCommon.update();			
						

			if(Assets.managerCommon.isLoaded(Assets.PATH_ATLAS_BUTTONS)){
				// The null check makes the copy from the manager happen only once.
				if(Assets.atlasButtons == null){
					Assets.atlasButtons = Assets.managerCommon.get(Assets.PATH_ATLAS_BUTTONS);
				}
			}
			
			// The transition waits for getProgress to reach exactly 1, meaning every queued asset
			// is loaded.
			if(Assets.managerCommon.getProgress()==1){				
				
				game.onTransition(LoadingScreens.class,0.25f,0.01f);
				GreedyZombie.activityMain.showAds(true);
				lock();
			}			
			
		}	
		
	}
	
	private void loadAssetsCommon() {
		// true is libGDX's flip flag for atlas regions.
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter(true);
		Assets.managerCommon = new AssetManager();		
		Assets.managerCommon.load(Assets.PATH_ATLAS_BUTTONS, TextureAtlas.class, param);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void clean() {		
		loading.clean();
		loading = null;
		// Disposes the texture behind loadingScreen after its image is cleaned; that region cannot
		// be drawn again.
		Assets.loadingScreen.getTexture().dispose();
		super.clean();
	}
	
}
