/*
 * Full-screen canvas that holds every screen of the app, routes events between them and drives a
 * frame loop on a background thread. init builds each screen once and must run before startApp,
 * because startApp, hideNotify and handleEvent use those screens without null checks. Screens
 * report back through handleEvent with the EVENT_ constants, which switches currentView and pauses
 * or resumes the Game. paint, the pointer methods and the Back command all go to currentView.
 * GameThread calls Game.updateGame and render about every INTERVAL ms, and writes the shared
 * static deltaTime that Game reads.
 */
package com.am.poo;

import com.fenverel.radiantjewels.GameView;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.poo.game.Game;
import com.am.poo.game.RPS;
import com.am.poo.view.AboutView;
import com.am.poo.view.HelpView;
import com.am.poo.view.MainMenu;
import com.am.poo.view.PauseMenu;
import com.am.resad.Ad;
import com.am.resad.BannerSprite;
import com.am.tools.Logger;
import com.am.view.ALM;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The Class ActivityCanvas.
 */
public class ActivityCanvas extends GameCanvas implements CommandListener, ActivityListener {


	/**
	 * Passed to Ad.createInstance; BANNER_HEIGHT is subtracted by Game when placing its bottom
	 * buttons, so at zero they sit 5 px above the bottom edge.
	 */
	public final static boolean SHOW_BANNER = false;	
	public final static int BANNER_HEIGHT = 0;
	
	public final boolean BANNER_SWITCH;	

	// States/Events

	// *******************************************
	// MENU
	public final static int EVENT_START_NEW_GAME = 1;
	public final static int EVENT_PAUSE_GAME = 2;

	public final static int EVENT_SHOWABOUT = 10;
	public final static int EVENT_SHOWHELP = 11;
	public final static int EVENT_SHOWMENU = 12;
	public final static int EVENT_SHOW_HIGHSCREEN = 13;

	// *******************************************
	// INSIDE_GAME
	public final static int EVENT_RESUME_GAME = 3;
	
	public final static int EVENT_MINI_GAME = 100500;

	// ***************EVENTS FOR TRANSITIONS***********************//
	public final static int EVENT_RPS = 228;

	/**
	 * Target frame period in milliseconds; GameThread sleeps for whatever is left of it after
	 * updating and rendering.
	 */
	public final static int INTERVAL = 30;
	/**
	 * EXIT_GAME and SOUND_CHANGE go through the same handleEvent switch as the EVENT_ constants,
	 * so all these values must stay distinct.
	 */
	public final static int EXIT_GAME = 20;
	public final static int SOUND_CHANGE = 21;
	public final static int SOUND_WIN = 35;
	public final static int SOUND_FAIL = 36;

	/**
	 * Written only by GameThread; deltaTime is the seconds since the previous frame, e.g. 33 ms
	 * gives 0.033, which Game.updateGame accumulates.
	 */
	public static long lastFrameTime = 0;
	public static float deltaTime = 0;

	protected MainMID midlet;

	protected Command backCommand;

	private GameThread gameThread;

	private Game game;

	/**
	 * The screen that receives paint and pointer input; null until startApp selects the menu.
	 */
	private ActivityInterface currentView;	
	private ActivityInterface menuView;
	private ActivityInterface gameView;
	private ActivityInterface pauseView;
	
	private ActivityInterface aboutView;
	private ActivityInterface helpView;
	
	private GameView gameMiniView;
	
	
	private RPS rps;

	public boolean sound = true;

	/**
	 * Set from the canvas size in the constructor and handed to every screen in init.
	 */
	public static int WIDTH, HEIGHT;

	private final BannerSprite banner;

	/**
	 * Draws into the GameCanvas off-screen buffer and then flushes it to the display; called from
	 * GameThread once per frame.
	 */
	public void render() {

		Graphics g = this.getGraphics();
		this.paint(g);
		this.flushGraphics();
	}

	@Override
	protected void showNotify() {
		Logger.log("ActivityCanvas.showNotify()");
		Logger.increaseIndent();
		
		// Runs each time the canvas is shown, so the loop resumes after hideNotify paused it.
		startApp();
		
		Logger.decreaseIndent();
	}

