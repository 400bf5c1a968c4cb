package com.am.activity.interfaces;

/**
 * Receives the events that the screens send, such as ActivityCanvas.EVENT_START_NEW_GAME.
 */
public interface ActivityListener {

	public void handleEvent(int event);
}
