/*
 * Loads the gameplay assets behind a "Loading N%" label. The first checkInteractive call only sets
 * firstUpdate. The second call disposes the menu-screen assets, then queues five atlases, one
 * Music and three Sounds on a new managerGameplay. Every later call pumps the manager, copies each
 * loaded asset into its Assets field once, and refreshes the percentage. When progress reaches 1
 * it runs Assets.assignAssetGameplay, moves to GameScreen, hides ads and locks.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fenmenia.core.Project;
import com.fenmenia.core.Screen;
import com.fenmenia.display.Font;
import com.fenmenia.display.MovieClip;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.GreedyZombie;

public class LoadingGameplayScreen extends Screen{

	private Font txtLoading;	
	private boolean firstUpdate = false;
	private boolean comandLoad = false;	
	
	public LoadingGameplayScreen(){
		
	}
	
	public LoadingGameplayScreen(Project game,MovieClip canvas,float x,float y,float width,float height){		
		super(game,canvas,x,y,width,height);
	}
	
	@Override
	public void onCreate() {
		txtLoading = new Font(Assets.fontGreen, false);
		// Shows 0% until the manager has been created and pumped at least once.
		txtLoading.setText("Loading 0%");
		txtLoading.setPosition(180, 200);
		clip.addActor(txtLoading);
	}
	
	@Override
	protected void checkInteractive(float dt) {
		// Loading starts on the second call; comandLoad ensures unloading and queueing happen only
		// once.
		if(firstUpdate && !comandLoad){
			comandLoad = true;
			// Screen assets are disposed before gameplay assets are queued, so the two sets are
			// never held by live managers at the same time.
			unloadAssetsScreens();
			loadAssetsGameplay();
		}
		//force to update loading assets
		if(!firstUpdate) {
			firstUpdate = true;
		}
		// Null on the first call, so nothing below runs until loadAssetsGameplay has created the
		// manager.
		if(Assets.managerGameplay!=null){
			// Each update call advances loading by a step; the isLoaded checks below pick up
			// whatever has finished so far.
			Assets.managerGameplay.update();		
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_ATLAS_BACK)){
				// Every asset block follows this pattern: the null check copies the loaded asset
				// out of the manager only once, and later frames skip it.
				if(Assets.atlasBack == null){
					Assets.atlasBack = Assets.managerGameplay.get(Assets.PATH_ATLAS_BACK);
				}
			}
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_ATLAS_SPRITES)){
				if(Assets.atlasSprites == null){
					Assets.atlasSprites = Assets.managerGameplay.get(Assets.PATH_ATLAS_SPRITES);
					Gdx.app.log("Spirtes loaded", ""+Assets.atlasSprites);
				}
			}
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_ATLAS_HUD)){
				if(Assets.atlasHud == null){
					Assets.atlasHud = Assets.managerGameplay.get(Assets.PATH_ATLAS_HUD);
				}
			}		
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_ATLAS_MESSAGES)){
				if(Assets.atlasMessages == null){
					Assets.atlasMessages = Assets.managerGameplay.get(Assets.PATH_ATLAS_MESSAGES);
				}
			}
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_ATLAS_POPUPS)){
				if(Assets.atlasPopups == null){
					Assets.atlasPopups = Assets.managerGameplay.get(Assets.PATH_ATLAS_POPUPS);
				}
			}
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_SOUND_BACKGROUND)){
				// Queued as Music.class in loadAssetsGameplay, so this get returns a Music, stored
				// under the survival background field.
				if(Assets.backgroundSoundSurvival == null){
					Assets.backgroundSoundSurvival = Assets.managerGameplay.get(Assets.PATH_SOUND_BACKGROUND);
				}
			}
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_SOUND_EAT)){
				if(Assets.eatSound == null){
					Assets.eatSound = Assets.managerGameplay.get(Assets.PATH_SOUND_EAT);
				}
			}
			
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_SOUND_PICKUP)){
				if(Assets.pickupSound == null){
					Assets.pickupSound = Assets.managerGameplay.get(Assets.PATH_SOUND_PICKUP);
				}
			}
			
			
			if(Assets.managerGameplay.isLoaded(Assets.PATH_SOUND_PUNCH)){
				if(Assets.punchSound == null){
					Assets.punchSound = Assets.managerGameplay.get(Assets.PATH_SOUND_PUNCH);
				}
			}		
						
			if(txtLoading!=null) {
				// Progress runs from 0 to 1 and is truncated after scaling; for example, 0.456
				// gives 45.6, shown as "Loading 45%".
				txtLoading.setText("Loading "+(int)(Assets.managerGameplay.getProgress()*100)+"%");
			}
			
			if(Assets.managerGameplay.getProgress()==1){				
				// Reaching progress 1 means every isLoaded check above passed, so all nine Assets
				// fields are set before this call.
				Assets.assignAssetGameplay();//assign variables assets gameplay
				game.onTransition(GameScreen.class,0.25f,0.25f);
				GreedyZombie.activityMain.showAds(false);
				lock();
				
			}			
			
		}	
		
	}
	
	
	
	private void loadAssetsGameplay() {
		// true is libGDX's flip flag for the atlas regions.
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter(true);
		Assets.managerGameplay = new AssetManager();		
		Assets.managerGameplay.load(Assets.PATH_ATLAS_BACK, TextureAtlas.class, param);
		Assets.managerGameplay.load(Assets.PATH_ATLAS_SPRITES, TextureAtlas.class, param);		
		Assets.managerGameplay.load(Assets.PATH_ATLAS_MESSAGES, TextureAtlas.class, param);		
		Assets.managerGameplay.load(Assets.PATH_ATLAS_POPUPS, TextureAtlas.class, param);	
		Assets.managerGameplay.load(Assets.PATH_ATLAS_HUD, TextureAtlas.class, param);	
		
		// The Music and Sound types here must match the field types the get calls above assign
		// into.
		Assets.managerGameplay.load(Assets.PATH_SOUND_BACKGROUND, Music.class);
		Assets.managerGameplay.load(Assets.PATH_SOUND_EAT, Sound.class);
		Assets.managerGameplay.load(Assets.PATH_SOUND_PICKUP, Sound.class);
		Assets.managerGameplay.load(Assets.PATH_SOUND_PUNCH, Sound.class);
	}
	
	
	
	private void unloadAssetsScreens() {
		
		if(Assets.managerScreens != null){
			// Disposing the manager releases everything it loaded; atlasScreens is then nulled so
			// nothing holds a disposed atlas.
			Assets.managerScreens.dispose();
			Assets.managerScreens = null;
		}		
		Assets.atlasScreens = null;
		
	}
	
	@Override
	public void clean() {
		// Removes the progress label from clip before the base cleanup.
		clip.removeActor(txtLoading);		
		super.clean();
		
	}
	
	
}
