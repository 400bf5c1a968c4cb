package com.am.poo;

import com.am.tools.Logger;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The Class MainMID.
 */
public class MainMID extends MIDlet {
	
	/** The game canvas. */
	private ActivityCanvas gameCan;
	
	/** The self. */
	private static MainMID self;
	
	/**
	 * Gets the single instance of MainMID.
	 *
	 * @return single instance of MainMID
	 */
	public static MainMID getInstance(){
		return self;
	}
	
	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();

	}

	protected void pauseApp() {

	}

	protected void startApp() {
		Logger.log("MainMID.startApp()");
		// Set before the canvas is created, so getInstance works during construction.
		self = this;
		// The canvas is kept across startApp calls; init() then builds only the views still
		// missing.
		if (gameCan == null) {

			gameCan = new ActivityCanvas(this);
		}
		gameCan.init();
		Display.getDisplay(this).setCurrent(gameCan);
	}
	
	public void exit(){
		destroyApp(true);
	}

}
