/*
 * Plays a missing sample five times, a quarter second apart, then stops everything and checks that
 * the audio manager's thread is still alive.
 */
package com.am.tools;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.am.poo.Phone;

public class AudioManagerTest {

	@Test
	public void samplesThatFailToLoadLeaveTheAudioThreadRunning() {
		Phone.start();
		AudioManager audio = AudioManager.getInstance();
		for (int i = 0; i < 5; i++) {
			audio.playSample("/none.mp3");
			Phone.sleep(250);
		}
		audio.stopAll();
		audio.stopPlayer("/none.mp3");
		assertTrue(audio.isAlive());
	}
}
