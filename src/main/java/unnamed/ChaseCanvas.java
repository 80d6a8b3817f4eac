/*
 * Runs one top-down chase race on a full-screen canvas, where each paint() call both advances the
 * game by one step and draws the result. The player's distance down the road is scrollOffset and
 * the rival npc sprite's distance is targetY. updateScroll() moves the rival, and updateEnemies()
 * moves four enemy slots, the single shot and one falling pickup, all through the same public
 * fields that paint() reads. keyPressed() and keyReleased() only set moveState, the shot and the
 * pause flag, and the next paint() acts on them. Whoever reaches 10000 first decides between a
 * level-up screen, which swaps in the next terrain through loadStage2() or loadStage3() and
 * resetState(), and a return to the menu; a full damage bar or an empty clock also ends the run
 * through computeScore().
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.GameController;

/**
 * Extends the Nokia FullCanvas, so the game draws over the whole display with no title or softkey
 * bar. All game state lives in public fields that the methods below share.
 */
public final class ChaseCanvas extends FullCanvas {
   /**
    * Supplies the screen size, the font, saveRecord() and menuScreen. Before each
    * GameController.show(menuScreen), paint() and keyPressed() write the static
    * DeathChase_N60.state with 15, 17 or 18.
    */
   public DeathChase_N60 midlet;
   /**
    * One generator feeds enemy kinds and columns, pickup types and columns, and the rival's speed.
    * Math.abs(nextInt() % n) gives 0..n-1 because the remainder keeps the sign of nextInt(). With
    * n = 5, for example, a draw of -13 gives -3 and then 3.
    */
   public Random random = new Random();
   public Image background;
   public Image backgroundAlt;
   public Image portrait;
   public Image sideLine;
   public Image playerImage;
   public Image playerLeft;
   public Image playerRight;
   public Image frameImage;
   public Image sideLeft;
   public Image sideRight;
   public Image stripe1;
   public Image stripe2;
   public Image stripe3;
   public Image npcImage;
   public Image effectFrame1;
   public Image effectFrame2;
   public Image effectFrame3;
   public Image shadow;
   public Image scenery1;
   public Image scenery2;
   /**
    * Two-frame pickup sprites: index 0 is drawn on even frameCount and index 1 on odd, which makes
    * the pickup blink. The bolt collision uses index 0's size, while the life and star collisions
    * use index 1's.
    */
   public Image[] boltImages;
   public Image enemyImage1;
   public Image enemyImage4;
   public Image[] starImages;
   public Image[] lifeImages;
   public Image enemyImage2;
   public Image enemyImage3;
   public Image floorLine;
   /**
    * Indexed directly by tensDigit and onesDigit, so both must stay within 0..9. updateDigits() is
    * what keeps them in that range.
    */
   public Image[] digitImages;
   public Image blastFrame1;
   public Image blastFrame2;
   public Image blastFrame3;
   public Image blastFrame4;
   public Image blastFrame5;
   public Image blastFrame6;
   public Image fireFrame1;
   public Image fireFrame2;
   public Image fireFrame3;
   public Image hitFx1;
   public Image hitFx2;
   public Image hitFx3;
   public Image levelIcon1;
   public Image levelIcon2;
   public Image levelIcon3;
   public Image levelIcon4;
   public Image npcFrame1;
   public Image npcFrame2;
   public Image enemyFrame1;
   public Image enemyFrame2;
   /**
    * Stage 1, 2 or 3. It selects the loaded image set, the road layout in drawTerrain(), the enemy
    * fall speed and the rival's speed range. Its default is 0 until resetStage() sets it to 1, and
    * in this class it rises only on the level-up screen.
    */
   public byte terrain;
   /**
    * 0 while racing and 1 on the level-up screen. 2 marks that the next stage has just been
    * loaded, and paint() turns it back into 0 at the end of that same call.
    */
   public byte phase;
   /**
    * Sub-state while phase is 0: 1 racing, 98 rival drives off over a frozen HUD, 99 player blast
    * after full damage or time out, 100 finish line crossed. Only state 1 advances frameCount.
    */
   public int state = 1;
   /**
    * Counts racing frames. It drives the clock (one tick per 15 frames), the crash recovery ramp
    * (one step per 5 frames) and every parity-based blink. resetState() puts it back to 0.
    */
   public int frameCount;
   public int screenWidth;
   public int screenHeight;
   public boolean initialized;
   /**
    * Per-terrain results written by computeScore(). Each is the time left when that terrain ended,
    * or 1 if it ended with full damage or no time. score sums the results reached so far.
    */
   public int levelScoreA;
   public int levelScoreB;
   public int levelScoreC;
   public int score;
   /**
    * Copy of the last terrain 1 or terrain 2 result, shown as text on the level-up screen.
    */
   public int timeRecord;
   /**
    * 1 while the single shot is in flight. Fire is ignored until it drops back to 0, which happens
    * on a hit or once shotY falls below 0.
    */
   public int shotActive;
   /**
    * Held direction, numbered after the keypad digit that sets it: 0 none, 2 up (faster scroll), 4
    * left, 6 right, 8 down (slower scroll).
    */
   public int moveState;
   /**
    * On terrains 1 and 2 it flips between 0 and 1 every frame, so background and backgroundAlt
    * alternate as a two-frame animation.
    */
   public int bgToggle;
   /**
    * Clock in ticks: 99 at stage start, minus one every 15 racing frames, so reaching 0 takes 99 ×
    * 15 = 1485 frames. The shown digits follow it only while it stays within 0..99.
    */
   public int timeLeft = 99;
   public int onesDigit;
   public int tensDigit;
   /**
    * Terrain 3 enemies of kinds 5 and 6 show enemyImage3 while this is 0..2 and enemyImage4 while
    * it is 3..5. It advances once per such enemy drawn, not once per frame.
    */
   public int animIndex;
   /**
    * levelFrame alternates the two level-up intro images. levelTicks counts level-up frames until
    * the next stage loads on the fifth.
    */
   public int levelFrame;
   public int levelTicks;
   /**
    * While true, paint() draws only the pause banner, and no game state advances.
    */
   public boolean paused;
   /**
    * Player's top-left corner, which resetState() returns to (52, 134). Sideways moves step 8 px.
    * From that start the x range is 44..108 on terrains 1 and 2 and 28..92 on terrain 3.
    */
   public int playerX = 52;
   public int playerY = 134;
   /**
    * Base screen y of the rival, which is drawn at scrollY + offsetY. It equals the player's 134
    * until the exits in states 98 and 100 lift it 20 px per frame.
    */
   public int scrollY = 134;
   /**
    * Pixels the road scrolls per frame: 10 normally, 20 during a bolt boost, and a ramp from 0 to
    * 10 after a crash. Enemies and pickups fall by the same amount, so they stay fixed to the
    * road.
    */
   public int velocityY;
   /**
    * Rival's advance per frame, chosen again on every updateScroll() call from a range set by
    * terrain and by whether the rival is on screen.
    */
   public int speed;
   /**
    * Rival's distance along the course. In state 100 it is compared with scrollOffset to decide
    * who crossed 10000 first.
    */
   public int targetY;
   /**
    * Player's distance along the course, which finishes at 10000. Every road element is drawn at
    * -206 × i + scrollOffset, so raising this scrolls the road down the screen.
    */
   public int scrollOffset;
   /**
    * scrollOffset - targetY. A positive value means the player is ahead, so the rival is drawn
    * lower on the screen; above 74 (134 + 74 = 208) it leaves the bottom edge.
    */
   public int offsetY;
   /**
    * Player position kept when the player sprite is parked at -500, so the state 99 blast is drawn
    * where the player was.
    */
   public int savedX;
   public int savedY;
   /**
    * Shot centre, since the shot sprite is drawn with HCENTER | VCENTER. It is parked at -500
    * after a hit so it cannot hit a second enemy in the same pass.
    */
   public int shotX;
   public int shotY;
   public int enemyBaseY = -210;
   /**
    * Collision results used only inside one updateEnemies() call. Each is cleared as soon as its
    * hit is handled, so all are false between frames.
    */
   public boolean hitByEnemy;
   public boolean hitByBolt;
   public boolean shotHit;
   public boolean hitByLife;
   public boolean hitByStar;
   /**
    * Counts star-phase frames in paint(). At 50 it resets to 0 and ends pickupPhase 3.
    */
   public int starTimer;
   /**
    * 0 until updateEnemies() has rolled the first enemy kinds and columns. resetState() clears it,
    * so each stage rolls a fresh set.
    */
   public int initFlag;
   /**
    * 0 means no pickup effect and the falling pickup can be collected. 1 means a bolt was taken, 2
    * a life (cleared once that pickup passes y 208), and 3 a star (50 frames without crash tests).
    * A crash sets it to 0.
    */
   public int pickupPhase;
   /**
    * spawnReady 0 makes the next updateEnemies() roll a new pickup, and 1 means the current one is
    * falling. spawnType 0 or 1 is no pickup, 2 bolt, 3 life, 4 star.
    */
   public int spawnReady;
   public int spawnType;
   /**
    * Damage from 0 to 100 in steps of 10: +10 per crash, and -10 per life pickup while above 0.
    * Because the steps are 10, it hits 100 exactly, and that ends the run. The bar fills
    * destruction / 2 of its 50 px.
    */
   public int destruction;
   /**
    * 1 after a crash while velocityY climbs back to 10. It blocks the up and down keys and makes
    * those move states scroll at velocityY.
    */
   public int recoveryState;
   /**
    * Falling pickup's top-left. A collected pickup has projX moved to -500, so it is neither seen
    * nor hit while projY carries on to 208.
    */
   public int projX;
   public int projY;
   /**
    * Shared frame counter. The enemy hit effect in updateEnemies() and the player blast in state
    * 99 both advance and reset it.
    */
   public int blastTimer;
   /**
    * Runs 0..50 during a bolt boost and is -100 otherwise. Only negative values let the up and
    * down keys set moveState.
    */
   public int boostTimer = -100;
   /**
    * Cycle counters for the exhaust or trail frames, the level icon and the shot sprite. Each
    * wraps inside paint() or updateEnemies().
    */
   public int flameFrame;
   public int lvFrame;
   public int shotFrame;
   /**
    * While true, the fire and menu keys are ignored.
    */
   public boolean locked;
   /**
    * Four enemy slots, with index i shared across the seven arrays below. enemyStates 0 is active,
    * 2 shows the hit effect at enemyShotX/Y, and 1 is gone until the slot respawns above the
    * screen.
    */
   public int[] enemyXs = new int[]{-250, -250, -250, -250};
   public int[] enemyYs = new int[]{-210, -260, -310, -360};
   public int[] enemyStates = new int[]{0, 0, 0, 0};
   public int[] enemyShotX = new int[]{-210, -260, -310, -360};
   public int[] enemyShotY = new int[]{-210, -260, -310, -360};
   /**
    * Kinds 0..2 use enemyImage1, 3..4 use enemyImage2 and 5..6 use enemyImage3. Kinds 7 and 8,
    * which only a respawn can roll, draw nothing and cannot collide, which leaves a gap in the
    * traffic.
    */
   public int[] enemyKinds = new int[]{0, 0, 0, 0};
   /**
    * The drawing code indexes this by kind group (0, 1 or 2), not by slot, so all visible enemies
    * of one group share a counter. A respawn clears the entry whose index matches the slot.
    */
   public int[] enemyAnim = new int[]{0, 0, 0, 0};
   /**
    * Start values that resetState() copies into the live arrays. The Y values space the four slots
    * 50 px apart above the screen, from -210 to -360, so they scroll in one after another.
    */
   public int[] initEnemyXs = new int[]{-250, -250, -250, -250};
   public int[] initEnemyYs = new int[]{-210, -260, -310, -360};
   public int[] initEnemyStates = new int[]{0, 0, 0, 0};
   public int[] initEnemyShotX = new int[]{-210, -260, -310, -360};
   public int[] initEnemyShotY = new int[]{-210, -260, -310, -360};
   public int[] initEnemyKinds = new int[]{0, 0, 0, 0};
   public int[] initEnemyAnim = new int[]{0, 0, 0, 0};

