package com.am.activity.main;

import javax.microedition.lcdui.game.Layer;

/**
 * Activity that places layers either by corner anchors, where each corner keeps a running offset
 * so later layers line up after earlier ones, or into a uniform grid of cells.
 */
public abstract class ALM extends Activity {

	/*
	 * ANCHOR things
	 */
	/**
	 * Anchor for ALM.positionLayer() method: top or/and left anchor
	 */
	public static final int ANCHOR_TOP_LEFT = 1;
	/**
	 * Anchor for ALM.positionLayer() method: top or/and right anchor
	 */
	public static final int ANCHOR_TOP_RIGHT = 2;
	/**
	 * Anchor for ALM.positionLayer() method: bottom or/and right anchor
	 */
	public static final int ANCHOR_BOTTOM_RIGHT = 4;
	/**
	 * Anchor for ALM.positionLayer() method: bottom or/and left anchor
	 */
	public static final int ANCHOR_BOTTOM_LEFT = 8;
	/**
	 * Anchor for ALM.positionLayer() method: anchor to center of the
	 * given area
	 */
	public static final int ANCHOR_CENTER_OF_AREA = 16;

	/**
	 * Orientation for ALM layer placement: horizontal layers
	 * orientation
	 */
	public static final int ORIENTATION_HORIZONTAL = 0;
	/**
	 * Orientation for ALM layer placement: vertical layer
	 * orientation
	 */
	public static final int ORIENTATION_VERTICAL = 1024;
	/**
	 * vertical indent of bottom left
	 */
	private int bottomleft_indent_v = 0;
	/**
	 * vertical indent of bottom right
	 */
	private int bottomright_indent_v = 0;
	/**
	 * vertical indent of top left
	 */
	private int topleft_indent_v = 0;
	/**
	 * vertical indent of top right
	 */
	private int topright_indent_v = 0;
	/**
	 * horizontal indent of bottom left
	 */
	private int bottomleft_indent_h = 0;
	/**
	 * horizontal indent of bottom right
	 */
	private int bottomright_indent_h = 0;
	/**
	 * horizontal indent of top left
	 */
	private int topleft_indent_h = 0;
	/**
	 * horizontal indent of top right
	 */
	private int topright_indent_h = 0;
	/**
	 * spacing between two buttons
	 */
	private int spacingBetweenButtons = 2;

	/**
	 * These are static, so every ALM shares the size of the most recently constructed one.
	 * Anchoring and grid cell sizes are computed from it.
	 */
	private static int displayHeight;
	private static int displayWidth;

	/**
	 * Indexed [row][column]. A null cell is free for addToGrid.
	 */
	private Layer grid[][];

	/**
	 * calculated height of grid cell
	 */
	private int gridCellHeight;
	/**
	 * calculated width of grid cell
	 */
	private int gridCellWidth;

	private int gridColumns;

	private int gridRows;

	/**
	 * Grid indents shrink the screen area before it is split into cells.
	 */
	private int leftGridIndent = 0;
	private int rightGridIndent = 0;
	private int topGridIndent = 0;
	private int bottomGridIndent = 0;

	/**
	 * <p>
	 * Constructs a new ALM with the specified size by w(width), h(height).
	 * 
	 * @param w
	 *            width of activity
	 * @param h
	 *            height of activity
	 */
	public ALM(int w, int h) {
		super(w, h);
		displayHeight = h;
		displayWidth = w;
	}

	/**
	 * set screen size (currently has no effect)
	 * 
	 * @param width
	 *            width
	 * @param height
	 *            height
	 */
	public static final void setDisplaySize(int width, int height) {
		ALM.setDisplayWidth(width);
		ALM.setDisplayHeight(height);
	}

	private static void setDisplayHeight(int displayHeight) {
	}

	private static void setDisplayWidth(int displayWidth) {
	}

	/**
	 * get screen height
	 * 
	 * @return height of ALM
	 */
	protected static int getDisplayHeight() {
		return ALM.displayHeight;
	}

	/**
	 * get screen width
	 * 
	 * @return width of ALM
	 */
	protected static int getDisplayWidth() {
		return ALM.displayWidth;
	}

	/**
	 * Fills the first free cell, scanning rows top to bottom and columns left to right. If the
	 * grid is full, or initGrid was never called (zero rows), the layer is not inserted at all.
	 */
	public void addToGrid(Layer layer, int index, int anchor) {
		for (int row = 0; row < gridRows; row++) {
			for (int column = 0; column < gridColumns; column++) {
				if (grid[row][column] == null) {
					grid[row][column] = layer;
					super.insert(layer, index);
					// The cell origin is the indent plus the cell index times the cell size. For
					// example, left indent 10, column 2 and width 80 give x = 170.
					ALM.positionLayer(layer, anchor, leftGridIndent + column * getGridCellWidth(), topGridIndent + row
							* getGridCellHeight(), getGridCellWidth(), getGridCellHeight());
					return;
				}
			}
		}
	}

