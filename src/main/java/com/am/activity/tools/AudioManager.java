/*
 * Plays MP3 sound samples from application resources on one background thread that starts when the
 * class loads. Callers queue requests with playSample or loopSample into the shared playBuffer,
 * and run drains it every 100 ms. Each request takes the next of four slots in turn, stopping and
 * closing whatever that slot held before. Looped samples restart through playerUpdate when they
 * reach the end. stopAll and stopPlayer share the instance lock with the slot update in run.
 */
package com.am.activity.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class AudioManager extends Thread implements PlayerListener
{
	/**
	 * Pairs a resource path and a looping flag with the Player that run creates for it; the player
	 * stays null until then, and stays null if loading fails.
	 */
	private class PlayItem
	{
		public PlayItem(String filename, boolean looped)
		{
			this.filename = filename;
			this.looped = looped;
		}

		public Player player;
		public String filename;
		public boolean looped;

		public String getFilename()
		{
			return filename;
		}

		public Player getPlayer()
		{
			return player;
		}

		public void setPlayer(Player player)
		{
			this.player = player;
		}
	}

	private static AudioManager instance;

	/**
	 * Sets both the number of slots and the length limits of the pending queue.
	 */
	private final static int MAX_PLAYERS = 4;
	private static boolean audioEnabled = true;
	/**
	 * Filled by caller threads and drained by run, guarded by its own monitor rather than by the
	 * instance lock.
	 */
	private static final Vector playBuffer = new Vector();

	static
	{
		instance = new AudioManager();
		instance.start();
	}

	public static AudioManager getInstance()
	{
		if (instance == null)
			instance = new AudioManager();
		return instance;
	}

	private boolean stopNextLoop = false;
	/**
	 * Slots form a ring: index is the next slot to overwrite and wraps back to 0 at MAX_PLAYERS.
	 */
	private PlayItem[] players = new PlayItem[MAX_PLAYERS];
	private int index = 0;

	public synchronized void stopAll()
	{
		for (int i = 0; i < players.length; i++)
			if (players[i] != null)
				stop(players[i].getPlayer());
	}

	public synchronized void stopPlayer(String filename)
	{
		// The flag also reaches a looped request still waiting in playBuffer, which run then stops
		// right after starting it.
		stopNextLoop = true;
		for (int i = 0; i < players.length; i++)
			if (players[i] != null && players[i].filename.equals(filename))
				stop(players[i].getPlayer());
	}

	public void stop(Player p)
	{
		// a slot whose sample failed to load has no player
		if (p == null)
			return;
		if (p.getState() == Player.STARTED)
			try
			{
				p.stop();
			} catch (Exception ex)
			{
			}
		// Runs even if the player never started; a closed player cannot be started again.
		p.close();
	}

	/**
	 * Only looped players are registered as listeners, so at END_OF_MEDIA this rewinds them to 0
	 * and starts them again.
	 */
	public void playerUpdate(Player player, String event, Object eventData)
	{
		if (event.equals(PlayerListener.END_OF_MEDIA))
			try
			{
				player.setMediaTime(0);
				player.start();
			} catch (MediaException ex)
			{
				ex.printStackTrace();
			}

	}

	public void run()
	{
		while (true)
		{
			PlayItem[] pilist = null;
			Enumeration e = null;
			// While audio is disabled the queue is not drained and run only sleeps.
			if (audioEnabled)
			{
				// The queue is copied and cleared under its lock, so players are created after
				// that lock is released and callers can keep queuing.
				synchronized (playBuffer)
				{
					pilist = new PlayItem[playBuffer.size()];
					e = playBuffer.elements();
					for (int i = 0; i < playBuffer.size(); i++)
						pilist[i] = (PlayItem) e.nextElement();
					playBuffer.removeAllElements();
				}

				for (int i = 0; i < pilist.length; i++)
				{
					PlayItem pi = pilist[i];
					// The slot and its player are set under the lock that stopAll and stopPlayer
					// take, so they never see a slot whose player is still being created.
					synchronized (this)
					{
						// With all four slots filled, a fifth request lands in slot 0 and stops
						// and closes the first sample's player.
						if (players[index] != null)
							stop(players[index].getPlayer());

						// set the next player to the current pi
						players[index] = pi;

						// increment the player index
						index++;
						if (index >= MAX_PLAYERS)
							index = 0;

						// try and load and start the next one
						try
						{
							// load the player
							InputStream is = AudioManager.class.getResourceAsStream(pi.getFilename());
							pi.setPlayer(Manager.createPlayer(is, "audio/mp3"));
							pi.getPlayer().start();
							if (pi.looped)
							{
								pi.getPlayer().addPlayerListener(this);
								if (stopNextLoop)
								{
									pi.getPlayer().stop();
									stopNextLoop = false;
								}
							}
						} catch (IOException ex)
						{
							ex.printStackTrace();
						} catch (MediaException ex)
						{
							ex.printStackTrace();
						} catch (RuntimeException e1)
						{
							e1.printStackTrace();
						}
					}
				}
			}
			try
			{
				Thread.sleep(100);
			} catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public boolean loopSample(String filename)
	{
		stopNextLoop = false;
		PlayItem pi = new PlayItem(filename, true);
		synchronized (playBuffer)
		{
			// Requests beyond four pending are dropped, yet the method still returns true.
			if (playBuffer.size() < MAX_PLAYERS)
				playBuffer.addElement(pi);
		}
		return true;
	}

	public void playSample(String filename)
	{
		PlayItem pi = new PlayItem(filename, false);
		synchronized (playBuffer)
		{
			playBuffer.addElement(pi);
			// Keeps at most three pending: three queued plus one added makes four, so the oldest
			// is removed.
			while (playBuffer.size() >= MAX_PLAYERS)
				playBuffer.removeElementAt(0);
		}
	}

	public static void setAudioEnabled(boolean enabled)
	{
		synchronized (playBuffer)
		{
			// Pending requests are discarded; players already in slots keep playing.
			playBuffer.removeAllElements();
		}
		audioEnabled = enabled;
	}
}
