/*
 * Robolectric tests that run MainActivity through its lifecycle and check that it becomes both the
 * libGDX application and the game's host, that it passes score submission on to the services, and
 * that it shares text and a saved icon through a chooser. Every test builds a new activity with
 * start(). The helper sent() takes the next intent the activity started for a result and unwraps
 * the chooser to reach the send intent. External-storage state is set through ShadowEnvironment
 * before the call it is meant to affect.
 */
package com.teltavel.gzombie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileInputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fenmenia.core.Project;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String TEXT = "My Score is 12 in mode Survival";
	
	@BeforeClass
	public static void withoutNatives() {
		// AndroidApplication loads libGDX's natives in its static initializer; there are none here.
		GdxNativesLoader.disableNativesLoading = true;
	}
	
	private MainActivity start() {
		// setup() drives the activity through create, start and resume, so the game is running
		// before any assertion.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	@Test
	public void startsTheGameWithTheActivityServingIt() {
		MainActivity activity = start();
		
		assertSame(activity, Gdx.app);
		assertSame(activity, GreedyZombie.activityMain);
		assertNotNull(Global.project);
		assertFalse(Project.CONVERT_PORTRAIT_TO_LANDSCAPE);
		
		activity.submitScore(12);
		// Submission is checked through the first message logged under the services' tag.
		assertEquals("submitScore 12", ShadowLog.getLogsForTag("StandInServices").get(0).msg);
	}
	
	@Test
	public void sharesTheSavedIconWithTheText() throws Exception {
		// Storage must be mounted before sharing, or no icon file is written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = start();
		File icon = new File(Environment.getExternalStorageDirectory(), "gzombie_icon.jpg");
		
		activity.shareFacebook(TEXT);
		assertSentWithText(activity, icon);
		FileInputStream in = new FileInputStream(icon);
		// The first two bytes are the JPEG start-of-image marker, which shows real image data was
		// written.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
		
		// The file is there already: FileUtils keeps it, and it is shared again.
		long length = icon.length();
		activity.shareFacebook(TEXT);
		assertSentWithText(activity, icon);
		// An unchanged length shows the second share did not rewrite the file.
		assertEquals(length, icon.length());
	}
	
	@Test
	public void fileUtilsWritesOnlyANewFileOnMountedStorage() {
		MainActivity activity = start();
		String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// While storage is unmounted, saving returns an empty path and leaves no file behind.
		assertEquals("", FileUtils.saveToSDCard(activity.getResources(), R.drawable.icon, directory, "a.jpg"));
		assertFalse(FileUtils.existFile(directory, "a.jpg"));
		activity.shareFacebook(TEXT);
		// Sharing still goes ahead without a file, carrying only the text.
		assertEquals(TEXT, sent(activity).getStringExtra(Intent.EXTRA_TEXT));
		
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Storage mounted read-only does not count as present.
		assertFalse(FileUtils.isExternalStoragePresent());
		
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The directory already ends with a separator, so the returned path is that directory plus
		// the name.
		assertEquals(directory + "a.jpg", FileUtils.saveToSDCard(activity.getResources(), R.drawable.icon, directory, "a.jpg"));
		// Saving the same name again returns an empty path because the file already exists.
		assertEquals("", FileUtils.saveToSDCard(activity.getResources(), R.drawable.icon, directory, "a.jpg"));
	}
	
	private static Intent sent(MainActivity activity) {
		// Reading the next started intent consumes it, so each call sees the intent from the next
		// share.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}
	
	private static void assertSentWithText(MainActivity activity, File icon) {
		Intent send = sent(activity);
		assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("file://" + icon.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(icon.isFile());
	}
}
