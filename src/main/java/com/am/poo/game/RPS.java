/*
 * Plays one round of rock-paper-scissors each time a button is released. The player's pick becomes
 * a code: 0 for rock, 1 for paper or 2 for scissors. The opponent's code is drawn at random, and
 * the nested GameButtons both lays out the three choice buttons and turns the pair of codes into
 * an outcome string. That string is kept in winner and drawn by paint only while result is true;
 * refreshResources clears both and hides the decision sprite for a new round. initResources must
 * run before any button event, because the handlers read buttons it creates.
 */
package com.am.poo.game;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.tools.ImageHelper;
import com.am.poo.ActivityCanvas;
import com.am.tools.Logger;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class RPS extends Activity implements ActivityInterface {
    private ActivityListener listener;
    private GameButtons gameButtons;
    private NewButton backButton;
    /**
     * The panel whose position and size drive the placement of the choice buttons, the decision
     * sprite and the outcome text.
     */
    private Sprite background = new Sprite(ImageHelper.loadCached("/img/back2.png"));
    /**
     * Holds 56x40 frames; the frame index is set to the opponent's code, so the frame shown
     * follows that code.
     */
    private Sprite decision = new Sprite(ImageHelper.loadCached("/img/decision.png"), 56, 40);
    /**
     * Gates drawing of winner in paint; set after each round and cleared by refreshResources.
     */
    private boolean result = false;
    private String winner;
    private Random random = new Random();
    /**
     * Reaches back into the owning RPS through rps to read the background's geometry; its
     * constructor is private, so only RPS builds it.
     */
    static class GameButtons {
        private NewButton rock;
        private NewButton paper;
        private NewButton scissors;
        public static final int RPS_WON = 0;
        public static final int RPS_LOST = 1;
        public static final int RPS_DRAW = 2;
        private int space;
        final RPS rps;

        private GameButtons(RPS rps) {
            this.rps = rps;
        }

        public void initResources(Activity c) {
            Logger.log("RPS.GameButtons.initResourses()");
            Logger.increaseIndent();
            this.rock = NewButton.createButtonWithImage(c, ImageHelper.loadCached("/img/rock.png"));
            this.paper = NewButton.createButtonWithImage(c, ImageHelper.loadCached("/img/paper.png"));
            this.scissors = NewButton.createButtonWithImage(c, ImageHelper.loadCached("/img/scissors.png"));
            // With a 200-pixel background and three 40-pixel buttons, space = (200 - 120) / 3 =
            // 26.
            this.space = (this.rps.background.getWidth() - this.rock.getWidth() - this.paper.getWidth() - this.scissors.getWidth()) / 3;
            // Continuing the example with background x at 0: rock x = 0 + 20 + 13 = 33, paper x =
            // 33 + 40 + 26 = 99, scissors x = 99 + 40 + 26 = 165; each y is half the button height
            // plus 10 below the background's top.
            this.rock.setPosition(this.rps.background.getX() + this.rock.getWidth() / 2 + this.space / 2, this.rps.background.getY() + this.rock.getHeight() / 2 + 10);
            this.paper.setPosition(this.rock.getX() + this.rock.getWidth() + this.space, this.rps.background.getY() + this.paper.getHeight() / 2 + 10);
            this.scissors.setPosition(this.paper.getX() + this.paper.getWidth() + this.space, this.rps.background.getY() + this.scissors.getHeight() / 2 + 10);
            Logger.decreaseIndent();
        }

        public void refreshResources(Activity c) {
            Logger.log("RPS.GameButtons.refreshResourses()");
            Logger.increaseIndent();
            Logger.decreaseIndent();
        }

        /**
         * Maps an outcome constant to its text from R; any other value returns null.
         */
        private String outcomeText(int outcome) {
            String decision = null;
            switch (outcome) {
                case RPS_WON:
                    decision = R.WON;
                    break;
                case RPS_LOST:
                    decision = R.LOST;
                    break;
                case RPS_DRAW:
                    decision = R.DRAW;
            }

            return decision;
        }

        /**
         * me is the player's code and he is the opponent's: rock beats scissors, paper beats rock
         * and scissors beats paper. Equal codes draw, and any pair outside 0..2 returns null.
         */
        public String whoWon(int me, int he) {
            String decision = null;
            if(me == 0 && he == 2) {
                decision = this.outcomeText(RPS_WON);
            } else if(me == 0 && he == 1) {
                decision = this.outcomeText(RPS_LOST);
            } else if(me == 0 && he == 0) {
                decision = this.outcomeText(RPS_DRAW);
            } else if(me == 1 && he == 0) {
                decision = this.outcomeText(RPS_WON);
            } else if(me == 1 && he == 2) {
                decision = this.outcomeText(RPS_LOST);
            } else if(me == 1 && he == 1) {
                decision = this.outcomeText(RPS_DRAW);
            } else if(me == 2 && he == 1) {
                decision = this.outcomeText(RPS_WON);
            } else if(me == 2 && he == 0) {
                decision = this.outcomeText(RPS_LOST);
            } else if(me == 2 && he == 2) {
                decision = this.outcomeText(RPS_DRAW);
            }

            return decision;
        }
    }

    public RPS(ActivityCanvas a, int w, int h) {
        super(w, h);
        this.listener = a;
    }

    public void initResources() {
        Logger.log("RPS.initResourses()");
        Logger.increaseIndent();
        this.backButton = NewButton.createButtonWithImage(this, ImageHelper.loadImage("/img/btns/back.png"));
        this.backButton.setPosition(200, 10);
        this.gameButtons = new GameButtons(this);
        // Runs before background is moved to (20, 20), so the buttons are placed against the
        // sprite's default position of (0, 0).
        this.gameButtons.initResources(this);
        this.append(this.decision);
        this.append(this.background);
        this.background.setPosition(20, 20);
        // Centres decision horizontally and aligns its bottom with the background's bottom; with
        // the background at x 20 and 200 wide, x = 20 + 100 - 28 = 92.
        this.decision.setPosition(this.background.getX() + this.background.getWidth() / 2 - this.decision.getWidth() / 2, this.background.getY() + this.background.getHeight() - this.decision.getHeight());
        this.decision.setVisible(false);
        Logger.decreaseIndent();
    }

    public void paint(Graphics g, int xOf, int yOf) {
        // The layers are painted first, so the outcome text drawn below lands on top of them.
        super.paint(g, xOf, yOf);
        g.setColor(0xF0F0F0);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        if (this.result) {
            // Half the text's pixel width is subtracted, so it is centred on the background.
            g.drawString(this.winner, this.background.getX() + this.background.getWidth() / 2 - g.getFont().stringWidth(this.winner) / 2, this.background.getY() + this.background.getHeight() / 2 - 5, Graphics.TOP | Graphics.LEFT);
        }

    }

    public void refreshResources() {
        Logger.log("RPS.refreshResourses()");
        Logger.increaseIndent();
        this.decision.setVisible(false);
        this.result = false;
        this.winner = "";
        this.gameButtons.refreshResources(this);
        Logger.decreaseIndent();
    }

    public void buttonIsPressed(int index) {
    }

    public void buttonIsReleased(int index) {
        Logger.log("RPS.buttonIsReleased()");
        Logger.increaseIndent();
        // The back button sends EVENT_START_NEW_GAME rather than a menu event.
        if (index == this.backButton.getID()) {
            this.listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
        } else {
            // Stays -1 when the index matches none of the three choice buttons, and whoWon returns
            // null for that code.
            byte choose = -1;
            if (index == this.gameButtons.rock.getID()) {
                choose = 0;
            }

            if (index == this.gameButtons.paper.getID()) {
                choose = 1;
            }

            if (index == this.gameButtons.scissors.getID()) {
                choose = 2;
            }

            // nextInt(2999) gives 0..2998, and dividing by 1000 yields 0, 1 or 2, matching the
            // choice codes.
            int rand = Math.abs(this.random.nextInt(2999)) / 1000;
            System.out.println(rand);
            this.decision.setFrame(rand);
            this.decision.setVisible(true);
            // Compares the player's code against the same rand that picked the shown frame, so the
            // text and the sprite agree.
            this.winner = this.gameButtons.whoWon(choose, rand);
            this.result = true;
        }
        Logger.decreaseIndent();
    }

    public void buttonIsDragged(int x, int y, int index) {
    }
    public void returnState(int newState, int state) {
    }
}
