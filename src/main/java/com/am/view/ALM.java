/*
 * Places layers on screen before handing them to the superclass, either packed against a corner or
 * centred in the cells of an evenly divided grid. Corner placement keeps a running offset for each
 * corner and direction, so each new layer lands beside or below the previous one at that corner.
 * Grid placement needs initGrid first, which fixes the cell size from the static display size.
 * addToGrid or insertToGrid then store the layer in the grid array, insert it and centre it in its
 * cell. setDisplaySize must therefore run before initGrid and before any corner placement against
 * the right or bottom edge.
 */
package com.am.view;

import com.am.activity.main.Activity;

import javax.microedition.lcdui.game.Layer;

/**
 Abstract Layer Manager, extended by LayerManager opportunities to work with any devices
 ALM engine can execute in 2 modes: 1) linear - when you just add new layers to the end of list
 and 2) grid - when you add your layers to the slot in grid.
 */
public abstract class ALM extends Activity {

    /**
     * Each anchor is a single bit. The corner positionLayer also accepts each corner bit combined
     * with ORIENTATION_VERTICAL, for example 0x401 for top-left stacked downward, while
     * ANCHOR_CENTER_OF_AREA is accepted only by grid placement.
     */
    public static final int ANCHOR_TOP_LEFT = 0x01;
    public static final int ANCHOR_TOP_RIGHT = 0x02;
    public static final int ANCHOR_BOTTOM_RIGHT = 0x04;
    public static final int ANCHOR_BOTTOM_LEFT = 0x08;
    public static final int ANCHOR_CENTER_OF_AREA = 0x10;

    public static final int ORIENTATION_HORIZONTAL = 0x00000000;
    public static final int ORIENTATION_VERTICAL = 0x00000400;

    /**
     * Static, so shared by every instance; these defaults hold until setDisplaySize replaces them.
     */
    private static int displayHeight = 240;
    private static int displayWidth = 400;
    /**
     * Running offsets, one per corner and direction, each growing by the placed layer's size plus
     * the spacing; nothing in this class resets them.
     */
    private int bottomleft_indent_v = 0, bottomright_indent_v = 0, topleft_indent_v = 0, topright_indent_v = 0,
            bottomleft_indent_h = 0, bottomright_indent_h = 0, topleft_indent_h = 0, topright_indent_h = 0;
    private final int BUTTONS_SPACING = 2;

    /**
     * Indexed as [row][col]; a null slot is free for addToGrid.
     */
    private Layer[][] grid;
    private int gridCellHeight;
    private int gridCellWidth;
    private int gridColumns;
    private int gridRows;
    private int leftGridIndent = 0;
    private int rightGridIndent = 0;
    private int topGridIndent = 0;
    private int bottomGridIndent = 0;

    public ALM(int w, int h) {
        super(w, h);
    }

    /**
     * Changing the size does not recompute the cell sizes of an existing grid; initGrid must be
     * called again afterwards.
     */
    public static void setDisplaySize(int width, int height) {
        setDisplayWidth(width);
        setDisplayHeight(height);
    }

    private static void setDisplayHeight(int displayHeight) {
        ALM.displayHeight = displayHeight;
    }

    private static void setDisplayWidth(int displayWidth) {
        ALM.displayWidth = displayWidth;
    }

    protected static int getDisplayHeight() {
        return displayHeight;
    }

    protected static int getDisplayWidth() {
        return displayWidth;
    }

    public void changeState(int new_state) {

    }

    public void handleEvent(int event) {

    }

    /**
     * Scans rows top to bottom and columns left to right and fills the first null slot. If the
     * grid is full, the layer is neither stored nor inserted. The index argument is used only by
     * the superclass insert.
     */
    public void addToGrid(Layer layer, int index) {

        for (int i = 0; i < gridRows; i++) {

            for (int j = 0; j < gridColumns; j++) {

                if (grid[i][j] == null) {
                    grid[i][j] = layer;
                    super.insert(layer, index);
                    positionLayer(layer, ANCHOR_CENTER_OF_AREA, leftGridIndent + j * getGridCellWidth(), topGridIndent + i * getGridCellHeight(), getGridCellWidth(), getGridCellHeight());
                    return;
                }
            }
        }
    }

