package com.am.activity.interfaces;

/**
 * Told by its buttons, by ID, when they are pressed, released or dragged.
 */
public interface OnButtonListener {

	public void buttonIsPressed(int buttonID);

	public void buttonIsReleased(int buttonID);

	public void buttonIsDragged(int buttonID, int x, int y);
}
