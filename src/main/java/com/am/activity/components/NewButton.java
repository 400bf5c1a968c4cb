/*
 * A sprite button that registers itself with an Activity when constructed and reports presses,
 * releases and drags to it using the id the activity assigns. The factory methods build the image
 * in two ways: a transparent image sized to the text, or a filled background with the text drawn
 * on it. In pressable mode the sprite shows frame 1 while held and frame 0 otherwise, so its image
 * needs at least two frames. A label, when set, is drawn by printText centred on the sprite,
 * separately from the sprite's own paint.
 */
package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class NewButton extends Sprite implements ButtonInterface {

	public static NewButton createButtonWithImage(Activity view, Image image) {
		return new NewButton(view, image);
	}

	public static NewButton createButtonWithImageAndText(Activity view, Image image, String text) {
		return new NewButton(view, image, text);
	}

	public static NewButton createPressableButton(Activity view, Image image, int widthFrame, int heightFrame) {
		return new NewButton(view, image, widthFrame, heightFrame, BUTTON_PRESSABLE);
	}
	
	public static NewButton createButtonWithText(Activity view, String text) {
		Font defFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
		// The image is 5 pixels wider and 6 taller than the text: a string 60 wide in a font 20
		// high gives a 65x26 image.
		int ww = defFont.stringWidth(text) + 5;
		int hh = defFont.getHeight() + 6;
		int[] srcMap = new int[ww * hh];
		for (int i = 0; i < srcMap.length; i++) {
			// Every pixel has alpha 0, and createRGBImage is told to process alpha, so the sprite
			// itself is invisible and only the label drawn by printText shows.
			srcMap[i] = 0x00000000;
		}
		Image textImage = Image.createRGBImage(srcMap, ww, hh, true);
		
		return new NewButton(view, textImage, text);
	}

	public static NewButton createButtonWithTextOnFon(Activity view, int width, int height, String text, int colorFon,
			int colorText) {
		Font defFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);

		// createImage(width, height) returns a mutable image, which getGraphics requires. The text
		// is baked into the image and no label is set, so printText draws nothing for this button.
		Image fon = Image.createImage(width, height);
		Graphics gFon = fon.getGraphics();
		gFon.setColor(colorFon);
		gFon.fillRect(0, 0, width, height);
		gFon.setColor(colorText);
		gFon.setFont(defFont);
		// Centred on the middle of the image.
		gFon.drawString(text, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
		return new NewButton(view, fon);
	}

	protected Activity activity;

	private String labeltext;
	private int labelColor = 0xFFFFFF;
	private Font labelFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
	/**
	 * Taken from the activity at construction. Press, release and drag events ask activity.getID
	 * again rather than reading this field.
	 */
	public int buttonID;
	private int xPos, yPos;

	public static final int BUTTON_PRESSABLE = 1;

	/**
	 * 0 for a plain button; BUTTON_PRESSABLE makes presses and releases switch frames.
	 */
	private int modeButton = 0;
	
	private int userIndex;

	protected NewButton(Activity activity, Image image, String text) {
		super(image);
		this.labeltext = text;
		this.activity = activity;
		this.activity.addButton(this);
		buttonID = activity.getID(this);
	}

	protected NewButton(Activity activity, Image image) {
		super(image);
		this.activity = activity;
		this.activity.addButton(this);
		buttonID = activity.getID(this);
	}

	protected NewButton(Activity activity, Image image, String text, int color) {
		super(image);
		this.labelColor = color;
		this.labeltext = text;
		this.activity = activity;
		this.activity.addButton(this);
		buttonID = activity.getID(this);
	}

	/**
	 * frameWidth - ширина фрейма, frameHeight - высота фрейма
	 */
	public NewButton(Activity activity, Image image, int wF, int hF) {
		// The image is cut into frames of wF by hF, and the sprite's size becomes one frame.
		super(image, wF, hF);
		this.activity = activity;
		this.activity.addButton(this);
		buttonID = activity.getID(this);
	}

	public void setUserIndex(int index) {
		userIndex = index;
	}
	
	public int getUserIndex() {
		return userIndex;
	}
	
	/**
	 * frameWidth - ширина фрейма, frameHeight - высота фрейма
	 */
	protected NewButton(Activity activity, Image image, int wF, int hF, int modeButton) {
		super(image, wF, hF);
		this.modeButton = modeButton;
		this.activity = activity;
		this.activity.addButton(this);
		buttonID = activity.getID(this);
	}

	/** Interface Part **/

	boolean enabled = true;
	boolean pressed = false;

	public boolean pointerPressed(int x, int y) {
		if (isVisible() && enabled && contains(x, y)) {
			pressed = true;
			if (modeButton == BUTTON_PRESSABLE) {
				setFrame(1);
			}
			// The activity is told of the press at once; the release is reported separately and
			// only if it lands inside.
			activity.buttonIsPressed(activity.getID(this));
			return true;
		}
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		if (pressed && isVisible() && enabled && contains(x, y)) {
			pressed = false;
			if (modeButton == BUTTON_PRESSABLE) {
				setFrame(0);
			}
			activity.buttonIsReleased(activity.getID(this));
			return true;
		}
		// A release outside the sprite, or while disabled, still disarms the button and shows
		// frame 0, so dragging off and releasing does not fire.
		pressed = false;
		if (modeButton == BUTTON_PRESSABLE) {
			setFrame(0);
		}
		return false;
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public final int getID() {
		return buttonID;
	}

	/** Проверяет, находится ли точка в границах спрайта */
	private boolean contains(int x, int y) {
		// Both edges are inclusive: a sprite 40 wide at x 10 accepts x from 10 to 50.
		return x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight();
	}

	public static final int HCENTER = 1, VCENTER = 2;

	public void setText(String text, Font font, int color) {
		labeltext = text;
		labelColor = color;
		labelFont = font;
		xPos = getX() + getWidth() / 2;
		// Example: a sprite at y 100 with height 40 and font height 16 gives 100+20-8 = 112, which
		// centres the text vertically.
		yPos = getY() + getHeight() / 2 - labelFont.getHeight() / 2;
	}

	public void setText(String text) {
		labeltext = text;
	}

	public void setColorText(int color) {
		labelColor = color;
	}

	public void setFontText(Font font) {
		labelFont = font;
	}

	public void printText(Graphics g) {
		if (isVisible() & labeltext != null) {
			g.setColor(labelColor);
			g.setFont(labelFont);
			// The anchor is recomputed on each paint, so moving the sprite after setText still
			// centres the label.
			xPos = getX() + getWidth() / 2;
			yPos = getY() + getHeight() / 2 - labelFont.getHeight() / 2;

			// Centred horizontally on xPos.
			g.drawString(labeltext, xPos, yPos, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public boolean pointerDragged(int x, int y) {
		// Drags are forwarded while a press on this button is held, even after the pointer leaves
		// the sprite; enabled is not checked here.
		if (pressed && isVisible()) {
			activity.buttonIsDragged(activity.getID(this), x, y);
			return true;
		}
		return false;
	}

}
