/*
 * An enemy projectile that flies in a straight line fixed by startDirection. Each frame it checks
 * for the player. If it hits, it kills the player and plays its explode animation, then is marked
 * for cleaning on that animation's last frame. It is also marked once it leaves the screen.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.fenmenia.core.Animation;
import com.fenmenia.core.Entity;
import com.fenmenia.display.ClipListener;
import com.fenmenia.display.MovieClip;

public class BulletEnemy extends Entity implements ClipListener {
    public float speed = 100;
    private Enemy target =  null;
    private Vector2 mVelocity =  new Vector2();

    private boolean isExplode = false;

    public Rectangle collision;

    public BulletEnemy(MovieClip canvas, float px, float py){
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
     * Sets a velocity of 100 px/s toward the target's position at this moment, and the aim is
     * never updated. For example, dx=30, dy=40 normalises to (0.6, 0.8), giving (60, 80).
     */
    public void startDirection(Entity target){
        float dx = target.getX()-getX();
        float dy = target.getY()-getY();
        mVelocity.x =  dx;
        mVelocity.y = dy;
        mVelocity.nor();
        mVelocity.mul(100);
    }

    @Override
    public void update(float delta){
        super.update(delta);
        // Once it explodes, the bullet stops moving and checking and only waits for onEnterFrame.
        if(!isExplode){
            collision.x = getX();
            collision.y = getY();
            checkCollisionPlayer();
            checkOutScene();
            move(mVelocity.x * delta, mVelocity.y * delta);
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

    private void checkCollisionPlayer(){
        Player player = Global.engine.player;
        // An invisible, killer or dead player is not hit, and the bullet keeps flying.
        if( collision!=null &&
                player.collision!=null &&
                !player.isInvisible &&
                !player.isKiller &&
                !player.isDead &&
                collision.overlaps(player.collision))
        {

            player.onDie();
            onExplode();
        }
    }

    private void onExplode(){
        isExplode = true;
        clip.setAnimation(Assets.playerBullet.explode);
        clip.setClipListener( this);
    }

    @Override
    public void onEnterFrame(int numFrame, Animation animation) {
        if(animation==Assets.playerBullet.explode){
            // Marks the bullet for cleaning on the explode animation's last frame.
            if( numFrame == Assets.playerBullet.explode.getTotalFrames())
            {
               markToClean();
               clip.setClipListener(null);
            }
        }
    }
}
