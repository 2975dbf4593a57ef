/*
 * Unit of entity behaviour that can delegate to one nested subaction. update drives the subaction
 * until it reports ST_END, then cleans and clears it and runs the end callback if one is assigned.
 */
package com.teltavel.gzombie;

import com.fenmenia.core.Entity;
import com.fenmenia.util.CallBack;

import java.lang.reflect.InvocationTargetException;

public class Action {	
	public static final int ST_END = -1; 
	public Entity entity;
	public Action subaction = null;
	public int state = 0; 
	private CallBack invoker;
	public void update(float dt){
		if(subaction != null) { 
			if(subaction.state == ST_END) {
				subaction.clean();
				subaction = null;
				invokerEnd();
			} else {
				subaction.update(dt);
			}
		}
	}
	
	public void assignEndInvoker(CallBack invoker) {
		this.invoker = invoker;
	}
	
	/**
	 * Checked exceptions from the callback are rethrown wrapped in RuntimeException.
	 */
	protected void invokerEnd() {
		try {
			if(this.invoker != null) {
				this.invoker.invoke();
			}
		} 
		catch (NoSuchMethodException e) { throw new RuntimeException(e); } 
		catch (IllegalAccessException e) { throw new RuntimeException(e); } 
		catch (InvocationTargetException e) { throw new RuntimeException(e); }
	}
	
	public void clean(){
		entity = null;
		subaction = null;
	}
}
