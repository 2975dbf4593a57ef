/*
 * A repeating timer driven by update(dt). It starts stopped, and start or reset set it running.
 * Each time the accumulated time reaches timeFinish, it counts one repeat and invokes the
 * callback.
 */
package com.fenmenia.util;

/**
 * Calls back every timeFinish seconds of update time, repeatCount times, then stops.
 */
public class TimerCustom {
	private CallBack callBack;
	private int repeatCount;
	private float timeFinish;
	
	private int count = 0;
	private float time = 0;
	private boolean isStop = true;
	
	public TimerCustom(CallBack callBack, int repeatCount, float timeFinish){
		this.callBack = callBack;
		this.repeatCount = repeatCount;
		this.timeFinish = timeFinish;
	}
	
	public void start(){
		isStop = false;
	}
	
	/**
	 * Restarts the count and the time, also on a timer that had stopped.
	 */
	public void reset(){
		count = 0;
		time = 0;
		isStop = false;
	}
	
	public void stop(){
		isStop = true;
	}
	
	public boolean isStop(){
		return isStop;
	}
	
	public void setTimeFinish(float timeFinish){
		this.timeFinish = timeFinish;
	}
	
	public void update(float dt){
		if(isStop) return;
		
		time += dt;
		if(time >= timeFinish){
			// Subtracting keeps the overshoot, so ticks don't drift. A dt spanning several periods
			// still gives only one call; the rest stays in time for later updates.
			time -= timeFinish;
			// With a repeatCount of 0 or 1, the timer stops after its first call.
			count++;
			// Stopped before the call, so the callback may reset or clean the timer.
			if(count >= repeatCount) isStop = true;
			
			try{
				callBack.invoke();
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
	}
	
	public void clean(){
		isStop = true;
		callBack = null;
	}
}
