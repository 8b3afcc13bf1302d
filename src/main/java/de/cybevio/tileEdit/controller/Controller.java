package de.cybevio.tileEdit.controller;

import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.model.Model;
import de.cybevio.tileEdit.view.windows.MainWindow;

/**Singleton class, for message handling between the Model and the View. All communication passes through here after being entered into the view and model modules, with each command calling a specific method with a parameter of Object[] for its own task.*/

public class Controller {

	private static Controller instance = null;
	
	private Controller() {
		
	}
	
	/**
	 * The instance is created lazily on the first call, and that same object is returned from then
	 * on.
	 */
	public static Controller getInstance(){
		if (instance == null)
		{
			instance = new Controller();
		}
		return instance;
	}
	
	/**Execute a command from view to model. Takes a cmd integer as per the Commands class, and an Object[] parameter with possible values in the 0 position.*/
	@SuppressWarnings("static-access")
	public void viewToModel(int cmd, Object[] obj) {
		
		// Each case casts entries of obj to the type its command documents. A null obj, a short
		// array or a wrong type throws at the cast instead of being ignored.
		switch (cmd){
			
			//Init the Model with an empty file
			case (Commands.v2mInit):
			{
				// This uses the same 16x16 size as the default numOfCols of 16 in CurrentData, so
				// no column update is needed here.
				Model.getInstance().newFile(16, 16); //Init as 16x16 tile area (256 tiles)
				break;
			}
			
			//Set the current palette's red value
			case (Commands.v2mSetCurrentRedValue):
			{
				CurrentData.getInstance().setLeftColorRedVal((Integer)obj[0]);
				break;
			}

			//Set the current palette's green value
			case (Commands.v2mSetCurrentGreenValue):
			{
				CurrentData.getInstance().setLeftColorGreenVal((Integer)obj[0]);
				break;
			}

			//Set the current palette's blue value
			case (Commands.v2mSetCurrentBlueValue):
			{
				CurrentData.getInstance().setLeftColorBlueVal((Integer)obj[0]);
				break;
			}

			//Change the number of the currently selected right mouse color to the specified one
			case (Commands.v2mNewRightButtonColorSelected):
			{
				CurrentData.getInstance().setCurrentRightColorNumber((Integer)obj[0]);
				// The same obj array is forwarded, so the view receives the number as it was
				// passed in. If CurrentData rejects a value outside 0-15, the view still shows the
				// rejected number.
				getInstance().modelToView(Commands.m2vSetNewSelectedRightColor,obj);
				break;
			}

			//Change the number of the currently selected left mouse color to the specified one
			case (Commands.v2mNewLeftButtonColorSelected):
			{
				// The view is told about the left colour whether or not setCurrentLeftColorNumber
				// accepted the value.
				CurrentData.getInstance().setCurrentLeftColorNumber((Integer)obj[0]);
				getInstance().modelToView(Commands.m2vSetNewSelectedLeftColor,obj);
				break;
			}

			//Load a palette from a specified path into the editor (can use a palette saved by this program before)
			case (Commands.v2mLoadPaletteIntoEditor):
			{
				Model.getInstance().loadPaletteIntoEditor((String)obj[0]);
				break;
			}

			//Load a file from a specified path into the editor (can use a file saved by this program before)
			case (Commands.v2mLoadGraphicIntoEditor):
			{
				Model.getInstance().loadFileIntoEditor((String)obj[0]);
				break;
			}

			//Set the current number of columns in the main display.
			case (Commands.v2mSetNumberOfColumns):
			{
				// The column count is pushed to the window first and then to CurrentData. The tile
				// update that follows reads numOfCols, so it must come after both.
				MainWindow.getInstance().setColSelection((Integer)obj[0]);

				//Tell the CurrentData
				CurrentData.getInstance().setNumOfCols((Integer)obj[0]);
				
				//Update the tiles and repaint main display
				getInstance().modelToView(Commands.m2vUpdateTiles, null);
				// m2vUpdateTiles rebuilds the tile elements, and this full repaint then draws them
				// with the new column layout.
				getInstance().modelToView(Commands.m2vRepaintAllObjectsOnTileEditor, null);
				break;
			}

			//Scroll up one whole line (number of columns)
			case (Commands.v2mScrollUpUp):
			{
				// Scrolling only changes firstVisibleTile. The update makes the view rebuild its
				// tiles from the new start position.
				CurrentData.getInstance().decreaseFirstDisplayedTileByCol();
				getInstance().modelToView(Commands.m2vUpdateTiles, null);
				break;
			}
				
			//Scroll up one tile
			case (Commands.v2mScrollUp):
			{
				CurrentData.getInstance().decreaseFirstDisplayedTileByOne();
				getInstance().modelToView(Commands.m2vUpdateTiles, null);
				break;
			}

			//Scroll down one tile
			case (Commands.v2mScrollDown):
			{
				CurrentData.getInstance().increaseFirstDisplayedTileByOne();
				getInstance().modelToView(Commands.m2vUpdateTiles, null);
				break;
			}
				
			//Scroll down one whole line (number of columns)
			case (Commands.v2mScrollDownDown):
			{
				CurrentData.getInstance().increaseFirstDisplayedTileByCol();
				getInstance().modelToView(Commands.m2vUpdateTiles, null);
				break;
			}
			// obj[0] is the height and obj[1] is the width, in tiles. The column count is then set
			// to the width, so each row of the display holds exactly one row of the new file.
			case (Commands.v2mNewFile):
			{
				//Create new empty data
				Model.getInstance().newFile((Integer)obj[0], (Integer)obj[1]);
				CurrentData.getInstance().setCurrentFileNameAndPath(null);
				
				//Set the number of columns to the new width
				viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{obj[1]});
				
				break;
			}
			// Clearing the tiles leaves firstVisibleTile unchanged. With no tiles the scroll-down
			// guards never allow movement.
			case (Commands.v2mCloseFile):
			{
				//Remove all tiles
				CurrentData.getInstance().removeAllTiles();
				
				//Set name to null
				CurrentData.getInstance().setCurrentFileNameAndPath(null);
				
				//Tell the view to update (which will show a blank editor)
				getInstance().modelToView(Commands.m2vUpdateTiles, null);
				getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(0),"File closed."});
				
