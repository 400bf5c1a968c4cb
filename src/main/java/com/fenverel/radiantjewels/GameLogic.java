/*
 * Runs a match-three board of CN by RN image buttons held in a Hashtable that is keyed by the
 * Integer objects in keys. makeButtons fills the table with buttons showing a random one of maxSeq
 * frames. analysExt flood-fills from a slot through equal-frame neighbours with analys. If at
 * least three match, it scores them, hides and stores them, and calls createButtons, which slides
 * the buttons above down and refills the top row from the store. Each button's btnNum must stay
 * equal to its slot, since the edge tests and the recursion read it.
 */
package com.fenverel.radiantjewels;

import com.am.tools.ImageHelper;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameLogic {
	/**
	 * i and j are fields shared by makeButtons, the edge tests and createButton, so their values
	 * don't survive across calls to those methods.
	 */
	int i, j, k, btnNum, yBut;
	GameView gameView;
	Image seqImage;
	NewButtonExt currentButton, btnLeft, btnRight, btnUp, btnDown;
	Random idxRandom;
	Hashtable buttons;
	Vector marked;
	/**
	 * Holds Integer(0) to Integer(CN*RN-1) at matching positions, giving each slot one key object
	 * for the table; keys.indexOf maps a key back to its slot.
	 */
	public Vector keys;
	/**
	 * Slots emptied by the latest match, filled by analysExt; CN*RN entries are enough for a match
	 * covering the whole board.
	 */
	int[] indexes;
	int indexOf;
	/**
	 * Matched buttons, hidden and out of the table, waiting for createButton to reuse them in the
	 * top row.
	 */
	private Vector btnStore = new Vector();
	// Columns number and rows number
	public static int CN = 5, RN = 8;
	// Number of sequences
	public static int maxSeq = 5;
	public int countCreate = 0;
	// Y-axys coordinate to create buttons
	public int delta;
	// Indexes of the buttons on each edge of the field
	int[] rightFrames;
	int[] leftFrames;
	int[] upFrames;
	int[] downFrames;

	public GameLogic(GameView gv) {
		this.gameView = gv;
		seqImage = ImageHelper.loadCached("/img/seq.png");
		idxRandom = new Random();
		marked = new Vector();
		keys = new Vector();
		// Slot numbers run row by row from the top left, so slot 7 is row 1, column 2 when
		// counting from zero.
		for (i = 0; i < CN * RN; i++) {
			keys.insertElementAt(new Integer(i), i);
		}
		indexes = new int[CN * RN];
		btnNum = CN * RN;

		rightFrames = new int[RN];
		leftFrames = new int[RN];
		upFrames = new int[CN];
		downFrames = new int[CN];

		// With CN=5 and RN=8 the right edge is 4, 9, ..., 39 and the left edge is 0, 5, ..., 35.
		for (i = 0; i < RN; i++) {
			rightFrames[i] = CN * (i + 1) - 1;
			leftFrames[i] = CN * i;
		}

		// The top row is 0 to 4 and the bottom row is 39, 38, 37, 36, 35.
		for (i = 0; i < CN; i++) {
			upFrames[i] = i;
			downFrames[i] = btnNum - 1 - i;
		}

	}

	/**
	 * This method creates NewButtonExt containing in Hash Table Hashtable
	 * buttons
	 * 
	 * @param Hashtable
	 *            buttons - table keeping elements on a screen
	 */
	public void makeButtons(Hashtable buttons) {
		System.out.println("Making buttons");
		// Keeps the caller's own table, so every change made here is seen by GameView, which
		// passes its button table.
		this.buttons = buttons;
		k = 1;
		// k counts rows from 1 and i counts slots; each inner pass adds CN to i, so after slot 39
		// i is 40 and the outer test i < btnNum - 1 stops the loop.
		for (i = 0; i < btnNum - 1; k++) {
			for (j = 1; j <= CN; j++, i++) {
				this.buttons.put(keys.elementAt(i), NewButtonExt
						.createButtonWithImage(gameView, seqImage, 30, 30, i));
				currentButton = (NewButtonExt) this.buttons.get(keys
						.elementAt(i));
				// nextInt(maxSeq*1000-1)/1000 gives a frame from 0 to maxSeq-1; a draw of 3712
				// gives frame 3.
				currentButton.setFrame(idxRandom.nextInt(maxSeq * 1000 - 1)
						/ 1000);
				// Column j and row k place slots on a 30-pixel grid shifted down by delta; slot 7
				// (j=3, k=2) lands at (90, 60 + delta).
				currentButton.setPosition(30 * j, 30 * k + delta);
				currentButton.setMarked(false);
			}
		}
	}

	/**
	 * Utility method to refresh all buttons
	 * 
	 */
	public void refreshButtons() {
		// Gives each button in the table a new random frame without moving it.
		for (int i = 0; i < buttons.size(); i++) {
			((NewButtonExt) buttons.get(keys.elementAt(i)))
					.setFrame(idxRandom.nextInt(maxSeq * 1000 - 1) / 1000);
		}
	}

	/**
	 * if btn is pressed analys if 3 no less equal elements exist in vector
	 * marked
	 * 
	 */
	public void analysExt(int btnNum) {
		// Clears the previous result so only this flood fill counts.
		marked.removeAllElements();
		analys(btnNum);
		System.out.println("marked.size = " + marked.size());
		// Fewer than three connected equal frames is no match; those buttons are only unmarked
		// again.
		if (marked.size() >= 3) {
			for (int i = 0; i < marked.size(); i++) {
				// Turns the matched key back into its slot number for createButtons.
				indexOf = keys.indexOf(marked.elementAt(i));
				// When GameView set things up, gameView.button is the same table as buttons; each
				// matched button is switched to its last frame.
				NewButtonExt matchedButton = (NewButtonExt) gameView.button.get(marked.elementAt(i));
				matchedButton.setFrame(matchedButton.getFrameSequenceLength() - 1);
				indexes[i] = indexOf;
			}

			// Scores ten per matched button, so a run of four adds 40 to GameView's total.
			gameView.printScore(marked.size()*10);
			System.out.println("indexes size is " + marked.size());
			try {
				// Pauses the calling thread for one second before the matched buttons are hidden.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Hidden buttons leave the table but go to btnStore, so the same objects are reused
			// instead of new ones being created.
			for (int i = 0; i < marked.size(); i++) {
				((NewButtonExt) buttons.get(marked.elementAt(i))).setVisible(false);
				btnStore.addElement(buttons.get(marked.elementAt(i)));
				buttons.remove(marked.elementAt(i));

			}

			// Refills every emptied slot, in the order the flood fill found them.
			createButtons(indexes, marked.size());
		} else {
			for (int i = 0; i < marked.size(); i++) {
				((NewButtonExt) gameView.button.get(marked.elementAt(i))).setMarked(false);
			}
		}
		// Sets GameView's last score to zero; the total does not change because zero is added to
		// it.
		gameView.printScore(0);
	}

	/**
	 * This method analys vertical and horizontal elements around selected
	 */
	public void analys(int id) {
		((NewButtonExt) buttons.get(keys.elementAt(id))).setMarked(true);
		// Marking a slot before its neighbours are visited stops the recursion from coming back to
		// it, and each visited key ends up in marked. Each of the four checks below runs only off
		// that edge, so id-1, id+1, id-CN and id+CN stay in the row or on the board.
		marked.addElement(keys.elementAt(id));
		// Obvious check to define if selected element is not
		// the leftest one.
		if (leftAnalys(((NewButtonExt) buttons.get(keys.elementAt(id)))) == true) {
			// obvious check for if a sequence
			// of colors is equal
			// to current and neighbor
			if (((NewButtonExt) buttons.get(keys.elementAt(id))).getFrame() == ((NewButtonExt) buttons
					.get(keys.elementAt(id - 1))).getFrame()) {
				// obvious check id neighbor is
				// already marked.
				if (!((NewButtonExt) buttons.get(keys.elementAt(id - 1))).isMarked()) {

					// Recurses with the neighbour's btnNum, which equals its slot because
					// createButton keeps btnNum in step with the key.
					analys(((NewButtonExt) buttons.get(keys.elementAt(id - 1)))
							.getBtnNum());

				}
			}
		}

		if (rightAnalys(((NewButtonExt) buttons.get(keys.elementAt(id)))) == true) {
			if (((NewButtonExt) buttons.get(keys.elementAt(id))).getFrame() == ((NewButtonExt) buttons
					.get(keys.elementAt(id + 1))).getFrame()) {

				if (!((NewButtonExt) buttons.get(keys.elementAt(id + 1))).isMarked()) {

					analys(((NewButtonExt) buttons.get(keys.elementAt(id + 1))).getBtnNum());

				}
			}
		}

		// Up means id-CN, the row above, since slot 0 is drawn at the top.
		if (upAnalys(((NewButtonExt) buttons.get(keys.elementAt(id)))) == true) {
			if (((NewButtonExt) buttons.get(keys.elementAt(id))).getFrame() == ((NewButtonExt) buttons
					.get(keys.elementAt(id - CN))).getFrame()) {
				if (!((NewButtonExt) buttons.get(keys.elementAt(id - CN))).isMarked()) {

					analys(((NewButtonExt) buttons.get(keys.elementAt(id - CN))).getBtnNum());

				}
			}
		}

		if (downAnalys(((NewButtonExt) buttons.get(keys.elementAt(id)))) == true) {
			if (((NewButtonExt) buttons.get(keys.elementAt(id))).getFrame() == ((NewButtonExt) buttons
					.get(keys.elementAt(id + CN))).getFrame()) {
				if (!((NewButtonExt) buttons.get(keys.elementAt(id + CN))).isMarked()) {

					analys(((NewButtonExt) buttons.get(keys.elementAt(id + CN))).getBtnNum());

				}
			}
		}

	}

	/**
	 * Returns true if the button is not in the leftmost column.
	 */

	private boolean leftAnalys(NewButtonExt btn) {
		// Tests the button's btnNum, not a table key, and reuses the field i as its counter.
		for (i = 0; i < leftFrames.length; i++) {
			if (btn.getBtnNum() == leftFrames[i]) {
				return false;
			}
		}
		return true;

	}

	/**
	 * Returns true unless the button is in the rightmost column, such as slot 4 or 39.
	 */
	private boolean rightAnalys(NewButtonExt btn) {
		for (i = 0; i < rightFrames.length; i++) {
			if (btn.getBtnNum() == rightFrames[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true unless the button is in the top row, slots 0 to CN-1.
	 */
	private boolean upAnalys(NewButtonExt btn) {
		for (i = 0; i < upFrames.length; i++) {
			if (btn.getBtnNum() == upFrames[i]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns true unless the button is in the bottom row.
	 */
	private boolean downAnalys(NewButtonExt btn) {
		for (i = 0; i < downFrames.length; i++) {
			if (btn.getBtnNum() == downFrames[i]) {

				return false;
			}
		}
		return true;
	}

	/**
	 * Same test on a raw slot number, since createButton calls it for slots that have no button.
	 */
	private boolean upAnalys(int id) {
		for (i = 0; i < upFrames.length; i++) {
			if (id == upFrames[i]) {
				return false;
			}
		}

		return true;
	}

	public void createButtons(int[] indexes, int length) {

		for (int u = 0; u < length; u++) {

			createButton(indexes[u]);

		}
	}

	public void createButton(int id) {

		// A slot that already holds a button is left alone, so repeated indexes and slots refilled
		// by an earlier call are skipped.
		if (!buttons.containsKey(keys.elementAt(id))) {

			if (upAnalys(id) == true) {
				// The button above moves into this slot under this slot's key, which leaves the
				// slot above empty.
				if (buttons.containsKey(keys.elementAt(id - CN))) {
					buttons.put(keys.elementAt(id), buttons.get(keys.elementAt(id - CN)));
					buttons.remove(keys.elementAt(id - CN));
					// Five steps of 6 pixels slide it down 30 pixels, exactly one row.
					for( j = 0; j < 5; j ++ ){
						((NewButtonExt) buttons.get(keys.elementAt(id))).setPosition(
								((NewButtonExt) buttons.get(keys.elementAt(id))).getX(),
								((NewButtonExt) buttons.get(keys.elementAt(id))).getY() + 6 );
						try {
							Thread.sleep( 1 );
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					((NewButtonExt) buttons.get(keys.elementAt(id))).setBtnNum(id);
					// The slot above is now empty and is filled the same way, so the gap climbs to
					// the top row.
					createButton(id - CN);
				} else {
					// If the slot above is empty too, it is filled first and then this slot is
					// tried again. For example, clearing 7 and then 12: 7 takes 2's button and 2
					// is refilled; then 12 takes 7's, 7 takes 2's, and 2 is refilled again.
					createButton(id - CN);
					createButton(id);
				}
			} else {
				// Top row: reuse a removed button from the store
				buttons
						.put(keys.elementAt(id), btnStore.lastElement());
				((NewButtonExt) buttons.get(keys.elementAt(id))).setFrame(idxRandom
						.nextInt(maxSeq * 1000 - 1) / 1000);

				((NewButtonExt) buttons.get(keys.elementAt(id))).setPosition( ( id + 1 )* 30, 30 + delta );
				((NewButtonExt) buttons.get(keys.elementAt(id))).setVisible(true);
				((NewButtonExt) buttons.get(keys.elementAt(id))).setMarked(false);
				((NewButtonExt) buttons.get(keys.elementAt(id))).setBtnNum(id);
				// The reused button's x of (id+1)*30 and y of 30+delta match where makeButtons put
				// that top-row slot. It is then taken out of the store, which must hold a button
				// whenever a top-row slot is refilled.
				btnStore.removeElement(buttons.get(keys.elementAt(id)));

			}
		}

	}
}
