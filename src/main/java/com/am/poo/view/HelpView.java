/*
 * Shows a help screen: a centred title, a back button at the top right and a scrolling-style text
 * area filled from the bundled /text/help.txt resource. initResources loads the text and lays out
 * both components from the activity size. paint draws the background, the layers, the title and
 * then the text area. Releasing the back button sends EVENT_SHOWMENU to the listener.
 */
package com.am.poo.view;

import com.am.activity.components.NewButton;
import com.am.activity.components.TextArea;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.poo.ActivityCanvas;
import com.am.poo.MainMID;
import com.am.tools.ImageHelper;
import com.am.tools.TextReader;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class HelpView extends Activity implements ActivityInterface{
	public HelpView(ActivityListener activityListener,
			int activityWidth, int activityHeight) {
		super(activityWidth, activityHeight);
		listener = activityListener;
	}
	/**
	 * Initialised when the instance is created, after the superclass constructor returns.
	 */
	private String appName = MainMID.getInstance().getAppProperty("MIDlet-Name");
	private final int FIELD_By_Y = 30;
	public final int COLOR_WHITE = 0xffffff;
	public final int COLOR_BLACK = 0x0;
	private ActivityListener listener;
	private TextArea textField;
	private NewButton backButton;
	private TextReader txt;
	public void initResources() {
		txt = TextReader.getInstance();
		backButton = NewButton.createButtonWithImage(this, ImageHelper.loadImage("/img/btns/back.png"));
		// Right-aligns the back button: its x is the activity width minus its own width.
		backButton.setPosition(super.getActivityWidth() - backButton.getWidth(), 2);
		String textStr = "";
		try {
			textStr = txt.readTextToString("/text/help.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The last argument places the area 5 pixels below the back button; with a 30-pixel button
		// at y 2 that is 2 + 30 + 5 = 37.
		textField = TextArea.CreateMultiLineText(this, textStr, super.getActivityWidth() - 20, super.getActivityHeight() - 60, 20, backButton.getY() + backButton.getHeight() + 5);
		textField.setTextColor(COLOR_BLACK);
	}
	public void paint(Graphics g, int xOf, int yOf) {
        // Clears the area with whatever colour the Graphics currently holds before the background
        // image is drawn.
        g.fillRect(xOf, yOf, super.getActivityWidth(), super.getActivityHeight());
		g.drawImage(ImageHelper.loadCached("/img/fon.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
        super.paint(g, xOf, yOf);
        g.setColor(COLOR_BLACK);
        g.drawString(appName, super.getActivityWidth() / 2, 10, Graphics.TOP | Graphics.HCENTER);
        // Painted last, so the text sits above the background and the layers.
        textField.paint(g);
	}
    public void buttonIsPressed(int index) {
    }
    public void buttonIsDragged(int x, int y, int id) {
    }
    public void returnState(int newState, int state) {
    }
    public void refreshResources() {
    }
    public void buttonIsReleased(int index) {
    	if(index == backButton.getID())
    		listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
    }
}
