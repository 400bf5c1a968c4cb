package com.fenverel.radiantjewels;

import com.am.activity.components.NewButton;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite-backed button that reports press and release to its activity by btnNum, a grid slot that
 * callers may change with setBtnNum, instead of by its place in the activity's list. Each
 * constructor registers the button with addButton and then stores the ID the activity gives back
 * for it. It also carries a marked flag that GameLogic's flood fill sets and clears, and an
 * optional label that printText draws centred.
 */
public class NewButtonExt extends NewButton{
	public static final int HCENTER = 1;
	
	 public static final int VCENTER = 2;
	
	private final int DEFAULT_TEXT_COLOR = 0x000000;
	
	private final Font DEFAULT_FONT = Font.getDefaultFont();
	
	protected com.am.activity.main.Activity activity;
	private String labeltext;
	
	private int labelColor = 0xFFFFFF, buttonID;
	private Font labelFont = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE );
	private int xPos, yPos;
	/**
	 * marked is set while GameLogic flood-fills a match, so no button is visited twice.
	 */
	private boolean marked, hasText;
	/**
	 * Value passed to buttonIsPressed and buttonIsReleased; GameLogic rewrites it with setBtnNum
	 * when a button falls into another slot.
	 */
	private int btnNum;
	private Image image;
	private Font defaultFont = Font.getDefaultFont();
	private int fontColor = 0x000000;
	boolean enabled = true;
	boolean pressed = false;
	
	public static NewButtonExt createButtonWithImage( com.am.activity.main.Activity activity, Image image, int btnNum ){
		return new  NewButtonExt( activity, image, btnNum );
	}
	
	public static NewButtonExt createButtonWithImage( com.am.activity.main.Activity activity, Image image, int scene, int frame, int btnNum ){
		return new  NewButtonExt( activity, image, scene, frame, btnNum );
	}
	
	public static NewButton createButtonWithText( com.am.activity.main.Activity activity, String text ){
		Font defFont = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE );
		
		// The image is 5 pixels wider and 6 taller than the label; 0x000000 with processAlpha true
		// is fully transparent, so the image itself draws nothing.
		int ww = defFont.stringWidth( text ) + 5;
		int hh = defFont.getHeight() + 6;
		
		int[] srcMap = new int[ ww * hh ];
		for( int index = 0; index < srcMap.length; index ++ ){
			srcMap[index] = 0x000000;
		}
		Image textImage = Image.createRGBImage( srcMap, ww, hh, true );
		return new NewButtonExt( activity, textImage, text );
	}
	
	private NewButtonExt( com.am.activity.main.Activity activity, Image image, String text ) {
		super( activity, image );
		labeltext = text;
		this.activity = activity;
		// Registration comes first because getID looks the button up in the activity's list.
		this.activity.addButton(this);
		buttonID = activity.getID(this);
		setHasText( true );
	}
	
	private NewButtonExt( com.am.activity.main.Activity activity, Image image, int btnNum  ){
		super( activity, image );
		this.image = image;
		this.btnNum = btnNum;
		this.activity = activity;
		this.activity.addButton(this);
		buttonID = activity.getID(this);
		setHasText( false );
	}
	
	private NewButtonExt( com.am.activity.main.Activity activity, Image image,int scene, int frame, int btnNum  ){
		super( activity, image, scene, frame );
		this.image = image;
		this.btnNum = btnNum;
		this.activity = activity;
		this.activity.addButton(this);
		buttonID = activity.getID(this);
		setHasText( false );
	}
	
	public boolean pointerPressed(int x, int y) {
		// Hidden or disabled buttons ignore presses; a hit sets pressed so that the matching
		// release can be recognised.
		if (isVisible() && enabled) {
			if (contains(x, y)) {
				pressed = true;
				activity.buttonIsPressed(getBtnNum());
				return true;
			}
		}
		return false;
	}
	
	public boolean pointerReleased(int x, int y) {
		// A release counts only if the press also began on this button and the release lands
		// inside it. pressed is cleared either way, so pressing, sliding off and releasing
		// elsewhere reports nothing.
		if (pressed && isVisible() && enabled) {
			if (contains( x, y )) {
				pressed = false;
				activity.buttonIsReleased(getBtnNum());
				return true;
			}
		}
		pressed = false;
		return false;
	}
	
	public boolean pointerDragged(int x, int y) {
		return false;
	}
	public void enable() {
		enabled = true;
	}
	
	public void disable() {
		enabled = false;
	}
	

	
	private boolean contains( int x, int y ){
		// Edges are inclusive, so a 30-pixel-wide button at x=30 accepts x from 30 to 60.
		return ( x >= getX() && x <= getX() + getWidth() ) &&
			   ( y >= getY() && y <= getY() + getHeight() );
	}
	
	
		
	
	/** Sets this button's label text */
	public void setText(String text, Font font, int color) {
		labeltext = text;
		labelColor = color;
		labelFont = font;
		// printText computes this centre again, so the label follows the button if it moves.
		xPos = getX() + getWidth()/2;
		yPos = getY() + getHeight()/2 - labelFont.getHeight()/2;
		setHasText( true );
	}
	public void setText(String text) {
		// Keeps the current font and colour.
		setText(text, labelFont, labelColor);
		setHasText( true );
	}

	

	
	public void printText(Graphics g) {
		xPos = getX() + getWidth()/2;
		yPos = getY() + getHeight()/2 - labelFont.getHeight()/2;
		g.setColor( labelColor );
		g.setFont( labelFont );
		g.drawString( labeltext, xPos, yPos, Graphics.TOP|Graphics.HCENTER);
		// Puts back black and the default font so later drawing with the same Graphics keeps them.
		g.setColor( DEFAULT_TEXT_COLOR );
		g.setFont( DEFAULT_FONT );

	}
	
	public void setImage(Image img, int frameWidth, int frameHeight) {
		super.setImage(img, frameWidth, frameHeight);
		// Keeps image in step with the sprite so getImage returns the current picture.
		image = img;
	}
	
	public int getBtnNum() {
		return btnNum;
	}
	
	public Image getImage() {
		return image;
	}
	
	public void setBtnNum(int btnNum) {
		this.btnNum = btnNum;
	}
	
	public void setMarked( boolean marked ){
		this.marked = marked;
	}
	
	public boolean isMarked(){
		return marked;
	}
	
	public void setHasText( boolean hasText ){
		this.hasText = hasText;
	}
	
	public boolean hasText(){
		return hasText;
	}
}