    /**
     appends layer to layer manager in a place that depends on anchor parameter
     */
    public final void append(Layer layer, int anchor) {
        // Positioning comes first, and positionLayer throws on an unknown anchor, so a layer with
        // such an anchor is never appended.
        positionLayer(layer, anchor);
        super.append(layer);
    }

    /**
     creates grid for adding layers by addToGrid() method
     */
    public final void initGrid(int cols, int rows) {
        // Resets all indents to zero, so a grid rebuilt through this overload spans the whole
        // display even if earlier indents were set.
        grid = new Layer[rows][cols];
        gridColumns = cols;
        gridRows = rows;

        topGridIndent = 0;
        bottomGridIndent = 0;
        leftGridIndent = 0;
        rightGridIndent = 0;

        calculateGridParameters();
    }

    public final void initGrid(int cols, int rows, int top_indent, int bottom_indent, int left_indent, int right_indent) {
        grid = new Layer[rows][cols];
        gridColumns = cols;
        gridRows = rows;
        topGridIndent = top_indent;
        bottomGridIndent = bottom_indent;
        leftGridIndent = left_indent;
        rightGridIndent = right_indent;

        calculateGridParameters();
    }

    public abstract void buttonIsPressed(int event);

    public abstract void buttonIsReleased(int event);

    /**
     inserts layer to layer manager in a place that depends on anchor parameter and on index parameter
     */
    public final void insert(Layer layer, int index, int anchor) {
        positionLayer(layer, anchor);
        super.insert(layer, index);
    }

    /**
     Insert layer in suitable place in grid
     @param layer - inserted layer
     @param col - column where layer will be placed
     @param row - row where layer will be placed
     @param index - index at which layer is inserted into layer manager
     */
    public final void insertToGrid(Layer layer, int col, int row, int index) {

        // An out-of-range col or row throws ArrayIndexOutOfBoundsException here, before the layer
        // is inserted; an occupied slot is simply overwritten.
        grid[row][col] = layer;

        super.insert(layer, index);
        positionLayer(layer, ANCHOR_CENTER_OF_AREA, leftGridIndent + col * getGridCellWidth(), topGridIndent + row * getGridCellHeight(), getGridCellWidth(), getGridCellHeight());
    }

    private void calculateGridParameters() {
        // Integer division drops the remainder. A 400 by 240 display with no indents and a 3 by 2
        // grid gives cells 133 wide and 120 high, leaving one pixel unused on the right. Zero
        // columns or rows throw ArithmeticException.
        gridCellWidth = (getDisplayWidth() - leftGridIndent - rightGridIndent) / gridColumns;
        gridCellHeight = (getDisplayHeight() - topGridIndent - bottomGridIndent) / gridRows;
    }

