package de.cybevio.tileEdit;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;

/**Main class, starts the program by sending the startup commands to the Controller.*/

public class TileEditStarter {

	/**Entry point, reserved for initialization code, and viewToModel, modelToView calls for the other classes.*/	
	
	public static void main(String[] args) {
		
		// The Controller is created on the first getInstance call, so every later call in this
		// method reaches the same object.
		Controller con = Controller.getInstance();
		
		//Init model with an empty file
		con.viewToModel(Commands.v2mInit,null);
		
		//Init the view (select the first left color)
		con.modelToView(Commands.m2vInit, null);
		
		//Show the startup message in the statusbar
		con.modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(0),"Cybevio SNES TileEditor launched successfully."});
		
		//Show the MainWindow
		con.modelToView(Commands.m2vShowMainWindow, null);
		
	}

}
