/*
 * Shows the pause screen: a centred background and two buttons side by side near mid-height, one
 * for the menu and one to resume. initResources creates and places both buttons, and pressing
 * either sends EVENT_SHOWMENU or EVENT_RESUME_GAME to the listener.
 */
package com.am.poo.view;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.poo.ActivityCanvas;
import com.am.tools.ImageHelper;

import javax.microedition.lcdui.Graphics;

public class PauseMenu extends Activity implements ActivityInterface {
	public PauseMenu(ActivityListener a, int w, int h) {
		super(w, h);
		listener = a;
		this.w = w;
		this.h = h;
	}
	private ActivityListener listener;
	/**
	 * The size given to the constructor, used to centre the background and the buttons.
	 */
	private int w, h;
	private NewButton buttonPlay;
	private NewButton buttonMenu;

	private final int PAUSE_MENU_TEXT_COLOR = 0xffffff;

	public void paint(Graphics g, int xOf, int yOf) {
		g.drawImage(ImageHelper.loadCached("/img/fon.png"), w / 2, 0, Graphics.TOP
				| Graphics.HCENTER);
		super.paint(g, xOf, yOf);
		g.setColor(PAUSE_MENU_TEXT_COLOR);
	}

	public void initResources() {
		buttonPlay = NewButton.createButtonWithImage(this, ImageHelper
				.loadCached("/img/btns/play.png"));
		buttonMenu = NewButton.createButtonWithImage(this, ImageHelper
				.loadCached("/img/btns/menu.png"));
		System.out.println("ButtonPlayWidth: " + buttonPlay.getWidth());
		// Play starts 5 pixels right of the centre line, and both buttons share y = h/2 - height/4
		// - 20; with h 320 and 60-pixel buttons that is 160 - 15 - 20 = 125.
		buttonPlay.setPosition((w / 2) + 5, (h / 2)
				- (buttonPlay.getHeight() / 4) - 20);
		// Menu ends 5 pixels left of centre; with w 240 and a 60-pixel button, x = 120 - 60 - 5 =
		// 55, leaving a 10-pixel gap up to Play at 125.
		buttonMenu.setPosition((w / 2) - (buttonMenu.getWidth()) - 5, (h / 2)
				- (buttonMenu.getHeight() / 4) - 20);// MENU
	}

	public void refreshResources() {

	}

	public void updateGame() {

	}

	public void changeState(int state) {

	}

	public void handleEvent(int eventID) {
	}

	/**
	 * Acts on press, not release: menu shows the menu and play resumes the game. The two checks
	 * are independent ifs.
	 */
	public void buttonIsPressed(int index) {
		if (index == buttonMenu.getID())
			listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
		if (index == buttonPlay.getID())
			listener.handleEvent(ActivityCanvas.EVENT_RESUME_GAME);
	}

	public void buttonIsReleased(int index) {

	}

	public void returnState(int newState, int state) {

	}

	public void buttonIsDragged(int x, int y, int id) {

	}
}
