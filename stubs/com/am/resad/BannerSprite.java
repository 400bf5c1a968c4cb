/*
 * Stand-in for the ad network's SDK banner. It draws nothing and takes no touch, so every tap
 * reaches the screen below it.
 */
package com.am.resad;

import javax.microedition.lcdui.Graphics;

public class BannerSprite {

	public void paint(Graphics g) {
	}

	public boolean touchDown(int x, int y) {
		return false;
	}

	public boolean touchUp(int x, int y) {
		return false;
	}
}
