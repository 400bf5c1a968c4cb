package com.fenverel.radiantjewels;

public class TimerThread extends Thread {

	volatile int seconds;
	
	/**
	 * Counts seconds down once per second to zero, then idles in one-second sleeps. The loop never
	 * ends.
	 */
	public void run(){
		while( true ){
			if( seconds > 0 ){
				// Under the lock that setSeconds takes, so a value set meanwhile is not lost.
				synchronized (this) {
					if( seconds > 0 ) seconds --;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else {
				try {
					Thread.sleep( 1000 );
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public synchronized void setSeconds (int sec){
		seconds = sec;
	}
	
	public int getSeconds (){
		return seconds;
	}
}
