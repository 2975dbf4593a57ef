package com.teltavel.gzombie;

import static com.teltavel.gzombie.GameHarness.get;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Image;
import com.fenmenia.core.List;
import com.fenmenia.display.Font;
import com.teltavel.gzombie.pages.GameScreen;
import com.teltavel.gzombie.pages.HelpScreenSurvival;
import com.teltavel.gzombie.pages.HelpScreenSurvival2;
import com.teltavel.gzombie.pages.HsScreen;
import com.teltavel.gzombie.pages.LoadingCommon;
import com.teltavel.gzombie.pages.MainMenuScreen;
import com.teltavel.gzombie.pages.MainSurvivalScreen;
import com.teltavel.gzombie.pages.PopupOverScreenSurvival;
import com.teltavel.gzombie.pages.PopupPause;

/**
 * One test a job, played with taps, the mouse and the back key (SPACE) on the desktop start.
 */
public class JobsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private GameHarness h;
	
	@Before
	public void start() {
		h = new GameHarness(folder.getRoot());
	}
	
	@After
	public void stop() {
		h.stop();
	}
	
	/** Main menu, Play, the help page's Play, gameplay loading and the start message. */
	private EngineSurvival playRound() {
		h.reach(MainMenuScreen.class);
		h.tap(480, 347);
		h.reach(HelpScreenSurvival.class);
		h.tap(297, 335);
		h.reach(GameScreen.class);
		h.frames(180);
		return Global.engineSurvival;
	}
	
	/** Steers the zombie onto the first fruit with the mouse held down, until it is eaten. */
	private void eatFirstFruit(EngineSurvival engine) {
		BonusSurvival fruit = (BonusSurvival) ((List) get(engine, "fruits")).get(0);
		int score = get(engine, "mScore");
		for(int k = 0; k < 600 && (Integer) get(engine, "mScore") == score; k++){
			h.hold(new Vector2(fruit.getX() + 32, fruit.getY() + 32));
			h.frames(1);
		}
		h.hold(null);
	}
	
	/** A mine on the zombie, then the death animation and the popup's drop. */
	static PopupOverScreenSurvival dieOnMine(GameHarness h, EngineSurvival engine) {
		BonusSurvival mine = engine.poolBonus.obtain();
		mine.restoreFromMemory(get(engine, "canvasBrokes"), Assets.broke, engine.player.getX() + 10, engine.player.getY() + 10, BonusSurvival.TYPE_BROKE, null, engine.poolBonus);
		((List) get(engine, "brokes")).addEntity(mine);
		h.frames(150);
		return get(engine.gameScreen, "popup");
	}
	
	@Test
	public void startShowsLoadingThenTheMainMenu() {
		assertTrue(h.screen() instanceof LoadingCommon);
		Image loading = get(h.screen(), "loading");
		assertSame(Assets.loadingScreen, get(loading.clip, "region"));
		
		MainMenuScreen menu = h.reach(MainMenuScreen.class);
		assertNotNull(get(menu, "playButton"));
		assertNotNull(get(menu, "quitButton"));
		assertNotNull(Assets.font);
		verify(h.services, atLeastOnce()).showAds(true);
	}
	
	@Test
	public void playLeadsThroughHelpAndLoadingToARoundWithoutAds() {
		EngineSurvival engine = playRound();
		
		assertSame(h.screen(), engine.gameScreen);
		assertEquals(1, ((List) get(engine, "fruits")).size());
		verify(h.services, atLeastOnce()).showAds(false);
	}
	
	@Test
	public void quitButtonExits() {
		h.reach(MainMenuScreen.class);
		h.tap(70, 315);
		verify(Gdx.app).exit();
	}
	
	@Test
	public void backKeyOnTheMainMenuExits() {
		h.reach(MainMenuScreen.class);
		h.game.keyDown(Input.Keys.SPACE);
		verify(Gdx.app).exit();
	}
	
	@Test
	public void zombieFollowsTheMouseEatsFruitAndDiesOnAMine() {
		EngineSurvival engine = playRound();
		eatFirstFruit(engine);
		assertEquals(1, (int) (Integer) get(engine, "mScore"));
		h.frames(10);
		assertEquals(2, ((List) get(engine, "fruits")).size());
		
		PopupOverScreenSurvival popup = dieOnMine(h, engine);
		assertNotNull(popup);
		assertEquals("Session Score 1", get(get(popup, "fontSessionScore"), "text"));
		assertEquals("     Best Score 1", get(get(popup, "fontBestScore"), "text"));
		verify(h.services).submitScore(1);
	}
	
	@Test
	public void pauseFreezesTheRoundUntilReturnAndMenuLeavesIt() {
		EngineSurvival engine = playRound();
		GameScreen screen = (GameScreen) h.screen();
		
		h.game.keyDown(Input.Keys.SPACE);
		h.frames(1);
		assertTrue(get(screen, "popup") instanceof PopupPause);
		float time = get(engine, "m_timeGame");
		h.frames(30);
		assertEquals(time, (Float) get(engine, "m_timeGame"), 0);
		verify(h.services, atLeastOnce()).showAds(true);
		
		h.tap(323, 200);
		h.frames(30);
		assertTrue((Float) get(engine, "m_timeGame") > time);
		
		h.tap(567, 203);
		h.frames(1);
		assertTrue(get(screen, "popup") instanceof PopupPause);
		h.tap(326, 276);
		h.reach(MainMenuScreen.class);
	}
	
	@Test
	public void gameOverPopupTriesAgainOrGoesToTheMenu() {
		EngineSurvival engine = playRound();
		dieOnMine(h, engine);
		
		h.tap(425, 280);
		h.frames(60);
		assertNotSame(engine, Global.engineSurvival);
		assertTrue(h.screen() instanceof GameScreen);
		
		h.frames(180);
		dieOnMine(h, Global.engineSurvival);
		h.tap(205, 280);
		h.reach(MainMenuScreen.class);
	}
	
	@Test
	public void survivalMenuOpensHelpHighScoresAndGoesBack() {
		h.reach(MainMenuScreen.class);
		h.tap(480, 347);
		h.reach(HelpScreenSurvival.class);
		h.game.keyDown(Input.Keys.SPACE);
		h.reach(MainSurvivalScreen.class);
		
		h.tap(305, 290);
		h.reach(HelpScreenSurvival2.class);
		h.tap(105, 350);
		h.reach(MainSurvivalScreen.class);
		h.tap(301, 197);
		h.reach(HsScreen.class);
		h.tap(105, 350);
		h.reach(MainSurvivalScreen.class);
		h.tap(305, 107);
		h.reach(HelpScreenSurvival.class);
		h.game.keyDown(Input.Keys.SPACE);
		h.reach(MainSurvivalScreen.class);
		h.tap(105, 350);
		h.reach(MainMenuScreen.class);
	}
	
	@Test
	public void highScoresShowTheSavedTopFiveAfterARestart() throws IOException {
		EngineSurvival engine = playRound();
		eatFirstFruit(engine);
		dieOnMine(h, engine);
		h.stop();
		
		// A new process starts with an empty table.
		Global.hs = new int[5];
		h = new GameHarness(folder.getRoot());
		h.reach(MainMenuScreen.class);
		h.tap(480, 347);
		h.reach(HelpScreenSurvival.class);
		h.game.keyDown(Input.Keys.SPACE);
		h.reach(MainSurvivalScreen.class);
		h.tap(301, 197);
		Font[] rows = get(h.reach(HsScreen.class), "scores_font");
		assertEquals("1 : 00001", get(rows[0], "text"));
		assertEquals("5 : 00000", get(rows[4], "text"));
	}
}
