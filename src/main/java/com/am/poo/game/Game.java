/*
 * Main play screen: a pet sprite centred over a background, a pause button and four action buttons
 * along the bottom. ActivityCanvas calls updateGame every frame; while not paused it adds up
 * deltaTime, gives Poo a tick every half second, updates Poo and sets the buttons from Poo's
 * enableButton flag. Releasing a button either sends an event to the listener (pause, mini game,
 * RPS) or starts a Poo animation and locks the buttons until Poo finishes it. initResources must
 * run before updateGame or any button handling, since it creates the buttons both use.
 */
package com.am.poo.game;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.poo.ActivityCanvas;
import com.am.tools.AudioManager;
import com.am.tools.ImageHelper;
import com.am.tools.Logger;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The Class Game.
 */
public class Game extends Activity implements ActivityInterface, ActivityListener {
	
	/** The Constant HEIGHT_BANNER. */
	public static final int HEIGHT_BANNER = 40;

	/**
	 * Differs from ActivityCanvas's constant of the same name and is only used by this class's own
	 * handleEvent.
	 */
	private static final int EVENT_START_NEW_GAME = 100;
	
	public static final int EVENT_GAME_OVER = 666;

	
	/** The Constant myFont. */
	public static final Font myFont, smalFont, largeFont;
	
	/** The Constant BACKGROUND. */
	public final static Sprite BACKGROUND;

	/** The level. */
	private int currentLevel = 0;

	/** The listener. */
	private ActivityListener listener;

	/** The button pause. */
	private NewButton buttonPause;

	/** The points int. */
	private int pointsInt;

	/** The current points str. */
	private String currentPointsStr;

	/** The presses but. */
	public int pressesBut = 0;

	/** The pause. */
	public boolean pause = true;

	/**
	 * Positioned in initResources; checkEnableButton toggles eat, play and sleep but never travel.
	 */
	private NewButton eatButton;
	private NewButton playButton;
	private NewButton sleepButton;
	private NewButton travelButton;
	
	private Poo poo;
	
	private Random random = new Random();

	private AudioManager audioManager;
	
	/**
	 * Width left after the four buttons; 1/8 of it is the left margin and 1/4 each gap between
	 * buttons.
	 */
	int space = 0;
	
	/**
	 * Seconds accumulated since Poo's last tick.
	 */
	private float time = 0;
	
