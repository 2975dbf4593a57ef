/*
 * A homing player bullet. onFollowEnemy picks a target from the enemy manager's list. Each update
 * re-aims the bullet at that target's current position and moves it one step. On overlapping an
 * enemy it calls onHit and explodes, then is marked for cleaning when the explode animation ends.
 * It is also marked once it leaves the screen.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Animation;
import com.fenmenia.core.Entity;
import com.fenmenia.core.List;
import com.fenmenia.display.ClipListener;
import com.fenmenia.display.MovieClip;
import com.fenmenia.util.Common;

import java.util.ArrayList;

public class BulletPlayer extends Entity implements ClipListener {
    public float speed = 100;
    private Enemy target =  null;
    private Vector2 mVelocity =  new Vector2();

    private boolean isExplode = false;
    public Rectangle collision;


    public BulletPlayer(MovieClip canvas, float px, float py){
        super(canvas, px, py);

        clip.setAnimation(Assets.playerBullet.stand);

        clip.setSize(clip.getRegionWidth(), clip.getRegionHeight());
        clip.setOriginX(20);
        clip.setOriginY(20);

        collision = new Rectangle();
        collision.x = px;
        collision.y = py;
        collision.width = clip.getRegionWidth();
        collision.height = clip.getRegionHeight();

    }

    /**
     * Picks the first enemy not in ST_HIT from a mixed copy of the enemy list. An empty list
     * leaves target null.
     */
    public void onFollowEnemy(){
        List enemyList = Global.engine.enemyManager.list();
        int len = enemyList.size();

        if(len>0 ){
            ArrayList datas = Common.mixArray(enemyList.data());
            Gdx.app.log("size enemies", ""+datas.size());
            int countEnemies = datas.size();
            // k is declared outside the loop so the fallback below can tell whether the loop broke
            // early.
            int k;
            for(k=0;k<countEnemies;k++){
                Enemy enemy = (Enemy)datas.get(k);
                if(enemy.state() !=Enemy.ST_HIT){
                    target = enemy;
                    break;
                }
            }
            // no enemy found outside ST_HIT: fall back to the first one
            if(k==countEnemies){
                target = (Enemy)datas.get(0);
            }
        }

    }



    @Override
    public void update(float delta){
        super.update(delta);

        if(!isExplode){
            collision.x = getX();
            collision.y = getY();
            float dx;
            float dy;
            if(target!=null){

                dx =  target.getX()-getX();
                dy = target.getY()-getY();
            }else{
                dx = -100;
                dy = 600;
            }
            // The velocity is recomputed every frame, so the bullet homes on the target. Its
            // length is speed*delta, e.g. 100 * 0.016 = 1.6 px this frame. With no target, the
            // fixed (-100, 600) normalises to about (-0.164, 0.986).
            mVelocity.x = dx;
            mVelocity.y = dy;
            mVelocity.nor();
            mVelocity.mul(speed*delta);

            checkCollisionEnemies();
            checkOutScene();


            move(mVelocity.x, mVelocity.y);
        }
    }

    private void checkOutScene(){
        if( getX() < 0 || getX() >Global.SW  ){
            markToClean();
        }
        if( getY() < 0 || getY() >Global.SH ){
            markToClean();
        }
    }
    /**
     * Only the first overlapping enemy in list order is hit; the break keeps one bullet from
     * hitting several.
     */
    private void checkCollisionEnemies(){
        List enemyList = Global.engine.enemyManager.list();
        int len = enemyList.size();
        for(int k =0;k<len;k++){
            Enemy e = (Enemy)enemyList.get(k);
            if(e.collision!=null && e.collision.overlaps(collision)){
                e.onHit();
                onExplode();
                break;
            }
        }
    }

    /**
     * isExplode stops update from moving or checking any further.
     */
    private void onExplode(){
        isExplode = true;
        clip.setAnimation(Assets.playerBullet.explode);
        clip.setClipListener( this);
    }

    @Override
    public void onEnterFrame(int numFrame, Animation animation) {
        // Marks the bullet for cleaning once the explode animation's last frame has played.
        if(animation==Assets.playerBullet.explode){
            if( numFrame == Assets.playerBullet.explode.getTotalFrames())
            {
                markToClean();
                clip.setClipListener(null);
            }
        }
    }

}
