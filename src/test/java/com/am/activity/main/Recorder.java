/*
 * A 240x400 Activity for the tests that writes each button report into events as "pressed N;",
 * "released N;" or "dragged N x,y;", so a test checks one string; the state callback does nothing.
 */
package com.am.activity.main;

import com.am.poo.Phone;

/** A 240x400 screen that writes down what its buttons report. */
public class Recorder extends Activity {

	public final StringBuffer events = new StringBuffer();

	public Recorder() {
		super(240, 400);
		Phone.start();
	}

	public void buttonIsPressed(int id) {
		events.append("pressed " + id + ";");
	}

	public void buttonIsReleased(int id) {
		events.append("released " + id + ";");
	}

	public void buttonIsDragged(int id, int x, int y) {
		events.append("dragged " + id + " " + x + "," + y + ";");
	}

	public void returnState(int state, int result) {
	}
}
