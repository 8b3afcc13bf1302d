package de.cybevio.tileEdit.controller;

/**This supplies a bunch of constants accessible for the other Classes to use as commands to the Controller*/

public abstract class Commands {

	//View Commands
	
	/**Initialize the Model with a new, empty 16x16 tile file.*/
	public static final int v2mInit = 0;

	/**Request the current palette.*/
	public static final int v2mGetCurrentPalette = 1;
	
	/**Set the red value of the currently selected left color. Takes one Integer argument with the new value.*/
	public static final int v2mSetCurrentRedValue = 2;
	
	/**Set the green value of the currently selected left color. Takes one Integer argument with the new value.*/
	public static final int v2mSetCurrentGreenValue = 3;
	
	/**Set the blue value of the currently selected left color. Takes one Integer argument with the new value.*/
	public static final int v2mSetCurrentBlueValue = 4;
	
	/**Change the number of the currently selected right mouse color to the specified one. Takes one Integer argument with the new number for this to be set to.*/
	public static final int v2mNewRightButtonColorSelected = 5;
	
	/**Change the number of the currently selected left mouse color to the specified one. Takes one Integer argument with the new number for this to be set to.*/
	public static final int v2mNewLeftButtonColorSelected = 6;
	
	/**Flip the current tile in current tile editor horizontally.*/
	public static final int v2mFlipCurrentTileHoriz = 7;

	/**Flip the current tile in current tile editor vertically.*/
	public static final int v2mFlipCurrentTileVertic = 8;

	/**Load a graphic file from a specified path into the editor. Takes the filename to be loaded.*/
	public static final int v2mLoadGraphicIntoEditor = 9;

	/**Load a palette from a specified path into the editor. Takes the filename to be loaded.*/
	public static final int v2mLoadPaletteIntoEditor = 10;

	/**Set the current number of columns in the main display. Takes an Integer value as an argument.*/
	public static final int v2mSetNumberOfColumns = 11;

	/**Scroll tiles one line up*/
	public static final int v2mScrollUpUp = 12;
	
	/**Scroll tiles one tile up*/
	public static final int v2mScrollUp = 13;

	/**Scroll tiles one tile down*/
	public static final int v2mScrollDown = 14;

	/**Scroll tiles one line down*/
	public static final int v2mScrollDownDown = 15;

	/**Opens a new, blank file in memory. Takes two Integer parameters, height and width (in tiles).*/
	public static final int v2mNewFile = 16;

	/**Close current file*/
	public static final int v2mCloseFile = 17;

	/**Save current working file to disk. Takes filename with path to save to as an argument.*/
	public static final int v2mSaveGraphicToFile = 18;

	/**Save the current palette to disk. Takes filename with path to save to as an argument.*/
	public static final int v2mSavePaletteToFile = 19;

	//Model Commands
	
	/**Initialize the View after the Model has been initialized.*/
	public static final int m2vInit = 1000;

	/**Repaint all objects in the View, used for example during the loading of a new palette.*/
	public static final int m2vRepaintAllObjectsOnTileEditor = 1001;

	/**Adjust the color previews in the View at the bottom left to show a new color. Takes the new color number as a parameter.*/
	public static final int m2vSetNewSelectedLeftColor = 1002;

	/**Adjust the color previews in the View at the bottom left to show a new color. Takes the new color number as a parameter.*/
	public static final int m2vSetNewSelectedRightColor = 1003;
	
	/**Redraw the big tile preview display in the view.*/
	public static final int m2vRepaintBigTileOnly = 1004;

	/**Redraw the color preview and slide-bar elements in the view.*/
	public static final int m2vRepaintColorAdjustersOnly = 1005;

	/**Redraw the small palette in the view. Needed to adjust its colors to a new palette.*/
	public static final int m2vRepaintPaletteOnly = 1006;

	/**Redraw the tile source in the view. Needed after adding a new tile or reordering columns.*/
	public static final int m2vRepaintTileSourceOnly = 1007;

	/**Redraw the tile arranger in the view. Needed after IDs of tiles have been changed.*/
	public static final int m2vRepaintArrangerOnly = 1008;
	
	/**Shows an error alert window. Takes the error message as a String parameter.*/
	public static final int m2vShowAlert = 1009;

	/**Make the main window visible.*/
	public static final int m2vShowMainWindow = 1010;

	/**Make the main window invisible.*/
	public static final int m2vHideMainWindow = 1011;

	/**Update the View's tile elements and repaint them. Needed for example after loading an entire new set of tiles.*/
	public static final int m2vUpdateTiles = 1012;

	/**Show a message in the statusbar. Takes an Integer parameter with the number (0 is standard, 1 is warning, 2 is error, 3 is success), and a String parameter with the message.*/
	public static final int m2vShowStatusMessage = 1013;

	//Private commands
	
	/**Not to be used*/
	public static final int testCommand = 2222;
	
}