   /**
    * Loads terrain 1's images together with those every terrain uses: HUD, pickups, blasts, shot
    * frames and digits. An exception stops loading at that point and is only printed, so the
    * fields after it stay null.
    */
   public ChaseCanvas(DeathChase_N60 midlet) {
      this.midlet = midlet;
      // Screen size is copied once here and used by the pause banner and repaintArea().
      this.screenWidth = midlet.screenWidth;
      this.screenHeight = midlet.screenHeight;

      try {
         this.background = Image.createImage("/bg11.png");
         this.backgroundAlt = Image.createImage("/bg12.png");
         this.npcImage = Image.createImage("/npc1.png");
         this.enemyImage1 = Image.createImage("/en11.png");
         this.enemyImage2 = Image.createImage("/en12.png");
         this.enemyImage3 = Image.createImage("/en13.png");
         // enemyImage4 is loaded here and in resetStage(), and neither stage loader replaces it.
         // Only terrain 3 draws it.
         this.enemyImage4 = Image.createImage("/en311.png");
         this.playerImage = Image.createImage("/player1.png");
         this.playerLeft = Image.createImage("/player1l.png");
         this.playerRight = Image.createImage("/player1r.png");
         this.sideLeft = Image.createImage("/side1l.png");
         this.sideRight = Image.createImage("/side1r.png");
         this.sideLine = Image.createImage("/sline1.png");
         this.effectFrame1 = Image.createImage("/sm1.png");
         this.effectFrame2 = Image.createImage("/sm2.png");
         this.effectFrame3 = Image.createImage("/sm3.png");
         this.stripe1 = Image.createImage("/st1.png");
         this.stripe2 = Image.createImage("/st2.png");
         this.stripe3 = Image.createImage("/st3.png");
         this.frameImage = Image.createImage("/frame.png");
         this.boltImages = new Image[2];
         this.boltImages[0] = Image.createImage("/su.png");
         this.boltImages[1] = Image.createImage("/su1.png");
         this.starImages = new Image[2];
         this.lifeImages = new Image[2];
         this.lifeImages[0] = Image.createImage("/life.png");
         this.starImages[0] = Image.createImage("/star.png");
         this.lifeImages[1] = Image.createImage("/life1.png");
         this.starImages[1] = Image.createImage("/star1.png");
         this.blastFrame1 = Image.createImage("/bz1.png");
         this.blastFrame2 = Image.createImage("/bz2.png");
         this.blastFrame3 = Image.createImage("/bz3.png");
         this.blastFrame4 = Image.createImage("/bz4.png");
         this.blastFrame5 = Image.createImage("/bz5.png");
         this.blastFrame6 = Image.createImage("/bz6.png");
         this.hitFx1 = Image.createImage("/fx1.png");
         this.hitFx2 = Image.createImage("/fx2.png");
         this.hitFx3 = Image.createImage("/fx3.png");
         this.fireFrame1 = Image.createImage("/f1.png");
         this.fireFrame2 = Image.createImage("/f2.png");
         this.fireFrame3 = Image.createImage("/f3.png");
         this.portrait = Image.createImage("/ps.png");
         this.shadow = Image.createImage("/shd.png");
         this.floorLine = Image.createImage("/fline.png");
         this.levelIcon1 = Image.createImage("/lv1.png");
         this.levelIcon2 = Image.createImage("/lv2.png");
         this.levelIcon3 = Image.createImage("/lv3.png");
         this.levelIcon4 = Image.createImage("/lv4.png");
         this.digitImages = new Image[10];
         // Slot k holds the image for digit value k, which lets updateDigits() results index the
         // array directly.
         this.digitImages[0] = Image.createImage("/0.png");
         this.digitImages[1] = Image.createImage("/1.png");
         this.digitImages[2] = Image.createImage("/2.png");
         this.digitImages[3] = Image.createImage("/3.png");
         this.digitImages[4] = Image.createImage("/4.png");
         this.digitImages[5] = Image.createImage("/5.png");
         this.digitImages[6] = Image.createImage("/6.png");
         this.digitImages[7] = Image.createImage("/7.png");
         this.digitImages[8] = Image.createImage("/8.png");
         this.digitImages[9] = Image.createImage("/9.png");
      } catch (Exception ex) {
         System.out.println("Error in image loading" + ex);
      }

   }

   /**
    * Calls GameCanvas.collectGarbage() on the first call only. initialized then stays true, so
    * later calls do nothing.
    */
   public final void startGame() {
      if(!this.initialized) {
         GameCanvas.collectGarbage();
         this.initialized = true;
      }

   }

   /**
    * Box test between img1 at (x1, y1) and img2 at (x2, y2), both top-left corners. Each clause
    * pairs one way the horizontal spans meet (box 1 straddling the left edge, inside, straddling
    * the right edge, or covering) with one way the vertical spans meet. The first matching clause
    * returns true. All comparisons but one clause are inclusive, so touching edges count: a 10x10
    * box at (0,0) against one at (10,0) returns true through the first clause.
    */
   private static boolean collides(Image img1, Image img2, int x1, int y1, int x2, int y2) {
      int w1 = img1.getWidth();
      int h1 = img1.getHeight();
      int w2 = img2.getWidth();
      int h2 = img2.getHeight();
      return x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 > x2 && x1 < x2 + w2 && x1 + w1 < x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2;
   }

   /**
    * Same clause chain as collides(), with no offset. updateEnemies() passes the player sprite and
    * position first and the bolt pickup's second.
    */
   private static boolean collidesRect(Image img1, Image img2, int x1, int y1, int x2, int y2) {
      int w1 = img1.getWidth();
      int h1 = img1.getHeight();
      int w2 = img2.getWidth();
      int h2 = img2.getHeight();
      return x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 > x2 && x1 < x2 + w2 && x1 + w1 < x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2;
   }

   /**
    * Shot-versus-enemy test: img1 is fireFrame1 at the shot's drawn centre, and img2 is the enemy
    * sprite at its top-left.
    */
   private static boolean collidesOffset(Image img1, Image img2, int x1, int y1, int x2, int y2) {
      int w1 = img1.getWidth();
      int h1 = img1.getHeight();
      int w2 = img2.getWidth();
      int h2 = img2.getHeight();
      // Callers pass the shot's drawn point, and the shot is drawn centred. The box for
      // fireFrame1 is moved 3 left and 14 up before the same clause chain as collides() runs.
      x1 -= 3;
      y1 -= 14;
      // For example, a shot drawn at (60, 100) is tested as a fireFrame1-sized box starting at
      // (57, 86).
      return x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 > x2 && x1 < x2 + w2 && x1 + w1 < x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2;
   }

   /**
    * Same clause chain as collides(), with no offset. updateEnemies() passes the player first and
    * the star pickup, sized by starImages[1], second.
    */
   private static boolean collidesWide(Image img1, Image img2, int x1, int y1, int x2, int y2) {
      int w1 = img1.getWidth();
      int h1 = img1.getHeight();
      int w2 = img2.getWidth();
      int h2 = img2.getHeight();
      return x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 > x2 && x1 < x2 + w2 && x1 + w1 < x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2;
   }

   /**
    * Same clause chain as collides(), with no offset. updateEnemies() passes the player first and
    * the life pickup, sized by lifeImages[1], second.
    */
   private static boolean collidesTall(Image img1, Image img2, int x1, int y1, int x2, int y2) {
      int w1 = img1.getWidth();
      int h1 = img1.getHeight();
      int w2 = img2.getWidth();
      int h2 = img2.getHeight();
      return x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 > x2 && x1 < x2 + w2 && x1 + w1 < x2 + w2 && y1 >= y2 && y1 <= y2 + h2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2 || x1 <= x2 && x1 + w1 >= x2 && x1 + w1 <= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2 || x1 >= x2 && x1 <= x2 + w2 && x1 + w1 >= x2 + w2 && y1 <= y2 && y1 + h1 >= y2 && y1 + h1 >= y2 + h2;
   }

   /**
    * The platform calls this when the canvas becomes visible. Through startGame(), only the first
    * such call has an effect.
    */
   public final void showNotify() {
      this.startGame();
   }

