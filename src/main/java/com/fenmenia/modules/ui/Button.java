/*
 * Entity that shows a pressable image. It wraps a MovieClip playing the stand animation inside the
 * entity's clip and keeps a rectangle of that image's size at the given position. Each update
 * advances the animation. checkPress reads the current touch in stage coordinates; when the touch
 * falls in the rectangle, it switches to the press animation and notifies the listener. clean
 * detaches the sprite and drops references.
 */
package com.fenmenia.modules.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Animation;
import com.fenmenia.core.Entity;
import com.fenmenia.core.Project;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.OverlapTester;

public class Button extends Entity
{
    private Vector2 touchPoint;
    private Vector2 touchPointInternal = new Vector2();
    private Animation stand, press;
    private ButtonListener listener;
    public MovieClip sprite;
    
    private Rectangle bounds;    

    public Button (MovieClip canvas, float x, float y,Animation stand, Animation press,ButtonListener listener)
    {
        super(canvas, x, y);
        this.stand = stand;
        this.press = press;
        this.listener = listener;
        sprite = new MovieClip();
        sprite.setAnimation(stand);
        // Size comes from the first stand frame, which setAnimation has just set as the region.
        sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
        sprite.setX(0);
        sprite.setY(0);
        this.clip.addActor(sprite);
        // The hit area keeps the constructor position and first-frame size; this class never
        // updates it afterwards.
        bounds = new Rectangle(x, y, sprite.getRegionWidth(), sprite.getRegionHeight());
    }
    
    @Override
	public void update(float dt) {
		
		super.update(dt);
		if(sprite != null)	sprite.update(dt);
	}
    
   
	
	public void checkPress(){

        touchPoint = getTouchPoint();        
        
        if (OverlapTester.pointInRectangle(bounds, touchPoint.x, touchPoint.y))
        {
        	sprite.setAnimation(press);	    	
	    	listener.pressListener(this);			
        }
    }
	
	public Vector2 getTouchPoint(){
		touchPointInternal.x = Gdx.input.getX();
        touchPointInternal.y = Gdx.input.getY();
        touchPointInternal = clip.getStage().screenToStageCoordinates(touchPointInternal);
        float px = touchPointInternal.x, py = touchPointInternal.y;
        // When the flag is set, x and y are swapped and the new y is mirrored against a fixed
        // constant.
        if(Project.CONVERT_PORTRAIT_TO_LANDSCAPE) {
        	touchPointInternal.x = py;
        	touchPointInternal.y = 410.0f - px;
        }
        
        return touchPointInternal;
	}
    
    @Override
 	public void clean() {
    	clip.removeActor(sprite);
        sprite = null;    	
    	bounds = null;
    	touchPointInternal = null;
    	touchPoint = null;
    	listener = null;
 		super.clean();
 	}
}
