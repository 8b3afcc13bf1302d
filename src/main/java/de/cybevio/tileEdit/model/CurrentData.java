package de.cybevio.tileEdit.model;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;
import de.cybevio.tileEdit.model.dataContainers.SingletonPaletteContainer;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;

import java.awt.Color;
import java.io.File;
import java.util.Vector;

/**Singleton class, containing all current information as available to the View. Accessed by the Model class.*/

public class CurrentData {
	
	/**The palette information that the program is currently working with.*/
	private AbstractPaletteContainer pal;

	/**The number of the palette color currently activated for the left button.*/
	private int currentLeftColorNumber = 0;

	/**The number of the palette color currently activated for the right button.*/
	private int currentRightColorNumber = 1;

	/**The path of the current file + filename*/
	private String currentFilePath = "";

	/**The name of the current file (no path)*/
	private String currentFileName = "";

	/**The path of the current palette file + filename*/
	private String currentPalettePath = "";

	/**The name of the current palette file (no path)*/
	private String currentPaletteName = "";

	/**A single element, globally available to all other classes. This preserves the state through the application.*/
	private static CurrentData self = null;
	
	/**Vector containing all tiles in the current working file.*/
	private Vector<TileContainer> Tiles = new Vector<TileContainer>();

	/**Position of the first tile displayed in the tile source list.*/
	private int firstVisibleTile = 0;
	
	/**Number of columns to display tiles in.*/
	private int numOfCols = 16;
	
	/**Denotes whether the grid in the display field is currently enabled.*/
	private boolean GridEnabled = true;
	
	/**Create the CurrentData data storage and fetch the palette.*/
	private CurrentData() {
		// The palette is fetched once, at construction. SingletonPaletteContainer always returns
		// the same object, so a palette that Model loads later lands in the one held here.
		pal = SingletonPaletteContainer.getInstance(false);
	}

	/**Get the current instance of this singleton.*/
	public static CurrentData getInstance() {
		// The instance is created lazily on the first call, and that same object is returned from
		// then on.
		if (self == null){
			self = new CurrentData();
		}
		return self;
	}

	/**Get the current instance of the palette object.*/
	public AbstractPaletteContainer getCurrentPalette() {
		return pal;
	}
	
	/**Returns the number of the currently active left mouse palette color.*/
	public int getCurrentLeftColorNumber() {
		return currentLeftColorNumber;
	}
	
	/**Returns the number of the currently active right mouse palette color.*/
	public int getCurrentRightColorNumber() {
		return currentRightColorNumber;
	}
	
	/**Set the default palette color number for the left mouse button in the palette editor. Min=0,Max=15*/
	public void setCurrentLeftColorNumber(int val) {
		//Check for unacceptable number
		if (val < 0 | val > 15)
			return;
		currentLeftColorNumber = val;
	}
	
	/**Set the default palette color number for the right mouse button in the palette editor. Min=0,Max=15*/
	public void setCurrentRightColorNumber(int val) {
		//Check for unacceptable number
		if (val < 0 | val > 15)
			return;
		currentRightColorNumber = val;
	}

	/**Set the red value of the currently active left color. Takes an Integer value from 0-31.*/
	public void setLeftColorRedVal(int red) {
		try {
			Color col = pal.getColor(currentLeftColorNumber);
			// The integer division truncates before Math.round sees the value, so the round has no
			// effect. For example, 255/8 = 31 and 7/8 = 0, so 0-255 maps onto 0-31. The clamps
			// keep the result within 0-31.
			int oldRed = Math.round(col.getRed() / 8);
			if (oldRed < 0) {oldRed = 0;}
			if (oldRed > 31) {oldRed = 31;}
			int oldGreen = Math.round(col.getGreen() / 8);
			if (oldGreen < 0) {oldGreen = 0;}
			if (oldGreen > 31) {oldGreen = 31;}
			int oldBlue = Math.round(col.getBlue() / 8);
			if (oldBlue < 0) {oldBlue = 0;}
			if (oldBlue > 31) {oldBlue = 31;}
			// Only red takes the new value. Green and blue are written back from their converted
			// current values, so they may lose up to 7 of their 0-255 value.
			pal.setColor(currentLeftColorNumber, red, oldGreen, oldBlue);
		} catch (Exception e) {
			// Any exception from the palette ends in an alert, and the colour stays as it was.
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Error setting new red value"});
		}
	}
	
	/**Set the green value of the currently active left color. Takes an Integer value from 0-31.*/
	public void setLeftColorGreenVal(int green) {
		try {
			Color col = pal.getColor(currentLeftColorNumber);
			int oldRed = Math.round(col.getRed() / 8);
			if (oldRed < 0) {oldRed = 0;}
			if (oldRed > 31) {oldRed = 31;}
			int oldGreen = Math.round(col.getGreen() / 8);
			if (oldGreen < 0) {oldGreen = 0;}
			if (oldGreen > 31) {oldGreen = 31;}
			int oldBlue = Math.round(col.getBlue() / 8);
			if (oldBlue < 0) {oldBlue = 0;}
			if (oldBlue > 31) {oldBlue = 31;}
			// Only green takes the new value. Red and blue are written back from their converted
			// current values.
			pal.setColor(currentLeftColorNumber, oldRed, green, oldBlue);
		} catch (Exception e) {
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Error setting new green value"});
		}
	}

