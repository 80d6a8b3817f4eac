/*
 * Draws the loading bar, intro, menus, story and help pages, score table and end screens, and
 * turns key presses into moves between them. One shared int, DeathChase_N60.state, picks what
 * paint draws. keyPressed and handleSelect change it, and paint changes it itself for the passing
 * states 0, 15 to 18 and 26. Each repaint requested by tick also advances the loading bar, the
 * intro frame and the bobbing figure, so animation speed follows the repaint rate. Hand-offs to
 * the game screen and to forms go through GameController.show, and parseScores fills the score
 * table from one delimited string.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.GameController;

/**
 * Extends FullCanvas, so paint owns the whole display, soft-key area included, and the soft keys
 * reach keyPressed as the negative codes -6 and -7.
 */
public final class GameCanvas extends FullCanvas {
    /**
     * Owning MIDlet; it supplies the screen size, font and music player, and the screens and forms
     * this canvas hands control to.
     */
    public DeathChase_N60 midlet;
    /**
     * Highest map index the up and down keys can select in state 3.
     */
    public int lastUnlockedMap;
    /**
     * Index into introImages. Flipped between 0 and 1 on each paint in state 1 and reset to 0 by
     * every handleSelect call.
     */
    public int introFrame;
    /**
     * Height in pixels, 0 to 3, that the intro figure is lifted above the bottom edge.
     */
    public int manOffset;
    /**
     * Bob direction for manOffset: 0 while rising, 1 while falling.
     */
    public int manDirection;
    /**
     * The images below are loaded once in the constructor. If one load throws, it and all later
     * ones in the load order stay null.
     */
    public Image loadingBar;
    public Image[] introImages;
    public Image buttonImage;
    public Image selectArrow;
    public Image arrowDown;
    public Image arrowUp;
    public Image pointerImage;
    public Image gameOverImage;
    public Image introMan;
    public Image introTitle;
    public Image mainTitle;
    public Image manHead;
    public Image textBox;
    /**
     * Counts 0 to 100 and wraps to 0, advanced by tick.
     */
    public int tickCounter;
    /**
     * Current page of a paged screen: story 0 to 3 (state 20), help 0 to 2 (states 21 and 221),
     * about 0 to 1 (state 25). Every handleSelect call sets it back to 0.
     */
    public int pageIndex;
    /**
     * Width in pixels of the red loading fill. It grows by 5 per paint up to 120, the width of the
     * outlined bar.
     */
    public byte loadProgress;
    /**
     * While true, the navigation keys and the select key do nothing. The soft keys (-6, 42, -7,
     * 35) are not checked against it.
     */
    public boolean inputLocked;
    /**
     * Set just before showing the score upload or entry form, and cleared when the right soft key
     * is pressed in state 13.
     */
    public boolean pendingSubmit;
    /**
     * Set in state 15. While true, state 20 skips the story pages and shows the game screen.
     * Restart and new game clear it.
     */
    public boolean gameRunning;
    /**
     * Six slots filled together by parseScores. The table in state 23 shows only the first five,
     * and the right soft key in state 13 writes the latest score into slot 5.
     */
    public String[] scoreNames;
    public int[] scores;
    /**
     * Seven main-menu labels. Entries 0 and 2 are rewritten at run time, and handleSelect checks
     * them with equals(). Any change to these strings must keep the constructor, paint and
     * handleSelect using exactly the same text.
     */
    public String[] mainMenuItems;
    public String[] mapNames;
    public String[] pauseMenuItems;
    /**
     * Main-menu index, 0 to 6, wrapping at both ends.
     */
    public int mainSelection;
    public int pauseSelection;
    /**
     * 0 lets state 23 draw the score table. It is set to 2 whenever the game screen is shown, and
     * back to 0 by paint states 15 to 18.
     */
    public int scoreTableState;
    /**
     * Highlighted row in the map list of state 3.
     */
    public int mapSelection;

