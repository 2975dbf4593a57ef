/*
 * One method taking the Button, so a lambda can implement it.
 */
package com.fenmenia.modules.ui;

public interface ButtonListener {
	public void pressListener(Button button);
}