   /**
    * Each call is one game step plus its drawing. In state 1 the order matters because later
    * layers cover earlier ones: road, rival exhaust and rival, then enemies, shot and pickups,
    * then player, then the rival speed update, the frame overlay and the HUD.
    */
   public final void paint(Graphics g) {
      int i;
      if(!this.paused) {
         g.setColor(0, 0, 0);
         // Clears a fixed 250 × 250 area, not the screen size from the midlet.
         g.fillRect(0, 0, 250, 250);
         // frameCount advances only while racing, so the clock, recovery ramp and blinking all
         // freeze in states 98, 99 and 100.
         if(this.state == 1) {
            ++this.frameCount;
         }

         if(this.phase == 0) {
            switch(this.state) {
            case 1:
               // Terrain 3 stacks the background every 208 px and draws only tiles whose top lies
               // in -258..208. With scrollOffset 300, i = 1 gives 92 and i = 2 gives -116, so
               // those two are drawn, while i = 0 (300) and i = 3 (-324) are skipped.
               if(this.terrain == 3) {
                  for(i = 0; i < 50; ++i) {
                     if(-208 * i + this.scrollOffset <= 208 && -208 * i + this.scrollOffset >= -258) {
                        g.drawImage(this.background, 19, -208 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
                     }
                  }
               } else {
                  // Terrains 1 and 2 keep the background fixed at y 0 and flip images each frame.
                  // Their sense of motion comes from the drawTerrain() pieces drawn on top.
                  switch(this.bgToggle) {
                  case 0:
                     g.drawImage(this.background, 19, 0, Graphics.TOP | Graphics.LEFT);
                     ++this.bgToggle;
                     break;
                  case 1:
                     g.drawImage(this.backgroundAlt, 19, 0, Graphics.TOP | Graphics.LEFT);
                     this.bgToggle = 0;
                  }
               }

               this.drawTerrain(g);
               // The finish line is drawn at -10000 + scrollOffset + 134, so it reaches the
               // player's row at y 134 exactly when scrollOffset reaches 10000.
               g.drawImage(this.floorLine, 43, -10000 + this.scrollOffset + 134, Graphics.TOP | Graphics.LEFT);
               if(this.recoveryState == 0) {
                  // boostTimer 0..50 is the boost window started by the bolt pickup. Outside it
                  // the value is pinned to -100, which also unlocks the up/down keys.
                  if(this.boostTimer >= 0 && this.boostTimer <= 50) {
                     ++this.boostTimer;
                     this.velocityY = 20;
                  } else {
                     this.velocityY = 10;
                     this.boostTimer = -100;
                  }
               } else {
                  // The ramp grows only on frames that are multiples of 5, so from a crash at
                  // velocityY 0 it takes about 25 frames to reach 10 again.
                  if(this.frameCount % 5 == 0) {
                     velocityY += 2;
                  }

                  // The recovery ramp must land on exactly 10. A crash sets velocityY to 0 and
                  // each step adds 2, giving 0, 2, 4, 6, 8, 10 over 25 frames. A start value that
                  // is odd or above 10 would never equal 10, and recoveryState would stay 1.
                  if(velocityY == 10) {
                     recoveryState = 0;
                  }
               }

               // Normal driving adds velocityY. Holding up adds 15 and holding down adds 5, except
               // during the star phase or crash recovery, when those also add velocityY. Left and
               // right move the player and add velocityY.
               switch(this.moveState) {
               case 0:
                  this.scrollOffset += this.velocityY;
                  break;
               case 2:
                  if(this.pickupPhase != 3 && this.recoveryState != 1) {
                     this.scrollOffset += 15;
                  } else {
                     this.scrollOffset += this.velocityY;
                  }
                  break;
               case 4:
                  // A move happens only while the player is still at or past the limit. From x 52
                  // on terrain 3 the steps are 44, 36, 28, and then 28 < 34 stops it. On other
                  // terrains, 52 goes to 44 and then 44 < 49 stops it.
                  if(this.terrain == 3) {
                     if(this.playerX >= 34) {
                        this.playerX -= 8;
                     }
                  } else if(this.playerX >= 49) {
                     this.playerX -= 8;
                  }

                  this.scrollOffset += this.velocityY;
                  break;
               case 6:
                  // From x 52 the steps are 60, 68, 76, 84 and 92, where terrain 3 stops because
                  // 92 > 86. Other terrains continue to 100 and then 108, where 108 > 100 stops
                  // them.
                  if(this.terrain == 3) {
                     if(this.playerX <= 86) {
                        this.playerX += 8;
                     }
                  } else if(this.playerX <= 100) {
                     this.playerX += 8;
                  }

                  this.scrollOffset += this.velocityY;
                  break;
               case 8:
                  if(this.pickupPhase != 3 && this.recoveryState != 1) {
                     this.scrollOffset += 5;
                  } else {
                     this.scrollOffset += this.velocityY;
                  }
               }

               // The exhaust effect is drawn for both the player and the rival, at the same
               // offsets relative to each sprite. Terrain 3 draws only the rival's, using
               // npcFrame1 and npcFrame2.
               switch(this.terrain) {
               case 1:
                  // Terrain 1 counts 1..6 and then 0, a 7-frame cycle. Values 0..1 show
                  // effectFrame1, 2..3 effectFrame2, 4..5 effectFrame3, and 6 shows nothing.
                  if(this.flameFrame > 5) {
                     flameFrame = 0;
                  } else {
                     ++this.flameFrame;
                  }

                  if(this.flameFrame >= 0 && flameFrame <= 1) {
                     g.drawImage(this.effectFrame1, playerX + 5, playerY + 30, Graphics.TOP | Graphics.LEFT);
                     g.drawImage(this.effectFrame1, 133, scrollY + 26 + this.offsetY, Graphics.TOP | Graphics.LEFT);
                  } else if(this.flameFrame > 1 && flameFrame <= 3) {
                     g.drawImage(this.effectFrame2, playerX + 5, playerY + 30, Graphics.TOP | Graphics.LEFT);
                     g.drawImage(this.effectFrame2, 133, scrollY + 26 + this.offsetY, Graphics.TOP | Graphics.LEFT);
                  } else if(this.flameFrame > 3 && flameFrame <= 5) {
                     g.drawImage(this.effectFrame3, playerX + 5, playerY + 30, Graphics.TOP | Graphics.LEFT);
                     g.drawImage(this.effectFrame3, 133, scrollY + 26 + this.offsetY, Graphics.TOP | Graphics.LEFT);
                  }
                  break;
               case 2:
                  // Terrain 2 wraps after 5, giving a 6-frame cycle, 0..5, that always shows one
                  // of the three frames. The effect is drawn 16 px left of the player and 15 px
                  // left of the rival, at their top rows.
                  if(this.flameFrame > 4) {
                     flameFrame = 0;
                  } else {
                     ++this.flameFrame;
                  }

                  if(this.flameFrame >= 0 && flameFrame <= 1) {
                     g.drawImage(this.effectFrame1, playerX - 16, playerY, Graphics.TOP | Graphics.LEFT);
                     g.drawImage(this.effectFrame1, 118, scrollY + this.offsetY, Graphics.TOP | Graphics.LEFT);
                  } else if(this.flameFrame > 1 && flameFrame <= 3) {
                     g.drawImage(this.effectFrame2, playerX - 16, playerY, Graphics.TOP | Graphics.LEFT);
                     g.drawImage(this.effectFrame2, 118, scrollY + this.offsetY, Graphics.TOP | Graphics.LEFT);
                  } else if(this.flameFrame > 3 && flameFrame <= 5) {
                     g.drawImage(this.effectFrame3, playerX - 16, playerY, Graphics.TOP | Graphics.LEFT);
                     g.drawImage(this.effectFrame3, 118, scrollY + this.offsetY, Graphics.TOP | Graphics.LEFT);
                  }
                  break;
               case 3:
                  // Terrain 3 wraps after 4, giving a 5-frame cycle: 0..1 shows npcFrame1 and 2..4
                  // shows npcFrame2, under the rival.
                  if(this.flameFrame > 3) {
                     flameFrame = 0;
                  } else {
                     ++this.flameFrame;
                  }

                  if(this.flameFrame >= 0 && flameFrame <= 1) {
                     g.drawImage(this.npcFrame1, 137, scrollY + this.offsetY + 27, Graphics.TOP | Graphics.LEFT);
                  } else if(this.flameFrame > 1 && flameFrame <= 4) {
                     g.drawImage(this.npcFrame2, 137, scrollY + this.offsetY + 27, Graphics.TOP | Graphics.LEFT);
                  }
               }

               // The rival is always drawn at x 133. Its y combines its base scrollY with the
               // distance gap offsetY from the previous updateScroll().
               g.drawImage(this.npcImage, 133, scrollY + this.offsetY, Graphics.TOP | Graphics.LEFT);
               // Drawn before the player so the player sprite covers enemies and pickups. It can
               // also start crash recovery, a boost or the star phase, and paint() acts on those
               // in the following frame.
               this.updateEnemies(g);
               // Star phase: the player flickers with a shadow on even frames until starTimer
               // reaches 50.
               if(this.pickupPhase == 3) {
                  ++this.starTimer;
                  // On terrain 3 the player alternates playerImage and playerLeft every frame
                  // whatever the direction. On the others the sprite follows moveState.
                  if(this.terrain == 3) {
                     if(this.frameCount % 2 == 0) {
                        g.drawImage(this.playerImage, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                     } else {
                        g.drawImage(this.playerLeft, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                     }

                     if(this.frameCount % 2 == 0) {
                        g.drawImage(this.shadow, this.playerX - 7, this.playerY - 10, Graphics.TOP | Graphics.LEFT);
                     }
                  } else {
                     switch(this.moveState) {
                     case 0:
                     case 2:
                     case 8:
                        g.drawImage(this.playerImage, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                        if(this.frameCount % 2 == 0) {
                           g.drawImage(this.shadow, this.playerX - 15, this.playerY - 10, Graphics.TOP | Graphics.LEFT);
                        }
                        break;
                     case 4:
                        g.drawImage(this.playerLeft, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                        if(this.frameCount % 2 == 0) {
                           g.drawImage(this.shadow, this.playerX - 15, this.playerY - 10, Graphics.TOP | Graphics.LEFT);
                        }
                        break;
                     case 6:
                        if(this.frameCount % 2 == 0) {
                           g.drawImage(this.shadow, this.playerX - 15, this.playerY - 10, Graphics.TOP | Graphics.LEFT);
                        }

                        g.drawImage(this.playerRight, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                     }
                  }

                  if(this.starTimer >= 50) {
                     this.starTimer = 0;
                     this.pickupPhase = 0;
                  }
               } else {
                  if(this.terrain == 3) {
                     if(this.frameCount % 2 == 0) {
                        g.drawImage(this.playerImage, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                     } else {
                        g.drawImage(this.playerLeft, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                     }
                  } else {
                     switch(this.moveState) {
                     case 0:
                     case 2:
                     case 8:
                        g.drawImage(this.playerImage, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                        break;
                     case 4:
                        g.drawImage(this.playerLeft, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                        break;
                     case 6:
                        g.drawImage(this.playerRight, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
                     }
                  }
               }

               // Runs after the rival has been drawn, so the new targetY and offsetY it computes
               // only show in the next frame.
               this.updateScroll(g);
               g.setColor(255, 0, 0);
               // The frame image goes over the play field and hides whatever road art lies outside
               // the playing area.
               g.drawImage(this.frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
               // lvFrame counts 1..7 and then 0, an 8-frame cycle in which each of the four level
               // icons shows for two frames.
               if(this.lvFrame > 6) {
                  lvFrame = 0;
               } else {
                  ++this.lvFrame;
               }

               if(this.lvFrame >= 0 && lvFrame <= 1) {
                  g.drawImage(this.levelIcon1, 30, 190, Graphics.TOP | Graphics.LEFT);
               } else if(this.lvFrame > 1 && lvFrame <= 3) {
                  g.drawImage(this.levelIcon2, 30, 190, Graphics.TOP | Graphics.LEFT);
               } else if(this.lvFrame > 3 && lvFrame <= 5) {
                  g.drawImage(this.levelIcon3, 30, 190, Graphics.TOP | Graphics.LEFT);
               } else if(this.lvFrame > 5 && lvFrame <= 7) {
                  g.drawImage(this.levelIcon4, 30, 190, Graphics.TOP | Graphics.LEFT);
               }

               g.drawImage(this.portrait, 3, 21, Graphics.TOP | Graphics.LEFT);
               // The clock tick also refreshes the digit indexes, so the HUD changes only on those
               // frames.
               if(this.frameCount % 15 == 0) {
                  --this.timeLeft;
                  this.updateDigits();
               }

               g.drawImage(this.digitImages[tensDigit], 158, 193, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.digitImages[onesDigit], 165, 193, Graphics.TOP | Graphics.LEFT);
               g.setColor(255, 0, 0);
               // Progress marker: y = 151 - scrollOffset × 13 / 1000. It moves from 151 at the
               // start to 21 at 10000; at scrollOffset 5000, for example, it sits at 86.
               g.fillRect(5, 151 - this.scrollOffset * 13 / 1000, 6, 6);
               g.setColor(128, 128, 255);
               // The rival's marker shares the player's height and is nudged 2 px down when the
               // rival is below the view or 2 px up when it is above, so it only shows which side
               // of the screen the rival is on.
               if(this.scrollY + this.offsetY >= 0 && scrollY + this.offsetY < 208) {
                  g.fillRect(13, 151 - this.scrollOffset * 13 / 1000, 6, 6);
               } else if(this.scrollY + this.offsetY >= 208) {
                  g.fillRect(13, 151 - this.scrollOffset * 13 / 1000 + 2, 6, 6);
               } else if(this.scrollY + this.offsetY < 0) {
                  g.fillRect(13, 151 - this.scrollOffset * 13 / 1000 - 2, 6, 6);
               }

               g.setFont(this.midlet.font);
               g.setColor(255, 0, 0);
               g.drawString("破坏程度:", 52, 193, Graphics.TOP | Graphics.LEFT);
               g.setColor(255, 255, 255);
               // The white 50 px bar is filled with red for destruction / 2 px. For example,
               // destruction 30 fills 15 px.
               g.fillRect(100, 195, 50, 8);
               g.setColor(255, 0, 0);
               g.fillRect(100, 195, this.destruction / 2, 8);
               g.setColor(0, 0, 0);
               g.drawRect(100, 195, 50, 8);
               // On full damage or time out, the player's position is saved for the blast and the
               // sprite is parked at -500, which also keeps it clear of enemy and pickup tests.
               if(this.destruction == 100 || timeLeft <= 0) {
                  this.savedX = this.playerX;
                  this.savedY = this.playerY;
                  this.playerX = -500;
                  this.playerY = -500;
                  this.state = 99;
               }

               // On time out the score is computed and the menu is shown in this same frame, so
               // the state 99 blast is not waited for.
               if(timeLeft <= 0) {
                  this.computeScore();
                  DeathChase_N60.state = 18;
                  GameController.show(this.midlet.menuScreen);
               }

               // Either side reaching 10000 moves to state 100, which then compares the two
               // distances.
               if(this.scrollOffset >= 10000 || this.targetY >= 10000) {
                  this.state = 100;
               }
               break;
            // Frozen HUD with 00 on the clock and both markers at the start. Only the rival moves,
            // 20 px up per frame, until its top is above -50. The menu is then shown with state
            // 18, and computeScore() is not called.
            case 98:
               if(this.terrain == 3) {
                  for(i = 0; i < 50; ++i) {
                     if(-208 * i + this.scrollOffset <= 208 && -208 * i + this.scrollOffset >= -258) {
                        g.drawImage(this.background, 19, -208 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
                     }
                  }
               } else {
                  switch(this.bgToggle) {
                  case 0:
                     g.drawImage(this.background, 19, 0, Graphics.TOP | Graphics.LEFT);
                     ++this.bgToggle;
                     break;
                  case 1:
                     g.drawImage(this.backgroundAlt, 19, 0, Graphics.TOP | Graphics.LEFT);
                     this.bgToggle = 0;
                  }
               }

               g.drawImage(this.floorLine, 43, -10000 + this.scrollOffset + 134, Graphics.TOP | Graphics.LEFT);
               this.drawTerrain(g);
               if(this.scrollY + this.offsetY >= -50) {
                  this.scrollY -= 20;
               } else {
                  DeathChase_N60.state = 18;
                  GameController.show(this.midlet.menuScreen);
               }

               g.setColor(255, 0, 0);
               g.drawImage(this.playerImage, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.npcImage, 133, scrollY + this.offsetY, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.levelIcon1, 30, 190, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.digitImages[0], 158, 193, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.digitImages[0], 165, 193, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.portrait, 3, 21, Graphics.TOP | Graphics.LEFT);
               g.setFont(this.midlet.font);
               g.setColor(255, 0, 0);
               g.drawString("破坏程度:", 52, 193, Graphics.TOP | Graphics.LEFT);
               g.setColor(255, 255, 255);
               g.fillRect(100, 195, 50, 8);
               g.setColor(255, 0, 0);
               g.fillRect(100, 195, this.destruction / 2, 8);
               g.setColor(0, 0, 0);
               g.drawRect(100, 195, 50, 8);
               g.setColor(255, 0, 0);
               g.fillRect(5, 151, 6, 6);
               g.setColor(128, 128, 255);
               g.fillRect(13, 151, 6, 6);
               break;
            // Blast sequence: enemies and the rival keep moving at the last velocityY, the HUD
            // stays frozen, and the blast plays at the saved player position.
            case 99:
               if(this.terrain == 3) {
                  for(i = 0; i < 50; ++i) {
                     if(-208 * i + this.scrollOffset <= 208 && -208 * i + this.scrollOffset >= -258) {
                        g.drawImage(this.background, 19, -208 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
                     }
                  }
               } else {
                  switch(this.bgToggle) {
                  case 0:
                     g.drawImage(this.background, 19, 0, Graphics.TOP | Graphics.LEFT);
                     ++this.bgToggle;
                     break;
                  case 1:
                     g.drawImage(this.backgroundAlt, 19, 0, Graphics.TOP | Graphics.LEFT);
                     this.bgToggle = 0;
                  }
               }

               g.drawImage(this.floorLine, 43, -10000 + this.scrollOffset + 134, Graphics.TOP | Graphics.LEFT);
               this.updateEnemies(g);
               this.updateScroll(g);
               this.drawTerrain(g);
               // The sequence ends once blastTimer passes 20, about 21 frames. It then scores the
               // stage and returns to the menu with state 18.
               if(this.blastTimer > 20) {
                  this.blastTimer = 0;
                  this.computeScore();
                  DeathChase_N60.state = 18;
                  GameController.show(this.midlet.menuScreen);
               } else {
                  ++this.blastTimer;
               }

               // Frame table: timer 1..3 shows blastFrame1, 4..5 frame2, 6..8 frame3, 9..11
               // frame4, 12..15 frame5, 16..18 frame6, and 19..20 shows nothing.
               if(this.blastTimer > 0 && blastTimer <= 3) {
                  g.drawImage(this.blastFrame1, this.savedX, this.savedY, Graphics.HCENTER | Graphics.VCENTER);
               } else if(this.blastTimer > 3 && blastTimer <= 5) {
                  g.drawImage(this.blastFrame2, this.savedX, this.savedY, Graphics.HCENTER | Graphics.VCENTER);
               } else if(this.blastTimer > 5 && blastTimer <= 8) {
                  g.drawImage(this.blastFrame3, this.savedX, this.savedY, Graphics.HCENTER | Graphics.VCENTER);
               } else if(this.blastTimer > 8 && blastTimer <= 11) {
                  g.drawImage(this.blastFrame4, this.savedX, this.savedY, Graphics.HCENTER | Graphics.VCENTER);
               } else if(this.blastTimer > 11 && blastTimer <= 15) {
                  g.drawImage(this.blastFrame5, this.savedX, this.savedY, Graphics.HCENTER | Graphics.VCENTER);
               } else if(this.blastTimer > 15 && blastTimer <= 18) {
                  g.drawImage(this.blastFrame6, this.savedX, this.savedY, Graphics.HCENTER | Graphics.VCENTER);
               }

               g.drawImage(this.frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.levelIcon1, 30, 190, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.digitImages[tensDigit], 158, 193, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.digitImages[onesDigit], 165, 193, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.portrait, 3, 21, Graphics.TOP | Graphics.LEFT);
               g.setColor(255, 0, 0);
               g.fillRect(5, 151, 6, 6);
               g.setColor(128, 128, 255);
               g.fillRect(13, 151, 6, 6);
               g.setFont(this.midlet.font);
               g.setColor(255, 0, 0);
               g.drawString("破坏程度:", 52, 193, Graphics.TOP | Graphics.LEFT);
               g.setColor(255, 255, 255);
               g.fillRect(100, 195, 50, 8);
               g.setColor(255, 0, 0);
               g.fillRect(100, 195, this.destruction / 2, 8);
               g.setColor(0, 0, 0);
               g.drawRect(100, 195, 50, 8);
               break;
            // Finish line crossed. If targetY is greater than scrollOffset, the rival arrived
            // first: it drives off and the run ends at the menu. Otherwise the player drives off
            // and the level-up phase follows.
            case 100:
               if(this.terrain == 3) {
                  for(i = 0; i < 50; ++i) {
                     if(-208 * i + this.scrollOffset <= 208 && -208 * i + this.scrollOffset >= -258) {
                        g.drawImage(this.background, 19, -208 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
                     }
                  }
               } else {
                  switch(this.bgToggle) {
                  case 0:
                     g.drawImage(this.background, 19, 0, Graphics.TOP | Graphics.LEFT);
                     ++this.bgToggle;
                     break;
                  case 1:
                     g.drawImage(this.backgroundAlt, 19, 0, Graphics.TOP | Graphics.LEFT);
                     this.bgToggle = 0;
                  }
               }

               g.drawImage(this.floorLine, 43, -10000 + this.scrollOffset + 134, Graphics.TOP | Graphics.LEFT);
               this.drawTerrain(g);
               if(this.targetY > this.scrollOffset) {
                  if(this.scrollY + this.offsetY >= -50) {
                     this.scrollY -= 20;
                  } else {
                     this.computeScore();
                     DeathChase_N60.state = 18;
                     GameController.show(this.midlet.menuScreen);
                  }

                  g.setColor(255, 0, 0);
               } else {
                  g.setColor(255, 0, 0);
                  // The player climbs 20 px per frame from y 134: after 10 frames it is at -66,
                  // below -50, and on the next frame the stage is scored and phase becomes 1.
                  if(this.playerY >= -50) {
                     this.playerY -= 20;
                  } else {
                     this.computeScore();
                     this.phase = 1;
                  }
               }

               g.drawImage(this.playerImage, this.playerX, this.playerY, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.npcImage, 133, scrollY + this.offsetY, Graphics.TOP | Graphics.LEFT);
               g.setColor(255, 0, 0);
               g.drawImage(this.frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.levelIcon1, 30, 190, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.portrait, 3, 21, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.digitImages[tensDigit], 158, 193, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.digitImages[onesDigit], 165, 193, Graphics.TOP | Graphics.LEFT);
               g.setFont(this.midlet.font);
               g.setColor(255, 0, 0);
               g.drawString("破坏程度:", 52, 193, Graphics.TOP | Graphics.LEFT);
               g.setColor(255, 255, 255);
               g.fillRect(100, 195, 50, 8);
               g.setColor(255, 0, 0);
               g.fillRect(100, 195, this.destruction / 2, 8);
               g.setColor(0, 0, 0);
               g.drawRect(100, 195, 50, 8);
               g.setColor(255, 0, 0);
               g.fillRect(5, 151, 6, 6);
               g.setColor(128, 128, 255);
               g.fillRect(13, 151, 6, 6);
               break;
            default:
               break;
            }
         } else if(this.phase == 1) {
            // The level-up screen is shown only after terrains 1 and 2. After terrain 3 the menu
            // is shown with state 17.
            if(this.terrain == 1 || this.terrain == 2) {
               ++this.levelFrame;
               ++this.levelTicks;
               // levelFrame alternates 0 and 1 every frame to pick one of menuScreen's two intro
               // images.
               if(this.levelFrame > 1) {
                  this.levelFrame = 0;
               }

               g.drawImage(this.midlet.menuScreen.introImages[this.levelFrame], this.midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
               g.drawImage(this.frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
               g.drawImage(this.portrait, 3, 21, Graphics.TOP | Graphics.LEFT);
               GameCanvas.drawOutlinedText(g, "等级上升", this.midlet.screenWidth / 2 + 10, this.midlet.screenHeight / 2 - 30, 0, 0, 0, 255, 255, 255);
               GameCanvas.drawOutlinedText(g, "时间记录:" + this.timeRecord, this.midlet.screenWidth / 2 + 10, this.midlet.screenHeight / 2 - 10, 0, 0, 0, 255, 255, 255);
               switch(this.terrain) {
               case 1:
                  // On the fifth level-up frame the next terrain's images and a fresh run state
                  // load inside this paint() call. phase 2 then lets the end of this call return
                  // to racing.
                  if(this.levelTicks == 5) {
                     this.loadStage2();
                     this.terrain = 2;
                     this.phase = 2;
                     this.levelTicks = 0;
                     this.levelFrame = 0;
                  }
                  break;
               case 2:
                  if(this.levelTicks == 5) {
                     this.loadStage3();
                     this.terrain = 3;
                     this.phase = 2;
                     this.levelTicks = 0;
                     this.levelFrame = 0;
                  }
               }

               GameCanvas.drawOutlinedText(g, "Loading next terrain...", this.midlet.screenWidth / 2 + 10, this.midlet.screenHeight - 15, 255, 255, 255, 255, 0, 0);
            } else {
               DeathChase_N60.state = 17;
               GameController.show(this.midlet.menuScreen);
            }
         }

         // Clears the transitional phase at once and puts menuScreen.pageIndex back to 0, so the
         // next call races in the new terrain.
         if(this.phase == 2) {
            this.phase = 0;
            this.midlet.menuScreen.pageIndex = 0;
         }
      } else {
         // Pause view: only the white band and the text are drawn, and no counters move.
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
         g.setColor(255, 255, 255);
         g.fillRect(0, this.screenHeight / 2 - 10, this.screenWidth, 20);
         g.setColor(0, 0, 0);
         g.drawString("PAUSED", this.screenWidth / 2, this.screenHeight / 2 - 5, Graphics.TOP | Graphics.HCENTER);
      }

   }

   /**
    * Codes 35 and 42 are the MIDP # and * keys, and 50, 52, 53, 54 and 56 are digits 2, 4, 5, 6
    * and 8. Each shares a case with a negative device key code. Direction keys only set moveState,
    * and paint() does the moving.
    */
   public final void keyPressed(int keyCode) {
      switch(keyCode) {
      // Toggles pause and repaints so the banner appears or disappears at once.
      case -7:
      case 35:
         this.paused = !this.paused;
         this.repaint();
         break;
      // Leaves to the menu with state 15 unless the game is paused or locked.
      case -6:
      case 42:
         if(!this.paused && !this.locked) {
            DeathChase_N60.state = 15;
            GameController.show(this.midlet.menuScreen);
            return;
         }
         break;
      case -5:
      case 53:
         if(!this.paused && !this.locked) {
            // Only one shot at a time, and only while racing. It starts just above the player,
            // offset right by 15 px on terrain 3 and by 10 px elsewhere.
            if(this.phase == 0 && !this.locked && this.state > 0 && this.shotActive == 0) {
               if(this.terrain == 3) {
                  this.shotX = this.playerX + 15;
               } else {
                  this.shotX = this.playerX + 10;
               }

               this.shotY = this.playerY - 2;
               this.shotActive = 1;
            }

            // Fire also raises the saved lastUnlockedMap to terrain − 1 when that is higher
            // and writes it through saveRecord(). Terrain 1 gives 0, so only later terrains change
            // it.
            if(this.terrain - 1 > this.midlet.menuScreen.lastUnlockedMap) {
               this.midlet.menuScreen.lastUnlockedMap = this.terrain - 1;
               this.midlet.saveRecord();
               return;
            }
         }
         break;
      case -4:
      case 54:
         if(!this.paused && this.state > 0) {
            this.moveState = 6;
            return;
         }
         break;
      case -3:
      case 52:
         if(!this.paused && this.state > 0) {
            this.moveState = 4;
            return;
         }
         break;
      // Down and up are refused during a boost (boostTimer not negative) and during crash
      // recovery, which keeps the scroll speed set by those effects.
      case -2:
      case 56:
         if(!this.paused && this.state > 0 && this.boostTimer < 0 && this.recoveryState == 0) {
            this.moveState = 8;
            return;
         }
         break;
      case -1:
      case 50:
         if(!this.paused && this.state > 0 && this.boostTimer < 0 && this.recoveryState == 0) {
            this.moveState = 2;
            return;
         }
         break;
      default:
         break;
      }

   }

   /**
    * Releasing any direction returns moveState to 0, also during the boost, when up/down presses
    * are ignored.
    */
   public final void keyReleased(int keyCode) {
      switch(keyCode) {
      case -4:
      case 54:
         if(!this.paused && this.state > 0) {
            this.moveState = 0;
            return;
         }
         return;
      case -3:
      case 52:
         if(!this.paused && this.state > 0) {
            this.moveState = 0;
            return;
         }
         return;
      case -2:
      case 56:
         if(!this.paused && this.state > 0) {
            this.moveState = 0;
            return;
         }
         return;
      // This last case then runs into the empty default, which ends the method just as the returns
      // above do.
      case -1:
      case 50:
         if(!this.paused && this.state > 0) {
            this.moveState = 0;
         }

      default:
      }
   }

   /**
    * Road art repeats every 206 px down from scrollOffset. Every segment is drawn on every call,
    * including those far off screen. On terrains 1 and 2, 50 segments (50 × 206 = 10300) cover the
    * 10000 px course.
    */
   private void drawTerrain(Graphics g) {
      switch(this.terrain) {
      // Terrain 1 per segment: walls at x 28 and x 153, a lane line at 124, and stripes on the
      // right wall at 0, 60, 120 and 165 px into the segment.
      case 1:
         for(int i = 0; i < 50; ++i) {
            g.drawImage(this.sideLeft, 28, -206 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideRight, 153, -206 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideLine, 124, -206 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.stripe2, 153, -206 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.stripe3, 153, -206 * i + this.scrollOffset + 60, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.stripe1, 153, -206 * i + this.scrollOffset + 120, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.stripe1, 153, -206 * i + this.scrollOffset + 165, Graphics.TOP | Graphics.LEFT);
         }
         break;
      // Terrain 2 per segment: three wall pairs at 0, 70 and 140 px into the segment, plus the
      // lane line.
      case 2:
         for(int i = 0; i < 50; ++i) {
            g.drawImage(this.sideLeft, 28, -206 * i + this.scrollOffset + 140, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideRight, 153, -206 * i + this.scrollOffset + 140, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideLeft, 28, -206 * i + this.scrollOffset + 70, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideRight, 153, -206 * i + this.scrollOffset + 70, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideLeft, 28, -206 * i + this.scrollOffset + 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideRight, 153, -206 * i + this.scrollOffset + 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.sideLine, 124, -206 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
         }
         break;
      case 3:
         // Terrain 3 uses 63 segments. scenery1 moves at half the scroll speed and scenery2 at a
         // third, so it drifts slower than the lane line and reads as being farther away.
         for(int i = 0; i < 63; ++i) {
            g.drawImage(this.sideLine, 124, -206 * i + this.scrollOffset, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.scenery1, 30, -155 * i + this.scrollOffset / 2, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.scenery2, 50, -151 * i + this.scrollOffset / 3, Graphics.TOP | Graphics.LEFT);
         }
      }

   }

   /**
    * Drops the stage images and calls System.gc() before loading the new set, so the old and new
    * sets are not both held at once. The stripes stay null because terrain 2 does not draw them.
    */
   private void loadStage2() {
      this.background = null;
      this.backgroundAlt = null;
      this.npcImage = null;
      this.enemyImage1 = null;
      this.enemyImage2 = null;
      this.enemyImage3 = null;
      this.playerImage = null;
      this.playerLeft = null;
      this.playerRight = null;
      this.sideLeft = null;
      this.sideRight = null;
      this.sideLine = null;
      this.effectFrame1 = null;
      this.effectFrame2 = null;
      this.effectFrame3 = null;
      this.stripe1 = null;
      this.stripe2 = null;
      this.stripe3 = null;
      System.gc();

      try {
         this.background = Image.createImage("/bg21.png");
         this.backgroundAlt = Image.createImage("/bg22.png");
         this.npcImage = Image.createImage("/npc2.png");
         this.enemyImage1 = Image.createImage("/en21.png");
         this.enemyImage2 = Image.createImage("/en22.png");
         this.enemyImage3 = Image.createImage("/en23.png");
         this.playerImage = Image.createImage("/player2.png");
         this.playerLeft = Image.createImage("/player2l.png");
         this.playerRight = Image.createImage("/player2r.png");
         this.sideLeft = Image.createImage("/side2l.png");
         this.sideRight = Image.createImage("/side2r.png");
         this.sideLine = Image.createImage("/sline2.png");
         this.effectFrame1 = Image.createImage("/wt1.png");
         this.effectFrame2 = Image.createImage("/wt2.png");
         this.effectFrame3 = Image.createImage("/wt3.png");
      } catch (Exception ex) {
         System.out.println("Error in image loading" + ex);
      }

      // resetState() already sets timeLeft to 99. updateDigits() is what makes the HUD show 99
      // before the first clock tick.
      this.resetState();
      this.timeLeft = 99;
      this.updateDigits();
   }

   /**
    * Terrain 3 needs no backgroundAlt, sideLeft, sideRight or stripes, so those stay null.
    * enemyImage2 loads the same file as npcImage, and playerRight the same file as playerImage.
    * npcFrame1/2 and enemyFrame1/2 are loaded only here.
    */
   private void loadStage3() {
      this.background = null;
      this.backgroundAlt = null;
      this.npcImage = null;
      this.enemyImage1 = null;
      this.enemyImage2 = null;
      this.enemyImage3 = null;
      this.playerImage = null;
      this.playerLeft = null;
      this.playerRight = null;
      this.sideLeft = null;
      this.sideRight = null;
      this.sideLine = null;
      this.effectFrame1 = null;
      this.effectFrame2 = null;
      this.effectFrame3 = null;
      this.stripe1 = null;
      this.stripe2 = null;
      this.stripe3 = null;
      System.gc();

      try {
         this.scenery1 = Image.createImage("/s1.png");
         this.scenery2 = Image.createImage("/s2.png");
         this.background = Image.createImage("/bg3.png");
         this.npcImage = Image.createImage("/npc3.png");
         this.enemyImage1 = Image.createImage("/en32.png");
         this.enemyImage2 = Image.createImage("/npc3.png");
         this.enemyImage3 = Image.createImage("/en31.png");
         this.playerImage = Image.createImage("/player3.png");
         this.playerLeft = Image.createImage("/player31.png");
         this.playerRight = Image.createImage("/player3.png");
         this.sideLine = Image.createImage("/sline2.png");
         this.effectFrame1 = Image.createImage("/en31f1.png");
         this.effectFrame2 = Image.createImage("/en31f2.png");
         this.effectFrame3 = Image.createImage("/en31f3.png");
         this.npcFrame1 = Image.createImage("/npc3f1.png");
         this.npcFrame2 = Image.createImage("/npc3f2.png");
         this.enemyFrame1 = Image.createImage("/en3f1.png");
         this.enemyFrame2 = Image.createImage("/en3f2.png");
      } catch (Exception ex) {
         System.out.println("Error in image loading" + ex);
      }

      this.resetState();
      this.timeLeft = 99;
      this.updateDigits();
   }

   /**
    * offsetY is computed before targetY advances, so it reflects the previous step. When the rival
    * is below the view (player ahead) its speed becomes 15..19 so it catches up; above the view it
    * becomes 8..9. On screen the range is 9..11, 10..13 or 10..14 for terrains 1..3.
    */
   private void updateScroll(Graphics g) {
      this.offsetY = this.scrollOffset - this.targetY;
      this.targetY += this.speed;
      if(this.scrollY + this.offsetY < 0 || this.scrollY + this.offsetY > 208) {
         if(this.scrollY + this.offsetY > 208) {
            this.speed = Math.abs(this.random.nextInt() % 5) + 15;
         } else if(this.scrollY + this.offsetY < 0) {
            this.speed = Math.abs(this.random.nextInt() % 2) + 8;
         }
      } else {
         g.drawImage(this.enemyImage1, 134, this.enemyBaseY, Graphics.TOP | Graphics.LEFT);
         switch(this.terrain) {
         case 1:
            this.speed = Math.abs(this.random.nextInt() % 3) + 9;
            break;
         case 2:
            this.speed = Math.abs(this.random.nextInt() % 4) + 10;
            break;
         case 3:
            this.speed = Math.abs(this.random.nextInt() % 5) + 10;
         }
      }

   }

   private void updateEnemies(Graphics g) {
      // First call after resetState(): kinds 0..6 and columns 41..108, or 31..98 on terrain 3, so
      // no slot starts empty.
      if(this.initFlag == 0) {
         this.enemyKinds[0] = Math.abs(this.random.nextInt() % 7);
         this.enemyKinds[1] = Math.abs(this.random.nextInt() % 7);
         this.enemyKinds[2] = Math.abs(this.random.nextInt() % 7);
         this.enemyKinds[3] = Math.abs(this.random.nextInt() % 7);

         for(int i = 0; i < this.enemyXs.length; ++i) {
            if(this.terrain == 3) {
               this.enemyXs[i] = 31 + Math.abs(this.random.nextInt() % 68);
            } else {
               this.enemyXs[i] = 41 + Math.abs(this.random.nextInt() % 68);
            }
         }

         ++this.initFlag;
      }

      // Enemies fall with the road plus 1 px on terrain 2 or 2 px on terrain 3. At velocityY 10 on
      // terrain 3, for example, a slot moves 12 px per frame and closes on the player at 2 px per
      // frame.
      for(int i = 0; i < this.enemyXs.length; ++i) {
         switch(this.terrain) {
         case 1:
            this.enemyYs[i] += this.velocityY;
            break;
         case 2:
            this.enemyYs[i] += this.velocityY + 1;
            break;
         case 3:
            this.enemyYs[i] += this.velocityY + 2;
         }

         // Enemies are only drawn, hit and tested while their top is in -20..207. Above that they
         // just fall, and at 208 or more they respawn.
         if(this.enemyYs[i] >= -20 && this.enemyYs[i] < 208) {
            boolean playerHit = false;
            switch(this.enemyKinds[i]) {
            case 0:
            case 1:
            case 2:
               if(this.enemyStates[i] == 0) {
                  switch(this.terrain) {
                  case 1:
                     // Terrain 1 counts 1..6 and then 0, and a value of 0 or 6 draws no effect.
                     // Because the counter is shared per group, two visible kind 0..2 enemies each
                     // advance it in the same frame.
                     if(this.enemyAnim[0] > 5) {
                        this.enemyAnim[0] = 0;
                     } else {
                        ++this.enemyAnim[0];
                     }

                     if(this.enemyAnim[0] > 0 && this.enemyAnim[0] <= 1) {
                        g.drawImage(this.effectFrame1, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[0] > 1 && this.enemyAnim[0] <= 3) {
                        g.drawImage(this.effectFrame2, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[0] > 3 && this.enemyAnim[0] <= 5) {
                        g.drawImage(this.effectFrame3, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     }
                     break;
                  case 2:
                     if(this.enemyAnim[0] > 4) {
                        this.enemyAnim[0] = 0;
                     } else {
                        ++this.enemyAnim[0];
                     }

                     if(this.enemyAnim[0] >= 0 && this.enemyAnim[0] <= 1) {
                        g.drawImage(this.effectFrame1, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[0] > 1 && this.enemyAnim[0] <= 3) {
                        g.drawImage(this.effectFrame2, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[0] > 3 && this.enemyAnim[0] <= 5) {
                        g.drawImage(this.effectFrame3, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     }
                     break;
                  case 3:
                     if(this.enemyAnim[0] > 4) {
                        this.enemyAnim[0] = 0;
                     } else {
                        ++this.enemyAnim[0];
                     }

                     if(this.enemyAnim[0] >= 0 && this.enemyAnim[0] <= 1) {
                        g.drawImage(this.effectFrame1, this.enemyXs[i] + 2, this.enemyYs[i] + 21, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[0] > 1 && this.enemyAnim[0] <= 3) {
                        g.drawImage(this.effectFrame2, this.enemyXs[i] + 2, this.enemyYs[i] + 21, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[0] > 3 && this.enemyAnim[0] <= 5) {
                        g.drawImage(this.effectFrame3, this.enemyXs[i] + 2, this.enemyYs[i] + 21, Graphics.TOP | Graphics.LEFT);
                     }
                  }

                  g.drawImage(this.enemyImage1, this.enemyXs[i], this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                  // A shot hit stores the hit point for the effect, parks the shot at -500,
                  // switches the slot to state 2 and frees the fire key.
                  this.shotHit = this.shotActive == 1 && collidesOffset(this.fireFrame1, this.enemyImage1, this.shotX, this.shotY, this.enemyXs[i], this.enemyYs[i]);
                  if(this.shotHit) {
                     this.shotActive = 0;
                     this.shotFrame = 0;
                     this.enemyShotX[i] = this.shotX;
                     this.enemyShotY[i] = this.shotY;
                     this.shotX = -500;
                     this.shotY = -500;
                     this.enemyStates[i] = 2;
                     this.shotHit = false;
                  }

                  // Crashes are not tested during the star phase (pickupPhase 3).
                  if(this.pickupPhase != 3) {
                     this.hitByEnemy = collides(this.playerImage, this.enemyImage1, this.playerX, this.playerY, this.enemyXs[i], this.enemyYs[i]);
                     playerHit = this.hitByEnemy;
                  }
               }
               break;
            case 3:
            case 4:
               if(this.enemyStates[i] == 0) {
                  switch(this.terrain) {
                  case 1:
                     if(this.enemyAnim[1] > 5) {
                        this.enemyAnim[1] = 0;
                     } else {
                        ++this.enemyAnim[1];
                     }

                     if(this.enemyAnim[1] > 0 && this.enemyAnim[1] <= 1) {
                        g.drawImage(this.effectFrame1, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[1] > 1 && this.enemyAnim[1] <= 3) {
                        g.drawImage(this.effectFrame2, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[1] > 3 && this.enemyAnim[1] <= 5) {
                        g.drawImage(this.effectFrame3, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     }
                     break;
                  case 2:
                     if(this.enemyAnim[1] > 4) {
                        this.enemyAnim[1] = 0;
                     } else {
                        ++this.enemyAnim[1];
                     }

                     if(this.enemyAnim[1] >= 0 && this.enemyAnim[1] <= 1) {
                        g.drawImage(this.effectFrame1, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[1] > 1 && this.enemyAnim[1] <= 3) {
                        g.drawImage(this.effectFrame2, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[1] > 3 && this.enemyAnim[1] <= 5) {
                        g.drawImage(this.effectFrame3, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     }
                     break;
                  case 3:
                     if(this.enemyAnim[1] > 3) {
                        this.enemyAnim[1] = 0;
                     } else {
                        ++this.enemyAnim[1];
                     }

                     if(this.enemyAnim[1] >= 0 && this.enemyAnim[1] <= 1) {
                        g.drawImage(this.npcFrame2, this.enemyXs[i] + 4, this.enemyYs[i] + 27, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[1] > 1 && this.enemyAnim[1] <= 4) {
                        g.drawImage(this.npcFrame1, this.enemyXs[i] + 4, this.enemyYs[i] + 27, Graphics.TOP | Graphics.LEFT);
                     }
                  }

                  g.drawImage(this.enemyImage2, this.enemyXs[i], this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                  this.shotHit = this.shotActive == 1 && collidesOffset(this.fireFrame1, this.enemyImage2, this.shotX, this.shotY, this.enemyXs[i], this.enemyYs[i]);
                  if(this.shotHit) {
                     this.shotActive = 0;
                     this.shotFrame = 0;
                     this.enemyShotX[i] = this.shotX;
                     this.enemyShotY[i] = this.shotY;
                     this.shotX = -500;
                     this.shotY = -500;
                     this.enemyStates[i] = 2;
                     this.shotHit = false;
                  }

                  if(this.pickupPhase != 3) {
                     this.hitByEnemy = collides(this.playerImage, this.enemyImage2, this.playerX, this.playerY, this.enemyXs[i], this.enemyYs[i]);
                     playerHit = this.hitByEnemy;
                  }
               }
               break;
            case 5:
            case 6:
               if(this.enemyStates[i] == 0) {
                  switch(this.terrain) {
                  case 1:
                     if(this.enemyAnim[2] > 5) {
                        this.enemyAnim[2] = 0;
                     } else {
                        ++this.enemyAnim[2];
                     }

                     if(this.enemyAnim[2] > 0 && this.enemyAnim[2] <= 1) {
                        g.drawImage(this.effectFrame1, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[2] > 1 && this.enemyAnim[2] <= 3) {
                        g.drawImage(this.effectFrame2, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[2] > 3 && this.enemyAnim[2] <= 5) {
                        g.drawImage(this.effectFrame3, this.enemyXs[i] + 5, this.enemyYs[i] + 30, Graphics.TOP | Graphics.LEFT);
                     }
                     break;
                  case 2:
                     if(this.enemyAnim[2] > 4) {
                        this.enemyAnim[2] = 0;
                     } else {
                        ++this.enemyAnim[2];
                     }

                     if(this.enemyAnim[2] >= 0 && this.enemyAnim[2] <= 1) {
                        g.drawImage(this.effectFrame1, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[2] > 1 && this.enemyAnim[2] <= 3) {
                        g.drawImage(this.effectFrame2, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[2] > 3 && this.enemyAnim[2] <= 5) {
                        g.drawImage(this.effectFrame3, this.enemyXs[i] - 15, this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     }
                     break;
                  case 3:
                     if(this.enemyAnim[2] > 5) {
                        this.enemyAnim[2] = 0;
                     } else {
                        ++this.enemyAnim[2];
                     }

                     if(this.enemyAnim[2] > 0 && this.enemyAnim[2] <= 2) {
                        g.drawImage(this.enemyFrame1, this.enemyXs[i] + 8, this.enemyYs[i] + 29, Graphics.TOP | Graphics.LEFT);
                     } else if(this.enemyAnim[2] > 2 && this.enemyAnim[2] <= 5) {
                        g.drawImage(this.enemyFrame2, this.enemyXs[i] + 8, this.enemyYs[i] + 29, Graphics.TOP | Graphics.LEFT);
                     }
                  }

                  if(this.terrain == 3) {
                     if(this.animIndex < 5) {
                        ++this.animIndex;
                     } else {
                        this.animIndex = 0;
                     }

                     if(this.animIndex >= 0 && this.animIndex <= 2) {
                        g.drawImage(this.enemyImage3, this.enemyXs[i], this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     } else if(this.animIndex >= 3 && this.animIndex <= 5) {
                        g.drawImage(this.enemyImage4, this.enemyXs[i], this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                     }
                  } else {
                     g.drawImage(this.enemyImage3, this.enemyXs[i], this.enemyYs[i], Graphics.TOP | Graphics.LEFT);
                  }

                  this.shotHit = this.shotActive == 1 && collidesOffset(this.fireFrame1, this.enemyImage3, this.shotX, this.shotY, this.enemyXs[i], this.enemyYs[i]);
                  if(this.shotHit) {
                     this.shotActive = 0;
                     this.shotFrame = 0;
                     this.enemyShotX[i] = this.shotX;
                     this.enemyShotY[i] = this.shotY;
                     this.shotX = -500;
                     this.shotY = -500;
                     this.enemyStates[i] = 2;
                     this.shotHit = false;
                  }

                  if(this.pickupPhase != 3) {
                     this.hitByEnemy = collides(this.playerImage, this.enemyImage3, this.playerX, this.playerY, this.enemyXs[i], this.enemyYs[i]);
                     playerHit = this.hitByEnemy;
                  }
               }
               break;
            default:
               break;
            }

            // the player ran into this enemy
            if(playerHit) {
               this.enemyStates[i] = 1;
               this.destruction += 10;
               // velocityY 0 with recoveryState 1 starts the recovery ramp in paint.
               // boostTimer -100 cancels any boost.
               this.velocityY = 0;
               this.recoveryState = 1;
               this.boostTimer = -100;
               this.pickupPhase = 0;
               this.hitByEnemy = false;
            }

            // Hit effect on the shared blastTimer: 1 shows hitFx1, 2..3 hitFx2, 4..5 hitFx3, and
            // past 5 the slot becomes state 1, which hides it until it respawns.
            if(this.enemyStates[i] == 2) {
               if(this.blastTimer > 5) {
                  this.enemyStates[i] = 1;
                  this.blastTimer = 0;
               } else {
                  ++this.blastTimer;
               }

               if(this.blastTimer > 0 && this.blastTimer <= 1) {
                  g.drawImage(this.hitFx1, this.enemyShotX[i], this.enemyShotY[i], Graphics.HCENTER | Graphics.VCENTER);
               } else if(this.blastTimer > 1 && this.blastTimer <= 3) {
                  g.drawImage(this.hitFx2, this.enemyShotX[i], this.enemyShotY[i], Graphics.HCENTER | Graphics.VCENTER);
               } else if(this.blastTimer > 3 && this.blastTimer <= 5) {
                  g.drawImage(this.hitFx3, this.enemyShotX[i], this.enemyShotY[i], Graphics.HCENTER | Graphics.VCENTER);
               }
            }
         } else if(this.enemyYs[i] >= 208) {
            this.enemyKinds[i] = Math.abs(this.random.nextInt() % 9);
            if(this.terrain == 3) {
               this.enemyXs[i] = 31 + Math.abs(this.random.nextInt() % 68);
            } else {
               this.enemyXs[i] = 41 + Math.abs(this.random.nextInt() % 68);
            }

            this.enemyYs[i] = -30;
            this.enemyStates[i] = 0;
            this.enemyAnim[i] = 0;
         }
      }

      // The shot moves 10 px up per frame, cycling three frames, after this frame's collision
      // tests. From y 132 it is drawn 14 times before dropping below 0, and the next call ends it.
      if(this.shotActive == 1) {
         if(this.shotY >= 0) {
            this.shotY -= 10;
            switch(this.shotFrame) {
            case 0:
               g.drawImage(this.fireFrame1, this.shotX, this.shotY, Graphics.HCENTER | Graphics.VCENTER);
               this.shotFrame = 1;
               break;
            case 1:
               g.drawImage(this.fireFrame2, this.shotX, this.shotY, Graphics.HCENTER | Graphics.VCENTER);
               this.shotFrame = 2;
               break;
            case 2:
               g.drawImage(this.fireFrame3, this.shotX, this.shotY, Graphics.HCENTER | Graphics.VCENTER);
               this.shotFrame = 0;
            }
         } else {
            this.shotActive = 0;
            this.shotFrame = 0;
         }
      }

      // Rolls a pickup type. Types 2..4 start at y -500 in a column 41..108. Types 0 and 1 leave
      // projX and projY as they were, so after a previous pickup projY is already at least 208 and
      // the next call rolls again.
      if(this.spawnReady == 0) {
         this.spawnType = Math.abs(this.random.nextInt() % 5);
         switch(this.spawnType) {
         case 0:
         case 1:
            break;
         case 2:
            this.projX = 41 + Math.abs(this.random.nextInt() % 68);
            this.projY = -500;
            break;
         case 3:
            this.projX = 41 + Math.abs(this.random.nextInt() % 68);
            this.projY = -500;
            break;
         case 4:
            this.projX = 41 + Math.abs(this.random.nextInt() % 68);
            this.projY = -500;
            break;
         default:
            return;
         }

         this.spawnReady = 1;
      } else if(this.projY < 208) {
         this.projY += this.velocityY;
         switch(this.spawnType) {
         case 0:
         case 1:
            break;
         case 2:
            // Pickups are drawn and tested only while pickupPhase is 0. On a hit projX moves to
            // -500, so the pickup neither shows nor hits again while projY keeps falling to 208.
            if(this.pickupPhase == 0) {
               if(this.frameCount % 2 == 0) {
                  g.drawImage(this.boltImages[0], this.projX, this.projY, Graphics.TOP | Graphics.LEFT);
               } else {
                  g.drawImage(this.boltImages[1], this.projX, this.projY, Graphics.TOP | Graphics.LEFT);
               }

               this.hitByBolt = collidesRect(this.playerImage, this.boltImages[0], this.playerX, this.playerY, this.projX, this.projY);
               if(this.hitByBolt) {
                  // pickupPhase 1 with boostTimer 0 starts the 51-frame boost at velocity 20 in
                  // paint().
                  this.pickupPhase = 1;
                  this.boostTimer = 0;
                  this.projX = -500;
                  this.hitByBolt = false;
               }
            }
            break;
         case 3:
            if(this.pickupPhase == 0) {
               if(this.frameCount % 2 == 0) {
                  g.drawImage(this.lifeImages[0], this.projX, this.projY, Graphics.TOP | Graphics.LEFT);
               } else {
                  g.drawImage(this.lifeImages[1], this.projX, this.projY, Graphics.TOP | Graphics.LEFT);
               }

               this.hitByLife = collidesTall(this.playerImage, this.lifeImages[1], this.playerX, this.playerY, this.projX, this.projY);
               if(this.hitByLife) {
                  // pickupPhase 2 goes back to 0 once this pickup's projY passes 208.
                  this.pickupPhase = 2;
                  if(this.destruction > 0) {
                     this.destruction -= 10;
                  }

                  this.projX = -500;
                  this.hitByLife = false;
               }
            }
            break;
         case 4:
            if(this.pickupPhase == 0) {
               if(this.frameCount % 2 == 0) {
                  g.drawImage(this.starImages[0], this.projX, this.projY, Graphics.TOP | Graphics.LEFT);
               } else {
                  g.drawImage(this.starImages[1], this.projX, this.projY, Graphics.TOP | Graphics.LEFT);
               }

               this.hitByStar = collidesWide(this.playerImage, this.starImages[1], this.playerX, this.playerY, this.projX, this.projY);
               if(this.hitByStar) {
                  // pickupPhase 3 lasts 50 frames (starTimer in paint()). Crashes are not tested
                  // and the up/down boost is suspended.
                  this.pickupPhase = 3;
                  this.projX = -500;
                  this.hitByStar = false;
               }
            }
            break;
         default:
            break;
         }
      } else if(this.projY >= 208) {
         if(this.pickupPhase == 2) {
            this.pickupPhase = 0;
         }

         this.spawnReady = 0;
      }

   }

   /**
    * Restores run state for a fresh stage. It leaves terrain, phase, scores, moveState, paused and
    * the animation counters untouched. The live enemy arrays are rebuilt and filled by copying
    * from the init arrays, so those keep their start values.
    */
   public final void resetState() {
      this.frameCount = 0;
      this.state = 1;
      this.shotActive = 0;
      this.shotFrame = 0;
      this.hitByEnemy = false;
      this.hitByBolt = false;
      this.shotHit = false;
      this.hitByLife = false;
      this.hitByStar = false;
      this.playerX = 52;
      this.playerY = 134;
      this.scrollY = 134;
      // velocityY 0 with recoveryState 0 and boostTimer -100 means the first racing frame sets
      // velocityY to 10 with no ramp.
      this.velocityY = 0;
      this.speed = 0;
      this.targetY = 0;
      this.scrollOffset = 0;
      this.offsetY = 0;
      this.savedX = 0;
      this.savedY = 0;
      this.shotX = 0;
      this.shotY = 0;
      this.enemyBaseY = -210;
      this.starTimer = 0;
      this.initFlag = 0;
      this.pickupPhase = 0;
      this.spawnReady = 0;
      this.spawnType = 0;
      this.destruction = 0;
      this.recoveryState = 0;
      this.projX = 0;
      this.projY = 0;
      this.blastTimer = 0;
      this.boostTimer = -100;
      this.timeLeft = 99;
      this.enemyXs = new int[this.enemyXs.length];
      this.enemyYs = new int[this.enemyYs.length];
      this.enemyStates = new int[this.enemyStates.length];
      this.enemyShotX = new int[this.enemyShotX.length];
      this.enemyShotY = new int[this.enemyShotY.length];
      this.enemyKinds = new int[this.enemyKinds.length];
      this.enemyAnim = new int[this.enemyAnim.length];

      for(int i = 0; i < this.enemyXs.length; ++i) {
         this.enemyXs[i] = this.initEnemyXs[i];
         this.enemyYs[i] = this.initEnemyYs[i];
         this.enemyStates[i] = this.initEnemyStates[i];
         this.enemyShotX[i] = this.initEnemyShotX[i];
         this.enemyShotY[i] = this.initEnemyShotY[i];
         this.enemyKinds[i] = this.initEnemyKinds[i];
         this.enemyAnim[i] = this.initEnemyAnim[i];
      }

   }

   /**
    * Splits timeLeft into HUD digits. 7 gives tens 0 and ones 7; 57 gives the text "57", so tens 5
    * and ones 7. Values outside 0..99 leave both digits unchanged.
    */
   public final void updateDigits() {
      String timeText = "" + this.timeLeft;
      if(this.timeLeft >= 0 && this.timeLeft <= 9) {
         this.tensDigit = 0;
         this.onesDigit = this.timeLeft;
      } else if(this.timeLeft >= 10 && this.timeLeft <= 99) {
         this.tensDigit = Integer.parseInt(timeText.substring(0, 1));
         this.onesDigit = Integer.parseInt(timeText.substring(1));
      }

   }

   /**
    * Stores the current terrain's result as the time left, or 1 if damage is full or time is 0.
    * Terrain 2 adds terrain 1's result, and terrain 3 adds both; for example, 40 then 25 gives 65.
    * timeRecord is updated for terrains 1 and 2 only.
    */
   private void computeScore() {
      switch(this.terrain) {
      case 1:
         if(this.destruction != 100 && this.timeLeft != 0) {
            this.levelScoreA = this.timeLeft;
         } else {
            this.levelScoreA = 1;
         }

         this.timeRecord = this.levelScoreA;
         this.score = this.levelScoreA;
         break;
      case 2:
         if(this.destruction != 100 && this.timeLeft != 0) {
            this.levelScoreB = this.timeLeft;
         } else {
            this.levelScoreB = 1;
         }

         this.timeRecord = this.levelScoreB;
         this.score = this.levelScoreA + this.levelScoreB;
         break;
      case 3:
         if(this.destruction != 100 && this.timeLeft != 0) {
            this.levelScoreC = this.timeLeft;
         } else {
            this.levelScoreC = 1;
         }

         this.score = this.levelScoreA + this.levelScoreB + this.levelScoreC;
      }

   }

   /**
    * Starts a new game at terrain 1: zeroes all scores and reloads terrain 1's images after
    * System.gc(). Positions, timers and phase are not touched here.
    */
   public final void resetStage() {
      this.score = 0;
      this.levelScoreA = 0;
      this.levelScoreB = 0;
      this.levelScoreC = 0;
      this.timeRecord = 0;
      this.terrain = 1;
      this.enemyImage4 = null;
      this.background = null;
      this.backgroundAlt = null;
      this.npcImage = null;
      this.enemyImage1 = null;
      this.enemyImage2 = null;
      this.enemyImage3 = null;
      this.playerImage = null;
      this.playerLeft = null;
      this.playerRight = null;
      this.sideLeft = null;
      this.sideRight = null;
      this.sideLine = null;
      this.effectFrame1 = null;
      this.effectFrame2 = null;
      this.effectFrame3 = null;
      this.stripe1 = null;
      this.stripe2 = null;
      this.stripe3 = null;
      System.gc();

      try {
         this.background = Image.createImage("/bg11.png");
         this.backgroundAlt = Image.createImage("/bg12.png");
         this.npcImage = Image.createImage("/npc1.png");
         this.enemyImage1 = Image.createImage("/en11.png");
         this.enemyImage2 = Image.createImage("/en12.png");
         this.enemyImage3 = Image.createImage("/en13.png");
         this.enemyImage4 = Image.createImage("/en311.png");
         this.playerImage = Image.createImage("/player1.png");
         this.playerLeft = Image.createImage("/player1l.png");
         this.playerRight = Image.createImage("/player1r.png");
         this.sideLeft = Image.createImage("/side1l.png");
         this.sideRight = Image.createImage("/side1r.png");
         this.sideLine = Image.createImage("/sline1.png");
         this.effectFrame1 = Image.createImage("/sm1.png");
         this.effectFrame2 = Image.createImage("/sm2.png");
         this.effectFrame3 = Image.createImage("/sm3.png");
         this.stripe1 = Image.createImage("/st1.png");
         this.stripe2 = Image.createImage("/st2.png");
         this.stripe3 = Image.createImage("/st3.png");
      } catch (Exception ex) {
         System.out.println("Error in image loading" + ex);
      }

   }

   /**
    * Requests a repaint of the full screen-size area, which through paint() runs one game step.
    */
   public final void repaintArea() {
      this.repaint(0, 0, this.screenWidth, this.screenHeight);
   }
}
