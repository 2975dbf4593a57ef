/*
 * Process-wide static state: the game mode, the logical screen size, the current level and scores,
 * and the five-entry high-score table. The table has load, save and insert helpers backed by an
 * external file read through libGDX.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.teltavel.gzombie.data.DataLevel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

//------------------------------------------------------------------------------
//GLOBAL
public class Global {

	public static final int MODE_NORMAL 		= 0;
	public static final int MODE_SURVIVAL 		= 1;	
	
	public static GreedyZombie project;
	public static Game game;
	public static Engine engine;
	public static EngineSurvival engineSurvival;
	/**
	 * Seconds per frame at 24 frames a second.
	 */
	public static final float spf = 1f/24f;
	
	public static boolean isPaused = false;
	
	
	/**
	 * Logical screen size.
	 */
	public final static float 	SW 			= 615;
	public final static float 	SH 			= 410;
	public final static float 	SW_HALF		= 307.5f;
	public final static float 	SH_HALF 	= 205.0f;
	
	
	public static int modeGame = MODE_SURVIVAL;
	// GAME ********************************************************************
	
	public static int 			indexLevel  	= 0;

	public static int 			lives			= 3;
	
	public final static String 	file 			= ".greedyZombie";
	public final static String 	fileSurvival	= ".greedyZombie";

	public static Level 		level 		= new Level();
	public static int   		scoreLevel  	= 0;
	public static int 			scoreTotal  	= 0;
	public static int   		scoreSurvival 		= 0;
	public static int   		scoreSurvivalBest   = 0;

	public static boolean       isOverTimeToScreen = false;
	
	public static int 			highscores		= 0;
	public static int			levelSaved		= 0;
	public static int 			totalSaved   	= 0;
	/**
	 * Top five scores in descending order, kept that way by addScoreToSave and written one per
	 * line by save.
	 */
	public static int 			[]hs = new int[5];

	public static boolean enabledSound = true;
	//------------------------------------------------------------------------------
	public static DataLevel getDataLevel(){
		return level.getDataLevel(Global.indexLevel);
	}

	public static void loadSurvival()
	{
		BufferedReader reader = null;

		try {

			reader = new BufferedReader(new InputStreamReader(Gdx.files.external(fileSurvival).read()));
			// Only the first line is parsed; a missing file or non-numeric text resets the best to
			// 0.
			scoreSurvivalBest = Integer.parseInt(reader.readLine());
			
		} catch (Throwable e) {
			Gdx.app.log("e loadSurvival", ""+ e.toString());
			scoreSurvivalBest = 0;
		} finally {
			
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				} 
		}
	}
	
	public static void playSound( Sound sound, float volum )
	{
		if (enabledSound && sound != null)
		{
			sound.play(volum);
		}
	}
	//------------------------------------------------------------------------------
	public static void load( ){ 
		
		BufferedReader reader = null;		
		
		try {
			
			reader = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
			// Reads exactly five lines in table order; any failure, including a short file, zeroes
			// all five.
			for (int i = 0, len = hs.length; i < len; i++) {
					hs[i] = Integer.parseInt(reader.readLine());
			}
			
		} catch (Throwable e) {
			Gdx.app.log("e load", ""+ e.toString());
			for (int i = 0; i < hs.length; i++) {
				hs[i] = 0;
			}
		} finally {
			
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				} 
		}
	}

	//------------------------------------------------------------------------------
	public static void save() { 
		
		BufferedWriter writer = null;

		try {
			// write(false) truncates the file, so each save replaces the table rather than
			// appending to it.
			writer = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false) ));
			
			for( int i = 0, len = hs.length; i < len; i++ ) 
				writer.write( Integer.toString( hs[i] ) + "\n" );
				
		} catch( Throwable e ) {

			Gdx.app.log("e save", "" + e);
		} finally {

			if (writer != null)
				try {
					writer.close();
				} catch (IOException e) {
				}
		}
	}
	/**
	 * Inserts at the first slot holding a smaller score, shifts the rest down and drops the last,
	 * so {50,40,30,20,10} with 35 becomes {50,40,35,30,20}. A tie goes below the equal entry, and
	 * a value no larger than all five is ignored.
	 */
	public static void addScoreToSave(int newValue){

		for (int i = 0 ; i < 5; i++) {
			if(hs[i] < newValue){
				
				for (int j = 4; j > i; --j) {
					hs[j] = hs[j-1];
				}
		        hs[i] = newValue;
		        break;
			}
		}
	}
}
