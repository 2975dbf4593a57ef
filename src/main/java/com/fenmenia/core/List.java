/*
 * Holds entities in order and drives them. Each update pass removes the entities flagged for
 * cleaning and updates the rest.
 */
package com.fenmenia.core;

import java.util.ArrayList;

public class List {
	private ArrayList<Entity> items = new ArrayList<Entity>();
	
	public ArrayList<Entity> data(){
		return items;
	}
	
	public int size(){
		return items.size();
	}
	
	public void addEntity(Entity entity){
		items.add(entity);
	}
	
	public Entity get(int index){
		return items.get(index);
	}
	
	
	//Loop entities
	public void updateEntities(float dt){
		Entity e;
		int len = items.size();
		
		// After a removal, k and len are decremented so that the element shifted into slot k is
		// visited next. For example, removing index 1 of 3 leaves len at 2 and reads index 1
		// again.
		for (int k = 0; k < len; k++){	
			e = items.get(k);
			
			if(e.toClean()){
				e.clean();
				
				items.remove(k);
				k--;
				len--;
			}else{
				e.update(dt);
			}
		}
	}
	
	public void cleanEntities(){
		Entity e;
		int len = items.size();
		int k=0;
		
		// The net change to k on each pass is zero, so index 0 is always read. Entities are
		// cleaned and removed from the front until none are left.
		while(len>0){
			e = items.get(k);
			e.clean();
			
			items.remove(k);
			k--;
			len--; 
			k++;
		}
		
		items = null;
	}
	
	
	public void markToClean(){
		Entity e;
		int len = items.size();
		
		for (int k = 0; k < len; k++){	
			e =  items.get(k);
			e.markToClean();
		}
	}
	
}
