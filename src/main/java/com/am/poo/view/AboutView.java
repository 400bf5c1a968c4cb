/*
 * Shows a static about screen: the app's name, version and vendor (taken from MIDlet properties),
 * a feedback line and a contact address, all stacked under one back button. The strings are built
 * once, when the class is initialised, so MainMID.getInstance() must already be usable at that
 * point. initResources computes the text rows and creates the button, and pressing that button
 * sends EVENT_SHOWMENU to the listener.
 */
package com.am.poo.view;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.poo.ActivityCanvas;
import com.am.poo.MainMID;
import com.am.poo.game.R;
import com.am.tools.ImageHelper;
import com.am.tools.Logger;
import com.am.view.ALM;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class AboutView extends ALM implements ActivityInterface
{
	/**
	 * Read from DEFAULT_FONT in the constructor and used as the row step between text lines.
	 */
	private final int FONT_HEIGHT;
	private NewButton backToMenu;
	private ActivityListener listener;
	
	private static final String appName = MainMID.getInstance().getAppProperty("MIDlet-Name");
	/**
	 * Starts with " v " so it reads as a version suffix under the name row.
	 */
	private static final String versionText = 
		new StringBuffer(). append(" v ") .append(MainMID.getInstance() .getAppProperty("MIDlet-Version"))
			.toString();
		
	private static final String developerText = new StringBuffer(). append(R.DEVELOPER) .append(" ")
		.append(MainMID.getInstance() .getAppProperty("MIDlet-Vendor")).toString();
		
	private static final String feedbackText = R.FEEDBACK;
	private static final String emailAddress = "contact@developer.example";
	
	public static final Font DEFAULT_FONT = Font.getFont(Font.FACE_PROPORTIONAL,
		Font.STYLE_ITALIC, Font.SIZE_SMALL);
		
	/**
	 * Left edge and row y positions for the five text lines, filled in by initResources before
	 * paint can use them.
	 */
	private int textAnchorX;
	private int textAnchorY1;
	private int textAnchorY11;
	private int textAnchorY2;
	private int textAnchorY3;
	private int textAnchorY4;
	
	public AboutView(ActivityListener listener, int displayWidth, int displayHeight)
	{
		super(displayWidth, displayHeight);
		this.listener = listener;
		FONT_HEIGHT = DEFAULT_FONT.getHeight();
	}
	
	public void initResources()
	{
		textAnchorX = 10;
		textAnchorY1 = 60;
		// Rows are spaced one font height apart from y 60; with a 15-pixel font they fall at 60,
		// 75, 90, 105 and 120.
		textAnchorY11 = textAnchorY1 + FONT_HEIGHT;
		textAnchorY2 = textAnchorY11 + FONT_HEIGHT;
		textAnchorY3 = textAnchorY2 + FONT_HEIGHT;
		textAnchorY4 = textAnchorY3 + FONT_HEIGHT;
		backToMenu = NewButton.createButtonWithImage(this, ImageHelper.loadImage("/img/btns/back.png"));
		insert(backToMenu, 0, 2);
	}

	public void paint(Graphics g, int xOf, int yOf)
	{
		g.setColor(0x0000);
		// The background image goes first so that the button layer and the text drawn after it
		// appear on top.
		g.drawImage(ImageHelper.loadCached("/img/fon.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
		// Offsets are forced to 0, so the xOf and yOf passed in do not shift this screen.
		super.paint(g, 0, 0);
		g.setColor(0x0000);
		g.drawString(appName, textAnchorX, textAnchorY1, Graphics.TOP | Graphics.LEFT);
		g.drawString(versionText, textAnchorX, textAnchorY11, Graphics.TOP | Graphics.LEFT);
		g.drawString(developerText, textAnchorX, textAnchorY2, Graphics.TOP | Graphics.LEFT);
		g.drawString(feedbackText, textAnchorX, textAnchorY3, Graphics.TOP | Graphics.LEFT);
		g.drawString(emailAddress, textAnchorX, textAnchorY4, Graphics.TOP | Graphics.LEFT);
	}

	public void refreshResources()
	{
	}
	
    public void buttonIsPressed(int index)
    {
		Logger.log(new StringBuffer(). append("AboutView.buttonIsPressed( ") .append(index) 
			.append(" )") .toString());
			
		Logger.increaseIndent();
		// Back is handled on press, not release. EVENT_SHOWMENU is also sent by HelpView and PauseMenu.
		if(index == backToMenu.getID())
		{
			listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
		}
		Logger.decreaseIndent();
    }

    public void buttonIsReleased(int index)
    {
    }
    
	public void buttonIsDragged(int x, int y, int id)
	{
    }
    public void returnState(int newState, int state)
    {
    }

}
