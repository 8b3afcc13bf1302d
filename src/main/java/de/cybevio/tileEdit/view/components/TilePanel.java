package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

/**Draws one tile in the palette's colours, each pixel as a square of scale x scale screen pixels. TilePanel2x, TilePanel4x and TilePanel16x share this drawing at their own scales.*/

public abstract class TilePanel extends JPanel {

	/**The palette the pixels are drawn in.*/
	private AbstractPaletteContainer palette;

	/**The tile shown; the same object may be shown by other panels too.*/
	private TileContainer data;

	/**Screen pixels per tile pixel, in each direction.*/
	protected final int scale;

	/**Create a panel showing a tile in a palette at the given scale.*/
	protected TilePanel(AbstractPaletteContainer palette, TileContainer data, int scale) {
		this.palette = palette;
		this.data = data;
		this.scale = scale;
	}

	/**Get the tile shown.*/
	public TileContainer getData() {
		// Changes made through this object show in every panel holding it.
		return data;
	}

	/**Show another tile and redraw.*/
	public void setData(TileContainer data) {
		this.data = data;
		repaint();
	}

	/**The tile of the bean property "copy" that a TransferHandler("copy") reads: the tile a drag from a source panel carries. The handler needs it readable on the arranger cells too.*/
	public TileContainer getCopy() {
		return data;
	}

	/**Draw the 8 x 8 pixels inside the border.*/
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Insets in = getInsets();
		for (int y = 0; y <= 7; y++) {
			for (int x = 0; x <= 7; x++) {
				// Each pixel value must be a palette number of 0-15.
				g.setColor(palette.getColor(data.getColorAt(x, y)));
				// Offset by the insets so the border is not painted over. At scale 16 with a
				// 1-pixel border, pixel x 2 covers 33-48.
				g.fillRect(in.left + x * scale, in.top + y * scale, scale, scale);
			}
		}
	}
}
