/*
 * Stand-in for the ad network's SDK, which this project cannot have. It serves no ads: the
 * banner it hands out shows nothing and takes no touch.
 */
package com.am.resad;

import javax.microedition.midlet.MIDlet;

public class Ad {

	private static Ad instance;

	public static void createInstance(MIDlet midlet, int width, int height, boolean showBanner) {
		instance = new Ad();
	}

	public static Ad getInstance() {
		return instance;
	}

	public BannerSprite createBannerSprite(int id, String horizontal, String vertical) {
		return new BannerSprite();
	}
}