	public void addToGrid(Layer layer, int index) {
		for (int row = 0; row < gridRows; row++) {
			for (int column = 0; column < gridColumns; column++) {
				if (grid[row][column] == null) {
					grid[row][column] = layer;
					super.insert(layer, index);
					ALM.positionLayer(layer, ANCHOR_CENTER_OF_AREA, leftGridIndent + column * getGridCellWidth(),
							topGridIndent + row * getGridCellHeight(), getGridCellWidth(), getGridCellHeight());
					return;
				}
			}
		}
	}

	/**
	 * append layer to ALM
	 * 
	 * @param layer
	 *            to append
	 * @param anchor
	 *            anchor to align in ALM
	 */
	public final void append(Layer layer, int anchor) {
		// Positioning happens before appending, so the corner offset already includes this layer
		// for the next one.
		this.positionLayerInThisAlm(layer, anchor);
		super.append(layer);
	}

	/**
	 * init screen grid
	 * 
	 * @param columns
	 *            columns of grid
	 * @param rows
	 *            rows of grid
	 */
	public final void initGrid(int columns, int rows) {
		// Replaces the grid, so cells from an earlier call are forgotten. Layers already inserted
		// stay in the layer manager.
		grid = new Layer[rows][columns];
		gridColumns = columns;
		gridRows = rows;

		topGridIndent = 0;
		bottomGridIndent = 0;
		leftGridIndent = 0;
		rightGridIndent = 0;

		// Must follow the indent assignments, because cell sizes subtract them.
		calculateGridParameters();
	}

	/**
	 * init screen grid
	 * 
	 * @param columns
	 *            columns of grid
	 * @param rows
	 *            rows of grid
	 * @param topIndent
	 *            indent from top
	 * @param bottomIndent
	 *            indent from bottom
	 * @param leftIndent
	 *            indent from left
	 * @param rightIndent
	 *            indent from right
	 */
	public final void initGrid(int columns, int rows, int topIndent, int bottomIndent, int leftIndent, int rightIndent) {
		grid = new Layer[rows][columns];
		gridColumns = columns;
		gridRows = rows;

		topGridIndent = topIndent;
		bottomGridIndent = bottomIndent;
		leftGridIndent = leftIndent;
		rightGridIndent = rightIndent;

		calculateGridParameters();
	}

	/**
	 * insert layer to this activity
	 * 
	 * @param layer
	 *            insert layer
	 * @param index
	 *            to this index (0 is on top, bigger on less)
	 * @param anchor
	 *            anchor to align in ALM
	 */
	public final void insert(Layer layer, int index, int anchor) {
		this.positionLayerInThisAlm(layer, anchor);
		super.insert(layer, index);
	}

	/**
	 * insert layer to screen grid
	 * 
	 * @param layer
	 * @param column
	 *            column of grid
	 * @param row
	 *            row of grid
	 */
	public final void insertToGrid(Layer layer, int column, int row, int index, int anchor) {

		// Overwrites the cell without removing the previous layer from the manager. A column or
		// row outside the grid throws ArrayIndexOutOfBoundsException.
		grid[row][column] = layer;

		super.insert(layer, index);

		ALM.positionLayer(layer, anchor, leftGridIndent + column * getGridCellWidth(), topGridIndent + row
				* getGridCellHeight(), getGridCellWidth(), getGridCellHeight());

	}

	/**
	 * insert layer to screen grid with anchor ANCHOR_CENTER_OF_AREA
	 * 
	 * @param layer
	 * @param column
	 *            column of grid
	 * @param row
	 *            row of grid
	 */
	public final void insertToGrid(Layer layer, int column, int row, int index) {

		grid[row][column] = layer;

		super.insert(layer, index);

		ALM.positionLayer(layer, ANCHOR_CENTER_OF_AREA, leftGridIndent + column * getGridCellWidth(), topGridIndent
				+ row * getGridCellHeight(), getGridCellWidth(), getGridCellHeight());

	}

	private final void calculateGridParameters() {
		// Integer division leaves leftover pixels unused at the right and bottom. For example, 240
		// px over 7 columns gives 34 px cells and 2 px spare. Zero columns or rows throws
		// ArithmeticException.
		gridCellWidth = (ALM.getDisplayWidth() - leftGridIndent - rightGridIndent) / gridColumns;
		gridCellHeight = (ALM.getDisplayHeight() - topGridIndent - bottomGridIndent) / gridRows;
	}