				break;
			}
			case (Commands.v2mSaveGraphicToFile):
			{
				//Save everything into data file
				Model.getInstance().saveDataToFile((String)obj[0]);
				
				break;
			}
			case (Commands.v2mSavePaletteToFile):
			{
				//Save the palette into a palette file
				Model.getInstance().savePaletteToFile((String)obj[0]);
				break;
			}
	
			case (Commands.testCommand):{
				break;
			}
			
			// Unknown commands are only printed to the console and otherwise ignored.
			default: {
				//Command not found
				System.out.println("Controller: Invalid viewToModel Command received "+cmd);
				break;
			}
		}
		
	}

	/**Execute a command from model to view. Takes a cmd integer as per the Commands class, and an Object[] parameter with possible values in the 0 position.*/
	@SuppressWarnings("static-access")
	public void modelToView(int cmd, Object[] obj) {
		
		switch (cmd){
			
			//Init the View by selecting the first left color
			case (Commands.m2vInit):
			{
				// This is routed back through modelToView so that initialisation selects colour 0
				// the same way a later selection would. CurrentData's left colour number already
				// defaults to 0.
				getInstance().modelToView(Commands.m2vSetNewSelectedLeftColor, new Object[]{new Integer(0)});
				break;
			}

			//Update the view's colors and pixels after loading a new palette
			case (Commands.m2vRepaintAllObjectsOnTileEditor):
			{
				MainWindow.getInstance().repaint();
				break;
			}

			//Change the colors displayed as currently used by the left button to the specified one
			case (Commands.m2vSetNewSelectedLeftColor):
			{
				MainWindow.getInstance().setNewSelectedLeftColor((Integer)obj[0]);
				break;
			}
			
			//Change the color displayed as currently used by the right button to the specified one
			case (Commands.m2vSetNewSelectedRightColor):
			{
				MainWindow.getInstance().setNewSelectedRightColor((Integer)obj[0]);
				break;
			}

			//Repaint the big tile
			case (Commands.m2vRepaintBigTileOnly):
			{
				MainWindow.getInstance().repaintBigTile();
				break;
			}

			//Repaint the color adjusters
			case (Commands.m2vRepaintColorAdjustersOnly):
			{
				MainWindow.getInstance().repaintAdjusters();
				break;
			}

			//Repaint the palette
			case (Commands.m2vRepaintPaletteOnly):
			{
				MainWindow.getInstance().repaintPalette();
				break;
			}

			//Repaint tile source display
			case (Commands.m2vRepaintTileSourceOnly):
			{
				MainWindow.getInstance().repaintTileSource();
				break;
			}

			//Repaint arranger
			case (Commands.m2vRepaintArrangerOnly):
			{
				MainWindow.getInstance().repaintArranger();
				break;
			}

			//Show a MessageBox with an error. Takes the error msg as a string parameter in the 0 position.
			case (Commands.m2vShowAlert):
			{
				MainWindow.getInstance().showAlert((String)obj[0]);
				break;
			}

			//Make the main window visible
			case (Commands.m2vShowMainWindow):
			{
				MainWindow.getInstance().setVisible(true);
				break;
			}

			//Make the main window invisible
			case (Commands.m2vHideMainWindow):
			{
				MainWindow.getInstance().setVisible(false);
				break;
			}

			//Rebuild the view's tiles from the ones stored in the CurrentData class
			case (Commands.m2vUpdateTiles):
			{
				MainWindow.getInstance().setNewLoadedTiles();
				break;
			}

			//Show a message in the statusbar. 0=normal,1=warning,2=error,3=success. Second parameter is message.
			case (Commands.m2vShowStatusMessage):
			{
				// obj[0] is the message level (0 normal, 1 warning, 2 error, 3 success) and obj[1]
				// is the text.
				MainWindow.getInstance().setStatusMessage((Integer)obj[0],(String)obj[1]);
				break;
			}

			case (Commands.testCommand):{
				break;
			}
			
			// Unknown commands are only printed to the console and otherwise ignored.
			default: {
				//Command not found
				System.out.println("Controller: Invalid modelToView Command received "+cmd);
				break;
			}
		}
	}
	
}
