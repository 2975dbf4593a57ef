/*
 * JUnit checks of MovieClip frame stepping, TimerCustom, Tasks, Fade, CallBack, Common, List,
 * LinealMove and OverlapTester. CallBack reaches first, second and addSecond by name, so renaming
 * them breaks these tests at run time rather than at compile time. JUnit builds a new instance for
 * each test, so calls and tasks start empty every time.
 */
package com.fenmenia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.fenmenia.core.Animation;
import com.fenmenia.core.Entity;
import com.fenmenia.core.Fade;
import com.fenmenia.core.List;
import com.fenmenia.core.Tasks;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.CallBack;
import com.fenmenia.util.Common;
import com.fenmenia.util.LinealMove;
import com.fenmenia.util.OverlapTester;
import com.fenmenia.util.TimerCustom;
import com.teltavel.gzombie.GameHarness;

/**
 * The engine's rules that every screen and round rests on. Callbacks land in calls, through the
 * public methods below.
 */
public class EngineRulesTest {
	private ArrayList<String> calls = new ArrayList<String>();
	
	public void first() { calls.add("first"); }
	public void second() { calls.add("second"); }
	/**
	 * Adds a task while Tasks.update is running its due list. The new task waits for a later
	 * update, because update gathers what is due before running anything.
	 */
	public void addSecond() { calls.add("addSecond"); tasks.addTask(new CallBack(this, "second"), 0.5f); }
	
	private Tasks tasks = new Tasks();
	
	private static TextureRegion[] frames(int count) {
		TextureRegion[] frames = new TextureRegion[count];
		for(int k = 0; k < count; k++) frames[k] = new TextureRegion();
		return frames;
	}
	
	@Test
	public void movieClipStepsAFramePerDurationAndLoopsOrHoldsTheLast() {
		TextureRegion[] regions = frames(3);
		MovieClip clip = new MovieClip();
		ArrayList<Integer> seen = new ArrayList<Integer>();
		clip.setClipListener((frame, animation) -> seen.add(frame));
		
		clip.setAnimation(new Animation(0.1f, true, regions));
		// Starting on frame 1, each 0.1 step enters the next frame: 2, then 3, then the loop wraps
		// to 1, then 2.
		for(int k = 0; k < 4; k++) clip.update(0.1f);
		assertEquals(Arrays.asList(2, 3, 1, 2), seen);
		
		seen.clear();
		clip.setAnimation(new Animation(0.1f, false, regions));
		// The 0.05 offset puts the elapsed times at 0.05, 0.15 and so on up to 0.45, between the
		// 0.1 frame boundaries.
		clip.update(0.05f);
		for(int k = 0; k < 4; k++) clip.update(0.1f);
		// The last frame is seen once, then the clip holds it and stops calling.
		assertEquals(Arrays.asList(1, 2, 3), seen);
		assertEquals(3, clip.currentFrame);
		// Frame 3 is keyFrames[2], because Animation numbers frames from 1.
		assertSame(regions[2], GameHarness.get(clip, "region"));
	}
	
	@Test
	public void timerCallsBackRepeatCountTimesThenStopsUntilReset() {
		TimerCustom timer = new TimerCustom(new CallBack(this, "first"), 2, 0.5f);
		timer.update(1);
		assertTrue(calls.isEmpty());
		
		timer.start();
		// Quarter-second steps reach 0.5 on the second and fourth updates. After the second call,
		// count equals repeatCount and the last four updates do nothing.
		for(int k = 0; k < 8; k++) timer.update(0.25f);
		assertEquals(2, calls.size());
		assertTrue(timer.isStop());
		
		timer.reset();
		timer.setTimeFinish(1);
		// reset zeroed time and count, so 0.75 falls short of the new 1 second and the next 0.25
		// makes the third call.
		timer.update(0.75f);
		assertEquals(2, calls.size());
		timer.update(0.25f);
		assertEquals(3, calls.size());
		timer.stop();
		timer.update(5);
		assertEquals(3, calls.size());
	}
	
	@Test
	public void tasksRunOnceAfterTheirDelayAndMayAddTasks() {
		tasks.addTask(new CallBack(this, "first"), 0.2f);
		tasks.addTask(new CallBack(this, "addSecond"), 1f);
		tasks.update(0.1f);
		assertTrue(calls.isEmpty());
		// The second 0.1 step uses up first's 0.2 delay, and zero counts as due.
		tasks.update(0.1f);
		assertEquals(Arrays.asList("first"), calls);
		tasks.update(0.8f);
		tasks.update(0.4f);
		// addSecond's 1-second delay ends within the 0.8 and 0.4 steps; the task it adds then
		// needs 0.5 more.
		assertEquals(Arrays.asList("first", "addSecond"), calls);
		tasks.update(0.1f);
		tasks.update(10);
		assertEquals(Arrays.asList("first", "addSecond", "second"), calls);
		
		tasks.addTask(new CallBack(this, "first"), 0.1f);
		tasks.clean();
		tasks.update(1);
		assertEquals(3, calls.size());
	}
	
