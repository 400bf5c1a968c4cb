package com.am.activity.interfaces;

/**
 * A pointer observer registered with an Activity: a button or a text area. Each one does its own
 * hit testing and returns whether it took the event.
 */
public interface ButtonInterface {

	public boolean pointerPressed(int x, int y);

	public boolean pointerReleased(int x, int y);

	public boolean pointerDragged(int x, int y);
}
