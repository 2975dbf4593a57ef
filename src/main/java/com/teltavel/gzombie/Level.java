/*
 * Builds the game's fixed level data in memory: a map from names to integer lists, and an ordered
 * list of fifteen level definitions. The constructor calls initTemplates first. It then builds
 * each level from a fresh bonus list and a fresh enemy list, using the private factory helpers,
 * and appends the result through newlevel. A bonus entry can name a template, and getTemplate
 * turns that name into its int array. getDataLevel and getTotalLevels give zero-based access to
 * the finished level list.
 */
package com.teltavel.gzombie;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.teltavel.gzombie.actions.AEnemyFire;
import com.teltavel.gzombie.assets.EnemyAsset;
import com.teltavel.gzombie.data.DataBonus;
import com.teltavel.gzombie.data.DataEnemy;
import com.teltavel.gzombie.data.DataLevel;
import com.teltavel.gzombie.data.DataTemplate;

/**
 * Everything is built eagerly in the constructor. Each new Level gets its own Array and ArrayMap
 * objects. The enemy skins it refers to come from static Assets fields, so all instances share
 * them.
 */
public class Level {
  /**
   * Keys are case-sensitive and must match, character for character, the template strings passed
   * to newbonus. ArrayMap looks keys up with a linear scan over its entries.
   */
  public ArrayMap<String,DataTemplate> templates;
  /**
   * Order is significant: index 0 is the first level, and getDataLevel and getTotalLevels read
   * straight from this list.
   */
  public Array<DataLevel>levels;
  /**
   * Reassigned once per level in the constructor. Afterwards it points at the same list object as
   * the last level's bonus field, so changing it also changes levels.get(14).
   */
  public Array<DataBonus> bonus; 
  /**
   * Same aliasing as bonus: once construction ends, this is the very list held by the last level,
   * not a separate copy.
   */
  public Array<DataEnemy>enemies; 
  /**
   * Copies each argument into a new DataBonus with no checks. A null template leaves the entry
   * without a template name. Every call in the constructor passes delay 1 and px, py of -1.
   */
  private DataBonus newbonus(int mount, int type, float delay, float px, float py, float angleV, float speedV, String template){
    DataBonus b = new DataBonus();
    b.px  = px;
    b.py  = py;
    b.mount = mount;
    b.type = type;
    b.delay = delay;
    b.angleV = angleV;
    b.speedV = speedV;
    b.template=template;
    return b;
  }
  /**
   * Stores the given array references, not copies, so the level shares the lists the constructor
   * built. waves is a raw Array and is null for every level defined here.
   */
  private DataLevel newlevel(Array<DataBonus> bonus, Array<DataEnemy> enemies,Array waves,int fruits,float timeGame){
    DataLevel l = new DataLevel();
    l.bonus = bonus;
    l.fruits = fruits;
    l.enemies = enemies;
    l.waves=waves;
    l.timeGame=timeGame;
    return l;
  }
  /**
   * Fields are assigned in a different order from the parameter list, which has no effect on the
   * result. particleSkin is typed Object and is passed as null for every enemy below.
   */
  private DataEnemy newEnemy(float px, float py, EnemyAsset skin, int type, float speed, float direction, float amplitude,  int point, Object particleSkin){
    DataEnemy enemy=new DataEnemy();
    enemy.px=px;
    enemy.py=py;
    enemy.skin=skin;
    enemy.type=type;
    enemy.speed=speed;
    enemy.direction=direction;
    enemy.particleSkin = particleSkin;
    enemy.amplitude=amplitude;
    enemy.point=point;
    return enemy;
  }
  /**
   * Each block below follows the same order: a new bonus array, its entries, a new enemy array,
   * its entries, then levels.add. Every level passes 16 as fruits and 30 as timeGame.
   */
  public Level(){
   initTemplates();
   levels=new Array<DataLevel>();
   
   bonus = new Array<DataBonus>();
   // The first level has two mount-2 entries with angleV 125 and speedV 60, then a mount-1 entry
   // that names the CUBE template.
   bonus.add( newbonus(2,0 , 1f, -1f, -1f, 125f, 60f,null));
   bonus.add( newbonus(2,0 , 1f, -1f, -1f, 125f, 60f,null));  
   bonus.add( newbonus(1,0 , 1f, -1f, -1f, 0f, 0f,"CUBE"));
   // The first level's enemy list is created empty rather than left null, so code that loops over
   // enemies still works here.
   enemies = new Array<DataEnemy>();
   levels.add(newlevel(bonus,enemies,null,16,30f));
   
   // A new Array is needed before each level. If this line were skipped, this level's entries
   // would be appended to the previous level's list, because newlevel keeps the reference it is
   // given.
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0 , 1f, -1f, -1f,0f, 0f,"ROMBO"));  
   bonus.add( newbonus(2,0, 1f, -1f, -1f, 0f, 0f,null));  
   bonus.add( newbonus(1,10 , 1f, -1f, -1f, 45f, 120f,null));
   bonus.add( newbonus(2,0 , 1f, -1f, -1f, 0f, 0f,null));  
   bonus.add( newbonus(1,0 , 1f, -1f, -1f, 0f, 0f,"ROMBO_ROTATE"));
   enemies = new Array<DataEnemy>();
   // Enemy arguments are, in order: px, py, skin, type, speed, direction, amplitude, point and
   // particleSkin. Here the red skin is created with type 2, speed 120 and direction 135.
   enemies.add(newEnemy(255f, 160f, Assets.enemyRed, 2, 120f, 135f,0f,0,null));
   levels.add(newlevel(bonus, enemies,null,16, 30f));
  
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f,0f, 0f,"CUBITO_1"));
   bonus.add( newbonus(2,0, 1f, -1f, -1f,0f, 0f,"CUBITO_2"));
   bonus.add( newbonus(1,2, 1f, -1f, -1f,45f, 120f,null));
   bonus.add( newbonus(4,0, 1f, -1f, -1f,0f, 0f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f,0f, 0f,"AMORFO"));   
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(100f, 120f, Assets.enemyRed, 2, 120f,135f, 0f,0, null));
   enemies.add(newEnemy(400f, 120f, Assets.enemyRed, 2, 120f, 45f, 0f, 0, null));
   levels.add(newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f,0f, 0f,"UNO"));
   bonus.add( newbonus(1,10, 1f, -1f, -1f,0.45f, 120f,null));
   bonus.add( newbonus(1,0,  1f, -1f, -1f, 0f, 0f,"DOS"));
   bonus.add( newbonus(1,0,  1f, -1f, -1f, 0f, 0f,"TRES"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(100f, 120f, Assets.enemyRed, 2, 120f,135f,0f,0, null));
   enemies.add(newEnemy(400f, 120f, Assets.enemyBlue, 1, 30f, 286f,0f,0, null));
   levels.add(newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f,0f, 0f,"E"));
   bonus.add( newbonus(1,8, 1f, -1f, -1f,1.35f, 120f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"C"));
   bonus.add( newbonus(1,10, 1f, -1f, -1f, 1.35f, 120f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"N"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(250f, 160f, Assets.enemyRed, 2, 90f,45f, 0f,0, null));
   enemies.add(newEnemy(200f, 120f,  Assets.enemyRed, 2, 90f,125f,0f,0, null));
   enemies.add(newEnemy(300f, 120f, Assets.enemyRed, 2, 90f, 286f,0f,0, null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"PEZ"));
   bonus.add( newbonus(1,7 , 1f, -1f, -1f,2.5f, 80f,null));  
   bonus.add( newbonus(1,0 , 1f, -1f, -1f,0f, 0f,"BUHO"));  
   bonus.add( newbonus(1,10, 1f, -1f,  -1f,1.35f, 80f,null));
   bonus.add( newbonus(1,0, 1f, -1f,  -1f,1.35f, 120f,"TORTUGA"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(250f, 160f, Assets.enemyRed, 2, 120f,45f,0f,0,null));
   enemies.add(newEnemy(200f, 120f,  Assets.enemyRed, 2, 120f,125f,0f,0,null));
   enemies.add(newEnemy(300f, 120f,  Assets.enemyBlue, 1,30f,286f,0f,0,null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"SMAIL"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 2.5f, 80f,"SERIUS"));  
   bonus.add( newbonus(1,3 , 1f, -1f, -1f,1.35f, 80f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"HAPPY"));
   enemies = new Array<DataEnemy>();
   // This yellow enemy is given a negative speed of -2.5 and an amplitude of 50. The values are
   // stored exactly as written, with no range check.
   enemies.add(newEnemy(350f, 120f, Assets.enemyYellow, 0, -2.5f,0f,50f,0,null));
   enemies.add(newEnemy(200f, 120f, Assets.enemyRed, 2, 190f,45f,70f,0, null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"C"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 2.5f, 80f,"N"));  
   bonus.add( newbonus(1,9 , 1f, -1f, -1f,1.35f, 80f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"UNO"));
   bonus.add( newbonus(1,7 , 1f, -1f, -1f,0.65f, 80f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0.65f, 120f,"AVE"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(350f, 150f, Assets.enemyYellow, 0, -2.5f,0f,65f,0, null));
   enemies.add(newEnemy(200f, 120f,  Assets.enemyBlue, 1, 30f,45f,70f,0,null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"SAD"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 2.5f, 80f,"CUBE"));  
   bonus.add( newbonus(1,9 , 1f, -1f, -1f,1.35f, 80f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"ROMBO"));
   bonus.add( newbonus(1,2 , 1f, -1f, -1f,0.65f, 100f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0.65f, 120f,"SMAIL"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy( 100f, 120f, Assets.enemyRed, 2, 160f,125f,65f, 0,null));
   enemies.add(newEnemy(450f, 120f,  Assets.enemyRed, 2, 160f,45f,70f, 0,null));
   enemies.add(newEnemy(250f, 160f,  Assets.enemyRed, 2, 160f,245f,70f, 0,null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"A"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 2.5f, 80f,"Z"));  
   bonus.add( newbonus(1,3 , 1f, -1f, -1f,1.35f, 80f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"AMORFO"));
   bonus.add( newbonus(1,2 , 1f, -1f, -1f,0.65f, 100f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0.65f, 120f,"BUHO"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(100f, 120f, Assets.enemyRed,2, 160f, 125f, 65f,0, null));
   enemies.add(newEnemy(450f, 120f, Assets.enemyYellow, 0, 2f, 45f,80f,0, null));
   enemies.add(newEnemy(250f, 160f, Assets.enemyRed, 2, 160f, 245f, 70f,0, null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"MOSTAJE"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 2.5f, 80f,"ARKANOID"));  
   bonus.add( newbonus(1,3 , 1f, -1f, -1f,1.35f, 120f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"WASON"));
   bonus.add( newbonus(1,0 , 1f, -1f, -1f,0.65f, 120f,"BOMBERMAN"));
   enemies = new Array<DataEnemy>();
   // The position is read from AEnemyFire.p1 while the constructor runs. Later changes to p1 are
   // not reflected in this enemy, because the floats are copied into DataEnemy.
   enemies.add(newEnemy(AEnemyFire.p1.x, AEnemyFire.p1.y, Assets.enemyPurple, 3, 160f, 125f, 65f,0,null));
   enemies.add(newEnemy(250f, 160f, Assets.enemyRed, 2, 160f, 245f, 70f, 0, null));
   enemies.add(newEnemy( 450f, 160f,  Assets.enemyRed, 2, 160f, 45f, 70f, 0, null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"SPIDER"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 2.5f, 80f,"4X"));  
   bonus.add( newbonus(1,8 , 1f, -1f,-1f,1.35f, 120f,null));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"SHIP"));
   bonus.add( newbonus(1,0, 1f, -1f,  -1f,0.65f, 120f,"SHREK"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(AEnemyFire.p1.x, AEnemyFire.p1.y, Assets.enemyPurple, 3, 160f, 125f, 65f,0,null));
   // Of the two purple enemies, this one takes its position from AEnemyFire.p3 and has point 2.
   // The first one uses p1 and point 0.
   enemies.add(newEnemy(AEnemyFire.p3.x, AEnemyFire.p3.y, Assets.enemyPurple, 3, 160f, 125f, 65f,2, null));
   enemies.add(newEnemy(100f, 120f, Assets.enemyRed, 2, 160f, 125f, 65f, 0,null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"BUG"));
   bonus.add( newbonus(1,7, 1f, -1f, -1f, 1.35f, 120f,null));  
   bonus.add( newbonus(1,0 , 1f, -1f,-1f,2.5f, 80f,"SHIP_WATER"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"HAND"));
   bonus.add( newbonus(1,0, 1f, -1f,  -1f,0.65f, 120f,"SUPERMAN"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(100f, 120f, Assets.enemyBlue, 1, 50f, 125f,65f, 0,null));
   enemies.add(newEnemy(450f, 120f,   Assets.enemyYellow, 0, 2.5f, 45f, 80f,0, null));
   enemies.add(newEnemy(250f, 160f, Assets.enemyRed, 2, 95f, 245f, 70f,0, null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"W"));
   bonus.add( newbonus(1,2, 1f, -1f, -1f, 1.35f, 120f,null));  
   bonus.add( newbonus(1,0, 1f, -1f, -1f,2.5f, 80f,"PACMAN_REVERSE"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"H"));
   bonus.add( newbonus(1,9, 1f, -1f,  -1f,1.35f, 120f,null));
   bonus.add( newbonus(1,0, 1f, -1f,  -1f,0.65f, 120f,"J"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(AEnemyFire.p1.x, AEnemyFire.p1.y, Assets.enemyPurple, 3, 160f, 125f, 65f,0,null));
   enemies.add(newEnemy(AEnemyFire.p3.x, AEnemyFire.p3.y,  Assets.enemyPurple, 3, 160f, 125f, 65f,2, null));
   enemies.add(newEnemy(450f, 120f, Assets.enemyBlue, 1, 40f, 45f,80f,0, null));
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
   
   bonus = new Array<DataBonus>();
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 0f, 0f,"FACE_O"));
   bonus.add( newbonus(1,3, 1f, -1f, -1f, 1.35f, 120f,null));  
   bonus.add( newbonus(1,0, 1f, -1f, -1f,2.5f, 80f,"HOUSE"));
   bonus.add( newbonus(1,0, 1f, -1f, -1f, 1.35f, 120f,"FOOT"));
   bonus.add( newbonus(1,10, 1f, -1f,  -1f,1.35f, 120f,null));
   bonus.add( newbonus(1,0, 1f, -1f,  -1f,0.65f, 120f,"XXX"));
   enemies = new Array<DataEnemy>();
   enemies.add(newEnemy(AEnemyFire.p1.x, AEnemyFire.p1.y, Assets.enemyPurple, 3, 140f, 125f, 65f,0,null));
   enemies.add(newEnemy(AEnemyFire.p3.x, AEnemyFire.p3.y, Assets.enemyPurple, 3, 140f, 125f, 65f,2, null));
   enemies.add(newEnemy(450f, 120f, Assets.enemyYellow, 0, 1.3f, 45f, 80f, 0, null));
   enemies.add(newEnemy(150f, 120f, Assets.enemyYellow, 0, 1.3f, 45f, 80f, 0, null));
   // This is the last of the fifteen levels and the only one with four enemies. After it is added,
   // the public bonus and enemies fields alias this level's lists.
   levels.add( newlevel(bonus, enemies, null, 16, 30f));
  }
  
  /**
   * Fills the name-to-template map. Every template name used in the constructor has a key here, so
   * getTemplate resolves each one. A bonus that uses a new name needs a matching put in this
   * method, or getTemplate returns null for it.
   */
  private void initTemplates(){
	  templates = new ArrayMap<String, DataTemplate>();
	  // The integers in each array are listed in ascending order, and across all templates they
	  // range from 0 to 123. The method stores these values without interpreting them.
	  templates.put("Z", newtemplate(new int[]{19,20,21,22,23,24,39,54,69,84,99,100,101,102,103,104}));
	  templates.put("A", newtemplate(new int[]{20,21,22,23,35,40,51,56,67,68,69,70,71,72,83,88,99,104}));
	  templates.put("L", newtemplate(new int[]{20,36,52,68,84,100,101,102,103}));
	  templates.put("CUBE", newtemplate(new int[]{36,37,38,39,52,55,68,71,84,85,86,87}));
	  // ArrayMap.put with a key that already exists replaces that key's value instead of adding a
	  // second entry. Every key in this method is distinct, so each put adds exactly one entry.
	  templates.put("ROMBO", newtemplate(new int[]{20,21,22,23,35,40,50,57,67,72,84,85,86,87}));
	  templates.put("ROMBO_ROTATE", newtemplate(new int[]{22,37,39,52,56,67,71,84,86,101}));
	  templates.put("CUBITO_1", newtemplate(new int[]{17,18,19,33,35,49,50,51}));
	  templates.put("CUBITO_2", newtemplate(new int[]{71,72,73,87,89,103,104,105}));
	  // AMORFO holds the same numbers as ROMBO_ROTATE but in its own array instance, so changing
	  // one does not affect the other.
	  templates.put("AMORFO", newtemplate(new int[]{22,37,39,52,56,67,71,84,86,101}));
	  templates.put("UNO", newtemplate(new int[]{22,37,38,52,54,70,86,102}));
	  templates.put("DOS", newtemplate(new int[]{20,21,22,23,39,52,53,54,55,68,84,100,101,102,103}));
	  templates.put("TRES", newtemplate(new int[]{20,21,22,23,39,53,54,55,71,87,100,101,102,103}));
	  templates.put("E", newtemplate(new int[]{19,20,21,22,23,35,51,52,53,67,83,99,100,101,102,103}));
	  templates.put("C", newtemplate(new int[]{19,20,21,22,23,35,51,67,83,99,100,101,102,103}));
	  templates.put("N", newtemplate(new int[]{19,24,35,36,40,51,53,56,67,70,72,83,87,88,99,104}));
	  templates.put("PEZ", newtemplate(new int[]{36,37,38,42,51,55,57,58,66,68,72,73,74,83,87,89,90,100,101,102,
			  106}));
	  templates.put("BUHO", newtemplate(new int[]{19,20,21,22,23,36,38,52,53,54,67,71,74,83,87,89,100,101,102,
			  104}));
	  templates.put("TORTUGA", newtemplate(new int[]{36,37,38,39,40,51,57,65,66,67,74,83,84,85,86,87,88,89,90,100,
			  101,104,105}));
	  templates.put("AVE", newtemplate(new int[]{21,22,37,38,51,52,53,54,55,56,66,67,69,70,72,73,81,85,86,90,
			  100,101,102,103}));
	  templates.put("SMAIL", newtemplate(new int[]{20,23,36,39,52,55,65,68,71,74,82,89,99,100,101,102,103,104}));
	  templates.put("SERIUS", newtemplate(new int[]{20,23,36,39,52,55,68,71,98,99,100,101,102,103,104,105}));
	  templates.put("HAPPY", newtemplate(new int[]{18,20,23,25,35,40,50,52,55,57,81,90,98,99,100,101,102,103,104,
			  105}));
	  templates.put("SAD", newtemplate(new int[]{18,19,20,23,24,25,35,40,51,56,83,84,85,86,87,88,98,105}));
	  templates.put("MOSTAJE", newtemplate(new int[]{17,18,19,24,25,26,33,35,37,38,40,42,49,50,51,56,57,58,69,70,
			  81,83,84,87,88,90,97,98,99,104,105,106}));
	  templates.put("ARKANOID", newtemplate(new int[]{17,18,19,20,21,22,23,24,25,26,33,34,35,36,37,40,41,42,70,99,
			  100,101,102,103}));
	  templates.put("WASON", newtemplate(new int[]{2,9,19,24,34,36,39,41,49,50,51,56,57,58,66,69,70,73,84,85,86,
			  87,97,101,102,106}));
	  templates.put("BOMBERMAN", newtemplate(new int[]{9,18,19,20,21,22,23,24,25,34,41,50,52,55,57,66,68,71,73,82,89,
			  98,99,100,101,102,103,104,105}));
	  templates.put("SPIDER", newtemplate(new int[]{35,40,51,53,54,56,67,68,69,70,71,72,85,86,99,100,101,102,103,
			  104,115,120}));
	  templates.put("4X", newtemplate(new int[]{17,19,23,25,34,40,49,51,55,57,81,83,87,89,98,104,113,115,119,
			  121}));
	  templates.put("SHIP", newtemplate(new int[]{5,6,7,8,21,22,36,37,39,50,51,56,57,58,68,69,71,85,86,101,102,
			  103,104}));
	  templates.put("SHREK", newtemplate(new int[]{2,8,19,20,21,22,23,35,39,50,51,52,53,54,55,56,65,66,72,73,82,
			  88,98,99,100,101,102,103,104}));
	  templates.put("BUG", newtemplate(new int[]{3,7,20,22,33,34,35,36,37,38,39,40,41,42,49,58,65,67,68,71,72,
			  74,81,90,97,98,99,101,102,104,105,106,117,118}));
	  templates.put("SHIP_WATER", newtemplate(new int[]{19,20,35,37,51,54,65,67,71,74,81,82,83,84,85,86,87,88,89,98,
			  99,100,101,102,103,104}));
	  templates.put("HAND", newtemplate(new int[]{6,20,22,24,36,38,40,42,52,53,54,55,56,57,58,66,68,74,83,84,90,
			  100,101,102,103,104,105}));
	  templates.put("SUPERMAN", newtemplate(new int[]{9,17,18,19,20,21,22,23,24,25,33,49,50,51,52,53,54,55,56,57,73,
			  81,82,83,84,85,86,87,88,89,97}));
	  templates.put("W", newtemplate(new int[]{17,26,33,42,49,52,55,58,65,68,71,74,81,84,87,90,98,100,103,105,
			  115,116,117,118,119,120}));
	  templates.put("PACMAN_REVERSE", newtemplate(new int[]{17,18,25,26,33,35,40,42,49,52,55,58,65,69,70,74,81,90,98,105,
			  115,116,117,118,119,120}));
	  templates.put("H", newtemplate(new int[]{20,36,52,68,69,70,71,84,87,100,103}));
	  templates.put("J", newtemplate(new int[]{0,1,7,10,11,16,23,27,32,39,55,67,71,83,87,96,100,
			  101,102,103,107,112,113,122,123}));
	  templates.put("FACE_O", newtemplate(new int[]{0,1,2,9,10,11,16,18,25,27,32,33,34,36,37,38,39,41,42,43,52,55,
			  68,71,84,87,100,103,116,117,118,119}));
	  templates.put("HOUSE", newtemplate(new int[]{5,6,20,23,35,40,50,57,67,68,69,70,71,72,84,87,100,103,116,117,
			  118,119}));
	  templates.put("FOOT", newtemplate(new int[]{19,20,21,35,37,51,53,67,69,81,82,83,85,86,87,88,89,90,97,106,
			  113,114,115,116,117,118,119,120,121,122}));
	  templates.put("XXX", newtemplate(new int[]{0,2,4,6,8,10,17,21,25,32,34,36,38,40,42,66,68,70,72,83,87,98,
			  100,102,104,112,123}));
  }
  /**
   * Keeps the caller's array reference. The array returned later by getTemplate is the same
   * object, so writing into it changes the template for every later lookup.
   */
  private DataTemplate newtemplate(int [] values){
		DataTemplate t = new DataTemplate();
	    t.values = values;
	    return t;
  }
 /**
  * Looks the name up twice and returns null when no key matches. For example, getTemplate("CUBE")
  * returns the twelve-element array, while getTemplate("cube") returns null because keys are
  * case-sensitive.
  */
 public int[] getTemplate(String name){
	  return templates.get(name)!=null?templates.get(name).values:null;
 }
/**
 * Takes a zero-based index from 0 to getTotalLevels() - 1. For example, getDataLevel(0) is the
 * level with no enemies and getDataLevel(14) is the four-enemy level. libGDX Array.get throws
 * IndexOutOfBoundsException for an index at or beyond size.
 */
public DataLevel getDataLevel(int level) {
	
	return levels.get(level);
}
/**
 * Returns 15 for the data built in the constructor, because the constructor calls levels.add
 * fifteen times and nothing else adds to or removes from the list.
 */
public int getTotalLevels(){
	return levels.size;
}
}
