/*
 * Test driver for GreedyZombie. The constructor swaps every Gdx static for a Mockito mock or spy,
 * intercepts construction of GL-backed classes, and then creates the game. frames advances the
 * game, tap and hold stub Gdx.input before frames run, and reach waits for screens. get and set
 * reach private fields, and stop closes the interceptions.
 */
package com.teltavel.gzombie;

import static org.mockito.Mockito.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.mockito.MockedConstruction;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fenmenia.core.Project;
import com.fenmenia.display.MovieClip;
import com.fenmenia.core.Screen;
import com.teltavel.gzombie.assets.FruitAsset;
import com.teltavel.gzombie.pages.GameScreen;
import com.teltavel.gzombie.pages.HelpScreenSurvival;
import com.teltavel.gzombie.pages.MainMenuScreen;
import com.teltavel.gzombie.pages.PopupOverScreenSurvival;

/**
 * Runs the game as the desktop launcher joins it, without GL or libGDX natives: textures, the
 * stage, its camera and the shape renderer are mocks; the asset managers load the shipped atlases
 * at once; every frame lasts DT.
 */
public class GameHarness {
	/**
	 * Frame length in seconds: 60 frames make one second of game time, so frames(180) is three
	 * seconds.
	 */
	public static final float DT = 1 / 60f;
	
	/**
	 * A mock, so tests can verify which platform requests the game made.
	 */
	public IActivityRequestHandler services = mock(IActivityRequestHandler.class);
	public GreedyZombie game;
	public File saved;
	
	private List<MockedConstruction<?>> constructions = new ArrayList<MockedConstruction<?>>();
	/**
	 * Actors added to any mocked stage, kept so frames can act on them.
	 */
	private List<Actor> roots = new ArrayList<Actor>();
	
	public GameHarness(File folder) {
		saved = new File(folder, Global.file);
		// Spawns and their directions repeat from run to run.
		MathUtils.random = new Random(7);
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
		Gdx.input = mock(Input.class);
		Gdx.graphics = mock(Graphics.class);
		// Code that times itself with getDeltaTime sees the same DT that frames uses for act.
		when(Gdx.graphics.getDeltaTime()).thenReturn(DT);
		Gdx.gl = mock(GLCommon.class);
		// The spy keeps real internal reads of the shipped files; only external(Global.file) is
		// redirected to saved.
		Gdx.files = spy(new LwjglFiles());
		doReturn(new FileHandle(saved)).when(Gdx.files).external(Global.file);
		
		constructions.add(mockConstruction(Texture.class, (texture, context) -> {
			// Mocked ints default to 0, and TextureRegion divides by the texture's width and
			// height, so a nonzero size is stubbed.
			when(texture.getWidth()).thenReturn(2048);
			when(texture.getHeight()).thenReturn(2048);
		}));
		constructions.add(mockConstruction(ShapeRenderer.class));
		constructions.add(mockConstruction(OrthographicCamera.class));
		constructions.add(mockConstruction(Stage.class, (stage, context) -> {
			when(stage.getCamera()).thenReturn(mock(Camera.class));
			// Returning the vector as given makes tap coordinates stage coordinates unchanged:
			// tap(70, 315) arrives as 70, 315.
			when(stage.screenToStageCoordinates(any(Vector2.class))).thenAnswer(call -> call.getArgument(0));
			doAnswer(call -> {
				Actor actor = call.getArgument(0);
				// setStage is not public, so it is reached by reflection; the actor then reports
				// this stage from getStage.
				Method setStage = Actor.class.getDeclaredMethod("setStage", Stage.class);
				setStage.setAccessible(true);
				setStage.invoke(actor, stage);
				roots.add(actor);
				return null;
			}).when(stage).addActor(any(Actor.class));
		}));
		constructions.add(mockConstruction(AssetManager.class, (manager, context) -> {
			// Every asset reports loaded and progress reports 1, so loading screens finish at
			// once.
			when(manager.isLoaded(anyString())).thenReturn(true);
			when(manager.getProgress()).thenReturn(1f);
			when(manager.get(anyString())).thenAnswer(call -> {
				String path = call.getArgument(0);
				if(path.endsWith(".mp3")) return mock(Music.class);
				if(path.endsWith(".ogg")) return mock(Sound.class);
				// Any path that does not end in .mp3 or .ogg is read as a texture atlas, with the
				// flip flag set to true.
				return new TextureAtlas(Gdx.files.internal(path), true);
			});
		}));
		
		// As DesktopLauncher does.
		Project.CONVERT_PORTRAIT_TO_LANDSCAPE = false;
		game = new GreedyZombie(services);
		game.create();
	}
	
