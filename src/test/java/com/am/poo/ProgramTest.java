/*
 * Drives the running MIDlet through its canvas: taps at the button positions that the code and
 * image sizes give, events sent with handleEvent, and private fields read by reflection. The pet
 * game runs on its own loop thread, so the helpers poll with short sleeps and time limits instead
 * of stepping the loop. Pixels are compared to tell which animation the pet shows. Tests share one
 * MIDlet and its state, so most begin by going to a known screen, often through newGame.
 */
package com.am.poo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import com.am.activity.components.TextArea;
import com.am.activity.interfaces.ActivityInterface;
import com.am.poo.game.Game;
import com.am.poo.game.R;
import com.am.tools.ImageHelper;
import com.fenverel.radiantjewels.NewButtonExt;

/**
 * The program's screens and events, driven through the canvas of the running MIDlet. Taps land
 * where the code and the image sizes put the buttons.
 */
public class ProgramTest {

	/**
	 * One emulator and MIDlet for the whole test JVM.
	 */
	private static final ActivityCanvas canvas = Phone.start();

	private static Object game() {
		return Phone.screen("game");
	}

	private static Sprite poo() {
		return (Sprite) Phone.get(game(), "poo");
	}

	/**
	 * Reads the private enabled flag of the game's button stored in that field.
	 */
	private static boolean enabled(String button) {
		return ((Boolean) Phone.get(Phone.get(game(), button), "enabled")).booleanValue();
	}

	private static boolean paused() {
		return ((Boolean) Phone.get(game(), "pause")).booleanValue();
	}

	private static void newGame() {
		canvas.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
		// 120,385 falls on the menu's Play button, which sits at 100,370.
		Phone.tap(120, 385);
		assertSame(game(), Phone.view());
		waitForTheWaitingPet();
	}

	/** Waits until the pet is back on the two-frame idle loop with its buttons enabled. */
	private static void waitForTheWaitingPet() {
		// Up to 100 polls of 50 ms, about 5 seconds.
		for (int i = 0; i < 100 && !(poo().getRawFrameCount() == 2 && enabled("playButton")); i++) {
			Phone.sleep(50);
		}
		assertTrue(shows(R.POO_WAIT));
		assertTrue(enabled("eatButton") && enabled("playButton") && enabled("sleepButton"));
	}

	/**
	 * Taps as the idle loop turns to its first frame, half a second before the next tick: the game
	 * loop runs beside the taps, and on the loop's last frame each of its updates re-enables the
	 * buttons.
	 */
	private static void tapBetweenTicks(int x, int y) {
		// Waits for frame 1, then for the turn back to 0, each wait up to about 2 seconds, so the
		// tap lands right after a tick.
		for (int i = 0; i < 2000 && poo().getFrame() != 1; i++) {
			Phone.sleep(1);
		}
		for (int i = 0; i < 2000 && poo().getFrame() != 0; i++) {
			Phone.sleep(1);
		}
		Phone.tap(x, y);
	}

	/** Whether the pet shows a frame of the animation at that path. */
	private static boolean shows(String path) {
		Image screen = Image.createImage(240, 400);
		poo().paint(screen.getGraphics());
		// The pet is centred at 120,200, so that pixel is a pet pixel.
		int colour = Phone.pixel(screen, 120, 200) & 0xFFFFFF;
		Image frames = ImageHelper.loadCached(path);
		// Samples row 110 of the frame strip at x 125, 376 and onward in steps of 251, and reports
		// a match if any equals the screen's pixel.
		for (int x = 125; x < frames.getWidth(); x += 251) {
			if ((Phone.pixel(frames, x, 110) & 0xFFFFFF) == colour) {
				return true;
			}
		}
		return false;
	}

