/*
 * Tests of the survival rules, each run on a new GameHarness rooted in a temporary folder, which
 * plays a round and hands back the running EngineSurvival. Private engine and bonus fields are
 * read and written by name through GameHarness.get and set. The harness puts chosen pickups on the
 * zombie with onPlayer and advances the game with frames, so the rules can be seen through score,
 * speed, size, messages and popups. The static Global score table and saved file are shared state,
 * and the last test sets them up directly.
 */
package com.teltavel.gzombie;

import static com.teltavel.gzombie.GameHarness.get;
import static com.teltavel.gzombie.GameHarness.set;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.fenmenia.core.Entity;
import com.fenmenia.core.List;
import com.teltavel.gzombie.pages.PopupOverScreenSurvival;

/**
 * The rules a survival round rests on: what createBonus spawns and where, what each pickup and
 * the mine do, and the top-five table the game-over popup keeps.
 */
public class SurvivalRulesTest {
	/**
	 * A new folder for each test keeps one test's saved scores from reaching another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private GameHarness h;
	private EngineSurvival engine;
	
	@Before
	public void start() {
		h = new GameHarness(folder.getRoot());
		engine = h.playRound();
	}
	
	@After
	public void stop() {
		// JUnit runs this even when a test fails, so no harness outlives its test.
		h.stop();
	}
	
	private int size(String list) {
		// Lists are reached by field name and cast to the core List to count them.
		return ((List) get(engine, list)).size();
	}
	
	private int score() {
		return get(engine, "mScore");
	}
	
	@Test
	public void minesComeWithPlayTimeUpToTenAndFruitStopsAtThirtyOne() {
		set(engine, "m_timeGame", 0f);
		for(int k = 0; k < 20; k++) engine.createBonus();
		// At zero play time, twenty spawns produce no mine.
		assertEquals(0, size("brokes"));
		
		// From 105 s on, seven spawns in ten are mines, the first two fruit aside.
		set(engine, "m_timeGame", 150f);
		for(int k = 0; k < 20; k++) engine.createBonus();
		// The mine count lands on exactly ten and stays there after forty more spawns, so ten is a
		// cap.
		assertEquals(10, size("brokes"));
		
		for(int k = 0; k < 40; k++) engine.createBonus();
		// Fruit likewise stops at thirty-one however many more spawns follow.
		assertEquals(31, size("fruits"));
		assertEquals(10, size("brokes"));
	}
	
	@Test
	public void firstTwoAreFruitAndEverySpawnIsFarFromTheZombie() {
		set(engine, "m_timeGame", 150f);
		engine.createBonus();
		// A single spawn call yields two fruit.
		assertEquals(2, size("fruits"));
		
		for(int k = 0; k < 30; k++) engine.createBonus();
		for(String list : new String[]{"fruits", "brokes"}){
			for(Entity bonus : ((List) get(engine, list)).data()){
				float dx = engine.player.getX() - bonus.getX();
				float dy = engine.player.getY() - bonus.getY();
				// Distance is Euclidean between the zombie's and each bonus's position, and must
				// be more than 220 for both fruit and mines.
				assertTrue(Math.sqrt(dx*dx + dy*dy) > 220);
			}
		}
	}
	
	@Test
	public void everyFifthEatOffersOnePowerUp() {
		for(int k = 0; k < 4; k++) engine.addEat();
		engine.createBonus();
		// Four eats are not enough to offer a power-up.
		assertEquals(0, size("powerUps"));
		
		engine.addEat();
		engine.createBonus();
		engine.createBonus();
		// The fifth eat followed by two spawns still gives just one power-up, so the offer comes
		// once per fifth eat and not once per spawn.
		assertEquals(1, size("powerUps"));
		int type = ((BonusSurvival) ((List) get(engine, "powerUps")).get(0)).type;
		assertTrue(type == BonusSurvival.TYPE_SPEED || type == BonusSurvival.TYPE_SMALL);
	}
	
	@Test
	public void pickupsBuiltWholeOrTakenFromAPoolStayInPlay() {
		// A fruit built without a velocity appears, then stands still.
		BonusSurvival fruit = new BonusSurvival(get(engine, "canvasBonus"), Assets.pear, 100, 100, BonusSurvival.TYPE_FRUIT, null);
		for(int k = 0; k < 60; k++) fruit.update(GameHarness.DT);
		// The state field comes back boxed and is unboxed to compare with ST_STAND.
		assertEquals(BonusSurvival.ST_STAND, (int) (Integer) get(fruit, "mState"));
		assertEquals(100, fruit.getX(), 0);
		
		// The other mode's bonus, restored from its pool, is not cleaned at once.
		PoolBonus pool = new PoolBonus();
		Bonus bonus = pool.obtain();
		bonus.restoreFromMemory(get(engine, "canvasBonus"), Assets.pear, 100, 100, Bonus.TYPE_FRUIT, null, pool);
		// A pooled bonus restored with its pool must not be marked for cleaning straight away.
		assertFalse(bonus.toClean());
	}
	
	@Test
	public void speedPowerUpSlowsTheRoundForFiveSecondsWithItsMessage() {
		h.onPlayer(engine, "powerUps", Assets.paspeed, BonusSurvival.TYPE_SPEED);
		h.frames(10);
		// Ten frames after the speed power-up is placed on the zombie, five points have been
		// scored and the speed factor is 0.4.
		assertEquals(5, score());
		assertEquals(0.4f, engine.factorSpeed, 0);
		assertSame(Assets.msgSpeed, get(((com.fenmenia.core.Image) get(engine.messages, "message")).clip, "region"));
		
		h.frames(100);
		// After 110 frames in all, the message is gone.
		assertNull(get(engine.messages, "message"));
		h.frames(200);
		// After 310 frames the speed factor is back to 1.
		assertEquals(1f, engine.factorSpeed, 0);
	}
	
	@Test
	public void smallPowerUpShrinksTheZombieAndFruitGrowsIt() {
		h.onPlayer(engine, "powerUps", Assets.pasmall, BonusSurvival.TYPE_SMALL);
		h.frames(10);
		assertEquals(5, score());
		assertEquals(32f, engine.player.clip.getWidth(), 0.01f);
		assertSame(Assets.msgSmall, get(((com.fenmenia.core.Image) get(engine.messages, "message")).clip, "region"));
		
		int fruits = size("fruits");
		h.onPlayer(engine, "fruits", Assets.pear, BonusSurvival.TYPE_FRUIT);
		h.frames(10);
		assertEquals(6, score());
		// Eating fruit while small regrows the zombie's width to 80 × 0.42 = 33.6, up from 32.
		assertEquals(80 * 0.42f, engine.player.clip.getWidth(), 0.01f);
		// After the pickup there are two more fruit than before it.
		assertEquals(fruits + 2, size("fruits"));
		verify(Assets.eatSound).play(1);
	}
	
	@Test
	public void mineKillsTheZombieStaysAndTheScoreIsSaved() throws IOException {
		// Eating one fruit first makes the final score 1, which the saved values below expect.
		h.eatFirstFruit(engine);
		BonusSurvival mine = h.onPlayer(engine, "brokes", Assets.broke, BonusSurvival.TYPE_BROKE);
		h.frames(3);
		assertTrue(engine.player.isDead);
		assertFalse(engine.isPausable);
		// Three frames after touching the mine the zombie is dead and pausing is off, but no popup
		// has appeared yet.
		assertNull(get(engine.gameScreen, "popup"));
		
		h.frames(140);
		assertFalse(mine.toClean());
		assertTrue(get(engine.gameScreen, "popup") instanceof PopupOverScreenSurvival);
		assertEquals(1, Global.scoreSurvival);
		// The saved file holds the five top scores, one per line and highest first.
		assertEquals(Arrays.asList("1", "0", "0", "0", "0"), Files.readAllLines(h.saved.toPath()));
	}
	
	@Test
	public void scoreUnlocksOnlyTheHighestAchievementReached() {
		engine.addScore(49);
		// A score of 49 unlocks nothing; one more point, reaching 50, unlocks the first
		// achievement.
		verify(h.services, never()).unlockachievement(anyString());
		engine.addScore(1);
		verify(h.services).unlockachievement("YOUR_BABY_ACHIEVEMENT_ID");
		engine.addScore(210);
		verify(h.services).unlockachievement("YOUR_HUNGRY_ACHIEVEMENT_ID");
		// At 260 the second achievement unlocks but the gold one does not.
		verify(h.services, never()).unlockachievement("YOUR_GOLD_ACHIEVEMENT_ID");
	}
	
	@Test
	public void topFiveKeepsOrderAndSurvivesSaveAndLoad() throws IOException {
		Global.hs = new int[]{50, 40, 30, 20, 10};
		Global.addScoreToSave(35);
		// 35 goes in by order and the lowest score, 10, drops off the end.
		assertArrayEquals(new int[]{50, 40, 35, 30, 20}, Global.hs);
		Global.addScoreToSave(40);
		// A second 40 is kept beside the first, pushing 20 out.
		assertArrayEquals(new int[]{50, 40, 40, 35, 30}, Global.hs);
		Global.addScoreToSave(30);
		// A score equal to the lowest kept one changes nothing.
		assertArrayEquals(new int[]{50, 40, 40, 35, 30}, Global.hs);
		
		Global.save();
		Global.hs = new int[5];
		Global.load();
		assertArrayEquals(new int[]{50, 40, 40, 35, 30}, Global.hs);
		
		Files.write(h.saved.toPath(), "50\n40\nbroken\n".getBytes());
		Global.load();
		// A file with a non-numeric line and only three lines loads as all zeros.
		assertArrayEquals(new int[5], Global.hs);
	}
}
