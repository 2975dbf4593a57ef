/*
 * Delays callbacks by game time. callBacks and delays are parallel lists, with one task per index.
 * Each update subtracts dt from every delay, then runs and drops every task whose delay is at zero
 * or below.
 */
package com.fenmenia.core;

import java.util.ArrayList;

import com.fenmenia.util.CallBack;

/**
 * Runs each added callback once, after its delay in seconds has passed in update.
 */
public class Tasks {
	private ArrayList<CallBack> callBacks = new ArrayList<CallBack>();
	private ArrayList<Float> delays = new ArrayList<Float>();
	
	public void addTask(CallBack callBack, float delay){
		callBacks.add(callBack);
		delays.add(delay);
	}
	
	public void update(float dt){
		// Due tasks are taken out before any runs, so a task may add new ones.
		ArrayList<CallBack> due = new ArrayList<CallBack>();
		for(int k = 0; k < delays.size(); k++){
			float delay = delays.get(k) - dt;
			if(delay <= 0){
				// Both lists lose index k together, and k-- keeps the task that shifts into slot k
				// from being skipped.
				due.add(callBacks.remove(k));
				delays.remove(k);
				k--;
			}else{
				delays.set(k, delay);
			}
		}
		for(CallBack callBack : due){
			try{
				callBack.invoke();
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
	}
	
	public void clean(){
		callBacks.clear();
		delays.clear();
	}
}
