package com.fenverel.radiantjewels;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.interfaces.OnButtonListener;

import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Buttons are kept in a Vector, and a button's ID is its index there. When an earlier button is
 * removed, the IDs of all later buttons shift down.
 */
public abstract class Activity extends LayerManager implements OnButtonListener {

	private Vector buttons = new Vector();

	public int activityWidth, activityHeight;

	/**
	 * @param w
	 *            - activity width
	 * @param h
	 *            - activity height
	 *  */
	public Activity(int w, int h) {
		this.activityWidth = w;
		activityHeight = h;
	}

	/**
	 * Returns specified button's ID
	 * 
	 * @param specified
	 *            button
	 * @return button's ID*/
	public final int getID(ButtonInterface button) {
		// Returns -1 if the button is not registered.
		return buttons.indexOf(button);
	}

	/**
	 * Returns the button with the specified ID
	 * 
	 * @param id
	 *            button's ID
	 * @return button*/
	public NewButton getButtonFromID(int id) {
		// Throws if id is out of range, or if the entry at that index is not a NewButton (for
		// example a text field).
		return (NewButton) buttons.elementAt(id);
	}

	/**
	 * Adds new button
	 * 
	 * @param specified
	 *            button*/
	public void addButton(ButtonInterface button) {
		buttons.addElement(button);
		// The button must be a Sprite or this cast throws. It is appended as a layer only when the
		// cast yields a non-null Sprite.
		Sprite tmp = (Sprite) button;
		if (tmp != null) {
			append(tmp);
		}
	}

	/**
	 * Adds new TextField
	 * 
	 * @param specified
	 *            button*/
	public void addTextField(ButtonInterface button) {
		// Text fields receive pointer events but are never appended as layers.
		buttons.addElement(button);
	}

	/**
	 * Removes TextField
	 * 
	 * @param specified
	 *            button*/
	public void removeTextField(ButtonInterface button) {
		int index = buttons.indexOf(button);
		if (index >= 0)
			buttons.removeElementAt(index);
		// Removal shifts later indices down, so each remaining button's buttonID is rewritten to
		// its new index. Removing b from [a, b, c] gives c the ID 1. Text fields keep no ID.
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.elementAt(i) instanceof NewButton)
				((NewButton) buttons.elementAt(i)).buttonID = getID(((NewButton) buttons.elementAt(i)));
		}
	}

	/**
	 * Removes button
	 * 
	 * @param specified
	 *            button*/
	public void removeButton(ButtonInterface button) {
		// Leaves the list, which rewrites the other buttons' IDs, as a text field does.
		removeTextField(button);

		Sprite tmp = (Sprite) button;
		if (tmp != null) {
			remove(tmp);
		}
	}

	/**
	 * Notifies buttons about touchscreen event ( Observer)
	 * 
	 * @param x
	 *            - pointer x coordinate
	 * @param y
	 *            - pointer y coordinate
	 *  */
	public final void notifyPointerPressed(int x, int y) {
		if (!buttons.isEmpty()) {
			// Every registered button gets the event, in insertion order, and decides for itself
			// whether the point hits it.
			for (int i = 0; i < buttons.size(); ++i) {
				ButtonInterface button = (ButtonInterface) buttons.elementAt(i);
				button.pointerPressed(x, y);
			}
		}
	}

	/**
	 * Notifies buttons about releasing touchscreen event ( Observer)
	 * 
	 * @param x
	 *            - pointer x coordinate
	 * @param y
	 *            - pointer y coordinate
	 *  */
	public final void notifyPointerReleased(int x, int y) {
		if (!buttons.isEmpty()) {
			for (int i = 0; i < buttons.size(); ++i) {
				ButtonInterface button = (ButtonInterface) buttons.elementAt(i);
				button.pointerReleased(x, y);
			}
		}
	}

	/**
	 * Notifies buttons about touchscreen event ( Observer)
	 * 
	 * @param x
	 *            - pointer x coordinate
	 * @param y
	 *            - pointer y coordinate
	 *  */
	public final void notifyPointerDragged(int x, int y) {
		if (!buttons.isEmpty()) {
			for (int i = 0; i < buttons.size(); ++i) {
				ButtonInterface button = (ButtonInterface) buttons.elementAt(i);
				button.pointerDragged(x, y);
			}
		}
	}

	/**
	 * Always returns false, so the event is never reported as consumed.
	 */
	public boolean pointerPressed(int x, int y) {
		notifyPointerPressed(x, y);
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		notifyPointerReleased(x, y);
		return false;
	}

	public boolean pointerDragged(int x, int y) {
		notifyPointerDragged(x, y);
		return false;
	}

	/**
	 * Describes what to do when button is pressed
	 * 
	 * @param specified
	 *            button
	 * 
	 * */
	public abstract void buttonIsPressed(int id);

	/**
	 * Describes what to do when button is released
	 * 
	 * @param specified
	 *            button
	 *  */
	public abstract void buttonIsReleased(int id);

	/**
	 * Describes what to do when button is dragged
	 * 
	 * @param specified
	 *            button
	 * @param x
	 *            - pointer x coordinate
	 * @param y
	 *            - pointer y coordinate
	 */
	public abstract void buttonIsDragged(int id, int x, int y);

	/**
	 * Returns state and it's result
	 * 
	 * @param value
	 *            - specified state
	 * @param result
	 *            - it's result value
	 *  */
	public abstract void returnState(int state, int result);

	public int getActivityWidth() {
		return activityWidth;
	}

	public int getActivityHeight() {
		return activityHeight;
	}
}
