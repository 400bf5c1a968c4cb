package com.am.poo.game;

import com.am.tools.L10n;

/**
 * The Class R.
 */
public class R {
	
	
	// Common
	
	/** The Constant BG. */
	
	public static final String BG = "/img/main.jpg";
	
	/** The Constant BG2. */
	public static final String BG2 = "/img/fon.png";
	
	public static final String BG3 = "/img/back2.png";
	
	/** The Constant HELP_PIC. */
	public static final String HELP_PIC = "/img/btns/help.png";
	/** The Constant PLAY_PIC. */
	public static final String PLAY_PIC = "/img/btns/play.png";
	/** The Constant ABOUT_PIC. */
	public static final String ABOUT_PIC = "/img/btns/about.png";
	/** The Constant BACK_PIC. */
	public static final String BACK_PIC = "/img/btns/back.png";
	/** The Constant MENU_PIC. */
	public static final String MENU_PIC = "/img/btns/menu.png";
	/** The Constant PAUSE_PIC. */
	public static final String PAUSE_PIC = "/img/btns/pause.png";
	/** The Constant EXIT_PIC. */
	public static final String EXIT_PIC = "/img/btns/exit.png";
	
	public static final String EAT_PIC = "/img/eat.png";
	
	public static final String GAME_PIC = "/img/play.png";
	
	public static final String SLEEP_PIC = "/img/sleep.png";
	
	public static final String TRAVEL_PIC = "/img/travel.png";
	
	public static final String POO_WAIT = "/img/wait.png";
	
	public static final String POO_PLAY = "/img/dance.png";
	
	public static final String POO_EAT1 = "/img/eat1.png";
	
	public static final String POO_EAT2 = "/img/eat2.png";
	
	public static final String POO_SLEEP = "/img/sleep_.png";
	
	public static final String POO_TRAVEL = "/img/go.png";
	
	public static final String RPS_ROCK = "/img/rock.png";
	/** The Constant RPS_PAPER. */
	public static final String RPS_PAPER = "/img/paper.png";
	/** The Constant RPS_SCISSORS. */
	public static final String RPS_SCISSORS = "/img/scissors.png";
	
	public static final String RPS_DECISION = "/img/decision.png";
	
	//Strings
	public static final String PATH_TO_TEXT_RESOURCES = "/text/strings.txt";
	
	public static final String PATH_TO_HELP = "/text/help.txt";
	
	/** The Constant FEEDBACK. */
	public static final String FEEDBACK = L10n.get("FEEDBACK");
	
	/** The Constant DEVELOPER. */
	public static final String DEVELOPER = L10n.get("DEVELOPER");
	
	/** The Constant WON. */
	public static final String WON = L10n.get("WON");
	
	/** The Constant LOST. */
	public static final String LOST = L10n.get("LOST");
	
	/** The Constant DRAW. */
	public static final String DRAW = L10n.get("DRAW");
	
	
}
