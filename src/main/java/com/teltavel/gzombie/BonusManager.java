/*
 * Runs a level's scripted bonus spawns as a small state machine. reinit loads the level's
 * DataBonus entries and starts a TimerCustom whose callback is onTick. Each tick spawns one
 * entry's bonuses into mList. update then waits for the list to empty, arms the timer with the
 * next entry's delay and returns to ST_GENERATE. After the last entry the manager waits in
 * ST_WAIT_DROP for the list to drain, then reaches ST_END; every bonus comes from the static pool
 * pBonus.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.fenmenia.core.List;
import com.fenmenia.util.CallBack;
import com.fenmenia.util.Common;
import com.fenmenia.util.TimerCustom;
import com.teltavel.gzombie.assets.FruitAsset;
import com.teltavel.gzombie.data.DataBonus;

public class BonusManager {
    private static final int ST_WAIT = 0;
    private static final int ST_GENERATE =1;
    private static final int ST_WAIT_DROP = 2;
    /**
     * ST_END is public so callers can poll state() for completion.
     */
    public static final int ST_END =3;

    /**
     * One pool shared by every manager; each bonus is handed this pool so its clean can free it
     * back.
     */
    public static PoolBonus  pBonus = new PoolBonus();

    private TimerCustom  mTimer;
    private Array<DataBonus> mDataBonus;
    private List mList;
    private int mState;

    private int mCurrentIndex=0;
    private int mDataSize;
    
    /**
     * Cells already taken by random fruit placement within one entry; only the presence of a key
     * matters.
     */
    private IntMap<Integer> intMap ;

    public BonusManager(){
    	 intMap =  new IntMap<Integer>();
    	 mList = new List();
        reinit();
    }
    public int size(){
        return mList.size();
    }

    public int state(){
        return mState;
    }
    // row and column are packed into a single key (column in the low 4 bits)
    private boolean isActiveInMap(int i, int j){
    	int key = (i << 4) | j;
    	
    	Integer data = intMap.get(key , null);
  
    	return data!=null;
    }
    private void addCellInMap(int i , int j){
    	 int key = (i << 4) | j;
    	 intMap.put(key, 1);
    }
    private void desactiveAllMap(){
    	 intMap.clear();
    }
    
    

    public void onTick(){
        // Timer callback: spawns the current entry, then waits in ST_WAIT for its bonuses to go.
        // Once the index reaches mDataSize, the timer is stopped and ST_WAIT_DROP waits for the
        // last drop instead.
        DataBonus data = mDataBonus.get(mCurrentIndex);
        createBonus(data);
        mState = ST_WAIT;
        mCurrentIndex++;
        if(mCurrentIndex==mDataSize){
            mTimer.stop();
            mState = ST_WAIT_DROP;
        }
    }
    private void createBonus(DataBonus data){
  
        // An entry with a template ignores type, mount and position and lays out fruits from the
        // level's packed cell list.
        if (data.template!=null){
            int[] template = Global.level.getTemplate(data.template);
            createFromTemplate(template);
        }else{
            if(data.type==Bonus.TYPE_FRUIT){
                for(int k = 0; k<data.mount;k++){
                    FruitAsset skin = Bonus.SKINS[Common.randomInt(0, Bonus.SKINS.length)];
                    float px;
                    float py;
                    // Both -1 means pick a random free cell on a 30 px grid, e.g. i=3, j=5 gives
                    // px=150, py=90. The loop redraws until it finds a cell not used by this
                    // entry.
                    if(data.px ==-1 && data.py ==-1){
                       int i;
                       int j;
                       do {
                           i = Common.randomInt(2,12);
                           j =  Common.randomInt(1,20);
                       } while (isActiveInMap(i, j));
                       addCellInMap(i,j);
                       py = i*30;
                       px = j*30;
                           
                    }else{
                        px = data.px;
                        py = data.py;
                    }
                    
                    Bonus bonus = getNewBonus(skin, px, py, data.type, null);
                    mList.addEntity(bonus);
                }
              
            }else{
            
                FruitAsset skin = getSkinByPower(data.type);
                Vector2 _velocity =  new Vector2();
                // Velocity stays zero unless both angle and speed are set; the angle goes straight
                // into cos and sin, so it is in radians, e.g. angleV=0, speedV=50 gives (50, 0).
                if(data.angleV!=-1 && data.speedV!=-1){
                    _velocity.x = (float) Math.cos(data.angleV);
                    _velocity.y = (float) Math.sin(data.angleV);
                    _velocity.mul(data.speedV);
                }
                float px = data.px;
                float py = data.py;
                if(px==-1 && py==-1){
                    px = Common.randomInt(150, 350);
                    py = Common.randomInt(150, 200);
                }
                
                Bonus bonus = getNewBonus(skin, px, py, data.type, _velocity);
                mList.addEntity(bonus);
            }
            
            // Clearing after each non-template entry lets the next entry reuse the same cells.
            desactiveAllMap();
            
        }
    }
    
    private void createFromTemplate(int[] template){
        int size = template.length;
        for(int k = 0;k<size;k++){
            FruitAsset skin = Bonus.SKINS[ Common.randomInt(0, Bonus.SKINS.length) ];
            int value = template[k];
            // The row sits in the high bits and the column in the low 4 bits, on a 50 px grid: 35
            // (0x23) gives i=2, j=3, so px=150, py=100.
            int i = value >> 4;
            int j = value & 0x0F;
            float px = j*50;
            float py = i*50;
            Bonus bonus = getNewBonus(skin, px, py, Bonus.TYPE_FRUIT, new Vector2());
            mList.addEntity(bonus);
        }
       
    }
    
    private Bonus getNewBonus(FruitAsset skin, float px, float py, int type, Vector2 velocity){
        Bonus b = pBonus.obtain();
        b.restoreFromMemory(Global.engine.canvasBonus, skin, px, py, type, velocity, pBonus);
        return b;
    }

    /**
     * Any type without a case here, TYPE_FRUIT included, yields null.
     */
    private FruitAsset getSkinByPower(int _type){
        FruitAsset skin =  null;
        switch (_type){
            case Bonus.TYPE_LIVE:
               skin = Assets.palive;
                break;
            case Bonus.TYPE_SHOOT:
                skin = Assets.pafire;
                break;
            case Bonus.TYPE_SPEED:
                skin = Assets.paspeed;
                break;
            case Bonus.TYPE_DEATH:
                skin = Assets.padeath;
                break;
            case Bonus.TYPE_BOMB:
                skin = Assets.pabomb;
                break;
            case Bonus.TYPE_SMALL:
                skin = Assets.pasmall;
                break;
        }
        return skin;
    }


    public void update(float dt){
        // Entities update first, so bonuses cleaned this frame already count toward the empty-list
        // checks below.
        if(mList!=null)mList.updateEntities(dt);
        switch (mState){
            case ST_WAIT:
                if(mList.size()==0){
                    // onTick has already advanced mCurrentIndex, so this reads the next entry's
                    // delay.
                    DataBonus data = mDataBonus.get(mCurrentIndex);
                    mTimer.setTimeFinish(data.delay);
                    mTimer.reset();
                    mState  = ST_GENERATE;
                }
                break;
            case ST_GENERATE:
                if(mTimer !=null)mTimer.update(dt);
                break;
            case ST_WAIT_DROP:
                if(mList.size()==0){
                    mState = ST_END;
                }
                break;
        }
    }

    /**
     * An empty bonus list ends at once. Otherwise the first entry's delay is armed and generation
     * starts without passing through ST_WAIT.
     */
    public void reinit(){
    	 mList = new List();
        mCurrentIndex = 0;
        mDataBonus = Global.getDataLevel().bonus;
        mDataSize = mDataBonus.size;
        if(mDataSize>0){
            DataBonus data = mDataBonus.get(mCurrentIndex);
            mTimer = new TimerCustom(new CallBack(this, "onTick") ,1, data.delay );
            mTimer.start();
            mState = ST_GENERATE;
            Gdx.app.log("state", ""+mState);
        }else{
            mState = ST_END;
        }
    }

    /**
     * Drops the list, timer and data, so reinit has to run before update is used again.
     */
    public void clean(){
        if(mList!=null){
            mList.cleanEntities();
            mList = null;
        }
        if(mTimer!=null){
            mTimer.clean();
            mTimer = null;
        }
        mDataBonus =  null;
    }
}
