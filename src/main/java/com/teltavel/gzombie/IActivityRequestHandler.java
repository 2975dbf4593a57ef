/*
 * Implemented by MainActivity and StandInServices; one instance is handed to GreedyZombie when it
 * is built.
 */
package com.teltavel.gzombie;

/**
 * Services of the platform that starts the game: ads, achievements, leaderboard and sharing.
 */
public interface IActivityRequestHandler {
	public void showAds(boolean show);
	public void unlockachievement(String achievementId);
	public void shareFacebook(String text);
	public void submitScore(int score);
}
