/*
 * Scene2d actor that draws a single region at the batch origin with blending disabled.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Background extends Actor {

	private TextureRegion region;

	public Background() {
	}

	public Background(final String name) {
	}

	public Background(final TextureRegion _region) {
		region = _region;
	}

	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		// Blending is re-enabled after drawing so actors drawn later still blend; getX, getY and
		// parentAlpha are ignored.
		batch.disableBlending();
		batch.draw(region, 0, 0);
		batch.enableBlending();
	}
}
