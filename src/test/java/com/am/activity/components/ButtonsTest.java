/*
 * Drives the button classes through a Recorder screen that logs each callback as text, so each
 * check compares one event string. The tests check the sizes the factory methods give, find by
 * pixel scan whether the label is centred, tap each button at its position to see the ID it
 * reports, follow a pressable button's frame through press and release, and disable a button.
 * Further tests cover a listener-based Button, a grid button that reports its number, and how
 * removing a button or text field renumbers the rest in two Activity classes.
 */
package com.am.activity.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.am.activity.main.Recorder;
import com.am.poo.Phone;
import com.fenverel.radiantjewels.NewButtonExt;

public class ButtonsTest {

	/**
	 * Every button made in a test is created with this screen, and the taps below reach the
	 * buttons only through it.
	 */
	private final Recorder screen = new Recorder();

	/**
	 * A press then a release at one point, as a finger tap arrives from the device.
	 */
	private void tap(int x, int y) {
		screen.pointerPressed(x, y);
		screen.pointerReleased(x, y);
	}

	@Test
	public void newButtonsReportPressReleaseAndDragToTheirActivityById() {
		Image image = Image.createImage(40, 30);
		NewButton plain = NewButton.createButtonWithImage(screen, image);
		NewButton labelled = NewButton.createButtonWithImageAndText(screen, image, "OK");
		labelled.setPosition(50, 0);
		NewButton pressable = NewButton.createPressableButton(screen, Image.createImage(80, 30), 40, 30);
		pressable.setPosition(100, 0);
		NewButton text = NewButton.createButtonWithText(screen, "Go");
		text.setPosition(0, 100);
		NewButton onGround = NewButton.createButtonWithTextOnFon(screen, 60, 20, "Go", 0xFF0000, 0x0000FF);

		// The text button is expected to be the large italic font's width of "Go" plus 5 wide, and
		// the font height plus 6 tall.
		Font large = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
		assertEquals(large.stringWidth("Go") + 5, text.getWidth());
		assertEquals(large.getHeight() + 6, text.getHeight());
		assertEquals(60, onGround.getWidth());
		Image drawn = Image.createImage(60, 20);
		onGround.paint(drawn.getGraphics());
		// left starts past the right edge and right before the left one, so right stays -1 when no
		// text pixel is found.
		int left = 60, right = -1;
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 20; y++) {
				// The low byte of ARGB is blue; the ground 0xFF0000 has none and the text colour
				// 0x0000FF has all, so only text pixels pass.
				if ((Phone.pixel(drawn, x, y) & 0xFF) > 0x80) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		// left + right near 60 means the text's midpoint is near x 30, the middle of the 60-wide
		// button; for example 24 and 38 give 62, off by 2.
		assertTrue("text in blue from " + left + " to " + right, right >= 0 && Math.abs(left + right - 60) <= 4);
		onGround.setPosition(0, 200);

		// The taps hit plain at 0,0, labelled at 50,0, the text button at 0,100 and the one on a
		// ground at 0,200; IDs follow creation order, so the untapped pressable button is 2.
		tap(10, 10);
		tap(60, 10);
		tap(5, 110);
		tap(5, 205);
		assertEquals("pressed 0;released 0;pressed 1;released 1;pressed 3;released 3;pressed 4;released 4;",
				screen.events.toString());

		screen.events.setLength(0);
		screen.pointerPressed(110, 10);
		// Frame 1 while held; its 80x30 image is cut into two 40x30 frames.
		assertEquals(1, pressable.getFrame());
		screen.pointerDragged(150, 90);
		// The release at 150,90 lies outside the button's 100..140 by 0..30 box, so no release is
		// logged, yet the frame still returns to 0.
		screen.pointerReleased(150, 90);
		assertEquals(0, pressable.getFrame());
		assertEquals("pressed 2;dragged 2 150,90;", screen.events.toString());

		// A disabled button logs nothing for a tap inside it.
		plain.disable();
		tap(10, 10);
		assertEquals("pressed 2;dragged 2 150,90;", screen.events.toString());
	}

	@Test
	public void aButtonTellsItsListener() {
		final StringBuffer heard = new StringBuffer();
		Button button = new Button(Image.createImage(40, 30), new Button.ButtonListener() {
			public void buttonPressed() {
				heard.append("pressed;");
			}

			public void buttonReleased() {
				heard.append("released;");
			}
		});
		assertTrue(button.pointerPressed(20, 10));
		assertTrue(button.pointerReleased(20, 10));
		assertTrue(button.pointerPressed(20, 10));
		// A release outside the button returns false and calls no listener method.
		assertFalse(button.pointerReleased(100, 100));
		assertFalse(button.pointerPressed(100, 100));
		assertEquals("pressed;released;pressed;", heard.toString());
	}

	@Test
	public void aGridButtonReportsItsGridNumber() {
		// A 90x30 image with 30x30 cells; the button reports 7, the number given here, rather than
		// its position among the screen's buttons.
		NewButtonExt cell = NewButtonExt.createButtonWithImage(screen, Image.createImage(90, 30), 30, 30, 7);
		cell.setPosition(30, 30);
		tap(45, 45);
		String events = screen.events.toString();
		assertTrue(events.startsWith("pressed 7;"));
		assertTrue(events.endsWith("released 7;"));
		// The release is logged exactly once.
		assertEquals(events.indexOf("released"), events.lastIndexOf("released"));
	}

	@Test
	public void removingAButtonOrTextRenumbersTheButtonsInBothActivityClasses() {
		Image image = Image.createImage(10, 10);
		ScrollText text = new ScrollText(Font.getDefaultFont(), 10, 10);
		// The text field is added first, so it holds ID 0 and the three buttons get 1, 2 and 3.
		screen.addTextField(text);
		NewButton first = NewButton.createButtonWithImage(screen, image);
		NewButton second = NewButton.createButtonWithImage(screen, image);
		NewButton third = NewButton.createButtonWithImage(screen, image);
		screen.removeButton(first);
		// IDs are positions in one list shared by text fields and buttons, so removing ID 1 moves
		// the later ones down by one.
		assertEquals(1, second.getID());
		assertEquals(2, third.getID());
		screen.removeTextField(text);
		assertEquals(0, second.getID());
		assertEquals(1, third.getID());

		com.fenverel.radiantjewels.Activity other = new com.fenverel.radiantjewels.Activity(240, 400) {
			public void buttonIsPressed(int id) {
			}

			public void buttonIsReleased(int id) {
			}

			public void buttonIsDragged(int id, int x, int y) {
			}

			public void returnState(int state, int result) {
			}
		};
		// The same objects added to a second Activity class take new IDs there: text 0, then
		// first, second and third as 1 to 3.
		other.addTextField(text);
		other.addButton(first);
		other.addButton(second);
		other.addButton(third);
		other.removeButton(second);
		assertEquals(1, first.getID());
		assertEquals(2, third.getID());
		other.removeTextField(text);
		assertEquals(0, first.getID());
		assertEquals(1, third.getID());
	}
}
