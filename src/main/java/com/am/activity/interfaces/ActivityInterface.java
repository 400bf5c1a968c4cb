package com.am.activity.interfaces;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that ActivityCanvas shows: it loads its resources, paints itself and takes the
 * canvas's pointer events.
 */
public interface ActivityInterface {

	public void initResources();

	public void refreshResources();

	public void paint(Graphics g, int x, int y);

	public boolean pointerPressed(int x, int y);

	public boolean pointerReleased(int x, int y);

	public boolean pointerDragged(int x, int y);
}
