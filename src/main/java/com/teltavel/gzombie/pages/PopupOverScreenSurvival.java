/*
 * Shows a survival game-over popup inside a GameScreen. The constructor starts the clip at y -600
 * and slides it to 0 over 1.5 seconds with a bounce ease. update runs a two-state machine. In
 * ST_IN it waits until the clip has no actions left, then switches to ST_STAND and calls onCreate
 * once; onCreate saves and submits the score and builds the labels and both buttons. In ST_STAND
 * each fresh touch is passed to the buttons, which report back through pressListener.
 */
package com.teltavel.gzombie.pages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenmenia.core.Entity;
import com.fenmenia.core.Image;
import com.fenmenia.display.Font;
import com.fenmenia.display.Layer;
import com.fenmenia.display.MovieClip;
import com.fenmenia.modules.ui.Button;
import com.fenmenia.modules.ui.ButtonListener;
import com.teltavel.gzombie.Assets;
import com.teltavel.gzombie.Global;
import com.teltavel.gzombie.GreedyZombie;

public class PopupOverScreenSurvival extends Entity implements ButtonListener {

	private Button tryButton,menuButton;
	private Vector2 touchPoint = new Vector2();
	private boolean isInitScreen = false;
	private int mScoreTotal,mHighscores;
	private Image overscreen,background,title;
	private Layer container;
	private Font fontSessionScore,fontBestScore;
	private GameScreen gameScreen;
	private Rectangle tryBounds,menuBounds,shareBounds;
	/**
	 * Set by the first handled press and never cleared, so later presses start no further
	 * transition.
	 */
	private boolean m_pressedAction = false;
	
	private static final int ST_IN = 0;
	private static final int ST_STAND = 1;
	private int mState;
	
	public PopupOverScreenSurvival(GameScreen _gameScreen,MovieClip canvas, float x, float y) {
		super(canvas,x,y);
		gameScreen = _gameScreen;
		
		clip.setY(-600);
		overscreen = new Image(clip, Assets.overScreenSurvival, 0, 0, Global.SW, Global.SH);
		GreedyZombie.activityMain.showAds(true);
		clip.addAction(Actions.sequence(Actions.moveTo(0,0,1.5f,Interpolation.bounceOut)));
		GreedyZombie.activityMain.showAds(true);
		mState = ST_IN;
		
	}
	
	public void onCreate() {
		Gdx.app.log("oncreate overscreen survival","over");
		mScoreTotal = Global.scoreSurvival;
		// Unlike the full-screen page, the score is added to the save data on every game over,
		// whatever its value, before the best-score value is read.
		Global.addScoreToSave(mScoreTotal);
		Global.save();
		mHighscores = Global.hs[0];
		fontSessionScore = new Font(Assets.fontYellow,false);
		fontSessionScore.setPosition(130, 150);
		clip.addActor(fontSessionScore);
		
		fontBestScore = new Font(Assets.fontGreen,false);
		fontBestScore.setPosition(130, 190);
		clip.addActor(fontBestScore);
		
		fontSessionScore.setText("Session Score "+mScoreTotal);
		fontBestScore.setText("     Best Score "+mHighscores);
		
		GreedyZombie.activityMain.submitScore(mScoreTotal);
		
		menuButton = new Button(clip,130, 250,Assets.returnStand,Assets.returnPress,this);
		tryButton = new Button(clip,350, 250,Assets.tryStand,Assets.tryPress,this);
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		// The buttons are null until onCreate runs at the end of the slide-in, so these checks
		// cover the ST_IN frames.
		if(tryButton != null)
			tryButton.update(dt);
		if(menuButton != null)
			menuButton.update(dt);
		
		switch(mState){
		case ST_IN:
			// the popup is built once its slide-in animation has finished
			if(clip.getActions().size == 0){
				mState = ST_STAND;
				onCreate();
			}
			break;
		case ST_STAND:
			if(Gdx.input.justTouched()){
				if(tryButton != null)
					tryButton.checkPress();
				if(menuButton != null)
					menuButton.checkPress();
			}
			break;
		}
		
	}
	
	
	@Override
	public void pressListener(Button button) {
		if(!m_pressedAction){
			if(button == tryButton){
				gameScreen.game.onTransition(GameScreen.class, 0.25f, 0.25f);
				GreedyZombie.activityMain.showAds(false);
				m_pressedAction = true;
			}else if(button == menuButton){
				// The menu button passes through LoadingScreens with 0.001 as the second timing
				// value, not the 0.25 used for the retry.
				gameScreen.game.onTransition(LoadingScreens.class, 0.25f, 0.001f);
				m_pressedAction = true;
			}
		}
	}


}
