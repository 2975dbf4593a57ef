/*
 * Hooks that let outside code draw before or after an actor's own rendering.
 */
package com.fenmenia.display;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface DrawListener {
	public void onDraw(SpriteBatch spriteBatch, float parentAlpha);
	public void onDrawBehind(SpriteBatch spriteBatch, float parentAlpha);
}