	/**
	 * Each screen is created and loaded only while its field is null, so repeated calls from
	 * MainMID.startApp keep the existing screens and their state.
	 */
	protected void init() {
		Logger.log("ActivityCanvas.init()");
		Logger.increaseIndent();
		
		if (menuView == null) {
			menuView = new MainMenu(this, WIDTH, HEIGHT);
			menuView.initResources();			
		}

		if (game == null) {
			game = new Game(this, WIDTH, HEIGHT);
			game.initResources();
		}
		
		if (aboutView == null) {
			aboutView = new AboutView(this, WIDTH, HEIGHT);
			aboutView.initResources();
		}
		
		if (helpView == null) {
			helpView = new HelpView(this, WIDTH, HEIGHT);
			helpView.initResources();
		}
		
		if(pauseView == null){
			pauseView = new PauseMenu(this, WIDTH, HEIGHT);
			pauseView.initResources();
		}
		
		//-------mini game-------
		if(gameMiniView == null){
			gameMiniView = new GameView(this, WIDTH, HEIGHT);
			System.out.println("ActivityCanvas.GameView.initResources()...");
			gameMiniView.initResources();
			System.out.println("ActivityCanvas.GameView.initResources()...");
		}
		
		if (rps == null) {			
			rps = new RPS(this, WIDTH, HEIGHT);
			System.out.println("ActivityCanvas.RPS.initResources()...");
			rps.initResources();
			System.out.println("ActivityCanvas.RPS.initResources()...");
		}				
		
		Logger.decreaseIndent();
	}

	@Override
	protected void hideNotify() {
		Logger.log("ActivityCanvas.hideNotify()");
		Logger.increaseIndent();
		
		// Runs whatever the current view is, so init must have created game before the canvas can
		// be hidden.
		game.pauseGame();
		pauseApp();
		
		Logger.decreaseIndent();
	}

	public ActivityCanvas(MainMID midlet) {
		super(true);
		Logger.log("ActivityCanvas(MainMID midlet)");
		Logger.increaseIndent();
		setFullScreenMode(true);
		this.midlet = midlet;

		WIDTH = getWidth();
		HEIGHT = getHeight();

		backCommand = new Command("Back", Command.BACK, 0);
		addCommand(backCommand);
		setCommandListener(this);

		// The Ad instance must exist before createBannerSprite; paint and the pointer methods use
		// banner with no null check.
		Ad.createInstance(midlet, getWidth(), getHeight(), SHOW_BANNER);
		banner = Ad.getInstance().createBannerSprite(0, "center", "bottom");
		BANNER_SWITCH = true;
		
		ALM.setDisplaySize(WIDTH, HEIGHT);
		
		Logger.decreaseIndent();
	}
	
	
	

	/**
	 * Only sets the flag; the loop reads it at the top of each iteration.
	 */
	public void stopApp() {
		gameThread.requestStop();
	}

	public void startApp() {
		Logger.log("ActivityCanvas.startApp()");
		Logger.increaseIndent();
		
		

		// Created once and reused, because a Thread cannot be started twice; requestStart tracks
		// whether start has run.
		if (gameThread == null) {
			gameThread = new GameThread(this);
		}
		
		if (currentView == null) {
			changeView(menuView);
		}
		
		// If the game was on screen when the app was hidden, the user comes back to the pause menu
		// rather than straight into play.
		if (currentView == game) {
			changeView(pauseView);
		}

		gameThread.requestStart();
		
		Logger.decreaseIndent();
	}

	public void pauseApp() {
		Logger.log("ActivityCanvas.pauseApp()");
		Logger.increaseIndent();
		
		if (currentView == game) {
			game.pauseGame();
		}
		gameThread.requestPause();
		
		Logger.decreaseIndent();
	}

	public void commandAction(Command c, Displayable d) {
		Logger.log("ActivityCanvas.commandAction()");
		Logger.increaseIndent();
		
		if (c == backCommand) {
			// midlet.exit does not end this method, so the chain below still runs and its final
			// else switches to the menu.
			if(currentView==menuView){
				midlet.exit();
			}
			if (currentView == game) {
				game.pauseGame();
				changeView(pauseView);	
			} else if (currentView == pauseView) {
				changeView(game);
				handleEvent(EVENT_RESUME_GAME);
			} else if (currentView == gameMiniView) {
				changeView(game);
				handleEvent(EVENT_START_NEW_GAME);
			} else if(currentView==rps){
				changeView(game);
				handleEvent(EVENT_START_NEW_GAME);
			}else {
				changeView(menuView);
			}
		}
		
		Logger.decreaseIndent();
	}
	
	/**
	 * Leaving the game always pauses it; entering the game does not resume it, so callers follow
	 * with resumeGame or startGame.
	 */
	public void changeView(ActivityInterface targetView) {
		Logger.log("ActivityCanvas.changeView(" + targetView.toString() + ")");
		Logger.increaseIndent();
		
		
		// FOR PAUSE GAME
		if(currentView == game){
			if(targetView != game){
				game.pauseGame();
			}
		}

		currentView = targetView;
		
		Logger.decreaseIndent();
		
	}

