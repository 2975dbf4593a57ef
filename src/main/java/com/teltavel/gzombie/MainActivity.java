/*
 * Android entry point. onCreate builds the game with this activity as its IActivityRequestHandler,
 * so every request from the game arrives here. Three requests are forwarded to services, and
 * shareFacebook is handled in this class.
 */
package com.teltavel.gzombie;

import java.io.File;

import android.os.Bundle;
import android.os.Environment;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fenmenia.core.Project;

/**
 * Starts the game on a phone and serves its requests. Ads, achievements and the leaderboard go
 * to StandInServices, which only logs them; sharing is real.
 */
public class MainActivity extends AndroidApplication implements IActivityRequestHandler {
	private static final String SHARE_IMAGE = "gzombie_icon.jpg";
	
	/**
	 * Created along with the activity, so it is ready before onCreate hands this to the game.
	 */
	private IActivityRequestHandler services = new StandInServices();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The activity is landscape, like the stage the screens are laid out on.
		Project.CONVERT_PORTRAIT_TO_LANDSCAPE = false;
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new GreedyZombie(this), config);
	}
	
	@Override
	public void showAds(boolean show) {
		services.showAds(show);
	}
	
	@Override
	public void unlockachievement(String achievementId) {
		services.unlockachievement(achievementId);
	}
	
	@Override
	public void submitScore(int score) {
		services.submitScore(score);
	}
	
	/**
	 * Saves the app icon to external storage, once, and shares it with the text.
	 */
	@Override
	public void shareFacebook(String text) {
		// Storage root plus a separator, so directory followed by SHARE_IMAGE is the full path
		// that both calls use.
		String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		// Written first, so the file is in place before shareImage is given its path.
		FileUtils.saveToSDCard(getResources(), R.drawable.icon, directory, SHARE_IMAGE);
		ShareUtils.shareImage(this, directory, SHARE_IMAGE, text);
	}
}
