/*
 * Callback notified with the current frame number and animation as a clip plays.
 */
package com.fenmenia.display;

import com.fenmenia.core.Animation;

public interface ClipListener {
	public void onEnterFrame(int frame, Animation animation);
}
