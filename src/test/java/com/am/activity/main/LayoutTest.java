/*
 * Checks where two layout managers, the activity one and the view one, place 30x20 layers on a
 * 240x400 screen. Layers stacked at a corner sit 2 pixels from the edges and 2 apart, running
 * across or, with ORIENTATION_VERTICAL, down or up. A grid splits the screen into equal cells and
 * centres a layer in its cell unless an anchor is given. Both classes are given the same steps, so
 * their differences show side by side.
 */
package com.am.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import com.am.poo.Phone;

/** Both layout managers on a 240x400 screen, with 30x20 layers. */
public class LayoutTest {

	/**
	 * Starts the emulator before the first Image is made.
	 */
	private static Layer layer() {
		Phone.start();
		return new Sprite(Image.createImage(30, 20));
	}

	/**
	 * Compares "x,y" strings so a failure shows both numbers at once.
	 */
	private static void assertAt(int x, int y, Layer layer) {
		assertEquals(x + "," + y, layer.getX() + "," + layer.getY());
	}

	@Test
	public void theActivityLayoutStacksLayersAtCornersAndPlacesThemInAGrid() {
		// Empty callbacks only make the abstract class concrete.
		ALM screen = new ALM(240, 400) {
			public void buttonIsPressed(int id) {
			}

			public void buttonIsReleased(int id) {
			}

			public void buttonIsDragged(int id, int x, int y) {
			}

			public void returnState(int state, int result) {
			}
		};
		Layer first = layer(), second = layer(), right = layer(), below = layer(), bottom = layer(), up = layer();
		screen.append(first, ALM.ANCHOR_TOP_LEFT);
		screen.append(second, ALM.ANCHOR_TOP_LEFT);
		screen.append(right, ALM.ANCHOR_TOP_RIGHT | ALM.ORIENTATION_VERTICAL);
		screen.insert(below, 0, ALM.ANCHOR_TOP_RIGHT | ALM.ORIENTATION_VERTICAL);
		screen.append(bottom, ALM.ANCHOR_BOTTOM_RIGHT);
		screen.append(up, ALM.ANCHOR_BOTTOM_LEFT | ALM.ORIENTATION_VERTICAL);
		assertAt(2, 2, first);
		// 2 + 30 + 2: across from the first, one layer width and one gap further.
		assertAt(34, 2, second);
		// 240 - 2 - 30, flush with the right margin.
		assertAt(208, 2, right);
		// Inserted at index 0, yet expected below right at 2 + 20 + 2.
		assertAt(208, 24, below);
		// 400 - 2 - 20, flush with the bottom margin.
		assertAt(208, 378, bottom);
		assertAt(2, 378, up);
		try {
			// A centre anchor is rejected, since only corners can stack.
			screen.append(layer(), ALM.ANCHOR_CENTER_OF_AREA);
			fail("the centre is no corner");
		} catch (IllegalArgumentException expected) {
		}

		// Four columns of 60 and two rows of 200; a 30x20 layer centred in cell 0 sits at
		// (60-30)/2, (200-20)/2 = 15, 90.
		screen.initGrid(4, 2);
		Layer cell = layer(), next = layer(), last = layer();
		screen.addToGrid(cell, 0);
		screen.addToGrid(next, 0, ALM.ANCHOR_TOP_LEFT);
		screen.insertToGrid(last, 3, 1, 0);
		assertAt(15, 90, cell);
		// The second add goes to the next cell, column 1, and its top-left anchor puts it at that
		// cell's corner, 60,0.
		assertAt(60, 0, next);
		// Column 3, row 1: 180 + 15, 200 + 90.
		assertAt(195, 290, last);

		screen.initGrid(2, 2, 10, 10, 20, 20);
		screen.insertToGrid(cell, 1, 1, 0, ALM.ANCHOR_BOTTOM_RIGHT);
		// With margins the bottom-right anchor puts the layer's corner at 220,390 (190 + 30, 370 +
		// 20).
		assertAt(190, 370, cell);
	}

	@Test
	public void theViewLayoutStacksLayersAtCornersAndPlacesThemInAGrid() {
		// The static display size is set before the layout is built.
		com.am.view.ALM.setDisplaySize(240, 400);
		com.am.view.ALM screen = new com.am.view.ALM(240, 400) {
			public void buttonIsPressed(int id) {
			}

			public void buttonIsReleased(int id) {
			}

			public void buttonIsDragged(int id, int x, int y) {
			}

			public void returnState(int state, int result) {
			}
		};
		Layer first = layer(), second = layer(), right = layer(), below = layer(), bottom = layer(), up = layer();
		screen.append(first, com.am.view.ALM.ANCHOR_TOP_LEFT | com.am.view.ALM.ORIENTATION_VERTICAL);
		screen.append(second, com.am.view.ALM.ANCHOR_TOP_LEFT | com.am.view.ALM.ORIENTATION_VERTICAL);
		screen.append(right, com.am.view.ALM.ANCHOR_TOP_RIGHT);
		screen.insert(below, 0, com.am.view.ALM.ANCHOR_TOP_RIGHT);
		screen.append(bottom, com.am.view.ALM.ANCHOR_BOTTOM_LEFT);
		screen.append(up, com.am.view.ALM.ANCHOR_BOTTOM_RIGHT | com.am.view.ALM.ORIENTATION_VERTICAL);
		assertAt(2, 2, first);
		assertAt(2, 24, second);
		assertAt(208, 2, right);
		// Horizontal top-right stacking here runs leftwards: 208 - 2 - 30 = 176, so index 0 comes
		// first.
		assertAt(176, 2, below);
		assertAt(2, 378, bottom);
		assertAt(208, 378, up);

		screen.initGrid(4, 2);
		Layer cell = layer(), next = layer(), last = layer();
		screen.addToGrid(cell, 0);
		screen.addToGrid(next, 0);
		screen.insertToGrid(last, 3, 1, 0);
		assertAt(15, 90, cell);
		// Centred in column 1: 60 + 15.
		assertAt(75, 90, next);
		assertAt(195, 290, last);
	}
}
