package de.cybevio.tileEdit.model;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.dataContainers.SingletonPaletteContainer;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;
import de.cybevio.tileEdit.view.windows.MainWindow;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**Singleton class, for file data access. All communication passes through here from the View module to be processed and saved in the CurrentData class, which is accessible to other parts
 * of the program as well.*/

public class Model {

	private static Model self = null;
	
	private Model() {
	}
	
	public static Model getInstance(){
		if(self == null) {
			self = new Model();
		}
		return self;
	}

	public boolean loadPaletteIntoEditor(String path) {
		//Try to open input file
		InputStream in = null;
		try {
			in = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"Couldn't open palette "+path+"."});
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Couldn't open file "+path});
			return false;
		}
		
		//Run through file input and save palette data
		int[] paletteData = new int[50];
		int temp1 = 0;
		// After each byte is read, this counter equals i+2. That puts the first data byte (i=4) at
		// paletteData index 0.
		int count53BytesRead = 1;
		long i = 0;
		// The loop reads 54 bytes: 4 header bytes and then 50 data bytes. Bytes at i=52 and i=53
		// fill indices 48 and 49 after the conversion has already run, so they are never imported.
		while (i <= 53) {
			//Get next byte
			try {
				// At end of file read() returns -1, and -1 is stored as data. -1/8 becomes 0 in
				// the conversion.
				temp1 = in.read();
			} catch (IOException e1) {
				Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"Couldn't read palette "+path+"."});
				Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Couldn't read file "+path});
				try { in.close(); } catch (IOException e2) { e2.printStackTrace(); }
				return false;
			}

			//Skip the first four header bytes
			if (i > 3)
				paletteData[count53BytesRead-5] = temp1;
			count53BytesRead++;
			// The counter reaches 53 at i=51, when indices 0-47 (16 colours as RGB) have been
			// filled. That is exactly the range this conversion covers.
			if (count53BytesRead == 53)
			{

				//Convert the saved 0-255 color values to the 0-31 scale
				for (int k = 0; k <= 45; k = k + 3){
					int r = paletteData[k+0];
					int g = paletteData[k+1];
					int b = paletteData[k+2];
					// This converts 0-255 to 0-31 by integer division. For example, 200/8 = 25.
					r = r / 8;
					g = g / 8;
					b = b / 8;
					paletteData[k+0] = r;
					paletteData[k+1] = g;
					paletteData[k+2] = b;
				}

				//Pass data to the palette container
				SingletonPaletteContainer.getInstance(true).importColors(paletteData);
			}
			i++;
		}
		
		//Close file
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//We're done, repaint everything including display and view
		Controller.getInstance().modelToView(Commands.m2vRepaintAllObjectsOnTileEditor, null);
		// Selecting colour 0 again refreshes the colour previews with the newly loaded palette.
		Controller.getInstance().viewToModel(Commands.v2mNewLeftButtonColorSelected, new Object[]{new Integer(0)});
		
		//Set current palette's name
		CurrentData.getInstance().setCurrentPaletteNameAndPath(path);
		
		//Set message
		Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(3),"Opened palette "+path+" successfully."});
		
		return true;
	}

	public boolean loadFileIntoEditor(String path) {
		//Try to open input file
		
		File input = new File(path);
		long length = input.length();
		InputStream in = null;
		try {
			in = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"Couldn't open file "+path+"."});
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Couldn't open file "+path});
			return false;
		}
		
		//Run through file input and save tile data
		byte[] temp1 = new byte[1];
		BigInteger[] tileInputArray = new BigInteger[32];
		BigInteger byte1 = new BigInteger("0");
		BigInteger byte2 = new BigInteger("0");
		BigInteger byte17 = new BigInteger("0");
		BigInteger byte18 = new BigInteger("0");
		BigInteger outputBitString = new BigInteger("0");
		int[] tileData = new int[64];
		String binString = "";
		int count32BytesRead = 1;
		long i = 0;
		//Remove all previous tiles from the CurrentData module
		CurrentData.getInstance().removeAllTiles();
		// The loop runs once per byte of the file. A tile is stored only once 32 bytes have been
		// collected, so trailing bytes that don't make a full tile are dropped.
		while (i < length) { //array as long as the file
			//Get next byte
			try {
				in.read(temp1);
			} catch (IOException e1) {
				Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"Couldn't read file "+path+"."});
				Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Couldn't read file "+path});
				try { in.close(); } catch (IOException e2) { e2.printStackTrace(); }
				return false;
			}

			// new BigInteger(byte[]) reads the byte as signed two's complement. testBit on bits
			// 0-7 still gives the raw bits of the byte.
			tileInputArray[count32BytesRead-1] = new BigInteger(temp1);
			count32BytesRead++;
			if (count32BytesRead == 33)
			{
				// Row k takes bit planes 0 and 1 from bytes 2k and 2k+1, and planes 2 and 3 from
				// bytes 2k+16 and 2k+17.
				for (int k = 0; k <= 7; k++){
					byte1 = tileInputArray[k * 2];
					byte2 = tileInputArray[k * 2 + 1];
					byte17 = tileInputArray[k * 2 + 16];
					byte18 = tileInputArray[k * 2 + 17];
					for (int l = 0; l <= 7; l++){
						binString = "";
						//Decode bitmask into 8 values
						if (byte18.testBit(l)) { binString = binString + "1"; } else { binString = binString + "0"; }
						// The pixel value is the byte18 bit times 8, plus the byte17 bit times 4,
						// plus the byte2 bit times 2, plus the byte1 bit. For example, if only
						// byte1 has bit l set, the pixel is 1.
						if (byte17.testBit(l)) { binString = binString + "1"; } else { binString = binString + "0"; }
						if (byte2.testBit(l)) { binString = binString + "1"; } else { binString = binString + "0"; }
						if (byte1.testBit(l)) { binString = binString + "1"; } else { binString = binString + "0"; }
						//The string now holds four binary digits. Convert to 0 - 15 value.
						outputBitString = new BigInteger(binString,2);
						// Pixel l uses bit l. saveDataToFile writes column 7-j into bit j, so bit
						// 0 here is the rightmost column of that row.
						tileData[k * 8 + l] = Integer.valueOf(outputBitString.toString(10));
					}
					
				}
				
				//Create new TileContainer object with current values
				TileContainer t = new TileContainer(false);
				t.importColorValues(tileData);				
				// The same tileData array is passed for every tile. Each tile only stays separate
				// if importColorValues copies the values.
				count32BytesRead = 1;				
				//Save tile to CurrentData tiles vector
				CurrentData.getInstance().addTile(t);
				
			}
			i++;
		}
		
		//Set current tile to 0
		CurrentData.getInstance().setFirstDisplayedTile(0);
	
		//We're done, display tiles, repaint everything including display
		Controller.getInstance().modelToView(Commands.m2vUpdateTiles, null);
		MainWindow.getInstance().repaintTileSource();
		MainWindow.getInstance().repaint();
		
		//Set current file's name
		CurrentData.getInstance().setCurrentFileNameAndPath(path);

		//Close files
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//Set message
		Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(3),"File "+path+" opened successfully."});

		return true;
	}
	
	/**
	 * The file is laid out height*width tiles in one flat list. Zero or a negative size leaves it
	 * empty.
	 */
	public void newFile(int height, int width){
		//Clear all previous tiles from the CurrentData module
		CurrentData.getInstance().removeAllTiles();

		//Set current tile to 0
		CurrentData.getInstance().setFirstDisplayedTile(0);
		
		//Create empty data
		int num = height*width;
		for (int i = 0; i < num; i++){
			CurrentData.getInstance().addTile(new TileContainer(false));
		}
		//Set message
		Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(0),"New file created with "+width+" x "+height+" tiles."});
		
	}

	public void saveDataToFile(String path){
		//Open the output stream
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"File could not be saved."});
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"File could not be saved.\n"+e1.getMessage()+"\nMake sure you have the permission to write into it."});
			//Terminate save process
			return;
		}

		//Save data into file
		int max = CurrentData.getInstance().getMaxTiles();
		//Repeat for each tile
		for (int i = 0; i < max; i++){

			//Get current tile from CurrentData and encode it into an array
			TileContainer tile = CurrentData.getInstance().getTileNumber(i);
			int[] oneTile = new int[32];
			// All 32 bytes start at zero, because pixels only ever OR bits into them.
			for (int z = 0; z <= 31; z++){oneTile[z] = 0;}
			//Run through all lines
			for (int k = 0; k <= 7; k++){
				int byte1 = oneTile[k * 2];
				int byte2 = oneTile[k * 2 + 1];
				int byte17 = oneTile[k * 2 + 16];
				int byte18 = oneTile[k * 2 + 17];
				//Run through all pixels of current line
				for (int j = 0; j <= 7; j++){
					try {
						// The x coordinate is mirrored so that column 0 lands in bit 7, matching
						// the bit order loadFileIntoEditor reads.
						BigInteger color = new BigInteger(""+tile.getColorAt(7 - j, k));
						//Write into temporary data array
						//Decode the current pixel color and execute the correct operations for each bit on one of four bytes
						if (color.testBit(0)) { byte1 = byte1 | (1 << j); }
						if (color.testBit(1)) { byte2 = byte2 | (1 << j); }
						if (color.testBit(2)) { byte17 = byte17 | (1 << j); }
						if (color.testBit(3)) { byte18 = byte18 | (1 << j); }
						//Finished one pixel, now back into the array for next round
						oneTile[k * 2] = byte1;
						oneTile[k * 2 + 1] = byte2;
						oneTile[k * 2 + 16] = byte17;
						oneTile[k * 2 + 17] = byte18;
					} catch (Exception e) {
						//Operation failed
						Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(1),"Couldn't read tile data..."});
						e.printStackTrace();
					}
				}
			}

			//Tile encoded now, write into file
			for (int f = 0; f < oneTile.length; f++){
				byte[] b = new byte[1];
				// Each value is at most 0xFF, because only bits 0-7 were set, so the cast to byte
				// loses nothing.
				b[0] = (byte)oneTile[f];
				try {
					// A failed write is reported once and ends the save, without the success message.
					out.write(b);
				} catch (IOException e) {
					Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"File could not be saved."});
					Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"File could not be saved.\n"+e.getMessage()+"\nMake sure you have the permission to write into it."});
					e.printStackTrace();
					try { out.close(); } catch (IOException e2) { e2.printStackTrace(); }
					return;
				}
			}

		}//for each tile

		try {
			out.close();
		} catch (IOException e) {
			Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"File could not be saved."});
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"File could not be saved.\n"+e.getMessage()+"\nMake sure you have the permission to write into it."});
			e.printStackTrace();
			return;
		}
		
		//Set message
		Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(3),"File saved at "+path+" successfully."});

	}

	/**Save the current palette in the layout loadPaletteIntoEditor reads: 'T', 'P', 'L', 0, then the 16 colours as RGB triples of 0-255.*/
	public void savePaletteToFile(String path){
		byte[] data = new byte[52];
		data[0] = 'T';
		data[1] = 'P';
		data[2] = 'L';
		for (int i = 0; i <= 15; i++){
			Color col = CurrentData.getInstance().getCurrentPalette().getColor(i);
			data[4 + i * 3] = (byte)col.getRed();
			data[5 + i * 3] = (byte)col.getGreen();
			data[6 + i * 3] = (byte)col.getBlue();
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(data);
		} catch (IOException e) {
			Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(2),"File could not be saved."});
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"File could not be saved.\n"+e.getMessage()+"\nMake sure you have the permission to write into it."});
			return;
		}
		
		//Set current palette's name
		CurrentData.getInstance().setCurrentPaletteNameAndPath(path);
		
		//Set message
		Controller.getInstance().modelToView(Commands.m2vShowStatusMessage, new Object[]{new Integer(3),"File saved at "+path+" successfully."});
	}

}