	private static int frameChangesWithin(long millis) {
		int changes = 0;
		int frame = poo().getFrame();
		// Samples every 20 ms and counts each change of frame.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			Phone.sleep(20);
			if (poo().getFrame() != frame) {
				frame = poo().getFrame();
				changes++;
			}
		}
		return changes;
	}

	private static void assertAt(int x, int y, Object layer) {
		assertEquals(x, ((Layer) layer).getX());
		assertEquals(y, ((Layer) layer).getY());
	}

	@Test
	public void startsFullScreenOnTheMainMenu() {
		assertEquals(240, canvas.getWidth());
		assertEquals(400, canvas.getHeight());
		Object menu = Phone.screen("menuView");
		assertSame(menu, Phone.view());
		assertAt(2, 2, Phone.get(menu, "buttonAbout"));
		assertAt(46, 2, Phone.get(menu, "buttonHelp"));
		assertAt(200, 2, Phone.get(menu, "buttonExit"));
		// Play sits bottom centre, at 100,370.
		assertAt(100, 370, Phone.get(menu, "buttonPlay"));
		Image screen = Image.createImage(240, 400);
		canvas.paint(screen.getGraphics());
		// The painted screen's centre matches the background image's centre.
		assertEquals(Phone.pixel(ImageHelper.loadCached(R.BG), 120, 200) & 0xFFFFFF,
				Phone.pixel(screen, 120, 200) & 0xFFFFFF);
	}

	@Test
	public void aboutShowsTheMidletsNameVersionAndVendorAndGoesBackOnPress() {
		canvas.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
		// 20,15 is on the About button at 2,2.
		Phone.tap(20, 15);
		ActivityInterface about = (ActivityInterface) Phone.screen("aboutView");
		assertSame(about, Phone.view());
		assertEquals("Poo", Phone.get(about, "appName"));
		assertEquals(" v 1.0.0", Phone.get(about, "versionText"));
		assertEquals("Developer: Poo developers", Phone.get(about, "developerText"));
		assertEquals("Feedback and questions:", Phone.get(about, "feedbackText"));
		about.paint(Image.createImage(240, 400).getGraphics(), 0, 0);

		// The press alone returns to the menu; the later release leaves it there.
		canvas.pointerPressed(218, 17);
		assertSame(Phone.screen("menuView"), Phone.view());
		canvas.pointerReleased(218, 17);
		assertSame(Phone.screen("menuView"), Phone.view());
	}

	@Test
	public void helpWrapsItsTextAndScrollsItByDrag() {
		canvas.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
		// 66,15 is on the Help button at 46,2.
		Phone.tap(66, 15);
		ActivityInterface help = (ActivityInterface) Phone.screen("helpView");
		assertSame(help, Phone.view());
		TextArea text = (TextArea) Phone.get(help, "textField");
		String[] lines = (String[]) Phone.get(text, "text");
		assertTrue(lines.length > 1);
		assertTrue(lines[0].startsWith("Look after your pet"));
		help.paint(Image.createImage(240, 400).getGraphics(), 0, 0);

		int top = ((Integer) Phone.get(text, "currentStartY")).intValue();
		canvas.pointerPressed(100, 300);
		canvas.pointerDragged(100, 250);
		canvas.pointerReleased(100, 250);
		// A 50-pixel drag up moves the text's top up by 50.
		assertEquals(top - 50, ((Integer) Phone.get(text, "currentStartY")).intValue());

		Phone.tap(220, 17);
		assertSame(Phone.screen("menuView"), Phone.view());
	}

	@Test
	public void playOpensThePetGameWhoseLoopTicksEveryHalfSecond() {
		newGame();
		assertFalse(paused());
		Sprite poo = poo();
		assertEquals(120, poo.getX() + poo.getWidth() / 2);
		assertEquals(200, poo.getY() + poo.getHeight() / 2);
		LayerManager game = (LayerManager) game();
		// The background is the last layer, painted under the others.
		assertSame(Game.BACKGROUND, game.getLayerAt(game.getSize() - 1));
		assertAt(2, 2, Phone.get(game, "buttonPause"));
		assertAt(5, 345, Phone.get(game, "playButton"));
		assertAt(65, 345, Phone.get(game, "eatButton"));
		assertAt(125, 345, Phone.get(game, "sleepButton"));
		assertAt(185, 345, Phone.get(game, "travelButton"));

		// 1.6 seconds at one tick per half second gives about 3 changes; 2 to 4 allow for timing.
		int ticks = frameChangesWithin(1600);
		assertTrue("ticks: " + ticks, ticks >= 2 && ticks <= 4);
	}

	@Test
	public void eatSleepAndTravelPlayTheirAnimationThenThePetWaitsAndLaterDances() {
		newGame();
		// 90,370 is on the eat button at 65,345.
		tapBetweenTicks(90, 370);
		assertTrue(shows(R.POO_EAT1) || shows(R.POO_EAT2));
		assertFalse(enabled("eatButton") || enabled("playButton") || enabled("sleepButton"));
		// The play button is disabled during an animation, so the screen stays on the game.
		Phone.tap(30, 370);
		assertSame(game(), Phone.view());
		waitForTheWaitingPet();

		tapBetweenTicks(150, 370);
		assertTrue(shows(R.POO_SLEEP));
		assertFalse(enabled("eatButton") || enabled("playButton") || enabled("sleepButton"));
		waitForTheWaitingPet();

		int background = Game.BACKGROUND.getFrame();
		tapBetweenTicks(210, 370);
		assertTrue(shows(R.POO_TRAVEL));
		// Travel moves the two-frame background to its other frame.
		assertEquals((background + 1) % 2, Game.BACKGROUND.getFrame());
		waitForTheWaitingPet();

		long idle = System.currentTimeMillis();
		while (!shows(R.POO_PLAY) && System.currentTimeMillis() - idle < 8000) {
			Phone.sleep(50);
		}
		long waited = System.currentTimeMillis() - idle;
		// The waiting pet turns to its dance between 4 and 7 seconds of idling.
		assertTrue("danced after " + waited + " ms", waited >= 4000 && waited < 7000);
	}

	@Test
	public void pauseStopsThePetAndItsMenuResumesOrLeaves() {
		newGame();
		Phone.tap(20, 15);
		assertSame(Phone.screen("pauseView"), Phone.view());
		assertTrue(paused());
		// 1.1 seconds covers two ticks, and none change the frame while paused.
		assertEquals(0, frameChangesWithin(1100));

		// 145,188 is the pause menu's resume button; 95,188 below leads to the menu.
		canvas.pointerPressed(145, 188);
		canvas.pointerReleased(145, 188);
		assertSame(game(), Phone.view());
		assertFalse(paused());

		Phone.tap(20, 15);
		canvas.pointerPressed(95, 188);
		canvas.pointerReleased(95, 188);
		assertSame(Phone.screen("menuView"), Phone.view());

		newGame();
		// Hiding the canvas pauses the game, and showing it again opens the pause screen.
		canvas.hideNotify();
		assertTrue(paused());
		canvas.showNotify();
		assertSame(Phone.screen("pauseView"), Phone.view());
	}

	@Test
	public void theGamesPlayButtonOpensEitherMiniGameAtRandom() {
		Vector seen = new Vector();
		// The choice is random, so games are started until both mini games have appeared, up to 40
		// tries.
		for (int i = 0; i < 40 && seen.size() < 2; i++) {
			newGame();
			Phone.tap(30, 370);
			Object view = Phone.view();
			assertTrue(view == Phone.screen("rps") || view == Phone.screen("gameMiniView"));
			if (!seen.contains(view)) {
				seen.addElement(view);
			}
		}
		assertEquals(2, seen.size());
	}

	@Test
	public void rockPaperScissorsShowsTheOpponentsPickAndTheOutcome() {
		newGame();
		canvas.handleEvent(ActivityCanvas.EVENT_RPS);
		Object rps = Phone.screen("rps");
		assertSame(rps, Phone.view());
		Sprite decision = (Sprite) Phone.get(rps, "decision");
		assertFalse(decision.isVisible());

		// 48,50 is the rock button; the decision sprite's frame is the opponent's pick.
		Phone.tap(48, 50);
		assertTrue(decision.isVisible());
		String[] rockAgainst = { "Draw!", "You lost!", "You won!" };
		// rockAgainst is indexed by that pick: 0 draws, 1 beats rock, 2 loses.
		assertEquals(rockAgainst[decision.getFrame()], Phone.get(rps, "winner"));

		// 220,25 closes the mini game back to the running, unpaused game.
		Phone.tap(220, 25);
		assertSame(game(), Phone.view());
		assertFalse(paused());
	}

	/** Gives cell i the frame (row + 2 * column) % 5, so that no two neighbours match. */
	private static Hashtable noMatches(Object grid) {
		// Cells 0 to 39 in rows of 5; neighbours across differ by 2 and neighbours down by 1,
		// modulo 5, so no two match.
		Hashtable cells = (Hashtable) Phone.get(grid, "button");
		for (int i = 0; i < 40; i++) {
			((Sprite) cells.get(new Integer(i))).setFrame((i / 5 + 2 * (i % 5)) % 5);
		}
		return cells;
	}

	private static int total(Object grid) {
		return ((Integer) Phone.get(grid, "totalScore")).intValue();
	}

	@Test
	public void matchThreeRemovesAGroupOfThreeScoresItAndRefillsTheGrid() {
		newGame();
		canvas.handleEvent(ActivityCanvas.EVENT_MINI_GAME);
		Object grid = Phone.screen("gameMiniView");
		assertSame(grid, Phone.view());
		assertEquals(0, total(grid));
		Hashtable cells = noMatches(grid);
		((Sprite) cells.get(new Integer(36))).setFrame(2);
		((Sprite) cells.get(new Integer(37))).setFrame(2);
		// Cell 35 already has frame 2, (7 + 0) % 5, so 35, 36 and 37 now make three in row 7; the
		// row 6 cells above are kept to see them fall.
		Object[] above = { cells.get(new Integer(30)), cells.get(new Integer(31)), cells.get(new Integer(32)) };

		// Cells sit at 30 * (column + 1), 30 * (row + 1), so 75,255 is column 1, row 7: cell 36.
		Phone.tap(75, 255);
		// 30 for three removed cells, 10 each.
		assertEquals(30, total(grid));
		for (int i = 0; i < 40; i++) {
			NewButtonExt cell = (NewButtonExt) cells.get(new Integer(i));
			assertEquals(i, cell.getBtnNum());
			assertTrue(cell.isVisible());
			assertAt(30 * (i % 5 + 1), 30 * (i / 5 + 1), cell);
		}
		for (int i = 0; i < 3; i++) {
			// The removed cells are refilled by moving the row above down into 35 to 37.
			assertSame(above[i], cells.get(new Integer(35 + i)));
		}

		noMatches(grid);
		((Sprite) cells.get(new Integer(1))).setFrame(0);
		Object first = cells.get(new Integer(0));
		// 45,45 is cell 0; a pair removes nothing, so the score and cells stay.
		Phone.tap(45, 45);
		assertEquals(30, total(grid));
		assertSame(first, cells.get(new Integer(0)));
		assertEquals(0, ((Sprite) first).getFrame());

		Phone.tap(220, 25);
		assertSame(game(), Phone.view());
		canvas.handleEvent(ActivityCanvas.EVENT_MINI_GAME);
		// Reopening the mini game resets the score and rerolls the frames.
		assertEquals(0, total(grid));
		boolean rerolled = false;
		for (int i = 0; i < 40; i++) {
			rerolled |= ((Sprite) cells.get(new Integer(i))).getFrame() != (i / 5 + 2 * (i % 5)) % 5;
		}
		assertTrue(rerolled);
	}

	@Test
	public void theSoundEventFlipsTheSoundFlag() {
		boolean sound = canvas.sound;
		canvas.handleEvent(ActivityCanvas.SOUND_CHANGE);
		assertEquals(!sound, canvas.sound);
		canvas.handleEvent(ActivityCanvas.SOUND_CHANGE);
		assertEquals(sound, canvas.sound);
	}
}
