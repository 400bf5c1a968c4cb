/*
 * Starts the timer at two seconds and samples it at 0.5, 1.5 and 2.5 seconds: it reads 1, then 0,
 * and stays at 0.
 */
package com.fenverel.radiantjewels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.am.poo.Phone;

public class TimerThreadTest {

	@Test
	public void countsItsSecondsDownToZeroOneASecond() {
		TimerThread timer = new TimerThread();
		timer.setDaemon(true);
		timer.setSeconds(2);
		timer.start();
		Phone.sleep(500);
		assertEquals(1, timer.getSeconds());
		Phone.sleep(1000);
		assertEquals(0, timer.getSeconds());
		Phone.sleep(1000);
		assertEquals(0, timer.getSeconds());
	}
}
