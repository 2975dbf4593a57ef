package com.fenmenia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.fenmenia.display.Font;
import com.fenmenia.display.MovieClip;

/*
 * Clase de monitorizacion del heap (memoria consumida) y FPS. 
 */
public class Stats extends MovieClip
{
    private Font m_FontHeapNative; //Fuente de pintado del heap nativo
    private Font m_FontHeapJava; //Fuente de pintado del heap de java
	private Font m_FPS; //Fuente de pintado de los frames por segundo
	private float m_timer=0;
	private float m_oldtime;
    
    public Stats(){
    	
    }
    
    
    /**
     * The fonts sit at fixed offsets inside this clip, so x and y move the whole block.
     */
    public Stats(BitmapFont bfont, float x, float y)
    {
        m_FontHeapNative = new Font(bfont, false);
        m_FontHeapNative.setX(10);
        m_FontHeapNative.setY(10);
            
        m_FontHeapJava = new Font(bfont, false);
        m_FontHeapJava.setX(10);
        m_FontHeapJava.setY(25);
            
        m_FPS = new Font(bfont, false);
        m_FPS.setX(10);
        m_FPS.setY(40);
            
        
        addActor(m_FontHeapNative);
        addActor(m_FontHeapJava);
        addActor(m_FPS);

        m_oldtime = 0;
        
        setX(x);
        setY(y);
        
	
    }
    
    
    public void update(float dt){
    	super.update(dt);
    	
        m_timer += dt;

        // m_timer sums every delta and m_oldtime holds the time of the last refresh. With 0.016 s
        // frames, the first refresh comes around the 44th frame, when the sum reaches about 0.704.
        if (m_timer - m_oldtime >= 0.7f)
        {
        	// Heap sizes in bytes are divided by 1024 using integer division, so 2,500,000 bytes
        	// shows as 2441 Kb.
        	m_FontHeapNative.setText("native heap : " + Gdx.app.getNativeHeap() / 1024 + " Kb");
        	m_FontHeapJava.setText("java heap : " + Gdx.app.getJavaHeap() / 1024 + " Kb");
        	m_FPS.setText("fps : " + Gdx.app.getGraphics().getFramesPerSecond());
        	
        	m_oldtime = m_timer; 
        }
    }
    
    

}
