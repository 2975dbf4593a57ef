/*
 * Floating "Combo xN" text. setCombo shows it fully opaque at a given point, update keeps it for
 * one second and then fades it out, and onDraw paints it with the shared font.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenmenia.core.Entity;
import com.fenmenia.display.DrawListener;
import com.fenmenia.display.MovieClip;

public class FxCombo extends Entity implements DrawListener {

	
    public FxCombo() { }

    public FxCombo(MovieClip canvas, float x, float y) {
        super(canvas, x, y);
        clip.setDrawListener(this);
        px 	= x;
        py 	= y;
    }

    
    private int combo 	= 0;
    private float px 	= 0;
    private float py 	= 0;

    private float alpha = 0f;
    /**
     * 0 holding, 1 fading, 2 idle; the text starts idle with alpha 0.
     */
    private int	state	= 2;

    private float time = 0;
    private float oldtime = 0;

    @Override
    public void update(float dt){
        this.time 	+= dt;

        switch (state){

            case 0:
                // Measured from the time saved by setCombo, so the text stays at full alpha for
                // just over one second.
                if(this.time - oldtime > 1){
                    state = 1;
                }
                break;

            case 1:
                // Fades at 2 per second, so starting from 1 the text is gone after 0.5 s.
                alpha -= 2f*dt;
                if(alpha <= 0){

                    alpha = 0;
                    state = 2;
                }
                break;
        }
    }
    
    public void setCombo(int combo, float px, float py){
    	this.combo 	= combo;
    	this.px 	= px;
    	this.py 	= py;
        alpha 		= 1.0f;
        state 		= 0;
        oldtime = time;
    }

    //------------------------------------------------------------------------------
    @Override
    public void onDraw(SpriteBatch batch, float parentAlpha) {

        // Scale and colour are put back after drawing, so later users of Assets.font are
        // unaffected.
        Assets.font.setScale(0.9f);
        Assets.font.setColor(1, 1, 1, alpha);
        Assets.font.draw(batch, "Combo x" + combo, px, py	);

        Assets.font.setColor(1, 1, 1, 1);
        Assets.font.setScale(1.0f);

    } // end onDraw


    //------------------------------------------------------------------------------
    @Override
    public void onDrawBehind(SpriteBatch batch, float parentAlpha) {
    } // end onDrawBehind

}