    private void positionLayer(Layer layer, int anchor) {

        // Negative values are rejected up front; any other unknown value, including
        // ANCHOR_CENTER_OF_AREA, reaches the default case and also throws.
        if (anchor < 0) throw new IllegalArgumentException("wrong anchor: must be between 0 and 4");

        switch (anchor) {

            case ANCHOR_TOP_LEFT:
                // With spacing 2, a first top-left layer 50 wide goes to x 2 and the offset
                // becomes 52, so a second layer goes to x 54, leaving a 2-pixel gap between them.
                layer.setPosition(topleft_indent_h + BUTTONS_SPACING, BUTTONS_SPACING);
                topleft_indent_h = topleft_indent_h + layer.getWidth() + BUTTONS_SPACING;
                break;

            case ANCHOR_TOP_RIGHT:
                // Subtracts the layer width so its right side sits 2 pixels inside the display,
                // then moves it further left by the width of layers already placed at that corner.
                layer.setPosition(getDisplayWidth() - layer.getWidth() - topright_indent_h - BUTTONS_SPACING, BUTTONS_SPACING);
                topright_indent_h = topright_indent_h + layer.getWidth() + BUTTONS_SPACING;
                break;

            case ANCHOR_BOTTOM_RIGHT:
                layer.setPosition(getDisplayWidth() - layer.getWidth() - bottomright_indent_h - BUTTONS_SPACING, getDisplayHeight() - layer.getHeight() - BUTTONS_SPACING);
                bottomright_indent_h = bottomright_indent_h + layer.getWidth() + BUTTONS_SPACING;
                break;

            case ANCHOR_BOTTOM_LEFT:
                layer.setPosition(bottomleft_indent_h + BUTTONS_SPACING, getDisplayHeight() - layer.getHeight() - BUTTONS_SPACING);
                bottomleft_indent_h = bottomleft_indent_h + layer.getWidth() + BUTTONS_SPACING;
                break;

            // Vertical variants pin x to the edge and stack along y; the bottom ones grow upward
            // from the bottom edge.
            case ORIENTATION_VERTICAL | ANCHOR_TOP_LEFT:
                layer.setPosition(BUTTONS_SPACING, BUTTONS_SPACING + topleft_indent_v);
                topleft_indent_v = topleft_indent_v + layer.getHeight() + BUTTONS_SPACING;
                break;

            case ORIENTATION_VERTICAL | ANCHOR_TOP_RIGHT:
                layer.setPosition(getDisplayWidth() - layer.getWidth() - BUTTONS_SPACING, BUTTONS_SPACING + topright_indent_v);
                topright_indent_v = topright_indent_v + layer.getHeight() + BUTTONS_SPACING;
                break;

            case ORIENTATION_VERTICAL | ANCHOR_BOTTOM_RIGHT:
                layer.setPosition(getDisplayWidth() - layer.getWidth() - BUTTONS_SPACING, getDisplayHeight() - layer.getHeight() - BUTTONS_SPACING - bottomright_indent_v);
                bottomright_indent_v = bottomright_indent_v + layer.getHeight() + BUTTONS_SPACING;
                break;

            case ORIENTATION_VERTICAL | ANCHOR_BOTTOM_LEFT:
                layer.setPosition(BUTTONS_SPACING, getDisplayHeight() - layer.getHeight() - BUTTONS_SPACING - bottomleft_indent_v);
                bottomleft_indent_v = bottomleft_indent_v + layer.getHeight() + BUTTONS_SPACING;
                break;
            default:
                throw new IllegalArgumentException("wrong anchor: " + anchor);
        }
    }

    private void positionLayer(Layer layer, int anchor, int x, int y, int w, int h) {

        switch (anchor) {

            case ANCHOR_TOP_LEFT:
                layer.setPosition(x, y);
                break;

            case ANCHOR_TOP_RIGHT:
                layer.setPosition(x + w - layer.getWidth(), y);
                break;

            case ANCHOR_BOTTOM_RIGHT:
                layer.setPosition(x + w - layer.getWidth(), y + h - layer.getHeight());
                break;

            case ANCHOR_BOTTOM_LEFT:
                layer.setPosition(x, y + h - layer.getHeight());
                break;

            case ANCHOR_CENTER_OF_AREA:
                // Example: a cell at x 133 and width 133 with a layer 33 wide gives x 133 + 50 =
                // 183. A layer larger than the cell gets a negative offset and overhangs it on
                // both sides.
                layer.setPosition(x + (w - layer.getWidth()) / 2, y + (h - layer.getHeight()) / 2);
                break;

            default:
                throw new IllegalArgumentException("wrong anchor: " + anchor);
        }
    }

    /**
     * Zero until initGrid has run, so grid positions computed before that all collapse to the
     * indents.
     */
    protected final int getGridCellHeight() {
        return gridCellHeight;
    }

    protected final int getGridCellWidth() {
        return gridCellWidth;
    }
}
