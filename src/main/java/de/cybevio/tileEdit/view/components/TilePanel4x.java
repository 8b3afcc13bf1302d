package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;

import java.awt.Color;
import java.awt.Graphics;

/**One tile of the tile source grid, drawn 4x (32 x 32 pixels), with its outline while the grid is enabled.*/

public class TilePanel4x extends TilePanel {

	/**Create a source tile panel.*/
	public TilePanel4x(AbstractPaletteContainer palette, TileContainer data) {
		super(palette, data, 4);
	}

	/**Draw the tile, and its outline when CurrentData's grid is enabled.*/
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The flag is read on every paint, so toggling it needs only a repaint.
		if (CurrentData.getInstance().getGridEnabled()) {
			g.setColor(Color.GRAY);
			// Width-1 and height-1 keep the outline inside the component.
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}
}
