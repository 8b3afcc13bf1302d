package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**Shows the colours of the left and the right mouse button: the left one in front at the top left, the right one behind it at the bottom right.*/

public class ColorSelectionPanel extends JPanel {

	/**Side of each colour square in pixels.*/
	private static final int SIZE = 36;

	/**The palette the colours come from.*/
	private AbstractPaletteContainer palette;

	/**Palette number of the left mouse colour, as CurrentData starts.*/
	private int leftIndex = 0;

	/**Palette number of the right mouse colour, as CurrentData starts.*/
	private int rightIndex = 1;

	/**Set the palette the colours come from.*/
	public void setPalette(AbstractPaletteContainer palette) {
		this.palette = palette;
	}

	/**Set the palette number shown for the left mouse button.*/
	public void setLeftIndex(int index) {
		leftIndex = index;
	}

	/**Set the palette number shown for the right mouse button.*/
	public void setRightIndex(int index) {
		rightIndex = index;
	}

	/**Draw the right colour, then the left colour over it.*/
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The order matters, because the square painted last lies on top.
		paintSquare(g, rightIndex, 22, 30);
		paintSquare(g, leftIndex, 6, 6);
	}

	/**Draw one colour square with a black outline at x, y.*/
	private void paintSquare(Graphics g, int index, int x, int y) {
		// setPalette must be called before the first paint.
		g.setColor(palette.getColor(index));
		g.fillRect(x, y, SIZE, SIZE);
		g.setColor(Color.BLACK);
		// drawRect covers SIZE+1 pixels, so the outline lies one pixel past the fill on the right
		// and bottom.
		g.drawRect(x, y, SIZE, SIZE);
	}
}
