/*
 * Shows a block of word-wrapped text inside a fixed rectangle of an Activity and lets the user
 * scroll it by dragging. Construction clamps the size and position to the activity. setText wraps
 * the string into lines no wider than the area minus the scroll bar, then derives the total text
 * height and the bar size. paint draws the lines clipped to the area, offset by the current scroll
 * position. The activity passes every pointer event to each registered area; a press inside the
 * area arms dragging, and each drag step moves the text by the pointer's vertical change and
 * repositions the bar.
 */
package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.main.Activity;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextArea implements ButtonInterface {

    /**
     * Places the area at the top-left corner of the activity, since both positions keep their
     * initial 0.
     */
    public static TextArea CreateMultiLineText(Activity activity, String text, int width, int height) {
        return new TextArea(activity, text, width, height);
    }

    public static TextArea CreateMultiLineText(Activity activity, String text, int width, int height, int PosX, int PosY) {
        return new TextArea(activity, text, width, height, PosX, PosY);
    }
    /**
     * Default text color is white, in 0xRRGGBB form.
     */
    private final int DEFAULT_COLOR_TEXT = 0x00FFFFFF;
    private final int DEFAULT_SCROLL_BAR_WIDTH = 4;
    private final Font DEFAULT_FONT_TEXT = Font.getDefaultFont();
    private Activity activity;
    private String textStr;
    private int startPosX = 0;
    private int startPosY = 0;
    private int areaWidth = 0;
    private int areaHeight = 0;
    /**
     * Vertical gap in pixels that each row adds to the font height; rows are spaced by font height
     * plus this gap.
     */
    private int interline = 5;
    private int textWidth = 0;
    private int textHeight = 0;
    private int minTextHeight = 0;
    /**
     * Y from which rows are laid out; equals startPosY when unscrolled and becomes smaller as the
     * text is dragged up.
     */
    private int currentStartY = 0;
    private int currentEndY = 0;
    private int textColor = DEFAULT_COLOR_TEXT;
    private Font textFont = DEFAULT_FONT_TEXT;
    private String[] text;
    /**
     * Only while this is true does scroll move the text; setText sets it from whether the text
     * overflows the area.
     */
    private boolean draggedOn = false;
    private int scrollBarX = 0;
    private int scrollBarY = 0;
    private int scrollBarHeight = 0;
    private int scrollBarWidht = DEFAULT_SCROLL_BAR_WIDTH;
    private boolean scrollbarVisible;
    /**
     * Pointer y of the press or of the last drag step; scroll measures each move from here, so
     * distances are incremental.
     */
    private int pressedY;
    private boolean pressed;
    private int maxScrollPosition;
    private int scrollPosition;

    /**
     * Registers itself last, after sizes are clamped and the text wrapped, so the activity routes
     * pointer events to a finished area. currentStartY stays 0, matching startPosY, which this
     * constructor does not set.
     */
    private TextArea(Activity activity, String text, int width, int height) {
        this.activity = activity;
        this.areaWidth = width;
        this.areaHeight = height;
        this.textStr = text;
        checkParam();
        setText(textStr);
        activity.addTextField(this);
    }

    private TextArea(Activity activity, String text, int width, int height, int PosX, int PosY) {
        // Registered before any field is set; addTextField only stores the reference, so later
        // pointer events see the finished fields.
        activity.addTextField(this);

        this.activity = activity;
        this.areaWidth = width;
        this.areaHeight = height;
        this.startPosX = PosX;
        this.startPosY = PosY;
        // Text starts unscrolled, with its first row at the top of the area.
        this.currentStartY = this.startPosY;
        this.textStr = text;
        checkParam();
        setText(textStr);
    }

    public Font getTextFont() {
        return textFont;
    }

    /**
     * Wrapping and textHeight use the font in force when setText runs; a new font changes drawing
     * only until setText is called again.
     */
    public void setTextFont(Font textFont) {
        this.textFont = textFont;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setText(String text) {
        // Leaves the scroll bar width plus 4 pixels free on the right. Example: an area 200 wide
        // with a 4-pixel bar gives lines at most 192 pixels wide.
        this.textWidth = this.areaWidth - getScrollBarWidht() - 4;
        this.text = splitStringByWidth(text, this.textFont, this.textWidth);

        // Example: 10 lines in a 15-pixel font give 10 * (15 + 5) = 200 pixels.
        textHeight = (this.text.length * (textFont.getHeight() + interline));
        minTextHeight = (textFont.getHeight() + interline) * 2;
        System.out.println("textHeight " + textHeight);
        System.out.println("areaHeight " + areaHeight);
        if (textHeight > this.areaHeight) {
            draggedOn = true;
            scrollbarVisible = true;
        } else {
            draggedOn = false;
            scrollbarVisible = false;
        }
        // The bar's share of the area equals the area's share of the text: area 100 and text 250
        // give a bar 100 * 100 / 250 = 40 pixels tall.
        scrollBarHeight = this.areaHeight * this.areaHeight / textHeight;
        System.out.println("scrollBarHeight " + scrollBarHeight);
        // The bar sits flush with the right edge of the area and starts at its top.
        this.scrollBarX = this.areaWidth + this.startPosX - this.scrollBarWidht;
        this.scrollBarY = this.startPosY;
    }

    private void checkParam() {
        // Each oversized or non-positive size falls back to the activity size minus 5; for
        // example, width 300 on a 240-wide activity becomes 235.
        if (this.areaWidth > activity.activityWidth) {
            this.areaWidth = activity.activityWidth - 5;
            System.err.println("ERROR! Widht area of text > activityWidth");
        }
        if (this.areaWidth <= 0) {
            this.areaWidth = activity.activityWidth - 5;
            System.err.println("ERROR! Widht area of text < = 0 !");
        }
        if (this.areaHeight > activity.getActivityHeight()) {
            this.areaHeight = activity.activityHeight - 5;
            System.err.println("ERROR! Height area of text > activityHeight");
        }
        if (this.areaHeight <= 0) {
            this.areaHeight = activity.activityHeight - 5;
            System.err.println("ERROR! Height area of text < = 0 !");
        }
        // Both coordinates are reset together, even when only one is out of range.
        if (this.startPosX < 0 || this.startPosY < 0) {
            System.err.println("ERROR! Position by X or Y maybe only more than 0");
            this.startPosX = 0;
            this.startPosY = 0;
        }
        if (this.startPosX > activity.activityWidth || this.startPosY > activity.activityHeight) {
            System.err.println("ERROR! Position by X or Y maybe only less than screen size");
            this.startPosX = 0;
            this.startPosY = 0;
        }
        System.out.println("textHeight " + textHeight);
        System.out.println("areaHeight " + areaHeight);
    }

    /**
     * Split string with symbol to String[]
     * @param original String to split
     * @param separator symbol, by what it is necessary to divide
     * @return array String[]
     */
    private static String[] split(String original, String separator) {
        // Cuts off the text before each separator and continues on the rest, so the result always
        // has at least one element; adjacent separators yield empty strings, for example "a  b" on
        // " " gives "a", "", "b".
        Vector nodes = new Vector();
        // Парсим
        int index = original.indexOf(separator);
        // Пока разделитель найден
        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }
        // Добавляем оставшуюся часть строки
        nodes.addElement(original);
        // Перемещаем все найденные элементы в результирующий массив
        String[] result = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String) nodes.elementAt(loop);
            }
        }
        return result;
    }

    /**
     * Split String to String[] To width 
     * @param stringToSplit String to split
     * @param font Font identical on component
     * @param width Width fully text
     * @return array String[]
     */
    private static String[] splitStringByWidth(String stringToSplit, Font font, int width) {
        StringBuffer strBuf = new StringBuffer();
        Vector strResult = new Vector();
        String[] workStr = split(stringToSplit, " ");
        boolean lastStepAndStatus = false;
        // Greedy fill: each word joins the current line while line, space and word still fit;
        // otherwise the line is stored and the word starts a new one. A single word wider than the
        // width is kept whole on its own line, not broken.
        strBuf.append(workStr[0]);
        for (int result = 1; result < workStr.length; result++) {

            if (font.stringWidth(strBuf.toString()) + font.stringWidth(" ") + font.stringWidth(workStr[result]) <= width) {
                strBuf.append(" ").append(workStr[result]);
            } else {
                strResult.addElement(strBuf.toString());
                strBuf.delete(0, strBuf.length());
                strBuf.append(workStr[result]);
            }
            // On the last word, a line that fits is stored here; one that does not fit stays in
            // the buffer for the check after the loop. Example: words aa, bb, cc with room for "aa
            // bb" give the lines "aa bb" and "cc".
            lastStepAndStatus = (font.stringWidth(strBuf.toString()) <= width) & result == workStr.length - 1;
            if (lastStepAndStatus) {
                strResult.addElement(strBuf.toString());
                strBuf.delete(0, strBuf.length());
            }
        }
        // Keep the remaining line (single word or a last word wider than the area)
        if (strBuf.length() > 0) {
            strResult.addElement(strBuf.toString());
        }
        strBuf.delete(0, strBuf.length());
        String[] lines = new String[strResult.size()];
        if (strResult.size() > 0) {
            for (int loop = 0; loop < strResult.size(); loop++) {
                lines[loop] = (String) strResult.elementAt(loop);
            }
        }
        return lines;
    }

    public void paint(Graphics g) {
        g.setColor(getTextColor());
        g.setFont(getTextFont());
        // Clipping to the area hides rows scrolled above or below it; the full-screen clip is
        // restored at the end so later drawing is not cut.
        g.setClip(startPosX, startPosY, areaWidth, areaHeight);

        if (text != null) {
            for (int i = 0; i < text.length; i++) {
                // Rows step by font height plus interline, as textHeight counts them.
                g.drawString(text[i], startPosX, currentStartY + i * (textFont.getHeight() + interline) + interline, Graphics.TOP | Graphics.LEFT);
            }
            // Bottom y of the text at the current scroll.
            currentEndY = currentStartY + textHeight - interline;
        }
        if (scrollbarVisible) {
            // The bar is filled in the text color.
            g.fillRect(scrollBarX, scrollBarY, scrollBarWidht, scrollBarHeight);
        }
        g.setClip(0, 0, activity.activityWidth, activity.activityHeight);
    }

    public boolean getDraggedIOn() {
        return draggedOn;
    }

    public void setDraggedOn(boolean dragggedOn) {
        this.draggedOn = dragggedOn;
    }

    public void setScrollbarVisible(boolean scrollbarVisible) {
        this.scrollbarVisible = scrollbarVisible;
    }

    public boolean pointerPressed(int x, int y) {
        // Only a press strictly inside the area, edges excluded, arms dragging, while pressedY is
        // stored for every press. The result is always false.
        if (x > startPosX && x < (startPosX + areaWidth)) {
            if (y > startPosY && y < (areaHeight + startPosY)) {
                this.pressed = true;
            }
        }
        this.pressedY = y;
        return false;
    }

    public boolean pointerReleased(int x, int y) {
        // Releasing disarms dragging, so later drags do not scroll until another press lands
        // inside the area.
        if (pressed) {
            this.pressed = false;
        }
        return false;
    }

    public boolean pointerDragged(int x, int y) {
        if (pressed) {
            scroll(y);
        }
        return false;
    }

    private void scroll(int y) {
        int distance = 0;
        if (draggedOn) {
            // delta is the scroll offset as a fraction of textHeight; the bar's top is placed that
            // fraction of the area height below startPosY.
            float delta = (float) Math.abs(this.currentStartY - this.startPosY) / textHeight;
            if (y > pressedY) {
                distance = Math.abs(pressedY - y);
                // A downward drag pulls the text back toward the top and stops it at startPosY.
                if (this.currentStartY < this.startPosY) {
                    // Example: startPosY 0, current start -50 and a downward drag of 70 give
                    // min(20, 0) = 0.
                    this.currentStartY = Math.min(this.currentStartY + distance, this.startPosY);

                    delta = ((float) Math.abs(this.currentStartY - this.startPosY) / textHeight);
                    scrollBarY = (int) (this.startPosY + (delta * this.areaHeight));
                } else {
                    this.currentStartY = this.startPosY;
                }

                pressedY = y;
            } else {
                distance = Math.abs(pressedY - y);
                currentEndY = currentStartY - distance + textHeight;
                System.out.println(delta);
                // An upward drag moves the text until its last line reaches the bottom of the area.
                if (this.currentStartY > this.startPosY + this.areaHeight - textHeight) {
                    // The lowest allowed start puts the last row at the area's bottom: startPosY
                    // 0, area 100 and text 250 give -150. There delta is 150 / 250 = 0.6, so the
                    // 40-pixel bar spans y 60 to 100.
                    this.currentStartY = Math.max(this.currentStartY - distance, this.startPosY + this.areaHeight - textHeight);


                    delta = ((float) Math.abs(this.currentStartY - this.startPosY) / textHeight);
                    scrollBarY = (int) (this.startPosY + (delta * this.areaHeight));
                }
                pressedY = y;
            }
        }
    }

    public int getScrollBarWidht() {
        return scrollBarWidht;
    }

    public void setScrollBarWidht(int scrollBarWidht) {
        this.scrollBarWidht = scrollBarWidht;
        // Rewraps the text stored at construction, so the line width follows the new bar width.
        setText(textStr);
    }
}