	/** Main menu, Play, the help page's Play, gameplay loading and the start message. */
	public EngineSurvival playRound() {
		reach(MainMenuScreen.class);
		tap(480, 347);
		reach(HelpScreenSurvival.class);
		tap(297, 335);
		reach(GameScreen.class);
		frames(180);
		return Global.engineSurvival;
	}
	
	/** Steers the zombie onto the first fruit with the mouse held down, until it is eaten. */
	public void eatFirstFruit(EngineSurvival engine) {
		BonusSurvival fruit = (BonusSurvival) ((com.fenmenia.core.List) get(engine, "fruits")).get(0);
		int score = get(engine, "mScore");
		// At most 600 frames, ten seconds. The loop ends as soon as mScore changes, and returns
		// quietly if it never does.
		for(int k = 0; k < 600 && (Integer) get(engine, "mScore") == score; k++){
			hold(new Vector2(fruit.getX() + 32, fruit.getY() + 32));
			frames(1);
		}
		hold(null);
	}
	
	/** A mine on the zombie, then the death animation and the popup's drop. */
	public PopupOverScreenSurvival dieOnMine(EngineSurvival engine) {
		onPlayer(engine, "brokes", Assets.broke, BonusSurvival.TYPE_BROKE);
		// 150 frames, 2.5 seconds; the returned popup is null if none is set by then.
		frames(150);
		return get(engine.gameScreen, "popup");
	}
	
	/** A bonus of that type put on the zombie, in the engine's list of that name. */
	public BonusSurvival onPlayer(EngineSurvival engine, String list, FruitAsset asset, int type) {
		BonusSurvival bonus = engine.poolBonus.obtain();
		// Mines go to canvasBrokes, every other type to canvasBonus.
		MovieClip canvas = get(engine, type == BonusSurvival.TYPE_BROKE ? "canvasBrokes" : "canvasBonus");
		bonus.restoreFromMemory(canvas, asset, engine.player.getX() + 10, engine.player.getY() + 10, type, null, engine.poolBonus);
		((com.fenmenia.core.List) get(engine, list)).addEntity(bonus);
		return bonus;
	}
	
	public void stop() {
		for(MockedConstruction<?> construction : constructions) construction.close();
	}
	
	public void frames(int count) {
		for(int k = 0; k < count; k++){
			game.render();
			// Stage.act, which the mocked stage leaves out.
			for(Actor root : roots) root.act(DT);
		}
	}
	
	public Screen screen() {
		return get(game, "screen");
	}
	
	/**
	 * Runs frames until a screen of that class is shown and its fade has ended.
	 */
	public <T extends Screen> T reach(Class<T> type) {
		// Up to 600 frames, ten seconds, before failing with the name of the screen still shown.
		for(int k = 0; k < 600 && !type.isInstance(screen()); k++) frames(1);
		if(!type.isInstance(screen())) throw new AssertionError("still on " + screen().getClass().getSimpleName());
		// Then 40 more frames, about 0.67 s, for the fade.
		frames(40);
		return type.cast(screen());
	}
	
	public void tap(float x, float y) {
		// justTouched is true for this one frame only, so the game sees a single tap; getX and
		// getY keep the tapped point afterwards.
		when(Gdx.input.justTouched()).thenReturn(true);
		when(Gdx.input.getX()).thenReturn((int) x);
		when(Gdx.input.getY()).thenReturn((int) y);
		frames(1);
		when(Gdx.input.justTouched()).thenReturn(false);
	}
	
	/**
	 * Holds the mouse down at x, y (or releases it with null) for the frames that follow.
	 */
	public void hold(Vector2 point) {
		// Only pointer 0 counts as held. Both getX(0) and getX() are stubbed, so either form
		// returns the point.
		when(Gdx.input.isTouched(0)).thenReturn(point != null);
		if(point == null) return;
		when(Gdx.input.getX(0)).thenReturn((int) point.x);
		when(Gdx.input.getY(0)).thenReturn((int) point.y);
		when(Gdx.input.getX()).thenReturn((int) point.x);
		when(Gdx.input.getY()).thenReturn((int) point.y);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try{
			// The cast is unchecked, so a wrong expected type fails as ClassCastException at the
			// caller's assignment.
			return (T) field(owner, name).get(owner);
		}catch(IllegalAccessException e){
			throw new AssertionError(e);
		}
	}
	
	public static void set(Object owner, String name, Object value) {
		try{
			field(owner, name).set(owner, value);
		}catch(IllegalAccessException e){
			throw new AssertionError(e);
		}
	}
	
	private static Field field(Object owner, String name) {
		// Walks up from the runtime class, so fields declared in a superclass are found; a
		// same-named field lower down wins.
		for(Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()){
			try{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}catch(NoSuchFieldException e){
				// declared higher up
			}
		}
		throw new AssertionError("no field " + name);
	}
}
