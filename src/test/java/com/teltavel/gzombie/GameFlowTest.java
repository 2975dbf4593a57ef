/*
 * End-to-end runs of GreedyZombie through GameHarness. Each test gets a fresh harness writing into
 * its own temporary folder and drives it with taps, held points, keyDown and counted frames. It
 * then reads private fields by name with get and verifies calls on the mocked services. Renaming a
 * private field, or moving a screen element away from a tapped point, makes these tests fail.
 */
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
import com.fenmenia.display.MovieClip;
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
 * The game played as a user plays it, with taps, the mouse and the back key (SPACE) on the
 * desktop start.
 */
public class GameFlowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private GameHarness h;
	
	@Before
	public void start() {
		// The folder receives the saved score file, so every test starts without one.
		h = new GameHarness(folder.getRoot());
	}
	
	@After
	public void stop() {
		// Restores real construction of the mocked classes.
		h.stop();
	}
	
	@Test
	public void startShowsLoadingThenTheMainMenu() {
		assertTrue(h.screen() instanceof LoadingCommon);
		Image loading = get(h.screen(), "loading");
		// The first screen draws the loading region from Assets before any menu appears.
		assertSame(Assets.loadingScreen, get(loading.clip, "region"));
		
		MainMenuScreen menu = h.reach(MainMenuScreen.class);
		// Two fades led here; only the last one's overlay is left.
		assertEquals(1, ((MovieClip) get(h.game, "gfade")).getChildren().size);
		assertNotNull(get(menu, "playButton"));
		assertNotNull(get(menu, "quitButton"));
		assertNotNull(Assets.font);
		verify(h.services, atLeastOnce()).showAds(true);
	}
	
	@Test
	public void playLeadsThroughHelpAndLoadingToARoundWithoutAds() {
		EngineSurvival engine = h.playRound();
		
		assertSame(h.screen(), engine.gameScreen);
		assertEquals(1, ((List) get(engine, "fruits")).size());
		verify(h.services, atLeastOnce()).showAds(false);
	}
	
	@Test
	public void quitButtonExits() {
		h.reach(MainMenuScreen.class);
		// A tap at 70, 315 on the menu must end the application.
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
		EngineSurvival engine = h.playRound();
		h.eatFirstFruit(engine);
		assertEquals(1, (int) (Integer) get(engine, "mScore"));
		h.frames(10);
		assertEquals(2, ((List) get(engine, "fruits")).size());
		
		PopupOverScreenSurvival popup = h.dieOnMine(engine);
		assertNotNull(popup);
		// Texts are compared exactly, leading spaces included, and the round's score of 1 goes to
		// submitScore exactly once.
		assertEquals("Session Score 1", get(get(popup, "fontSessionScore"), "text"));
		assertEquals("     Best Score 1", get(get(popup, "fontBestScore"), "text"));
		verify(h.services).submitScore(1);
	}
	
	@Test
	public void pauseFreezesTheRoundUntilReturnAndMenuLeavesIt() {
		EngineSurvival engine = h.playRound();
		GameScreen screen = (GameScreen) h.screen();
		
		h.game.keyDown(Input.Keys.SPACE);
		h.frames(1);
		assertTrue(get(screen, "popup") instanceof PopupPause);
		float time = get(engine, "m_timeGame");
		h.frames(30);
		// Game time read while paused must stay exactly equal over 30 frames.
		assertEquals(time, (Float) get(engine, "m_timeGame"), 0);
		verify(h.services, atLeastOnce()).showAds(true);
		
		// After the tap at 323, 200 the round runs again, so time grows.
		h.tap(323, 200);
		h.frames(30);
		assertTrue((Float) get(engine, "m_timeGame") > time);
		
		// 567, 203 lies inside the 534, 171, 66, 64 rectangle that EngineRulesTest names pause,
		// and this tap brings PopupPause back.
		h.tap(567, 203);
		h.frames(1);
		assertTrue(get(screen, "popup") instanceof PopupPause);
		h.tap(326, 276);
		h.reach(MainMenuScreen.class);
	}
	
	@Test
	public void gameOverPopupTriesAgainOrGoesToTheMenu() {
		EngineSurvival engine = h.playRound();
		h.dieOnMine(engine);
		
		// After the tap at 425, 280, a new engine replaces the old one in Global.engineSurvival
		// and the game screen stays.
		h.tap(425, 280);
		h.frames(60);
		assertNotSame(engine, Global.engineSurvival);
		assertTrue(h.screen() instanceof GameScreen);
		
		// 180 frames, three seconds at GameHarness.DT, which is how long playRound waits before a
		// round can be played.
		h.frames(180);
		h.dieOnMine(Global.engineSurvival);
		h.tap(205, 280);
		h.reach(MainMenuScreen.class);
	}
	
	@Test
	public void survivalMenuOpensHelpHighScoresAndGoesBack() {
		h.reach(MainMenuScreen.class);
		h.tap(480, 347);
		h.reach(HelpScreenSurvival.class);
		// SPACE on this help page leads to MainSurvivalScreen rather than into a round.
		h.game.keyDown(Input.Keys.SPACE);
		h.reach(MainSurvivalScreen.class);
		
		h.tap(305, 290);
		h.reach(HelpScreenSurvival2.class);
		// 105, 350 is the back tap on each sub-screen, leading to MainSurvivalScreen and finally
		// to the main menu.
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
		EngineSurvival engine = h.playRound();
		h.eatFirstFruit(engine);
		h.dieOnMine(engine);
		h.stop();
		
		// A new process starts with an empty table.
		Global.hs = new int[5];
		// Same folder, so the new harness finds the file the last round wrote.
		h = new GameHarness(folder.getRoot());
		h.reach(MainMenuScreen.class);
		h.tap(480, 347);
		h.reach(HelpScreenSurvival.class);
		h.game.keyDown(Input.Keys.SPACE);
		h.reach(MainSurvivalScreen.class);
		h.tap(301, 197);
		Font[] rows = get(h.reach(HsScreen.class), "scores_font");
		// The saved 1 fills the first row, padded to five digits as fillcharLeft("1", 5, "0")
		// would give, and the empty fifth row shows zero.
		assertEquals("1 : 00001", get(rows[0], "text"));
		assertEquals("5 : 00000", get(rows[4], "text"));
	}
}
