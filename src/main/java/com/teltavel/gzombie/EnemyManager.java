/*
 * Builds the enemies for the current level from Global's level data into a List on the given
 * canvas. It also forwards speed, hit and disappear commands to every enemy. The manager goes to
 * ST_DISSAPEAR when told to, and reaches ST_END only after its list has emptied.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.utils.Array;
import com.fenmenia.core.List;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.Common;
import com.teltavel.gzombie.data.DataEnemy;
import com.teltavel.gzombie.data.DataLevel;

public class EnemyManager {
	
	public static final int ST_UPDATE=1;
	public static final int ST_DISSAPEAR=2;
	public static final int ST_END=3;	
	
	private int m_state;	
	private List m_list;
	private MovieClip m_canvas;
	private DataLevel m_dataLevel;
	
	public List list() {
		return m_list;
	}
	
	public int state(){
		return m_state;
	}	
	
	
	public EnemyManager(MovieClip canvas){
		reinit(canvas);
	}
	
	/**
	 * Starts a fresh list and reads the level data again, so the caller must advance the level in
	 * Global before calling this.
	 */
	public void reinit(MovieClip canvas) {		
		m_canvas=canvas;  
		m_list=new List();
		createEnimies();
		m_state=ST_UPDATE;				
	}
	
	
	private void createEnimies() {
		m_dataLevel=Global.getDataLevel();
		Array<DataEnemy> data_enemies = m_dataLevel.enemies;
		for(int k=0;k<data_enemies.size;k++){
			DataEnemy data = data_enemies.get(k);  
			float px,py;
			// A position of -1,-1 in the level data means a random spot, with x and y each drawn
			// between 100 and 400.
			if(data.px==-1 && data.py==-1 ){
				px=Common.randomInt(100, 400);
				py=Common.randomInt(100, 400);
			}else{
				px=data.px;
				py=data.py;
			}		
			Enemy enemy = new Enemy(m_canvas,px,py,data.type,data.speed,data.direction,data.amplitude,data.point,data.skin);
			m_list.addEntity(enemy);
		} 
	}
	
	
	public void forceSpeed(float factor) {
		for(int k=0;k<m_list.size();k++){
			Enemy e=(Enemy)m_list.get(k);
			e.forceSpeed(factor);
		}		
	}
	
	public void onDissapear(){
		for(int k=0;k<m_list.size();k++){
			Enemy e=(Enemy)m_list.get(k);
			e.onDissapear();
		}
		m_state=ST_DISSAPEAR;
	}

	public void onHit() {
		for(int k=0;k<m_list.size();k++){
			Enemy e=(Enemy)m_list.get(k);
			e.onHit();
		}		
	}
	
	
	public void update(float dt){		
		//DEVELOPMENT STATUS
		switch(m_state){
	    /////////////////
		case ST_UPDATE:
			if(m_list!=null){
				m_list.updateEntities(dt);
			}
		    break;
		/////////////////
		case ST_DISSAPEAR:
			if(m_list!=null){
				m_list.updateEntities(dt);
				// The list empties as each enemy finishes its disappear action and marks itself
				// for cleanup; only then can Engine show the end-of-level message.
				if(m_list.size()==0){					
					m_state=ST_END;
				}
			}
		    break;
		/////////////////
		default:
		    break;
		}
		
	}
	
	/**
	 * Cleans every remaining enemy through the list before dropping the references.
	 */
	public void clean(){
		if(m_list!=null){
			m_list.cleanEntities();
			m_list=null;
		}
		m_canvas=null;
		m_dataLevel=null;
	}

}
