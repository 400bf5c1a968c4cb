/*
 * Shows word-wrapped text in a scrollable box that paints itself into a Graphics and scrolls with
 * pointer drags. setText splits the text into rows at spaces, measures their total height, and
 * resets the scroll offset and thumb. paint draws the rows shifted by currentY inside a clip, then
 * draws the scrollbar thumb. A pointer press records a starting y, and each drag passes the
 * difference to scroll, which clamps currentY and moves the thumb. setSize has to run before
 * setText, because the wrap width and thumb size come from the inner sizes it computes.
 */
package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.main.Activity;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CopyOfTextArea implements ButtonInterface {
	
	public static CopyOfTextArea CreateMultiLineText(Activity activity, String text, int width, int height) {
		return new CopyOfTextArea(activity, text, width, height);
	}

	public static CopyOfTextArea CreateMultiLineText(Activity activity, String text, int width, int height, int posX, int posY) {
		return new CopyOfTextArea(activity, text, width, height, posX, posY);
	}

	private CopyOfTextArea(Activity activity, String text, int width, int height) {
		super();
		activity.addTextField(this);
		setSize(width, height);
		setText(text);
		this.posX = 0;
		this.posY = 0;
		currY = 0;
	}

	private CopyOfTextArea(Activity activity, String text, int width, int height, int posX, int posY) {
		super();
		activity.addTextField(this);
		this.posX = posX;
		this.posY = posY;
		currY = posY;
		// posY is assigned before setSize because innerHeight subtracts it, and setSize runs
		// before setText because setText wraps at innerWidth.
		setSize(width, height);
		setText(text);
	}

	public CopyOfTextArea(String text, int width, int height, int posX, int posY) {
		super();
		this.posX = posX;
		this.posY = posY;
		currY = posY;
		setSize(width, height);
		setText(text);
	}

	/**
	 * A drag is scaled by SCROLL_STEP/20, so a 40-pixel drag moves the text 5*40/20 = 10 pixels.
	 */
	private final int SCROLL_STEP = 5;
	private int scrollbarWidth = 4;
	private int scrollbarHeight = 0;
	private boolean scrollbarVisible = true;
	private int scrollbarTop = 0;
	private int scrollbarColor = 0;
	private int borderWidth = 1;
	private Font textFont = Font.getDefaultFont();
	private int textColor = 0;
	public static final int COLOR_WHITE	 = 0xFFFFFF;

	public static final int COLOR_BLACK	 = 0;
	private int padding = 0;
	private int interline = 2;
	private int width = 0;
	private int height = 0;
	private int innerWidth = 0;
	private int innerHeight = 0;	
	private int currentY = 0;
	private int textHeight = 0;	
	private int currY = 0;	
	private String[] textRows = null;
	private int posX;
	private int posY;
	
	/**
	 * When false, pointerDragged ignores drags and leaves currY as it is.
	 */
	private boolean draggedOn = true;	
		
	private void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		// Width left for text after both borders, both paddings and the scrollbar column: width
		// 120, border 1, padding 0 and scrollbar 4 give 114.
		innerWidth = width - 2*getBorderWidth() - 2*padding - scrollbarWidth;
		// Visible text height: height 100, border 1, padding 0 and posY 10 give 100-2-0-10 = 88.
		innerHeight = height - 2*getBorderWidth() - 2*padding-posY; 
	}

	public void setText(String text) {
		// Rows are drawn starting at posX, so the wrap width is reduced by posX.
		textRows = getTextRows(text, getTextFont(), innerWidth-posX);
		// Each row takes the font height plus the interline gap, which matches the row step used
		// in paint.
		textHeight = textRows.length * (interline + getTextFont().getHeight());

		// The thumb height is in proportion to the visible part. For example, innerHeight 80 and
		// textHeight 160 give 40. It is capped at innerHeight when the text fits or is empty.
		scrollbarHeight = textHeight == 0 ? innerHeight : Math.min(innerHeight, (innerHeight * innerHeight) / textHeight);
		// The thumb starts at posY, and currentY starts at -posY, the top limit that scroll also
		// clamps to.
		scrollbarTop =posY;
		currentY =-posY; 
	}
	
	/**
	 * Greedy word wrap on single spaces. Tokens join the current row until its width, counting one
	 * space between tokens, would exceed width; then the row is emitted and the token starts a new
	 * row. A token wider than width still gets a row of its own, and empty text yields no rows.
	 */
	private String[] getTextRows(String text, Font font, int width) {
		final char spaceChar = ' ';
		
		Vector rowsVector = new Vector();
		StringBuffer currentRowText = new StringBuffer();
		
		int prevIndex = 0;
		int currIndex = text.indexOf(spaceChar);
		if (currIndex == -1) {
			// With no space, the whole text is one token.
			currIndex = text.length();
		}
		int rowWidth = 0;
		int whitespaceWidth = font.stringWidth(" ");
		String currentToken = null;
		
		while(currIndex != -1) {
			currentToken = text.substring(prevIndex, currIndex);
			int currentTokenWidth = font.stringWidth(currentToken);
			
			rowWidth += currentTokenWidth;
			if (currentRowText.length() > 0) {
				rowWidth += whitespaceWidth;
			}
			
			// Example: width 50, a row 40 wide and a next token 15 wide with a 3-pixel space gives
			// 58 > 50, so the row is emitted.
			if (currentRowText.length() > 0 && rowWidth > width) {
				rowsVector.addElement(currentRowText.toString());
				currentRowText.setLength(0);
				currentRowText.append(currentToken);
				rowWidth = currentTokenWidth;
			} else {
				if (currentRowText.length() > 0) {
					currentRowText.append(spaceChar);
				}
				currentRowText.append(currentToken);
			}
			
			// The last token ends at the text length rather than at a space, which ends the loop.
			if (currIndex == text.length()) {
				break;
			}
			prevIndex = currIndex + 1;
			currIndex = text.indexOf(spaceChar, prevIndex);
			if (currIndex == -1) {
				currIndex = text.length();
			}
		}
		
		if (currentRowText.length() > 0) {
			rowsVector.addElement(currentRowText.toString());
		}
		
		String[] rowsArray = new String[rowsVector.size()];
		
		for (int i = 0; i < rowsArray.length; i++) {
			rowsArray[i] = (String)rowsVector.elementAt(i);
		}
		return rowsArray;
	}
	
	/**
	 * Integer division makes drags shorter than 4 pixels move nothing, since 5*3/20 = 0. The
	 * offset is clamped between -posY and textHeight-innerHeight-posY. When the text is shorter
	 * than the view, that lower bound is used for both limits.
	 */
	private void scroll(int delta) {
		currentY += SCROLL_STEP*delta/20;	
		if (currentY < -posY) {		
			currentY = -posY;
			
		} else if (currentY > textHeight - innerHeight-posY) {
			currentY = Math.max(-posY, textHeight - innerHeight-posY);		
		}
		// The thumb is placed in proportion to the scroll: innerHeight 80, textHeight 160, posY 0
		// and currentY 40 give a top of 80*40/160 = 20.
		scrollbarTop = textHeight == 0 ? posY : posY + (innerHeight * (posY+currentY)) / textHeight;
	}

	public void paint(Graphics g) {
		
		g.setColor(getTextColor());
		g.setFont(getTextFont());

		// The translation lets rows, clip and thumb use coordinates inside the border and padding;
		// it is undone at the end so the caller's origin is unchanged.
		g.translate(getBorderWidth() + padding, getBorderWidth() + padding);
		int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.setClip(0, posY, innerWidth, innerHeight);
		if (textRows != null) {
			for (int i=0; i < textRows.length; i++) {
				g.drawString(textRows[i], posX, i*(getTextFont().getHeight() + interline) - currentY, Graphics.LEFT|Graphics.TOP);
			}
		}
		
		
		// The caller's clip is restored before the thumb is drawn, so the thumb is not cut by the
		// text clip.
		g.setClip(clipX, clipY, clipWidth, clipHeight);
		
		
		// Once all rows fit within height, the scrollbar is switched off, and later paints keep it
		// off until setScrollbarVisible(true) is called.
		if (textRows.length*(getTextFont().getHeight() + interline)<height) {
			scrollbarVisible=false;
		}
				
		if (scrollbarVisible) {
			g.setColor(getScrollbarColor());
			g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
		}
		
		g.translate(-(borderWidth+padding), -(borderWidth+padding)); 
	}

	public boolean pointerPressed(int x, int y) {
		// The start y is recorded only for presses inside the box, yet true is returned for every
		// press.
		if(x>posX && x<(posX+width) && y >posY &&y<(posY+height)) {
			currY = y;
		}		
		return true;
	}
	
	public boolean pointerReleased(int x, int y) {
		return false;		
	}
	
	public boolean pointerDragged(int x, int y) {
		if(draggedOn){
			// Dragging the pointer up gives a positive delta, which raises currentY and moves the
			// text up.
			scroll(currY - y);			
			currY = y;
			}		
		return true;		
	}
	
	public int getScrollbarColor() {
		return scrollbarColor;
	}

	public void setScrollbarColor(int scrollbarColor) {
		this.scrollbarColor = scrollbarColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public Font getTextFont() {
		return textFont;
	}

	public void setTextFont(Font textFont) {
		this.textFont = textFont;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setScrollbarVisible(boolean scrollbarVisible) {
		this.scrollbarVisible = scrollbarVisible;
	}

	public boolean getDraggedIOn(){
		return draggedOn;
		}
	
	public void setDraggedOn(boolean dragggedOn){
		draggedOn = dragggedOn;
		}

}