	@Test
	public void fadeChangesWhenDarkAndEndsWhenClear() {
		Fade fade = new Fade(new MovieClip(), 0, 0, 615, 410, null);
		fade.onChangeCaller = new CallBack(this, "first");
		fade.onEndCaller = new CallBack(this, "second");
		
		// FADE_IN_OUT with 0.5 and 0.25: the change call is expected after 0.5 s of updates. The
		// end call has not come at 0.75, the sum of both times, but has come by 0.85.
		fade.startFade(Fade.FADE_IN_OUT, 0.5f, 0.25f);
		fade.update(0.3f);
		assertTrue(calls.isEmpty());
		fade.update(0.25f);
		assertEquals(Arrays.asList("first"), calls);
		fade.update(0.2f);
		assertEquals(1, calls.size());
		fade.update(0.1f);
		assertEquals(Arrays.asList("first", "second"), calls);
		fade.update(5);
		assertEquals(2, calls.size());
		
		calls.clear();
		fade.startFade(Fade.FADE_OUT_IN, 1, 0.5f);
		fade.update(0.5f);
		// With FADE_OUT_IN, 1 and 0.5, the change call already comes by 0.5 s and the end call by
		// 1.5 s.
		assertEquals(Arrays.asList("first"), calls);
		fade.update(1);
		assertEquals(Arrays.asList("first", "second"), calls);
		
		// A callback that fails, or is not set, does not stop the fade.
		fade.onChangeCaller = new CallBack(this, "missing");
		fade.onEndCaller = null;
		fade.startFade(Fade.FADE_IN_OUT, 0.1f, 0.1f);
		fade.update(0.1f);
		fade.update(0.1f);
		assertEquals(2, calls.size());
	}
	
	@Test
	public void callBackReportsAMissingMethod() throws Exception {
		new CallBack(this, "first").invoke();
		assertEquals(Arrays.asList("first"), calls);
		try{
			new CallBack(this, "missing").invoke();
			fail();
		}catch(NoSuchMethodException e){
			// Action catches exactly this
		}
	}
	
	@Test
	public void randomIntStaysBelowMaxAndHelpersKeepTheirInput() {
		Set<Integer> seen = new HashSet<Integer>();
		for(int k = 0; k < 1000; k++) seen.add(Common.randomInt(2, 5));
		// A thousand draws hit each of 2, 3 and 4, and never 5, the excluded max.
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 3, 4)), seen);
		
		ArrayList<Integer> list = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4, 5));
		ArrayList<Integer> mixed = Common.mixArray(list);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), list);
		assertEquals(new HashSet<Integer>(list), new HashSet<Integer>(mixed));
		
		assertEquals("00042", Common.fillcharLeft("42", 5, "0"));
		assertEquals("123456", Common.fillcharLeft("123456", 5, "0"));
	}
	
	@Test
	public void listCleansMarkedEntitiesAndStillUpdatesTheOthers() {
		List list = new List();
		ArrayList<Entity> updated = new ArrayList<Entity>();
		for(int k = 0; k < 5; k++){
			list.addEntity(new Entity(){
				@Override
				public void update(float dt) { updated.add(this); }
			});
		}
		// Two neighbours are marked, so removing one must not make the list skip the entry after
		// it.
		Entity second = list.get(1), third = list.get(2), last = list.get(4);
		second.markToClean();
		third.markToClean();
		
		list.updateEntities(0.1f);
		assertEquals(3, list.size());
		assertEquals(Arrays.asList(list.get(0), list.get(1), last), updated);
		assertFalse(list.data().contains(second) || list.data().contains(third));
		
		list.markToClean();
		list.updateEntities(0.1f);
		assertEquals(0, list.size());
	}
	
	@Test
	public void linealMoveStepsAtSpeedWithoutOvershootAndPointsHitEdges() {
		LinealMove move = new LinealMove();
		move.start(100, 0, 0, 30, 40);
		// A move from 0, 0 to 30, 40 is 50 long; 100 × 0.2 = 20 covers 0.4 of it, giving 12, 16.
		move.update(0.2f);
		assertEquals(12, move.current_x, 0.001f);
		assertEquals(16, move.current_y, 0.001f);
		// A step of 100 passes the remaining 30, so the point snaps exactly onto 30, 40, which is
		// why the tolerance is zero.
		move.update(1);
		assertEquals(30, move.current_x, 0);
		assertEquals(40, move.current_y, 0);
		
		Rectangle pause = new Rectangle(534, 171, 66, 64);
		// The rectangle spans x 534 to 600 and y 171 to 235. 534, 235 lies on two edges and hits;
		// 533 and 236 lie just outside.
		assertTrue(OverlapTester.pointInRectangle(pause, 534, 235));
		assertFalse(OverlapTester.pointInRectangle(pause, 533, 200));
		assertFalse(OverlapTester.pointInRectangle(pause, 560, 236));
	}
}