	/**Set the blue value of the currently active left color. Takes an Integer value from 0-31.*/
	public void setLeftColorBlueVal(int blue) {
		try {
			Color col = pal.getColor(currentLeftColorNumber);
			int oldRed = Math.round(col.getRed() / 8);
			if (oldRed < 0) {oldRed = 0;}
			if (oldRed > 31) {oldRed = 31;}
			int oldGreen = Math.round(col.getGreen() / 8);
			if (oldGreen < 0) {oldGreen = 0;}
			if (oldGreen > 31) {oldGreen = 31;}
			int oldBlue = Math.round(col.getBlue() / 8);
			if (oldBlue < 0) {oldBlue = 0;}
			if (oldBlue > 31) {oldBlue = 31;}
			// Only blue takes the new value. Red and green are written back from their converted
			// current values.
			pal.setColor(currentLeftColorNumber, oldRed, oldGreen, blue);
		} catch (Exception e) {
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Error setting new blue value"});
		}
	}

	/**Change the current file name and path. Will extract both, filename and path.*/
	public void setCurrentFileNameAndPath(String path) {
		// Passing null is how a file is closed: both the name and the path become empty strings.
		if (path != null)
		{
			File f = new File(path);
			currentFileName = f.getName();
			currentFilePath = f.getAbsolutePath();
		}else
		{
			currentFileName = "";
			currentFilePath = "";
		}
	}
	
	/**Change the current loaded palette name and path. Will extract both, filename and path.*/
	public void setCurrentPaletteNameAndPath(String path) {
		// There is no null check here, unlike setCurrentFileNameAndPath. A null path throws a
		// NullPointerException from the File constructor.
		File f = new File(path);
		currentPaletteName = f.getName();
		currentPalettePath = f.getAbsolutePath();
	}

	/**Get the name of the file that is currently being edited.*/
	public String getCurrentFileName() {
		return currentFileName;
	}

	/**Get the absolute path of the file that is currently being edited.*/
	public String getCurrentFilePath() {
		return currentFilePath;
	}

	/**Get the name of the currently loaded palette file.*/
	public String getCurrentPaletteName() {
		return currentPaletteName;
	}
	
	/**Get the absolute path of the currently loaded palette file.*/
	public String getCurrentPalettePath() {
		return currentPalettePath;
	}

	/**Clear all currently opened tiles.*/
	public void removeAllTiles() {
		Tiles.clear();
	}
	
	/**Add a new tile to the vector.*/
	public void addTile(TileContainer newTile) {
		Tiles.add(newTile);
	}

	/**Get a tile number from the Vector. Takes an integer of the tile's position in the vector.*/
	public TileContainer getTileNumber(int x) {
		// An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException from Vector.get.
		return Tiles.get(x);
	}

	/**Get maximum number of tiles from the Vector.*/
	public int getMaxTiles() {
		return Tiles.size();
	}

	/**Set the amount of columns in which tiles will be displayed in the main window tile source.*/
	public void setNumOfCols(int x) {
		numOfCols = x;
	}

	/**Get the amount of columns in which tiles will be displayed in the main window tile source.*/
	public int getNumOfCols() {
		return numOfCols;
	}

	/**Set the first displayed tile in the main window tile source.*/
	public void setFirstDisplayedTile(int val) {
		firstVisibleTile = val;
	}

	/**Get the first displayed tile in the main window tile source.*/
	public int getFirstDisplayedTile() {
		return firstVisibleTile;
	}

	/**Increase the first displayed tile in the main window tile source by one*/
	public void increaseFirstDisplayedTileByOne() {
		// Scrolling down stops 15 rows before the end of the tiles. With 256 tiles and 16 columns
		// the limit is 256 - 240 = 16, so firstVisibleTile can reach 15 at most.
		if (firstVisibleTile + 1 < (Tiles.size() - (numOfCols * 15))){
			firstVisibleTile =  firstVisibleTile + 1;
		}
	}

	/**Decrease the first displayed tile in the main window tile source by one*/
	public void decreaseFirstDisplayedTileByOne() {
		// The start may go negative, down to -(numOfCols-1). With 16 columns the lowest value is
		// -15.
		if (firstVisibleTile - 1 > (-numOfCols)){
			firstVisibleTile =  firstVisibleTile - 1;
		}
	}

	/**Increase the first displayed tile in the main window tile source by numOfColumns*/
	public void increaseFirstDisplayedTileByCol() {
		// This uses the same 15-row bound as the single-step scroll, tested after adding a whole
		// row.
		if (firstVisibleTile + numOfCols < (Tiles.size() - (numOfCols * 15))){
			firstVisibleTile =  firstVisibleTile + numOfCols;
		}
	}

	/**Decrease the first displayed tile in the main window tile source by numOfColumns*/
	public void decreaseFirstDisplayedTileByCol() {
		// This is equivalent to firstVisibleTile > 0. From 5 with 16 columns the start becomes
		// -11, and from 0 it does not move.
		if (firstVisibleTile - numOfCols > (-numOfCols)){
			firstVisibleTile =  firstVisibleTile - numOfCols;
		}
	}
	
	/**Returns whether the grid in the display field is currently enabled.*/
	public boolean getGridEnabled() {
		return GridEnabled;
	}
	
	/**Set the value if the grid in the display field is to be enabled.*/
	public void setGridEnabled(boolean val) {
		GridEnabled = val;
	}
	
}
