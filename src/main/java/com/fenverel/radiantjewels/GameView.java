package com.fenverel.radiantjewels;

import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.interfaces.ButtonInterface;
import com.am.tools.ImageHelper;
import com.am.poo.ActivityCanvas;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Game screen that owns the board table it shares with GameLogic and turns released grid buttons
 * into match checks. initResources must run before paint or any press, because it creates the exit
 * button, the table, the logic with delta 0, the grid and the background. paint draws the layers,
 * then the running total near the top right, then each button in the table. GameLogic sends scores
 * back through printScore(int), which adds each value to totalScore.
 */
public class GameView extends com.am.activity.main.Activity implements ActivityInterface {
	private ActivityListener listener;

	private Sprite background;

	private GameLogic gl;

	/**
	 * Keyed by GameLogic's Integer keys; GameLogic holds this same table as its buttons.
	 */
	public Hashtable button;

	private NewButtonExt btnBack;

	NewButtonExt currentButton;

	int score, yText, totalScore;
	
	int seconds;

	String text;

	private Command backCommand = new Command("Back", Command.BACK, 0);

	private NewButtonExt exitButton;

	public GameView(ActivityCanvas listener, int w, int h) {
		super(w, h);
		this.listener = listener;
	}

	public void initResources() {
		System.out.println("Init GAMEVIEW");
		// The exit button gets btnNum 888, outside the grid slots 0 to CN*RN-1, so
		// buttonIsReleased never passes it to analysExt.
		exitButton = NewButtonExt.createButtonWithImage( this, ImageHelper
				.loadImage("/img/btns/back.png"), 888);
		exitButton.setPosition( 200, 10);
	
		System.out.println("GameView.initResources()...");
		button = new Hashtable();
		score = 0;
		totalScore = 0;
		text = "";
		gl = new GameLogic(this);
		System.out.println("GameView.initResources()...");
		background = new Sprite(ImageHelper
				.loadCached("/img/back2.png"), 170, 260);
		background.setPosition(20, 20);
		System.out.println("GameView.initResources()...");
		// delta must be set before makeButtons, which adds it to every row's y.
		gl.delta = 0;
		gl.makeButtons(button);
		append(background);
	}
	public void printScore( int value ){
		score = value;
		yText = getActivityHeight()/2;
		// Accumulates: a match of three adds 30, and the printScore(0) that follows leaves the
		// total unchanged.
		totalScore += score;
	}
	public void paint( Graphics g, int x, int y ){
		super.paint( g, x, y );
		g.setColor( 0xf0f0f0 );
		g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE ) );
		
		g.drawString(String.valueOf( totalScore ),getActivityWidth() - 40, gl.delta, Graphics.TOP | Graphics.HCENTER);
		// The null check skips empty slots; the buttons are drawn after super.paint and the score,
		// so they are drawn over them.
		for (int i = 0; i< button.size(); i++) {
			if( button.get(gl.keys.elementAt(i)) != null ){
				currentButton = (NewButtonExt) button.get(gl.keys.elementAt(i));
				currentButton.paint(g);
			}
		}
		
	}
	
	/**
	 * Rerolls the frames on the existing buttons and zeroes the total; the buttons themselves are
	 * not rebuilt.
	 */
	public void refreshResources() {
		gl.refreshButtons();
		totalScore = 0;
		text = "";
	}
	
	public boolean isReady() {

		return false;
	}

	public void buttonIsPressed(int id) {
		System.out.println("Pressed btn " + id);
		System.out.println(buttons.size());

	}

	public void buttonIsReleased(int id) {
		System.out.println("Released btn " + id);
		
		// The exit button asks the listener for a new game; the release still goes on to the
		// checks below.
		if( id == exitButton.getBtnNum() ){
			listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
		}
		if( btnBack != null &&id == btnBack.getBtnNum() ){
			System.out.println( btnBack.getID() );
			listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);// go back
		}
		else {
			// Only grid slot numbers start a match check.
			if( id < GameLogic.CN * GameLogic.RN )
				gl.analysExt( id );
		}
		System.out.println("after remove " + buttons.size());

	}

	public void returnState(int value, int result) {

	}

	public void buttonIsDragged(int id, int x, int y) {
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void printScore(String string) {
		text = string;
	}
	public void removeButton( ButtonInterface button ){
		super.removeButton( button );
		System.out.println("Button removed");
	}
}
