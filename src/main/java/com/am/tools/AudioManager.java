/*
 * Plays short sound samples on a background thread that drains a request queue and keeps up to
 * three sample players alive at once, plus one separate music player. Callers enqueue requests
 * with playSample or loopSample; run, started by the static initializer, copies and empties the
 * queue every 100 ms. It puts each item into the next slot of a round-robin array, closing
 * whatever player held that slot, and starts a new MP3 player from a class-path resource. Looped
 * samples register this object as listener, which rewinds and restarts them at end of media. The
 * queue is guarded by its own lock and the slots by the instance lock.
 */
package com.am.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 *  Manager audio samples as multimedia, playing it simultaneously
 */
public class AudioManager extends Thread implements PlayerListener {
	private static AudioManager instance = new AudioManager();
	private static boolean audioEnabled = true;
	/**
	 * Sizes the slot ring and bounds the pending queue in playSample and loopSample.
	 */
	private static final int MAX_PLAYERS = 3;

	private static final Vector playBuffer = new Vector();
	private PlayItem[] players;
	/**
	 * Next slot to fill; it wraps from 2 back to 0, so the fourth sample closes the first sample's
	 * player.
	 */
	private int index;
	/**
	 * Set by stopPlayer and cleared by loopSample; when run starts a looped sample while it is
	 * set, that sample is stopped at once and the flag cleared, so a stop can cancel a loop still
	 * waiting in the queue.
	 */
	private boolean stopNextLoop = false;
	private PlayItem music;

	public static AudioManager getInstance() {
		return instance;
	}

	public AudioManager() {
		players = new PlayItem[MAX_PLAYERS];
		index = 0;
	}

	static {
		// Starts the drain loop as soon as the class loads; only this instance is started by the
		// shown code.
		instance.start();
	}

	public synchronized void stopAll() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				stop(players[i].getPlayer());
			}
		}
	}

	public synchronized void stopPlayer(String filename) {
		stopNextLoop = true;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && players[i].filename.equals(filename)) {
				stop(players[i].getPlayer());
			}
		}
	}

	public void stop(Player player) {
		// a slot whose sample failed to load has no player
		if (player == null) {
			return;
		}
		if (player.getState() == Player.STARTED) {
			try {
				player.stop();
			} catch (Exception e) {
			}
		}
		// Close runs whatever the state, so a stopped slot's player is released and cannot be
		// restarted.
		player.close();
	}

	public void playerUpdate(Player player, String event, Object eventData) {
		if (event.equals(PlayerListener.END_OF_MEDIA)) {
			try {
				// Rewinds first because a player at end of media would otherwise have nothing left
				// to play.
				player.setMediaTime(0);
				player.start();
			} catch (MediaException e) {

				e.printStackTrace();
			}
		}
	}

	public void run() {
		while (true) {
			// While disabled, the queue is not drained and the thread only sleeps.
			if (AudioManager.audioEnabled) {
				Enumeration em = null;
				PlayItem[] notes = null;
				// Copies and empties the queue under its lock so players are created without
				// holding it, letting playSample and loopSample keep adding.
				synchronized (playBuffer) {
					notes = new PlayItem[playBuffer.size()];
					em = playBuffer.elements();
					for (int i = 0; i < playBuffer.size(); i++) {
						notes[i] = (PlayItem) em.nextElement();
					}
					playBuffer.removeAllElements();
				}
				for (int i = 0; i < notes.length; i++) {
					PlayItem playItem = notes[i];

					// The slot and its player are set under the lock that stopAll and stopPlayer
					// take, so they never see a slot whose player is still being created.
					synchronized (this) {
						if (players[index] != null) {
							stop(players[index].getPlayer());
						}
						players[index] = playItem;
						index++;
						if (index >= MAX_PLAYERS) {
							index = 0;
						}
						try {
							InputStream audioData = AudioManager.class
									.getResourceAsStream(playItem.getFilename());
							playItem.setPlayer(Manager.createPlayer(audioData,
									"audio/mp3"));
							playItem.getPlayer().start();
							if (playItem.looped) {
								playItem.getPlayer().addPlayerListener(this);
								if (stopNextLoop) {
									playItem.getPlayer().stop();
									stopNextLoop = false;
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (MediaException e) {
							e.printStackTrace();
						} catch (RuntimeException re) {
							re.printStackTrace();
						}
					}
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean loopSample(String filename) {
		stopNextLoop = false;
		PlayItem playItem = new PlayItem(filename, true);
		synchronized (playBuffer) {
			// When three requests are already pending, the loop request is dropped, yet true is
			// still returned.
			if (playBuffer.size() < MAX_PLAYERS) {
				playBuffer.addElement(playItem);
			}
		}
		return true;
	}

	public void playSample(String filename) {
		PlayItem playItem = new PlayItem(filename, false);
		synchronized (playBuffer) {
			playBuffer.addElement(playItem);
			// Drops the oldest requests so at most two stay pending: with [a, b] queued, adding c
			// gives [b, c].
			while (playBuffer.size() >= MAX_PLAYERS) {
				playBuffer.removeElementAt(0);
			}
		}
	}

	private class PlayItem {
		public String filename;
		public Player player;
		public boolean looped;

		public PlayItem(String fPath, boolean loop) {
			this.filename = fPath;
			this.looped = loop;
		}

		public String getFilename() {
			return filename;
		}

		public Player getPlayer() {
			return player;
		}

		public void setPlayer(Player player) {
			this.player = player;
		}
	}

	public static void setAudioEnabled(boolean on) {
		synchronized (playBuffer) {
			// Clears pending requests so nothing queued before the change plays later; players
			// already started keep running.
			playBuffer.removeAllElements();
		}
		audioEnabled = on;
	}

	public static boolean isAudioEnabled() {
		return audioEnabled;
	}

	public void setMusic(String filename) {
		// Only the first call that creates the music player counts; later calls with another file
		// are ignored.
		if (music == null || music.getPlayer() == null) {
			music = new PlayItem(filename, true);
			try {
				InputStream audioData = AudioManager.class
						.getResourceAsStream(music.getFilename());
				music.setPlayer(Manager.createPlayer(audioData, "audio/mp3"));
				// A loop count of -1 repeats the music without end until stopMusic.
				music.getPlayer().setLoopCount(-1);
			} catch (IOException e) {

				e.printStackTrace();
			} catch (MediaException e) {

				e.printStackTrace();
			}
		}
	}

	public void playMusic() {
		if (music == null || music.getPlayer() == null) {
			return;
		}
		try {
			music.getPlayer().start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void stopMusic() {
		if (music == null || music.getPlayer() == null) {
			return;
		}
		try {
			music.getPlayer().stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
}
