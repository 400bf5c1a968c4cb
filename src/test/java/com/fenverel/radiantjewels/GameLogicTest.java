/*
 * Builds a GameView and drives its GameLogic directly: one test checks which cells the flood fill
 * from a start cell marks, the other that clearing a column of three shifts the cells above down
 * and refills the top.
 */
package com.fenverel.radiantjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import com.am.poo.ActivityCanvas;
import com.am.poo.Phone;

/** A fresh 5x8 grid whose cell i has frame (row + 2 * column) % 5, so no two neighbours match. */
public class GameLogicTest {

	private final GameView view = new GameView((ActivityCanvas) Phone.start(), 240, 400);

	private final GameLogic logic;

	private final Hashtable cells;

	public GameLogicTest() {
		view.initResources();
		logic = (GameLogic) Phone.get(view, "gl");
		cells = view.button;
		for (int i = 0; i < 40; i++) {
			// Index i is row i / 5 and column i % 5; cell 9 is row 1, column 4, frame (1 + 8) % 5
			// = 4.
			cell(i).setFrame((i / 5 + 2 * (i % 5)) % 5);
		}
	}

	private NewButtonExt cell(int i) {
		return (NewButtonExt) cells.get(new Integer(i));
	}

	private String group(int start, int frame, int[] members) {
		for (int i = 0; i < members.length; i++) {
			cell(members[i]).setFrame(frame);
		}
		// Marks are cleared before the fill and on every cell after it, so each call starts empty;
		// the result lists marked indexes in ascending order.
		logic.marked.removeAllElements();
		logic.analys(start);
		String found = "";
		for (int i = 0; i < 40; i++) {
			if (logic.marked.contains(new Integer(i))) {
				found += i + " ";
			}
			cell(i).setMarked(false);
		}
		return found.trim();
	}

	@Test
	public void theFloodFillFollowsRowsAndColumnsOfOneFrameToTheEdges() {
		assertEquals("0 1 2", group(0, 4, new int[] { 0, 1 }));
		assertEquals("4 9 14", group(9, 4, new int[] { 4, 14 }));
		assertEquals("37 38 39", group(39, 1, new int[] { 38, 39 }));
		// A group need not be a line: 11 above 16, 21 below and 17 to its right all join.
		assertEquals("11 16 17 21", group(16, 0, new int[] { 11, 17, 21 }));
		assertEquals("30 35", group(35, 2, new int[] { 30 }));
	}

	@Test
	public void aColumnMatchPullsTheCellsAboveDownAndRefillsTheTop() {
		cell(22).setFrame(4);
		cell(27).setFrame(4);
		cell(32).setFrame(4);
		NewButtonExt[] above = { cell(2), cell(7), cell(12), cell(17) };

		// The four cells above move down three rows, so cell 2 ends at 17 and cell 17 at 32.
		logic.analysExt(27);
		assertEquals(30, view.getTotalScore());
		for (int i = 0; i < 40; i++) {
			assertEquals(i, cell(i).getBtnNum());
			assertTrue(cell(i).isVisible());
			assertEquals(30 * (i % 5 + 1), cell(i).getX());
			assertEquals(30 * (i / 5 + 1), cell(i).getY());
		}
		for (int i = 0; i < above.length; i++) {
			assertSame(above[i], cell(17 + 5 * i));
		}
	}
}