	public void paint(Graphics g) {

		g.setColor(0xFF000000);

		// A NullPointerException from a view or the banner is printed and only that frame's
		// drawing stops.
		try {
			if (currentView != null) {
				currentView.paint(g, 0, 0);
			}
			banner.paint(g);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	public void changeState(int event) {

	}

	public void handleEvent(int event) {
		Logger.log("ActivityCanvas.handleEvent ( " + event + " )");
		Logger.increaseIndent();
		// MENU
		switch (event) {
		// startGame clears Game.pause and resets its points, so updateGame starts advancing again.
		case EVENT_START_NEW_GAME:
			gameView = game;
			changeView(gameView);
			game.startGame();
			break;

		case EVENT_PAUSE_GAME:
			game.pauseGame();
			changeView(pauseView);
			break;

		case EVENT_RESUME_GAME:
			game.resumeGame();
			changeView(game);
			break;

		

		case EVENT_SHOWABOUT:
			game.pauseGame();
			changeView(aboutView);			
			break;

		case EVENT_SHOWHELP:
			game.pauseGame();
			changeView(helpView);
			break;

		case EVENT_SHOWMENU:
			game.pauseGame();
			changeView(menuView);
			break;

		case EXIT_GAME:
			game.pauseGame();
			stopApp();
			midlet.exit();
			break;

		case SOUND_CHANGE:
			if (sound) {
				sound = false;
			} else {
				sound = true;
			}
			menuView.refreshResources();
			break;

		// RPS is refreshed before it is shown, so each visit starts from refreshed resources.
		case EVENT_RPS:
			System.out.println("EVENT_RPS");
			rps.refreshResources();						
			changeView(rps);
			break;
			
		case EVENT_MINI_GAME:
			System.out.println("EVENT_MINI_GAME");
			gameMiniView.refreshResources();
			changeView(gameMiniView);
			break;
		}
		Logger.decreaseIndent();
	}

	/**
	 * The banner gets the touch first; the current view sees it only if the banner does not
	 * consume it.
	 */
	public void pointerPressed(int x, int y) {
		if (!banner.touchDown(x, y)) {
			currentView.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		
		if (!banner.touchUp(x, y)) {
			currentView.pointerReleased(x, y);
		} else {
			// A banner tap released during play pauses the game.
			if (currentView == game) {
				handleEvent(EVENT_PAUSE_GAME);
			}
		}

	}

	/**
	 * Drags are not offered to the banner first.
	 */
	public void pointerDragged(int x, int y) {
		currentView.pointerDragged(x, y);
	}

	/**
	 * Starts paused and waits on its own monitor until requestStart notifies it.
	 */
	static class GameThread extends Thread {

		private final ActivityCanvas canvas;

		private boolean pause;

		private boolean stop;
		private boolean started;

		GameThread(ActivityCanvas canvas) {
			this.canvas = canvas;
			this.pause = true;
			this.stop = false;
			this.started = false;
		}

		/**
		 * Resetting lastFrameTime keeps paused time out of the next deltaTime; without it, a 10 s
		 * pause would give one deltaTime of 10.0.
		 */
		public void requestStart() {
			lastFrameTime = currentTime();
			pause = false;
			if (!started) {
				start();
				started = true;
			} else {
				synchronized (this) {
					notify();
				}
			}

		}

		/**
		 * Takes effect at the next loop iteration, so a frame already under way still finishes.
		 */
		public void requestPause() {
			pause = true;
		}

		public void requestStop() {
			this.stop = true;
		}

		public long currentTime() {
			return System.currentTimeMillis();
		}

		public void run() {

			long time = 0;

			while (!stop) {

				try {
					if (pause) {
						synchronized (this) {
							// Read again under the lock, so a requestStart that came after the
							// check above is not missed.
							if (pause) {
								this.wait();
							}
						}
					} else {
						time = System.currentTimeMillis();
						// Example: 40 ms since the last frame gives 0.04 seconds.
						deltaTime = (currentTime() - lastFrameTime) / 1000.0f;
						lastFrameTime = currentTime();
						// The static nested class reaches the enclosing canvas's private game
						// field; updateGame itself skips work while Game.pause is set.
						canvas.game.updateGame();
						
						canvas.render();
						// Example: update and render take 12 ms, so it sleeps 18; at 45 ms the
						// negative remainder is clamped to 0.
						time = INTERVAL - (System.currentTimeMillis() - time);
						Thread.sleep(time < 0 ? 0 : time);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	}
}
