/*
 * Per-frame update, plus the removal flag and the cleanup a container calls.
 */
package com.fenmenia.core;

public interface IEntity {
	public void update(float dt);
	
	
	public void clean();
	public boolean toClean();

}
