/*
 * A sprite that behaves as a push button and reports to one listener. A press inside its bounds
 * arms it and calls buttonPressed. A release then calls buttonReleased only if the button was
 * armed and the pointer is still inside. Both calls return false while the button is hidden or
 * disabled.
 */
package com.am.activity.components;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Button extends Sprite{
	
	/** Интерфейс для слушателя нажатий на кнопку */
	public interface ButtonListener {
		public void buttonPressed();
		public void buttonReleased();
	}

	/** Слушатель нажатий на кнопку */
	protected ButtonListener listener;
	boolean enabled = true; 
	
	public Button(Image imageFrame, ButtonListener listener) {
		super(imageFrame);
		this.listener = listener;
	}
	
	boolean pressed = false;
	
	public boolean pointerPressed(int x, int y) {
		if(isVisible() && enabled && contains(x, y)) {
			pressed = true; 
			listener.buttonPressed();
			return true;
		}
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		if(pressed && isVisible() && enabled &&  contains(x, y)) {
			pressed = false; 
			listener.buttonReleased();
			return true;
		}
		// A release outside the bounds, or while disabled, still disarms the button, so a later
		// release cannot fire without a fresh press.
		pressed = false; 
		return false;
	}
	
	public void enable() {
		enabled = true;
	}
	
	public void disable() {
		enabled = false;
	}
	
	/** Проверяет, находится ли точка в границах спрайта */
	protected boolean contains(int x, int y) {
		// Both edges are inclusive: a sprite 40 wide at x 10 accepts x from 10 to 50.
		return x >= getX() && x <= getX() + getWidth() &&  
			   y >= getY() && y <= getY() + getHeight();
	}
	
}
