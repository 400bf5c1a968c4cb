/*
 * Checks the three text area classes on a 100x40 area at 10,10 by reading their private fields.
 * TEXT is long enough to wrap into several lines; each class must wrap it to its width without
 * losing words, and scroll it when a drag moves over it. TextArea is also checked for a word too
 * wide for the area, for the limits of its scrolling, and for drags that start outside it or over
 * text that fits. CopyOfTextArea is checked for text that fits and for empty text.
 */
package com.am.activity.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

import com.am.activity.main.Recorder;
import com.am.poo.Phone;

public class TextAreasTest {

	private static final String TEXT = "The pet waits in the middle of the screen while four buttons along the "
			+ "bottom let it eat, play, sleep and travel, and a pause button sits at the top left.";

	private final Recorder screen = new Recorder();

	/**
	 * Reads a private int field through reflection, searching superclasses too.
	 */
	private static int field(Object object, String name) {
		return ((Integer) Phone.get(object, name)).intValue();
	}

	/**
	 * Rebuilds the text from its lines: TextArea and CopyOfTextArea drop the space at each break,
	 * so they are joined with a space, while ScrollText lines keep their spaces and are joined
	 * with nothing.
	 */
	private static String join(String[] lines, String separator) {
		StringBuffer text = new StringBuffer(lines[0]);
		for (int i = 1; i < lines.length; i++) {
			text.append(separator).append(lines[i]);
		}
		return text.toString();
	}

	/**
	 * More than two lines, each within the given width in the default font.
	 */
	private static void assertFit(String[] lines, int width) {
		assertTrue(lines.length > 2);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], Font.getDefaultFont().stringWidth(lines[i]) <= width);
		}
	}

	@Test
	public void eachTextAreaWrapsToItsWidthAndScrollsByDrag() {
		TextArea area = TextArea.CreateMultiLineText(screen, TEXT, 100, 40, 10, 10);
		String[] lines = (String[]) Phone.get(area, "text");
		assertFit(lines, 92);
		assertEquals(TEXT, join(lines, " "));
		// A drag 10 pixels up moves the text's top from y 10 to 0, following the finger.
		screen.pointerPressed(50, 40);
		screen.pointerDragged(50, 30);
		assertEquals(0, field(area, "currentStartY"));

		CopyOfTextArea copy = CopyOfTextArea.CreateMultiLineText(screen, TEXT, 100, 40, 10, 10);
		lines = (String[]) Phone.get(copy, "textRows");
		assertFit(lines, field(copy, "innerWidth") - 10);
		assertEquals(TEXT, join(lines, " "));
		int before = field(copy, "currentY");
		copy.pointerPressed(50, 40);
		copy.pointerDragged(50, 0);
		// Each of these 40-pixel drags moves currentY by only 10.
		assertEquals(before + 10, field(copy, "currentY"));
		copy.pointerDragged(50, -40);
		assertEquals(before + 20, field(copy, "currentY"));

		ScrollText scroll = new ScrollText(Font.getDefaultFont(), 10, 10, 100, 40, TEXT);
		lines = (String[]) Phone.get(scroll, "lines");
		assertFit(lines, 97);
		assertEquals(TEXT, join(lines, ""));
		scroll.pointerPressed(50, 45);
		scroll.pointerDragged(50, 20);
		// The position is 5 after a 25-pixel drag and 7 after 35, counted from the press, one step
		// per 5 pixels in these numbers.
		assertEquals(5, field(scroll, "scrollPosition"));
		scroll.pointerDragged(50, 10);
		assertEquals(7, field(scroll, "scrollPosition"));
	}

	@Test
	public void aWordWiderThanTheAreaGetsALineOfItsOwn() {
		// Far wider than 100 pixels, so it is put on a line of its own between "a" and "b".
		String word = "Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww";
		TextArea area = TextArea.CreateMultiLineText(screen, "a " + word + " b", 100, 40, 10, 10);
		String[] lines = (String[]) Phone.get(area, "text");
		assertEquals(3, lines.length);
		assertEquals(word, lines[1]);
	}

	@Test
	public void aTextAreaScrollsOnlyWithinItsText() {
		TextArea area = TextArea.CreateMultiLineText(screen, TEXT, 100, 40, 10, 10);
		int textHeight = field(area, "textHeight");
		screen.pointerPressed(50, 40);
		// A drag 20 pixels down leaves the top at 10, the area's top, since the text cannot move
		// below it.
		screen.pointerDragged(50, 60);
		assertEquals(10, field(area, "currentStartY"));

		// Drags up in 10-pixel steps well past the text's height, to reach the bottom limit.
		for (int y = 50; y > 60 - 2 * textHeight; y -= 10) {
			screen.pointerDragged(50, y);
		}
		// The limit puts the text's last line at the area's bottom, y 50 (10 + 40).
		assertEquals(50 - textHeight, field(area, "currentStartY"));
		screen.pointerReleased(50, 0);

		screen.pointerPressed(50, 40);
		// After the release, a new drag down by more than the text's height brings the top back
		// only as far as 10.
		screen.pointerDragged(50, 50 + textHeight);
		screen.pointerDragged(50, 60 + textHeight);
		assertEquals(10, field(area, "currentStartY"));
	}

	@Test
	public void aTextAreaIgnoresDragsThatStartOutsideItOrTextThatFits() {
		TextArea area = TextArea.CreateMultiLineText(screen, TEXT, 100, 40, 10, 10);
		// x 150 lies right of the area's 10..110, so the drag is ignored.
		screen.pointerPressed(150, 40);
		screen.pointerDragged(150, 0);
		assertEquals(10, field(area, "currentStartY"));

		TextArea fits = TextArea.CreateMultiLineText(screen, "Short.", 100, 40, 10, 10);
		screen.pointerPressed(50, 40);
		screen.pointerDragged(50, 0);
		assertEquals(10, field(fits, "currentStartY"));

		CopyOfTextArea fitsToo = CopyOfTextArea.CreateMultiLineText(screen, "Short.", 100, 40, 10, 10);
		screen.pointerDragged(50, -40);
		// Text that fits does not move, and currentY ends at -10.
		assertEquals(-10, field(fitsToo, "currentY"));
		CopyOfTextArea empty = CopyOfTextArea.CreateMultiLineText(screen, "", 100, 40, 10, 10);
		empty.pointerPressed(50, 40);
		empty.pointerDragged(50, 0);
		// Empty text gives the same -10, with no lines to scroll.
		assertEquals(-10, field(empty, "currentY"));
	}
}
