package com.am.poo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class ExitTest {

	@Test
	public void theExitButtonStopsTheFrameLoopAndDestroysTheMidlet() {
		Thread loop = (Thread) Phone.get(Phone.start(), "gameThread");
		// Taps while the loop sleeps between frames: a frame still being drawn when the host
		// destroys the display stays blocked in the host's serviceRepaints.
		for (int i = 0; i < 1000 && loop.getState() != Thread.State.TIMED_WAITING; i++) {
			Phone.sleep(1);
		}
		Phone.tap(220, 15);
		for (int i = 0; i < 40 && loop.isAlive(); i++) {
			Phone.sleep(50);
		}
		assertFalse(loop.isAlive());
		try {
			Display.getDisplay(MainMID.getInstance());
			fail("the MIDlet is still alive");
		} catch (RuntimeException destroyed) {
			// MicroEmulator has no context left for a destroyed MIDlet
		}
	}
}