    /**
     * The arrays are built before any image loads, so they exist even if loading fails part way.
     */
    public GameCanvas(DeathChase_N60 midlet) {
        this.scoreNames = new String[]{"A", "B", "C", "D", "E", "F"};
        this.scores = new int[]{0, 0, 0, 0, 0, 0};
        this.mainMenuItems = new String[]{"\u5f00\u59cb\u6e38\u620f", "\u9009\u9879", "\u58f0\u97f3 \u5f00", "\u6700\u9ad8\u5206", "\u5168\u7403\u7684\u8bb0\u5206\u5361", "\u5173\u4e8e", "\u79bb\u5f00"};
        this.mapNames = new String[]{"\u4e1b\u6797\u7684\u88ad\u51fb", "\u6c99\u6f20\u7684\u88ad\u51fb", "\u90fd\u5e02\u7684\u88ad\u51fb"};
        this.pauseMenuItems = new String[]{"\u7ee7\u7eed", "\u65b0\u6e38\u620f", "\u76ee\u5f55", "\u79bb\u5f00"};
        this.midlet = midlet;
        // Loads run in order, and the first one that throws skips all the rest. The exception is
        // only printed, so the object is still built.
        try {
            this.arrowUp = Image.createImage("/arrowu.png");
            this.arrowDown = Image.createImage("/arrowd.png");
            this.manHead = Image.createImage("/manhead.png");
            this.textBox = Image.createImage("/textbox.png");
            this.gameOverImage = Image.createImage("/gameover.png");
            // The two intro frames alternate in state 1, and frame 0 doubles as the background of
            // most other screens.
            this.introImages = new Image[2];
            introImages[0] = Image.createImage("/intro1.png");
            introImages[1] = Image.createImage("/intro2.png");
            this.introTitle = Image.createImage("/ititle.png");
            this.mainTitle = Image.createImage("/mtitle.png");
            this.loadingBar = Image.createImage("/loading.gif");
            this.pointerImage = Image.createImage("/p.png");
            this.buttonImage = Image.createImage("/btns2.png");
            this.selectArrow = Image.createImage("/btns3.png");
            this.introMan = Image.createImage("/introman.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks the VM to collect garbage.
     */
    public static void collectGarbage() {
        System.gc();
    }

    /**
     * Each call first clears a fixed 250x250 area to black, then draws the screen for the current
     * state. Nearly every case returns. Only the cases that break (15 to 18) reach the final line,
     * which shows menuScreen.
     */
    public final void paint(Graphics graphics) {
        graphics.setFont(midlet.font);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, 250, 250);
        switch (DeathChase_N60.state) {
            case 0: {
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, 250, 250);
                // Centres the loading image on the screen. The progress bar sits 20 pixels above
                // the bottom edge, 120 pixels wide and centred.
                graphics.drawImage(this.loadingBar, midlet.screenWidth / 2, midlet.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                graphics.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);
                graphics.setColor(255, 0, 0);
                // From 0, 24 paints bring the fill to 120, which still fits in a byte whose
                // maximum is 127.
                loadProgress = (byte) (loadProgress + 5);
                graphics.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, loadProgress, 10);
                graphics.setColor(0, 0, 0);
                graphics.drawRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);
                graphics.setColor(255, 255, 255);
                // Resets the fill so a later return to state 0 starts empty, then moves on to the
                // intro.
                if (loadProgress >= 120) {
                    loadProgress = 0;
                    DeathChase_N60.state = 1;
                }
                return;
            }
            case 1: {
                // Runs on every paint in the intro. Any exception is swallowed so a failing player
                // cannot stop the screen being drawn.
                try {
                    midlet.music.start();
                } catch (Exception exc) {
                }
                // Alternates the two intro frames: 0, 1, 0, 1 and so on.
                ++this.introFrame;
                if (this.introFrame > 1) {
                    this.introFrame = 0;
                }
                graphics.drawImage(introImages[this.introFrame], midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(this.introTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                // The direction flips on a paint that leaves the offset unchanged. The figure
                // therefore holds one extra frame at each end: 0, 1, 2, 3, 3, 2, 1, 0, 0, 1 and so
                // on.
                switch (manDirection) {
                    case 0: {
                        if (manOffset < 3) {
                            ++this.manOffset;
                            break;
                        }
                        if (manOffset == 3) {
                            this.manDirection = 1;
                        }
                        break;
                    }
                    case 1: {
                        if (manOffset > 0) {
                            --manOffset;
                            break;
                        }
                        if (manOffset == 0) {
                            this.manDirection = 0;
                        }
                        break;
                    }
                }

                // Anchoring by the bottom edge lets manOffset lift the figure 0 to 3 pixels off
                // the screen bottom.
                graphics.drawImage(this.introMan, midlet.screenWidth / 2, midlet.screenHeight - manOffset, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawImage(this.pointerImage, midlet.screenWidth / 2, midlet.screenHeight - 10, Graphics.TOP | Graphics.HCENTER);
                return;
            }
            case 2: {
                // Stops the intro music once the main menu is showing. Errors are ignored as in
                // state 1.
                try {
                    midlet.music.stop();
                } catch (Exception exc) {
                }
                graphics.drawImage(introImages[0], midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(this.mainTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(this.arrowUp, midlet.screenWidth / 2, 69, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawImage(this.arrowDown, midlet.screenWidth / 2, 192, Graphics.TOP | Graphics.HCENTER);
                graphics.setColor(255, 255, 0);
                // Four rows are drawn out of seven items. For selections 0 to 3 the rows show
                // items 0 to 3. For higher selections the list scrolls so the selected item always
                // sits in row 3.
                for (int i = 0; i < 4; ++i) {
                    if (this.mainSelection < 4) {
                        if (i == this.mainSelection) {
                            // On a 208-pixel-high screen, 208 / 6 - 6 + 41 puts row 0's button top
                            // at 69, and each further row is 31 pixels lower. The label is 6
                            // pixels below the button top, and the arrow is 4 pixels below it and
                            // 65 pixels right of centre.
                            graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 41, Graphics.TOP | Graphics.HCENTER);
                            graphics.setColor(255, 0, 0);
                            drawOutlinedText(graphics, this.mainMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 47, 0, 0, 0, 255, 147, 0);
                            graphics.drawImage(this.selectArrow, midlet.screenWidth / 2 + 65, midlet.screenHeight / 6 - 6 + i * 31 + 45, Graphics.TOP | Graphics.HCENTER);
                            continue;
                        }
                        graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 41, Graphics.TOP | Graphics.HCENTER);
                        graphics.setColor(0, 0, 0);
                        drawOutlinedText(graphics, this.mainMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 47, 0, 0, 0, 255, 255, 255);
                        continue;
                    }
                    // Scrolled case: row i shows item i + mainSelection - 3. With mainSelection 6,
                    // rows 0 to 3 show items 3, 4, 5 and 6, and row 3 is highlighted.
                    if (i == 3) {
                        graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 41, Graphics.TOP | Graphics.HCENTER);
                        graphics.setColor(255, 0, 0);
                        drawOutlinedText(graphics, this.mainMenuItems[i + (this.mainSelection - 3)], midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 47, 0, 0, 0, 255, 147, 0);
                        graphics.drawImage(this.selectArrow, midlet.screenWidth / 2 + 65, midlet.screenHeight / 6 - 7 + i * 31 + 45, Graphics.TOP | Graphics.HCENTER);
                        continue;
                    }
                    graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 41, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(0, 0, 0);
                    drawOutlinedText(graphics, this.mainMenuItems[i + (this.mainSelection - 3)], midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 31 + 47, 0, 0, 0, 255, 255, 255);
                }
                return;
            }
            case 3: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.mainTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                // Draws all three map names at 35-pixel spacing. The selected row gets the orange
                // label and arrow, the same way as the main menu.
                for (int i = 0; i < this.mapNames.length; ++i) {
                    if (i == this.mapSelection) {
                        graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 35 + 41, Graphics.TOP | Graphics.HCENTER);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(255, 0, 0);
                        drawOutlinedText(graphics, this.mapNames[i], midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 35 + 47, 0, 0, 0, 255, 147, 0);
                        graphics.drawImage(this.selectArrow, midlet.screenWidth / 2 + 65, midlet.screenHeight / 6 - 6 + i * 35 + 45, Graphics.TOP | Graphics.HCENTER);
                        continue;
                    }
                    graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 35 + 41, Graphics.TOP | Graphics.HCENTER);
                    graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    graphics.setColor(0, 0, 0);
                    drawOutlinedText(graphics, this.mapNames[i], midlet.screenWidth / 2, midlet.screenHeight / 6 - 6 + i * 35 + 47, 0, 0, 0, 255, 255, 255);
                }
                return;
            }
            // States 9 and 10 draw the same game-over screen. Only the select key tells them
            // apart: 9 leads to 555 and 10 leads to 666.
            case 9: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.gameOverImage, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(this.pointerImage, midlet.screenWidth / 2, midlet.screenHeight - 4, Graphics.BOTTOM | Graphics.HCENTER);
                return;
            }
            case 10: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.gameOverImage, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(this.pointerImage, midlet.screenWidth / 2, midlet.screenHeight - 4, Graphics.BOTTOM | Graphics.HCENTER);
                return;
            }
            // End screen that shows gameScreen.score. The select key moves on to state 13, the
            // upload prompt.
            case 555: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                drawOutlinedText(graphics, "\u6b7b\u4ea1\u8ffd\u6c42", midlet.screenWidth / 2, 40, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u5df2\u7ecf\u7ec8\u6b62\u4e86\u800c\u4e14", midlet.screenWidth / 2, 60, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u4f60\u662f\u4e2a\u5931\u8d25\u8005", midlet.screenWidth / 2, 80, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u5e73\u9759\u7684\u4f11\u606f\u4f1a\u5427!", midlet.screenWidth / 2, 100, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u8bb0\u5206\u5361", midlet.screenWidth / 2, 140, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u65f6\u95f4\u8bb0\u5f55:" + midlet.gameScreen.score, midlet.screenWidth / 2, 160, 0, 0, 0, 255, 255, 255);
                graphics.drawImage(this.pointerImage, midlet.screenWidth / 2, midlet.screenHeight - 4, Graphics.BOTTOM | Graphics.HCENTER);
                return;
            }
            // Same layout as 555 with its own text. It is also reached through the select key from
            // state 10.
            case 666: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                drawOutlinedText(graphics, "\u4f60\u662f\u80dc\u5229\u8005", midlet.screenWidth / 2, 20, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u800c\u4e14\u5965\u7279\u52a0\u5df2\u7ecf", midlet.screenWidth / 2, 40, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u652f\u4ed8\u4ef7\u683c", midlet.screenWidth / 2, 60, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u5728\u4ed6\u7684\u751f\u547d\u4e2d", midlet.screenWidth / 2, 80, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u62a5\u4ec7\u662f\u751c\u871c...", midlet.screenWidth / 2, 100, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u8bb0\u5206\u5361", midlet.screenWidth / 2, 140, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u65f6\u95f4\u8bb0\u5f55:" + midlet.gameScreen.score, midlet.screenWidth / 2, 160, 0, 0, 0, 255, 255, 255);
                graphics.drawImage(this.pointerImage, midlet.screenWidth / 2, midlet.screenHeight - 4, Graphics.BOTTOM | Graphics.HCENTER);
                return;
            }
            // After the loading strip is drawn, entry 0 becomes the same label as
            // pauseMenuItems[0]; handleSelect later treats that label as resume. The state moves
            // to the pause menu, and the break leads to showing menuScreen.
            case 15: {
                this.drawLoading(graphics);
                this.mainMenuItems[0] = "\u7ee7\u7eed";
                this.gameRunning = true;
                this.pauseSelection = 0;
                DeathChase_N60.state = 100;
                this.scoreTableState = 0;
                break;
            }
            // States 16 to 18 set entry 0 to the label that handleSelect treats as restart. They
            // then go to 13, 10 and 9 respectively, and show menuScreen after the switch.
            case 16: {
                this.drawLoading(graphics);
                this.mainMenuItems[0] = "\u518d\u6765\u4e00\u6b21";
                DeathChase_N60.state = 13;
                this.scoreTableState = 0;
                break;
            }
            case 17: {
                this.drawLoading(graphics);
                this.mainMenuItems[0] = "\u518d\u6765\u4e00\u6b21";
                this.scoreTableState = 0;
                DeathChase_N60.state = 10;
                break;
            }
            case 18: {
                this.drawLoading(graphics);
                this.mainMenuItems[0] = "\u518d\u6765\u4e00\u6b21";
                this.scoreTableState = 0;
                DeathChase_N60.state = 9;
                break;
            }
            // Both states draw the same help pages. They differ only in handleSelect: 21 returns
            // to the main menu, while 221 starts play.
            case 21:
            case 221: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.mainTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                this.drawHelp(graphics);
                return;
            }
            // Story pages while no game is running. Otherwise this case hands straight over to the
            // game screen.
            case 20: {
                if (!this.gameRunning) {
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                    graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                    graphics.setColor(0, 0, 0);
                    graphics.drawImage(this.textBox, midlet.screenWidth / 2, midlet.screenHeight - 5, Graphics.BOTTOM | Graphics.HCENTER);
                    graphics.drawImage(this.manHead, midlet.screenWidth, midlet.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                    // Page 0 returns without an up arrow. Pages 1 to 3 break out so the up arrow
                    // at the end is drawn. Page 3 has no down arrow because the down key stops at
                    // page 3.
                    switch (pageIndex) {
                        case 0: {
                            drawOutlinedText(graphics, "\u53d8\u6210\u7070\u8272\u66b4\u98ce\u96e8\u4ee3\u7406\u4eba", midlet.screenWidth / 2, 25, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u7684\u4ed6,\u5728\u6700\u65b0\u5192\u9669\u4e2d", midlet.screenWidth / 2, 43, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u53bb\u8ffd\u6355\u90aa\u6076\u7684", midlet.screenWidth / 2, 61, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u6bd2\u54c1\u8d70\u79c1\u8005\u5965\u7279\u52a0", midlet.screenWidth / 2, 79, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u5f53\u7070\u8272\u98ce\u66b4\u4ee3\u7406", midlet.screenWidth / 2, 97, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u4ed6\u4e0e\u5965\u7279\u52a0\u5bf9\u6297", midlet.screenWidth / 2, 115, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u5728\u4e00\u6761\u53ea\u6709\u5145\u65a5", midlet.screenWidth / 2, 133, 255, 255, 255, 0, 0, 0);
                            graphics.drawImage(this.arrowDown, midlet.screenWidth / 2, 150, Graphics.TOP | Graphics.HCENTER);
                            return;
                        }
                        case 1: {
                            drawOutlinedText(graphics, "\u6b7b\u4ea1\u6c14\u606f\u7684\u9646\u5730", midlet.screenWidth / 2, 25, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u6d77\u6d0b,\u751a\u81f3\u5929\u7a7a", midlet.screenWidth / 2, 43, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u5728\u8ffd\u6355\u8fc7\u7a0b\u4e2d", midlet.screenWidth / 2, 61, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u53ea\u6709\u4e00\u4e2a\u4eba\u80fd\u6d3b\u4e0b\u6765.", midlet.screenWidth / 2, 79, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u6253\u8d25\u5965\u7279\u52a0", midlet.screenWidth / 2, 97, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u7136\u540e\u7ed9\u4e88\u98ce\u66b4", midlet.screenWidth / 2, 115, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u4ed6\u6700\u60f3\u8981\u7684...", midlet.screenWidth / 2, 133, 255, 255, 255, 0, 0, 0);
                            graphics.drawImage(this.arrowDown, midlet.screenWidth / 2, 150, Graphics.TOP | Graphics.HCENTER);
                            break;
                        }
                        case 2: {
                            drawOutlinedText(graphics, "--\u62a5\u4ec7", midlet.screenWidth / 2, 25, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u5728\u6bcf\u4e2a\u7b49\u7ea7\u4e2d,", midlet.screenWidth / 2, 43, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u4f60\u5c06\u4f1a\u6709\u4e00\u4e2a\u63a7\u5236", midlet.screenWidth / 2, 61, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u7684\u5c0f\u8def\u5728\u5c4f\u5e55\u7684\u53f3\u8fb9", midlet.screenWidth / 2, 79, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u53ef\u4ee5\u4e3a\u4f60\u63d0\u4f9b", midlet.screenWidth / 2, 97, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u5965\u7279\u52a0\u76ee\u524d\u7684\u4f4d\u7f6e.", midlet.screenWidth / 2, 115, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "                     ", midlet.screenWidth / 2, 131, 255, 255, 255, 0, 0, 0);
                            graphics.drawImage(this.arrowDown, midlet.screenWidth / 2, 150, Graphics.TOP | Graphics.HCENTER);
                            break;
                        }
                        case 3: {
                            drawOutlinedText(graphics, "\u901a\u8fc7\u6bcf\u4e00\u7b49\u7ea7", midlet.screenWidth / 2, 43, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u7ee7\u7eed\u524d\u8fdb,", midlet.screenWidth / 2, 61, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u5426\u5219\u4f60\u5c06\u4f1a\u5931\u8d25", midlet.screenWidth / 2, 79, 255, 255, 255, 0, 0, 0);
                            drawOutlinedText(graphics, "\u6216\u8005\u88ab\u727a\u7272\u6389", midlet.screenWidth / 2, 97, 255, 255, 255, 0, 0, 0);
                            break;
                        }
                        default:
                            return;
                    }
                    graphics.drawImage(this.arrowUp, midlet.screenWidth / 2, 20, Graphics.BOTTOM | Graphics.HCENTER);
                    return;
                }
                // With a game running: marks the table hidden, shows the game screen and falls
                // into case 23. That case then draws nothing because scoreTableState is 2.
                this.scoreTableState = 2;
                GameController.show(this.midlet.gameScreen);
            }
            // falls through
            case 23: {
                // The int field starts at 0, so the table draws until the game screen is first
                // shown.
                if (this.scoreTableState == 0) {
                    graphics.drawImage(this.introImages[0], midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawImage(this.mainTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    // j is the row baseline: 85, 107, 129, 151 and 173 for the five rows. Each
                    // separator line is drawn 3 pixels above and the text 2 pixels below.
                    int j = 85;
                    drawOutlinedText(graphics, "\u524d5\u540d", 30, 63, 0, 0, 0, 255, 255, 255);
                    drawOutlinedText(graphics, "\u540d\u5b57", 75, 63, 0, 0, 0, 255, 255, 255);
                    drawOutlinedText(graphics, "\u5206\u6570", 145, 63, 0, 0, 0, 255, 255, 255);
                    // Stops at scores.length - 1, so slot 5 is never listed.
                    for (int i = 0; i < this.scores.length - 1; i++) {
                        graphics.setColor(255, 255, 255);
                        graphics.drawLine(10, j - 3, midlet.screenWidth - 10, j - 3);
                        drawOutlinedText(graphics, "" + (i + 1), 30, j + 2, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, scoreNames[i], 75, j + 2, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "" + scores[i], 145, j + 2, 0, 0, 0, 255, 255, 255);
                        j += 22;
                    }
                }
                return;
            }
            // Two-page about screen. The key handling caps pageIndex at 1 here.
            case 25: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.mainTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                switch (pageIndex) {
                    case 0: {
                        drawOutlinedText(graphics, "\u4f60\u77e5\u9053", midlet.screenWidth / 2, 70, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "\u8fd9\u662f\u4e00\u4e2a\u8ba9\u4f60\u6210\u4e3a", midlet.screenWidth / 2, 88, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "\u82f1\u96c4\u7684\u6e38\u620f\u5417?", midlet.screenWidth / 2, 106, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "\u53ea\u4f9bYY\u54af", midlet.screenWidth / 2, 124, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "\u8bb0\u4f4f\u4e86\u54e6", midlet.screenWidth / 2, 142, 0, 0, 0, 255, 255, 255);
                        graphics.drawImage(this.arrowDown, midlet.screenWidth / 2, 192, Graphics.TOP | Graphics.HCENTER);
                        return;
                    }
                    case 1: {
                        drawOutlinedText(graphics, "localizer42\u6c49\u5316", midlet.screenWidth / 2, 70, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "\u83b7\u53d6\u66f4\u591a\u7684\u6c49\u5316\u6e38\u620f", midlet.screenWidth / 2, 88, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "www.games.example", midlet.screenWidth / 2, 106, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "\u8fd8\u5728\u7b49\u4ec0\u4e48?", midlet.screenWidth / 2, 124, 0, 0, 0, 255, 255, 255);
                        drawOutlinedText(graphics, "\u5feb\u70b9\u52a0\u5165\u6211\u4eec\u5427!", midlet.screenWidth / 2, 142, 0, 0, 0, 255, 255, 255);
                        graphics.drawImage(this.arrowUp, midlet.screenWidth / 2, 69, Graphics.BOTTOM | Graphics.HCENTER);
                        return;
                    }
                }
                return;
            }
            // Prompt whose bottom corners label the soft keys. The left soft key (or *) opens the
            // global score form via state 12, and the right soft key (or #) returns to state 2.
            case 24: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.mainTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                drawOutlinedText(graphics, "\u83b7\u53d6", midlet.screenWidth / 2, midlet.screenHeight / 2 - 36, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u5168\u7403\u7684\u8bb0\u5206\u5361", midlet.screenWidth / 2, midlet.screenHeight / 2 - 18, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u9700\u8981\u4f60\u7684\u624b\u673a", midlet.screenWidth / 2, midlet.screenHeight / 2, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u652f\u6301\u7f51\u7edc\u529f\u80fd", midlet.screenWidth / 2, midlet.screenHeight / 2 + 18, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "             ", midlet.screenWidth / 2, midlet.screenHeight / 2 + 36, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u8fd4\u56de", midlet.screenWidth - 30, midlet.screenHeight - 25, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u7ee7\u7eed", 40, midlet.screenHeight - 25, 0, 0, 0, 255, 255, 255);
                return;
            }
            // Upload prompt with answers at both bottom corners. The left soft key (or *) opens
            // scoreEntryForm. The right soft key (or #) decides between the menu and the entry
            // form by comparing scores.
            case 13: {
                graphics.drawImage(this.introImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                drawOutlinedText(graphics, "\u4e0a\u4f20\u4f60\u7684\u5206\u6570", midlet.screenWidth / 2, midlet.screenHeight / 2 - 60, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u4e0e\u5176\u4ed6\u73a9\u5bb6\u7ade\u4e89", midlet.screenWidth / 2, midlet.screenHeight / 2 - 40, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u5728\u5168\u7403\u7684\u8303\u56f4\u5185.", midlet.screenWidth / 2, midlet.screenHeight / 2 - 20, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "(\u8fd9\u9879\u670d\u52a1\u76ee\u524d", midlet.screenWidth / 2, midlet.screenHeight / 2, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u53ea\u652f\u6301\u80fd\u63d0\u4f9b", midlet.screenWidth / 2, midlet.screenHeight / 2 + 20, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u652f\u6301\u7f51\u7edc\u529f\u80fd", midlet.screenWidth / 2, midlet.screenHeight / 2 + 40, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u7684\u624b\u673a.)", midlet.screenWidth / 2, midlet.screenHeight / 2 + 60, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u662f", 15, midlet.screenHeight - 20, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "\u5426", midlet.screenWidth - 15, midlet.screenHeight - 20, 0, 0, 0, 255, 255, 255);
                return;
            }
            // Exit happens on the first paint after the pause menu picks item 3:
            // destroyApp(false), then GameController.setState(4).
            case 26: {
                this.midlet.destroyApp(false);
                GameController.setState(4);
                return;
            }
            // Pause menu with four rows starting at screenHeight / 4 - 6 + 20 and spaced 31 pixels
            // apart, highlighted the same way as the main menu.
            case 100: {
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, 250, 250);
                graphics.drawImage(this.introImages[0], midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(this.mainTitle, midlet.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                for (int i = 0; i < this.pauseMenuItems.length; ++i) {
                    if (i == this.pauseSelection) {
                        graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 4 - 6 + i * 31 + 20, Graphics.TOP | Graphics.HCENTER);
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(255, 0, 0);
                        drawOutlinedText(graphics, this.pauseMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 4 - 6 + i * 31 + 26, 0, 0, 0, 255, 147, 0);
                        graphics.drawImage(this.selectArrow, midlet.screenWidth / 2 + 65, midlet.screenHeight / 4 - 6 + i * 31 + 24, Graphics.TOP | Graphics.HCENTER);
                        continue;
                    }
                    graphics.drawImage(this.buttonImage, midlet.screenWidth / 2, midlet.screenHeight / 4 - 6 + i * 31 + 20, Graphics.TOP | Graphics.HCENTER);
                    graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    graphics.setColor(0, 0, 0);
                    drawOutlinedText(graphics, this.pauseMenuItems[i], midlet.screenWidth / 2, midlet.screenHeight / 4 - 6 + i * 31 + 26, 0, 0, 0, 255, 255, 255);
                }
                return;
            }
            // Only the loading strip is drawn while the game screen is being brought up.
            case 999: {
                this.drawLoading(graphics);
                return;
            }
            default:
                return;
        }
        // Reached only from states 15 to 18, after each has already set its next state.
        GameController.show(this.midlet.menuScreen);
    }

    /**
     * The counter runs 99, 100, 0. The repaint request is what drives the per-paint animation in
     * paint.
     */
    public final void tick() {
        this.tickCounter = this.tickCounter < 100 ? ++this.tickCounter : 0;
        this.repaint();
    }

    /**
     * Pairs of codes behave alike: -2 and '8' move down, -1 and '2' move up, -5 and '5' select, -6
     * and '*' are the left soft key, -7 and '#' are the right soft key. The negative codes are the
     * FullCanvas arrow, fire and soft-key codes.
     */
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -2: {
                // The limits 3, 2 and 1 equal the last page index of the story, help and about
                // screens.
                if (DeathChase_N60.state == 20 && this.pageIndex < 3
                        || (DeathChase_N60.state == 21 || DeathChase_N60.state == 221) && this.pageIndex < 2
                        || DeathChase_N60.state == 25 && this.pageIndex < 1) {
                    ++this.pageIndex;
                }
            }
            // falls through to move the selection down
            case 56: {
                // Only states 2, 3 and 100 have a selection to move. In page states the
                // fall-through does nothing more.
                if (this.inputLocked) break;
                if (DeathChase_N60.state == 2) {
                    // Wraps from the last item, 6, back to 0.
                    this.mainSelection = this.mainSelection >= this.mainMenuItems.length - 1 ? 0 : this.mainSelection + 1;
                    break;
                }
                if (DeathChase_N60.state == 3) {
                    // The highlight wraps within 0 to lastUnlockedMap, so lastUnlockedMap is the
                    // highest selectable index. The highlight lands on a drawn row only while
                    // lastUnlockedMap is below mapNames.length.
                    this.mapSelection = this.mapSelection >= this.lastUnlockedMap ? 0 : this.mapSelection + 1;
                    break;
                }
                // Only the pause menu is left to handle.
                if (DeathChase_N60.state != 100) break;
                this.pauseSelection = this.pauseSelection >= this.pauseMenuItems.length - 1 ? 0 : this.pauseSelection + 1;
                break;
            }
            case -6:
            case 42: {
                // Setting refreshCountdown to 1 before showing the global score form.
                if (DeathChase_N60.state == 24) {
                    DeathChase_N60.state = 12;
                    this.midlet.globalScoreForm.refreshCountdown = 1;
                    GameController.show(this.midlet.globalScoreForm);
                } else if (DeathChase_N60.state == 11) {
                    this.pendingSubmit = true;
                    GameController.show(this.midlet.scoreUploadForm);
                } else if (DeathChase_N60.state == 13) {
                    this.pendingSubmit = true;
                    GameController.show(this.midlet.scoreEntryForm);
                }
                // handleSelect still runs for any other state, including 12 just set from 24.
                // State 12 matches no branch there, so the call only resets introFrame and
                // pageIndex.
                if (DeathChase_N60.state == 10 || DeathChase_N60.state == 7 || DeathChase_N60.state == 13 || DeathChase_N60.state == 11) break;
                this.handleSelect();
                break;
            }
            case -5:
            case 53: {
                if (this.inputLocked) break;
                // States 7, 11 and 13 ignore the select key. States 9 and 10 move to their
                // matching end screens.
                if (DeathChase_N60.state == 10 || DeathChase_N60.state == 7 || DeathChase_N60.state == 13 || DeathChase_N60.state == 11 || DeathChase_N60.state == 9) {
                    if (DeathChase_N60.state == 10) {
                        DeathChase_N60.state = 666;
                        GameController.show(this.midlet.menuScreen);
                        break;
                    }
                    if (DeathChase_N60.state == 9) {
                        DeathChase_N60.state = 555;
                        GameController.show(this.midlet.menuScreen);
                        break;
                    }
                } else {
                    this.handleSelect();
                }
                break;
            }
            case -1: {
                // Goes back one page in any paged state, never below page 0.
                if ((DeathChase_N60.state == 20 || DeathChase_N60.state == 25 || DeathChase_N60.state == 21 || DeathChase_N60.state == 221) && this.pageIndex > 0) {
                    --this.pageIndex;
                }
            }
            // falls through to move the selection up
            case 50: {
                if (this.inputLocked) break;
                if (DeathChase_N60.state == 2) {
                    // From 0, adding length - 1 wraps the selection to 6, the last item.
                    this.mainSelection = this.mainSelection > 0 ? this.mainSelection - 1 : this.mainSelection + (this.mainMenuItems.length - 1);
                    break;
                }
                if (DeathChase_N60.state == 3) {
                    // From map 0 the selection wraps to lastUnlockedMap.
                    this.mapSelection = this.mapSelection > 0 ? this.mapSelection - 1 : this.mapSelection + this.lastUnlockedMap;
                    break;
                }
                if (DeathChase_N60.state != 100) break;
                this.pauseSelection = this.pauseSelection > 0 ? this.pauseSelection - 1 : this.pauseSelection + (this.pauseMenuItems.length - 1);
                break;
            }
            case -7:
            case 35: {
                // Right soft key: leaves the state 24 prompt for the main menu.
                if (DeathChase_N60.state == 24) {
                    DeathChase_N60.state = 2;
                    break;
                }
                if (DeathChase_N60.state != 13) break;
                this.pendingSubmit = false;
                // The latest score is written into slot 5 before the comparison, so whichever form
                // opens can read it there.
                this.scores[5] = this.midlet.gameScreen.score;
                // Each of the top five is compared separately, so their order does not matter.
                // With {50, 40, 30, 20, 10}, a score of 5 is below all five and returns to the
                // menu. A score of 25 is not below 20, so the entry form opens.
                if (this.midlet.gameScreen.score < this.scores[0] && this.midlet.gameScreen.score < this.scores[1] && this.midlet.gameScreen.score < this.scores[2] && this.midlet.gameScreen.score < this.scores[3] && this.midlet.gameScreen.score < this.scores[4]) {
                    DeathChase_N60.state = 2;
                    GameController.show(this.midlet.menuScreen);
                } else {
                    GameController.show(this.midlet.scoreEntryForm);
                }
                break;
            }
        }
    }

    /**
     * Acts on the current state and selection. The trailing reset of introFrame and pageIndex runs
     * on every call, so any paged screen entered from here opens on page 0.
     */
    private void handleSelect() {
        // Intro, help, score table and about all return to the main menu.
        if (DeathChase_N60.state == 1 || DeathChase_N60.state == 21 || DeathChase_N60.state == 23 || DeathChase_N60.state == 25) {
            DeathChase_N60.state = 2;
        } else if (DeathChase_N60.state == 2 && this.mainSelection == 2) {
            if (this.mainMenuItems[2].equals("\u58f0\u97f3 \u5f00")) {
                this.mainMenuItems[2] = "\u58f0\u97f3 \u5173";
            } else if (this.mainMenuItems[2].equals("\u58f0\u97f3 \u5173")) {
                this.mainMenuItems[2] = "\u58f0\u97f3 \u5f00";
            }
        } else if (DeathChase_N60.state == 2) {
            // Rows map to states by adding 20: 0 to 20, 1 to 21, 3 to 23, 4 to 24, 5 to 25 and 6
            // to 26. Row 2 was handled above.
            DeathChase_N60.state = this.mainSelection + 20;
            // Restart label: clears gameRunning and resets the game screen before the story in
            // state 20.
            if (this.mainMenuItems[0].equals("\u518d\u6765\u4e00\u6b21") && this.mainSelection == 0) {
                this.gameRunning = false;
                this.midlet.gameScreen.resetState();
                this.midlet.gameScreen.resetStage();
            }
            // Initial label from the constructor: zeroes the score before the story begins.
            if (this.mainMenuItems[0].equals("\u5f00\u59cb\u6e38\u620f") && this.mainSelection == 0) {
                this.midlet.gameScreen.score = 0;
            }
            // Resume label: overrides the state 20 just set with 999, starts the game and shows
            // the game screen.
            if (this.mainMenuItems[0].equals("\u7ee7\u7eed") && this.mainSelection == 0) {
                DeathChase_N60.state = 999;
                this.midlet.gameScreen.startGame();
                this.scoreTableState = 2;
                GameController.show(this.midlet.gameScreen);
            }
        } else if (DeathChase_N60.state == 100) {
            // Pause rows: 0 resumes, 1 starts over from the story, 2 returns to the main menu, 3
            // exits on the next paint.
            switch (this.pauseSelection) {
                case 0: {
                    DeathChase_N60.state = 999;
                    this.scoreTableState = 2;
                    GameController.show(this.midlet.gameScreen);
                    break;
                }
                case 1: {
                    // Same reset as a restart, plus updateDigits. Control then returns to this
                    // canvas at the story in state 20.
                    this.gameRunning = false;
                    this.midlet.gameScreen.resetState();
                    this.midlet.gameScreen.resetStage();
                    this.midlet.gameScreen.updateDigits();
                    DeathChase_N60.state = 20;
                    GameController.show(this.midlet.menuScreen);
                    break;
                }
                case 2: {
                    DeathChase_N60.state = 2;
                    GameController.show(this.midlet.menuScreen);
                    break;
                }
                case 3: {
                    DeathChase_N60.state = 26;
                    break;
                }
            }
        }
        else if (DeathChase_N60.state == 20) {
            // Story to help. The help copy in state 221 is the one that starts the game.
            DeathChase_N60.state = 221;
        }
        // 开始游戏!
        else if (DeathChase_N60.state == 221) {
            // Starts play from the help pages with terrain 1 and phase 2. The state stays 221 when
            // the game screen is shown.
            this.midlet.gameScreen.terrain = 1;
            this.midlet.gameScreen.phase = 2;
            this.midlet.gameScreen.updateDigits();
            this.scoreTableState = 2;
            GameController.show(this.midlet.gameScreen);
        }
        // 结束!
        else if (DeathChase_N60.state == 555 || DeathChase_N60.state == 666) {
            // Both end screens lead to the upload prompt.
            DeathChase_N60.state = 13;
            GameController.show(this.midlet.menuScreen);
        }
        this.introFrame = 0;
        this.pageIndex = 0;
    }

    /**
     * Covers only a 15-pixel strip at the bottom edge with white, leaving whatever paint drew
     * above it, and centres the text on the strip.
     */
    private void drawLoading(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, midlet.screenHeight - 15, midlet.screenWidth, 15);
        graphics.setColor(0, 0, 0);
        graphics.drawString("\u4e0b\u8f7d\u4e2d...", midlet.screenWidth / 2, midlet.screenHeight - 15, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Help pages 0 to 2. Page 2 draws frame 0 of the game screen's life, bolt and star image
     * arrays, so those must already be loaded. The icons are anchored LEFT at the centre x, so
     * they sit right of centre above their centred captions.
     */
    private void drawHelp(Graphics graphics) {
        switch (pageIndex) {
            case 0: {
                drawOutlinedText(graphics, "使用游戏操纵杆 /按键区", midlet.screenWidth / 2, 70, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "来控制你的交通工具", midlet.screenWidth / 2, 88, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "按操纵杆或5 键", midlet.screenWidth / 2, 106, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "点燃飞弹清除", midlet.screenWidth / 2, 124, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "阻碍你的交通工具。", midlet.screenWidth / 2, 142, 0, 0, 0, 255, 255, 255);
                graphics.drawImage(this.arrowDown, midlet.screenWidth / 2, 192, Graphics.TOP | Graphics.HCENTER);
                break;
            }
            case 1: {
                drawOutlinedText(graphics, "收集物品", midlet.screenWidth / 2, 70, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "在路上", midlet.screenWidth / 2, 88, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "可以帮助你", midlet.screenWidth / 2, 106, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "在你的需求方面", midlet.screenWidth / 2, 124, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "例如避免损害", midlet.screenWidth / 2, 142, 0, 0, 0, 255, 255, 255);
                graphics.drawImage(this.arrowUp, midlet.screenWidth / 2, 69, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawImage(this.arrowDown, midlet.screenWidth / 2, 192, Graphics.TOP | Graphics.HCENTER);
                break;
            }
            case 2: {
                graphics.drawImage(this.arrowUp, midlet.screenWidth / 2, 69, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawImage(midlet.gameScreen.lifeImages[0], midlet.screenWidth / 2, 70, Graphics.TOP | Graphics.LEFT);
                drawOutlinedText(graphics, "修理损害的交通工具", midlet.screenWidth / 2, 88, 0, 0, 0, 255, 255, 255);
                graphics.drawImage(midlet.gameScreen.boltImages[0], midlet.screenWidth / 2, 106, Graphics.TOP | Graphics.LEFT);
                drawOutlinedText(graphics, "提升你的交通工具速度", midlet.screenWidth / 2, 124, 0, 0, 0, 255, 255, 255);
                graphics.drawImage(midlet.gameScreen.starImages[0], midlet.screenWidth / 2, 142, Graphics.TOP | Graphics.LEFT);
                drawOutlinedText(graphics, "  获得护甲为", midlet.screenWidth / 2, 158, 0, 0, 0, 255, 255, 255);
                drawOutlinedText(graphics, "你的交通工具", midlet.screenWidth / 2, 176, 0, 0, 0, 255, 255, 255);
                break;
            }
        }
    }

    /**
     * Draws the text four times, offset by one pixel, in the outline colour, then once on top in
     * the fill colour. The fill pass must come last. x is the horizontal
     * centre and y the top, and the fill colour stays set on return.
     */
    public static void drawOutlinedText(Graphics graphics, String text, int x, int y, int outlineRed, int outlineGreen, int outlineBlue, int red, int green, int blue) {
        graphics.setColor(outlineRed, outlineGreen, outlineBlue);
        graphics.drawString(text, x - 1, y, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString(text, x + 1, y, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString(text, x, y + 1, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString(text, x, y - 1, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(red, green, blue);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Expects name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%name5&score5,
     * optionally followed by $ and player info. For example, "A@10/B*9~C^8(D)7!E#6%F&5$x" gives
     * names A to F, scores 10 down to 5, and playerInfo "x". Each delimiter is located by its
     * first occurrence, so the text before the '$' must not use any delimiter character anywhere
     * else.
     */
    public final void parseScores(String string) {
        try {
            // A missing delimiter or a non-numeric score throws, and the handler only prints it.
            // Slots assigned before the failure keep their new values, and the rest keep their old
            // ones.
            this.scoreNames[0] = string.substring(0, string.indexOf('@'));
            this.scores[0] = Integer.parseInt(string.substring(string.indexOf('@') + 1, string.indexOf('/')));
            this.scoreNames[1] = string.substring(string.indexOf('/') + 1, string.indexOf('*'));
            this.scores[1] = Integer.parseInt(string.substring(string.indexOf('*') + 1, string.indexOf('~')));
            this.scoreNames[2] = string.substring(string.indexOf('~') + 1, string.indexOf('^'));
            this.scores[2] = Integer.parseInt(string.substring(string.indexOf('^') + 1, string.indexOf('(')));
            this.scoreNames[3] = string.substring(string.indexOf('(') + 1, string.indexOf(')'));
            this.scores[3] = Integer.parseInt(string.substring(string.indexOf(')') + 1, string.indexOf('!')));
            this.scoreNames[4] = string.substring(string.indexOf('!') + 1, string.indexOf('#'));
            this.scores[4] = Integer.parseInt(string.substring(string.indexOf('#') + 1, string.indexOf('%')));
            this.scoreNames[5] = string.substring(string.indexOf('%') + 1, string.indexOf('&'));
            // With '$', score 5 ends at it and the rest becomes playerInfo. Without it, score 5
            // runs to the end of the string and playerInfo is left unchanged.
            if (string.indexOf("$") != -1) {
                this.scores[5] = Integer.parseInt(string.substring(string.indexOf('&') + 1, string.indexOf('$')));
                midlet.playerInfo = string.substring(string.indexOf('$') + 1, string.length());
            } else {
                this.scores[5] = Integer.parseInt(string.substring(string.indexOf('&') + 1, string.length()));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
