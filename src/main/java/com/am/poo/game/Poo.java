/*
 * Pet sprite that is also a button, whose image and animation follow a small state machine. Game
 * gives it a tick every half second through updateTime and calls update every frame; each tick
 * advances one animation frame. When an animation reaches its last frame, Poo returns to POO_WAIT
 * and sets enableButton to POO_EAT, which Game reads to unlock its buttons. After 10 ticks of
 * waiting (about 5 s) it starts the play animation by itself.
 */
package com.am.poo.game;

import com.am.activity.components.NewButton;
import com.am.activity.main.Activity;
import com.am.tools.ImageHelper;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Poo extends NewButton{
	
	/**
	 * POO_EAT is an event and, as an enableButton value, means unlock; the eat state itself is
	 * stored as POO_EAT1 or POO_EAT2.
	 */
	public static final int POO_WAIT = 0,
						POO_PLAY = 1,
						POO_EAT = -1,
						POO_EAT1 = 2,
						POO_EAT2 = 3,
						POO_SLEEP = 4,
						POO_TRAVEL = 5,
						POO_GAME = 6;
	
	/**
	 * time counts ticks since the last frame advance; timeToPlay counts ticks spent in POO_WAIT.
	 */
	private int currentState = 0, time = 0, timeToPlay = 0, enableButton = -1;
	private Random random = new Random();
	
	
	public Poo(Activity parent, Image image, int width, int height) {
		super(parent, image, width, height);
	}
	
	public void print(Graphics g) {

	}
	
	public void update(){
		
		// time changes only in updateTime, so although update runs every frame, frames advance
		// about twice a second.
		if(1 == time){
			nextFrame();
			time = 0;
		}
		// Reaching the last frame ends any animation, whatever the state.
		if(getFrame() == getFrameSequenceLength() - 1){
			handleEvent(POO_WAIT);
			time = 0;
			enableButton = POO_EAT;
		}
		
		// 10 waiting ticks of half a second each, so about 5 s idle before it plays.
		if(10 == timeToPlay && currentState == POO_WAIT){
			handleEvent(POO_PLAY);
			time = 0;
			timeToPlay = 0;
			enableButton = POO_EAT;
		}
			
	}
	
	public void handleEvent(int event){
		if(event == POO_TRAVEL){			
			currentState = POO_TRAVEL;
			setImage(ImageHelper.loadCached(R.POO_TRAVEL), 251, 220);
			timeToPlay = 0;
		}
		// While eating, currentState is POO_EAT1 or POO_EAT2, whichever animation is shown.
		if(event == POO_EAT){
			// Random 0-1998 divided by 1000 gives 0 or 1, so the state becomes POO_EAT1 (2) or
			// POO_EAT2 (3).
			currentState = POO_EAT1 + Math.abs(random.nextInt(1999)) / 1000;					
			switch (currentState) {																			
			case POO_EAT1:{
				setImage(ImageHelper.loadCached(R.POO_EAT1), 251, 220);
				break;
			}
			case POO_EAT2:{
				setImage(ImageHelper.loadCached(R.POO_EAT2), 251, 220);
				break;
			}
			}
			timeToPlay = 0;
		}
		if(event == POO_WAIT){					
			currentState = POO_WAIT;
			setImage(ImageHelper.loadCached(R.POO_WAIT), 251, 220);
		}
		if(event == POO_SLEEP){
			currentState = POO_SLEEP;
			setImage(ImageHelper.loadCached(R.POO_SLEEP), 251, 220);
			timeToPlay = 0;
		}
		if(event == POO_PLAY){
			currentState = POO_PLAY;
			setImage(ImageHelper.loadCached(R.POO_PLAY), 251, 220);
			timeToPlay = 0;
		}
		// Changes the state without loading a new image.
		if(event == POO_GAME){
			currentState = POO_GAME;
			timeToPlay = 0;
		}
		
	}
	
	public void updateTime(){
		time++;	
		if(currentState == POO_WAIT){
			timeToPlay++;
		}	
	}

	public int getCurrentState(){
		return currentState;
	}
	
	public int getEnableButton(){
		return enableButton;
	}
	
	public void setEnableButton(int state){
		enableButton = state;
	}
	
}
