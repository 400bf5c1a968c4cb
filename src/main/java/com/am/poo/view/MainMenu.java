/*
 * Builds the main menu: a background image, Play centred above the bottom banner, About and Help
 * at the top left, and Exit at the top right. initResources creates and places the four buttons,
 * which must happen before any release event, since buttonIsReleased compares indices with their
 * IDs. Each release maps to one listener event: new game, help, about or exit.
 */
package com.am.poo.view;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.poo.ActivityCanvas;
import com.am.tools.ImageHelper;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainMenu extends Activity implements ActivityInterface {
    private ActivityListener listener;
    private NewButton buttonHelp;
    private NewButton buttonAbout;
    private NewButton buttonPlay;
    private NewButton buttonExit;
    public Font medFont;
    public Font smalFont;
    public Font largeFont;
    /**
     * The width and height given to the constructor, kept for layout and for centring the
     * background.
     */
    int w;
    int h;
    public MainMenu(ActivityListener a, int w, int h)
    {
        super(w, h);
        listener = a;
        this.w = w;
        this.h = h;
        medFont = Font.getFont(Font.FACE_PROPORTIONAL,
        Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        smalFont = Font.getFont(Font.FACE_PROPORTIONAL,
        Font.STYLE_ITALIC, Font.SIZE_SMALL);
        largeFont = Font.getFont(Font.FACE_PROPORTIONAL,
        Font.STYLE_ITALIC, Font.SIZE_LARGE);
    }

    public void paint(Graphics g, int xOf, int yOf) 
    {
        // Anchored by its top centre at half the width, so the image is centred horizontally
        // whatever its size.
        g.drawImage(ImageHelper.loadCached("/img/main.jpg"), w / 2, 0, Graphics.TOP | Graphics.HCENTER);
        super.paint(g, xOf, yOf);
        g.setColor(0x0000);
    }

    public void initResources()
    {
        buttonPlay = NewButton.createButtonWithImage(this, ImageHelper.loadCached("/img/btns/play.png"));
        buttonAbout = NewButton.createButtonWithImage(this, ImageHelper.loadCached("/img/btns/about.png"));
        buttonHelp = NewButton.createButtonWithImage(this, ImageHelper.loadCached("/img/btns/help.png"));
        buttonExit = NewButton.createButtonWithImage(this, ImageHelper.loadCached("/img/btns/exit.png"));
        buttonAbout.setPosition(2, 2);
        // Help sits 4 pixels to the right of About's right edge.
        buttonHelp.setPosition(buttonAbout.getX() + buttonAbout.getWidth() + 4, 2);
        // Centred horizontally and resting on the banner; with a width of 240 and an 80-pixel
        // button, x = 120 - 40 = 80.
        buttonPlay.setPosition(getActivityWidth() / 2 - buttonPlay.getWidth() / 2, getActivityHeight() - ActivityCanvas.BANNER_HEIGHT - buttonPlay.getHeight());
        // Right-aligned against the width, so Exit ends at the screen's right edge.
        buttonExit.setPosition(w - buttonExit.getWidth(), 2);
    }
    
	public void refreshResources() {}
	
    public void buttonIsPressed(int index) 
    {  	
    		
    } 
    
    /**
     * Acts on release, sending the event of play, help, about or exit. An index matching no button
     * sends nothing.
     */
    public void buttonIsReleased(int index) 
    {
    	System.out.println("Index - " + index + " is released");
        if( index == buttonPlay.getID()) listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
        else if(index == buttonHelp.getID()) listener.handleEvent(ActivityCanvas.EVENT_SHOWHELP);
        else if(index == buttonAbout.getID()) listener.handleEvent(ActivityCanvas.EVENT_SHOWABOUT);
        else if(index == buttonExit.getID()) listener.handleEvent(ActivityCanvas.EXIT_GAME);
    } 

	public void buttonIsDragged(int x, int y, int id) {}
	public void returnState(int newState, int state) {}
	public void updateGame() {}
	public void changeState(int state) {}
	public void handleEvent(int eventID) {}	
}
