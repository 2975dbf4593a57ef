/*
 * Implements every IActivityRequestHandler method as one Gdx.app.log line under TAG: the method
 * name followed by its argument, such as "submitScore 12". No result or error goes back to the
 * caller.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's ad, game-services (achievements, leaderboard) and sharing SDKs, which
 * are not part of this build: each request is only logged.
 */
public class StandInServices implements IActivityRequestHandler {
	private static final String TAG = "StandInServices";
	
	@Override
	public void showAds(boolean show) {
		Gdx.app.log(TAG, "showAds " + show);
	}
	
	@Override
	public void unlockachievement(String achievementId) {
		Gdx.app.log(TAG, "unlockachievement " + achievementId);
	}
	
	@Override
	public void shareFacebook(String text) {
		Gdx.app.log(TAG, "shareFacebook " + text);
	}
	
	@Override
	public void submitScore(int score) {
		Gdx.app.log(TAG, "submitScore " + score);
	}
}