	/**
	 * Set position on layer
	 * 
	 * @throws IllegalArgumentException
	 *             if anchor not valid
	 * @param layer
	 *            for set position
	 * @param anchor
	 *            anchor
	 */
	private final void positionLayerInThisAlm(Layer layer, int anchor) {

		// Negative values are rejected here, and unlisted values fall to the default.
		// ANCHOR_CENTER_OF_AREA is not accepted by this method.
		if (anchor < 0) {
			throw new IllegalArgumentException("wrong anchor: must be between 0 and 4");
		}
		switch (anchor) {
		case ANCHOR_TOP_LEFT:
			// Horizontal stacking advances the corner offset by the width plus spacing. For
			// example, with spacing 2 and widths of 30, x values are 2, then 34.
			layer.setPosition(this.topleft_indent_h + spacingBetweenButtons, spacingBetweenButtons);
			topleft_indent_h += layer.getWidth() + this.spacingBetweenButtons;
			break;

		case ANCHOR_TOP_RIGHT:
			// Right-anchored stacks grow leftwards from the right edge.
			layer.setPosition(
					getDisplayWidth() - layer.getWidth() - this.topright_indent_h - spacingBetweenButtons,
					spacingBetweenButtons);
			topright_indent_h += layer.getWidth() + this.spacingBetweenButtons;
			break;

		case ANCHOR_BOTTOM_RIGHT:
			layer.setPosition(
					getDisplayWidth() - layer.getWidth() - this.bottomright_indent_h - spacingBetweenButtons,
					getDisplayHeight() - layer.getHeight() - spacingBetweenButtons);
			bottomright_indent_h += layer.getWidth() + this.spacingBetweenButtons;
			break;

		case ANCHOR_BOTTOM_LEFT:
			layer.setPosition(this.bottomleft_indent_h + spacingBetweenButtons, getDisplayHeight()
					- layer.getHeight() - spacingBetweenButtons);
			bottomleft_indent_h += layer.getWidth() + this.spacingBetweenButtons;
			break;

		// Vertical variants (anchor OR ORIENTATION_VERTICAL) use a separate offset that advances
		// by height. Horizontal and vertical stacks at the same corner therefore do not account
		// for each other.
		case ANCHOR_TOP_LEFT | ORIENTATION_VERTICAL:
			layer.setPosition(spacingBetweenButtons, this.topleft_indent_v + spacingBetweenButtons);
			topleft_indent_v += layer.getHeight() + this.spacingBetweenButtons;
			break;

		case ANCHOR_TOP_RIGHT | ORIENTATION_VERTICAL:
			layer.setPosition(
					getDisplayWidth() - layer.getWidth() - spacingBetweenButtons,
					spacingBetweenButtons + this.topright_indent_v);
			topright_indent_v += layer.getHeight() + this.spacingBetweenButtons;
			break;

		case ANCHOR_BOTTOM_RIGHT | ORIENTATION_VERTICAL:
			layer.setPosition(
					getDisplayWidth() - layer.getWidth() - spacingBetweenButtons,
					getDisplayHeight() - layer.getHeight() - spacingBetweenButtons
							- this.bottomright_indent_v);
			bottomright_indent_v += layer.getHeight() + this.spacingBetweenButtons;
			break;

		case ANCHOR_BOTTOM_LEFT | ORIENTATION_VERTICAL:
			layer.setPosition(spacingBetweenButtons, getDisplayHeight() - layer.getHeight()
					- spacingBetweenButtons - this.bottomleft_indent_v);
			bottomleft_indent_v += layer.getHeight() + this.spacingBetweenButtons;
			break;

		default:
			throw new IllegalArgumentException("wrong anchor: " + anchor);
		}
	}

	/**
	 * Set position on layer
	 * 
	 * @param layer
	 *            for set position
	 * @param anchor
	 *            anchor
	 * @param areaX
	 *            absolute x coord of area
	 * @param areaY
	 *            absolute y coord of area
	 * @param areaWidth
	 *            width of area
	 * @param areaHeight
	 *            height of area
	 */
	public static final void positionLayer(Layer layer, int anchor, int areaX, int areaY, int areaWidth, int areaHeight) {
		// Stateless: positions only within the given area and updates no corner offsets. Centering
		// uses integer division, and a layer larger than the area gets a negative offset. For
		// example, area 100 with layer 30 gives offset 35.
		switch (anchor) {
		case ANCHOR_TOP_LEFT:
			layer.setPosition(areaX, areaY);
			break;

		case ANCHOR_TOP_RIGHT:
			layer.setPosition(areaX + areaWidth - layer.getWidth(), areaY);
			break;

		case ANCHOR_BOTTOM_RIGHT:
			layer.setPosition(areaX + areaWidth - layer.getWidth(), areaY + areaHeight - layer.getHeight());
			break;

		case ANCHOR_BOTTOM_LEFT:
			layer.setPosition(areaX, areaY + areaHeight - layer.getHeight());
			break;

		case ANCHOR_CENTER_OF_AREA:
			layer.setPosition(areaX + (areaWidth - layer.getWidth()) / 2, areaY
					+ (areaHeight - layer.getHeight()) / 2);
			break;

		// Orientation flags are not accepted here.
		default:
			throw new IllegalArgumentException("wrong anchor: " + anchor);
		}
	}

	/**
	 * Set position on layer
	 * 
	 * @param layer
	 *            for set position
	 * @param anchor
	 *            anchor
	 */
	public static final void positionLayer(Layer layer, int anchor) {
		// Anchors within the whole display, using the shared static size.
		ALM.positionLayer(layer, anchor, 0, 0, getDisplayWidth(), getDisplayHeight());
	}

	protected final int getGridCellHeight() {
		return gridCellHeight;
	}

	protected final int getGridCellWidth() {
		return gridCellWidth;
	}
}
