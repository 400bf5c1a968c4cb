/*
 * Checks image loading, caching, scaling, rotation and text drawing by reading pixels through
 * Phone. Flat-colour corners take the place of comparing whole pictures, and the rotation checks
 * pin where the pivot lands in the turned image.
 */
package com.am.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.am.poo.Phone;
import com.am.poo.game.R;

public class ImageHelperTest {

	/** The flat colour of the placeholder back button, 40x30. */
	private static final int BACK = 0xE67E22;

	/**
	 * Size is compared as one "WxH" string so a failure shows both sides, and the mask drops alpha
	 * so only the RGB of two opposite corners counts.
	 */
	private static void assertFlat(int width, int height, int colour, Image image) {
		assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
		assertEquals(colour, Phone.pixel(image, 0, 0) & 0xFFFFFF);
		assertEquals(colour, Phone.pixel(image, width - 1, height - 1) & 0xFFFFFF);
	}

	@Test
	public void imagesLoadCacheScaleRotateAndCarryText() {
		Phone.start();
		try {
			ImageHelper.loadImage("/img/none.png");
			fail("a missing image loaded");
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().indexOf("/img/none.png") >= 0);
		}
		Image back = ImageHelper.loadCached(R.BACK_PIC);
		assertSame(back, ImageHelper.loadCached(R.BACK_PIC));
		// A scaled request is cached under its own size, so two 80x60 calls give one instance,
		// apart from the unscaled picture.
		assertSame(ImageHelper.loadCached(R.BACK_PIC, 80, 60), ImageHelper.loadCached(R.BACK_PIC, 80, 60));
		assertFlat(80, 60, BACK, ImageHelper.loadCached(R.BACK_PIC, 80, 60));
		assertFlat(20, 15, BACK, ImageHelper.scaleImage(back, 0.5f));
		assertSame(back, ImageHelper.scaleImage(back, 40, 30));

		int[] offset = new int[2];
		// The pivot (20,15) minus the offset (-5,-10) lands at (25,25); a 90 degree turn swaps the
		// 40x30 extents, so (+14,-19) from there is inside and (+19,-14) is transparent.
		Image turned = ImageHelper.rotate(back, 20, 15, 90, offset);
		assertEquals(51, turned.getWidth());
		assertEquals(-5, offset[0]);
		assertEquals(-10, offset[1]);
		assertEquals(BACK, Phone.pixel(turned, 25, 25) & 0xFFFFFF);
		assertEquals(BACK, Phone.pixel(turned, 25 + 14, 25 - 19) & 0xFFFFFF);
		assertEquals(0, Phone.pixel(turned, 25 + 19, 25 - 14) >>> 24);
		// A full turn gives back the same image.
		assertSame(back, ImageHelper.rotate(back, 20, 15, 360, offset));
		Image square = ImageHelper.scaleImage(back, 10, 10);
		// Pivot (0,0) minus offset -12 lands at (12,12).
		turned = ImageHelper.rotate(square, 0, 0, 90, offset);
		assertEquals(26, turned.getWidth());
		assertEquals(-12, offset[0]);
		assertEquals(BACK, Phone.pixel(turned, 12, 12) & 0xFFFFFF);
		assertEquals(3, ImageHelper.rotate(ImageHelper.scaleImage(back, 3, 3), 1, 1, 90, offset).getWidth());

		Image written = ImageHelper.drawTextOnImage(back, "A", null);
		assertNotSame(back, written);
		assertEquals(BACK, Phone.pixel(written, 0, 0) & 0xFFFFFF);
		boolean inked = false;
		for (int x = 0; x < 40; x++) {
			inked |= (Phone.pixel(written, x, 15) & 0xFFFFFF) != BACK;
		}
		assertTrue(inked);

		assertEquals(0, Phone.pixel(ImageHelper.createInvisiblePic(5, 5), 2, 2) >>> 24);
		assertFlat(60, 20, 0x00FF00, ImageHelper.createImageWithText(60, 20, "Hi", null, 0, 0x00FF00));
	}
}
