/*
 * Sends the canvas's back command from each kind of screen and checks the game's pause flag and
 * the shown screen each time.
 */
package com.am.poo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.junit.Test;

public class BackCommandTest {

	private static final ActivityCanvas canvas = Phone.start();

	/**
	 * Fires the canvas's private back command the way the device does.
	 */
	private static void back() {
		canvas.commandAction((Command) Phone.get(canvas, "backCommand"), canvas);
	}

	private static void assertGame(boolean paused, String view) {
		assertEquals(Boolean.valueOf(paused), Phone.get(Phone.screen("game"), "pause"));
		assertSame(Phone.screen(view), Phone.view());
	}

	@Test
	public void backPausesResumesLeavesTheMiniGamesOrTheScreensAndExitsFromTheMenu() {
		// Back in the game pauses it and shows the pause screen; back again resumes.
		canvas.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
		back();
		assertGame(true, "pauseView");
		back();
		assertGame(false, "game");

		// Back from either mini game returns to the running game.
		canvas.handleEvent(ActivityCanvas.EVENT_RPS);
		back();
		assertGame(false, "game");
		canvas.handleEvent(ActivityCanvas.EVENT_MINI_GAME);
		back();
		assertGame(false, "game");

		// Back from help goes to the menu while the game stays paused.
		canvas.handleEvent(ActivityCanvas.EVENT_SHOWHELP);
		back();
		assertGame(true, "menuView");

		// Back on the menu destroys the MIDlet, so asking for its display throws.
		back();
		try {
			Display.getDisplay(MainMID.getInstance());
			fail("the MIDlet is still alive");
		} catch (RuntimeException destroyed) {
			// MicroEmulator has no context left for a destroyed MIDlet
		}
	}
}