	static {
		myFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC,
				Font.SIZE_MEDIUM);
		smalFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC,
				Font.SIZE_SMALL);
		largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC,
				Font.SIZE_LARGE);

		// Loaded when the class is initialised and split into 240x400 frames; the travel button
		// moves to the next frame.
		BACKGROUND = new Sprite(ImageHelper.loadCached(R.BG2), 240, 400);
	}
	
    public void returnState(int event, int state) {}

	

	/**
	 * Instantiates a new game.
	 * 
	 * @param listener
	 *            the listener
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 */
	public Game(ActivityListener listener, int width, int height) {
		super(width, height);
		Logger.log("Game()");
		this.listener = listener;
		
		// Built with 251x220 frames here, but only added to the screen in initResources.
		poo = new Poo(this, ImageHelper.loadCached(R.POO_WAIT), 251, 220);
	}

	/**
	 * Fills the whole activity black before the layers are drawn over it.
	 */
	public void paint(Graphics g, int x, int y) {
		g.setColor(0x000000);
		g.fillRect(0, 0, super.activityWidth, super.activityHeight);
		super.paint(g, x, y);
	}

	protected void showNotify() {
		Logger.log("ActivityCanvas.showNotify()");
		Logger.increaseIndent();
		Logger.decreaseIndent();
	}

	protected void hideNotify() {
		Logger.log("ActivityCanvas.hideNotify()");
		Logger.increaseIndent();
		Logger.decreaseIndent();
	}

	public void initResources() {
		Logger.log("Game.initResources()");
		buttonPause = NewButton.createButtonWithImage(this,
				ImageHelper.loadImage(R.PAUSE_PIC));
		buttonPause.setPosition(2, 2);

		audioManager = AudioManager.getInstance();

		eatButton = NewButton.createButtonWithImage(this,
				ImageHelper.loadImage(R.EAT_PIC));
		
		playButton = NewButton.createButtonWithImage(this,
				ImageHelper.loadImage(R.GAME_PIC));
		
		sleepButton = NewButton.createButtonWithImage(this,
				ImageHelper.loadImage(R.SLEEP_PIC));
		
		travelButton = NewButton.createButtonWithImage(this,
				ImageHelper.loadImage(R.TRAVEL_PIC));
		
		// Example: width 240 with four 50 px buttons leaves 40, so the left margin is 5 and each
		// gap is 10.
		space = getActivityWidth() - eatButton.getWidth() - playButton.getWidth() - sleepButton.getWidth() - travelButton.getWidth();
		
		playButton.setPosition(space/8, getActivityHeight()-5-playButton.getHeight() - ActivityCanvas.BANNER_HEIGHT); 
		eatButton.setPosition(playButton.getX() + playButton.getWidth() + space/4, 
				getActivityHeight() - 5 - eatButton.getHeight()-ActivityCanvas.BANNER_HEIGHT );
		sleepButton.setPosition(eatButton.getX() + eatButton.getWidth() + space/4,
				getActivityHeight()-5-sleepButton.getHeight()-ActivityCanvas.BANNER_HEIGHT); 
		travelButton.setPosition(sleepButton.getX() + sleepButton.getWidth() + space/4,
				getActivityHeight()-5-travelButton.getHeight()-ActivityCanvas.BANNER_HEIGHT); 
		
		
		
		append(poo);
		// Centres Poo using its frame size.
		poo.setPosition(getActivityWidth()/2 - poo.getWidth()/2, getActivityHeight()/2 - poo.getHeight()/2);
		
		append(BACKGROUND);
	}

	
	public void refreshResources() {

	}

	/**
	 * Resume game.
	 */
	public void resumeGame() {
		pause = false;
	}

	/**
	 * Pause game.
	 */
	public void pauseGame() {
		pause = true;
	}

	/**
	 * Start game.
	 */
	public void startGame() {
		// handleEvent resets pointsInt to 0 for the new game.
		pause = false;		
		handleEvent(EVENT_START_NEW_GAME);		
	}

	public void updateGame() {
		
		if(!pause){
			time += ActivityCanvas.deltaTime;
			
			// At 30 ms frames deltaTime is about 0.03, so time passes 0.5 after about 17 frames,
			// and Poo then advances one tick.
			if(0.5 < time){
				poo.updateTime();
				time = 0;				
			}
			
			poo.update();	
			
			// Runs every frame, so buttons unlock on the first frame after Poo sets enableButton
			// back to POO_EAT.
			checkEnableButton();
		}
		
	}

	/**
	 * Change state.
	 * 
	 * @param nextEvent
	 *            the next event
	 */
	public void changeState(int nextEvent) {

	}

	public void handleEvent(int event) {
		Logger.log("Game.handleEvent( " + event + " )");
		Logger.increaseIndent();

		switch (event) {

		case EVENT_START_NEW_GAME:
			pointsInt = 0;			
			break;	
		

		}
		Logger.decreaseIndent();
	}
	
	public void buttonIsPressed(int buttonID) {
		Logger.log("Game.buttonIsPressed( " + buttonID + " )");
		Logger.increaseIndent();
		
		Logger.decreaseIndent();
	}

	public void buttonIsReleased(int buttonID) {
		
		Logger.log("Game.buttonIsReleased( " + buttonID + " )");
		Logger.increaseIndent();

		// Separate ifs, not else-if, each compare the ID against one button.
		if (buttonID == buttonPause.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_PAUSE_GAME);
		}
		
		if( buttonID == eatButton.getID() ){
			// Locks eat, play, sleep and Poo itself before starting the animation; Poo.update
			// unlocks them when the animation reaches its last frame. Clearing time makes the next
			// tick a full half second away.
			poo.setEnableButton(Poo.POO_WAIT);
			checkEnableButton();
			poo.handleEvent(Poo.POO_EAT);
			time = 0;
		}
	
		if( buttonID == playButton.getID()){				
			// nextInt(1999) gives 0 to 1998, so the division yields 0 for 0-999 (mini game) and 1
			// for 1000-1998 (RPS), about even odds; e.g. 1500 gives RPS. This branch does not lock
			// the buttons.
			int result = ( Math.abs(random.nextInt(1999)) / 1000 ); 
			System.out.println("EVENT#" + result);
			switch (result) {																			
				case 0:{
					listener.handleEvent(ActivityCanvas.EVENT_MINI_GAME); 
					break;
				}
				case 1:{
					listener.handleEvent(ActivityCanvas.EVENT_RPS);
					break;
				}
			}																							
		}
		
		if( buttonID == sleepButton.getID()){
			poo.setEnableButton(Poo.POO_WAIT);
			checkEnableButton();
			poo.handleEvent(Poo.POO_SLEEP);
			time = 0;
		}

		if( buttonID == travelButton.getID()){
			poo.setEnableButton(Poo.POO_WAIT);
			checkEnableButton();
			poo.handleEvent(Poo.POO_TRAVEL);
			time = 0;
			// Travelling also moves the shared background to its next frame.
			BACKGROUND.nextFrame();
		}
		Logger.decreaseIndent();
	}

	public void buttonIsDragged(int buttonID, int x, int y) {
		
		Logger.log("Game.buttonIsDragged( " + buttonID + " )");
		Logger.increaseIndent();
		Logger.decreaseIndent();
	}
	
	/**
	 * Only POO_WAIT and POO_EAT change anything; Poo's enableButton starts at -1, which equals
	 * POO_EAT, so the buttons begin enabled.
	 */
	public void checkEnableButton(){
		
		switch (poo.getEnableButton()) {
		
		case Poo.POO_WAIT:
			eatButton.disable();
			playButton.disable();
			sleepButton.disable();
			poo.disable();
			break;
			
		case Poo.POO_EAT:
			eatButton.enable();
			playButton.enable();
			sleepButton.enable();
			poo.enable();
			break;
		}
	}

	
}
