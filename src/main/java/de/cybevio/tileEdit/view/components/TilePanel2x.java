package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;

import javax.swing.TransferHandler;

/**One cell of the tile arranger, drawn 2x (16 x 16 pixels). A tile dragged from the source grid is dropped here.*/

public class TilePanel2x extends TilePanel {

	/**Create an arranger cell that takes dropped tiles through the "copy" property.*/
	public TilePanel2x(AbstractPaletteContainer palette, TileContainer data) {
		super(palette, data, 2);
		// The handler writes through setCopy below. Renaming setCopy or getCopy stops drops from
		// working.
		setTransferHandler(new TransferHandler("copy"));
	}

	/**Show the tile dropped here, written by this panel's TransferHandler("copy").*/
	public void setCopy(TileContainer tile) {
		// Goes through setData so the cell redraws.
		setData(tile);
	}
}
