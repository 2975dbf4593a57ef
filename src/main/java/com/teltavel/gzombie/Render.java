/*
 * Holds a 480 by 320 orthographic camera and the sprite batch used to draw the background. update
 * adds up elapsed time. On desktop it converts the latest touch into camera space in vTouch; on
 * Android it reads and logs the accelerometer. renderBackground wraps its own begin and end, so it
 * must be called outside any open batch.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.fenmenia.util.LinealMove;

public class Render {
	
	
	
	 static final float FRUSTUM_WIDTH = 480*1;
	 static final float FRUSTUM_HEIGHT = 320*1;
	Player player;
	OrthographicCamera cam;
	SpriteBatch batch;
	private Vector3 pTouch = new Vector3();
	private Vector3 pLast = new Vector3();
	private Vector3 vTouch = new Vector3();
	private Vector3 vspeed = new Vector3();
	private Vector3 pRelocate = new Vector3();
	private float speedX = 5;
	private float speedY=5;
	
	private LinealMove mMove = new LinealMove();
	private boolean isFirstTouch=false;
	private float countTouch=0;
	private float currentTime = 0;
	private float oldtimeTouch=0;
	
	private final int ACT_FOLLOW=1;
	private final int ACT_NONE=2;
	private final int ACT_RELOCATE=3;
	private int actionPlayer=ACT_NONE;

	public Render(SpriteBatch batch) {
		super();
		this.batch = batch;
		cam = new OrthographicCamera(FRUSTUM_WIDTH,FRUSTUM_HEIGHT);
		// Centering the camera at half the frustum puts world (0,0) at the bottom-left of the
		// view.
		cam.position.set(FRUSTUM_WIDTH*0.5f, FRUSTUM_HEIGHT*0.5f,0);
		this.batch = batch;
	}

	public void update (float deltaTime) {
		currentTime +=deltaTime;
		

			if (Gdx.app.getType() != Application.ApplicationType.Android) {
				float tx = -1, ty = -1;
				boolean isTouched = false;
				if (Gdx.input.isTouched(0)) {
					tx=   Gdx.input.getX(0);
					ty=  Gdx.input.getY(0);
					isTouched = true;
				}
				
				if (Gdx.input.isTouched(1)) {
					tx=   Gdx.input.getX(1);
					ty=  Gdx.input.getY(1);
					isTouched = true;
				}
				
				if(isTouched)
				{
					vTouch.set(tx, ty, 0);
					// Converts screen pixels, whose y runs downward, into camera world units.
					cam.unproject( vTouch);
				}
				
			} else {
				
				float ay = -Gdx.input.getAccelerometerX()+4;
				float ax = Gdx.input.getAccelerometerY();
				
				Gdx.app.log("acelerometro ", ""+ax);
			}
	
		
	}
	
	

	
	public void renderBackground() {
		// Blending stays disabled after this returns, so later drawing that needs alpha must
		// enable it again.
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.backgroundRegion, cam.position.x-FRUSTUM_WIDTH*0.5f, cam.position.y-FRUSTUM_HEIGHT*0.5f, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batch.end();
	}




	
}
