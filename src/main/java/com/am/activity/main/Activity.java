package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.interfaces.OnButtonListener;

import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * LayerManager base that keeps one list of pointer observers (buttons and text areas) and forwards
 * every pointer event to all of them.
 */
public abstract class Activity extends LayerManager implements OnButtonListener{

	/**
	 * Array buttons
	 */
	public Vector buttons = new Vector();
	/**
	 * Activity width
	 */
	public int activityWidth;
	/**
	 * Activity height
	 */
	public int activityHeight;
	
	/**
	 * Constructor Activity
	 * @param width Width activity
	 * @param height Height Activity
	 */
	public Activity(int width, int height){
		this.activityWidth = width;
		this.activityHeight = height;		
	}
	
	
	/**
	 * Return ID button from vector
	 * @param object get
	 * @return ID
	 */
	public final int getID(ButtonInterface o) {		
		// Returns -1 for an object not in the list. The index shifts when earlier entries are
		// removed.
		return buttons.indexOf(o);
	}
	
	/**
	 * returns object that sits by ID
	 * @param id Id button
	 * @return The object in question is instance NewButton
	 */
	public NewButton getButtonFromID(int id){
		// Throws ClassCastException if the slot holds a non-NewButton, such as a text area, and
		// ArrayIndexOutOfBoundsException for an id out of range.
		return (NewButton)buttons.elementAt(id);
	}
	
	/**
	 * Add bt to Activity (buttouns, text ...)
	 * @param o this button.
	 */
	public void addButton(ButtonInterface o) {		
		buttons.addElement(o);
		// The object must be a Sprite, or the cast throws after it has already been added to the
		// list. A null is added to the list but not to the layers.
		Sprite sp = (Sprite)o;
		if(sp != null)
			this.append(sp);
	}
	
	/**
	 * Add TextArea to Update Paint
	 * @param o TextArea
	 */
	public void addTextField(ButtonInterface o) {		
		// Text areas join only the observer list, not the layer manager, so they are not drawn by
		// the manager's paint.
		buttons.addElement(o);
	}
	
	/**
	 * Remove TextArea from updated Paint
	 * @param o TextArea
	 */
	public void removeTextField(ButtonInterface o) {
		int i = buttons.indexOf(o);
		if (i>=0){
			buttons.removeElementAt(i);
		}
		// After a removal, NewButton ids are renumbered so each equals its new list index.
		for(int j = 0; j < buttons.size(); j++)
			if (buttons.elementAt(j) instanceof NewButton)
				((NewButton)buttons.elementAt(j)).buttonID = getID((NewButton)buttons.elementAt(j));
	}
	
	/**
	 * Remove bt from Activity (buttouns, text ...)
	 * @param o this button.
	 */
	public void removeButton(ButtonInterface o) {
		// Leaves the list, which renumbers the other ids, as a text area does.
		removeTextField(o);
		Sprite sp = (Sprite)o;
		if(sp != null)
			this.remove(sp);
	}
	
	/**
	 * Notify observers 
	 * event pointer pressed
	 * @param x coordinate screen
	 * @param y coordinate screen
	 */
	public final void notifyPointerPressed(int x, int y) {
		// Every observer receives every event, in registration order, regardless of position. Each
		// one does its own hit testing, and their return values are ignored.
		if (!buttons.isEmpty()){
		for (int i=0; i<buttons.size();i++) {
			ButtonInterface observer =  (ButtonInterface)buttons.elementAt(i);
			observer.pointerPressed(x, y);
		}			
		}
	}
	
	/**
	 * Notify observers 
	 * event pointer released
	 * @param x coordinate screen
	 * @param y coordinate screen
	 */
	public final void notifyPointerReleased(int x, int y) {
		if (!buttons.isEmpty()){
		for (int i=0; i<buttons.size();i++) { 
			ButtonInterface observer =  (ButtonInterface)buttons.elementAt(i);
			observer.pointerReleased(x, y);
		}			
		}
	}
	
	/**
	 * Notify observers 
	 * event pointer dragged
	 * @param x coordinate screen
	 * @param y coordinate screen
	 */
	public final void notifyPointerDragged(int x, int y) {
		if (!buttons.isEmpty()){
		for (int i=0; i<buttons.size();i++) {
			ButtonInterface observer =  (ButtonInterface)buttons.elementAt(i);
			observer.pointerDragged(x, y);
		}			
		}
	}		
	
	/**
	 * Pointer pressed
	 * @param x Coordinate screen
	 * @param y Coordinate screen
	 */
	public boolean pointerPressed(int x, int y){
		// Always returns false, whatever the observers did.
		this.notifyPointerPressed(x,y);
		return false;
	}
	/**
	 * Pointer released
	 * @param x Coordinate screen
	 * @param y Coordinate screen
	 */
	public boolean pointerReleased(int x, int y){
		this.notifyPointerReleased(x, y);
		return false;
	}
	/**
	 * Pointer dragged
	 * @param x Coordinate screen
	 * @param y Coordinate screen
	 */
	public boolean pointerDragged(int x, int y){
		this.notifyPointerDragged(x, y);
		return false;
	}
	
	/**
	 * Return activity width
	 * @return activity width
	 */
	public int getActivityWidth() {
		return this.activityWidth;
	}

	/**
	 * Return activity height
	 * @return activity height
	 */
	public int getActivityHeight() {
		return this.activityHeight;
	}	
	
	/**
	 * abstract Method buttonIsPressed
	 * description Method When you press the desired touchpad
	 * @param buttonID button id
	 */
	public abstract void buttonIsPressed(int buttonID);
		
	/**
	 * abstract Method buttonIsReleased
	 * description Method When you release the desired touchpad
	 * @param buttonID button id
	 */
	public abstract void buttonIsReleased(int buttonID);
	
	/**
	 * abstract Method buttonIsDragged
	 * description Method When you drop the desired touchpad
	 * @param buttonID button id
	 * @param x Coordinate screen
	 * @param y Coordinate screen
	 */
	public abstract void buttonIsDragged(int buttonID,int x,int y);
	
	/**
	 * abstract Method returnState
	 * @param ActivityID
	 * @param resultCode
	 */
	public abstract void returnState(final int ActivityID, final int resultCode) ;
}
