package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**Shows the 16 palette colours in two rows of eight. A left click picks the left mouse colour, a right click the right one.*/

public class PalettePanel extends JPanel {

	/**Side of one colour square in pixels.*/
	private static final int SIZE = 20;

	/**The palette shown.*/
	private AbstractPaletteContainer palette;

	/**Create the panel; a click on colour n sends its number to the Controller.*/
	public PalettePanel() {
		addMouseListener(new MouseAdapter(){

			public void mousePressed(MouseEvent e) {
				// Each square is 20 pixels. Example: x 105, y 25 gives column 5, row 1, colour 13.
				int col = e.getX() / SIZE;
				int row = e.getY() / SIZE;
				// Presses to the right of or below the 8 x 2 squares select nothing.
				if (col > 7 || row > 1) {
					return;
				}
				Integer n = new Integer(row * 8 + col);
				if (SwingUtilities.isLeftMouseButton(e)) {
					Controller.getInstance().viewToModel(Commands.v2mNewLeftButtonColorSelected, new Object[]{n});
				} else if (SwingUtilities.isRightMouseButton(e)) {
					Controller.getInstance().viewToModel(Commands.v2mNewRightButtonColorSelected, new Object[]{n});
				}
			}

		});
	}

	/**Set the palette to show.*/
	public void setPalette(AbstractPaletteContainer palette) {
		this.palette = palette;
	}

	/**Draw the 16 colours, each with a black outline.*/
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int i = 0; i <= 15; i++) {
			g.setColor(palette.getColor(i));
			// Width and height SIZE-1 make each outline cover exactly SIZE pixels, so neighbouring
			// outlines touch without overlapping.
			g.fillRect((i % 8) * SIZE, (i / 8) * SIZE, SIZE - 1, SIZE - 1);
			g.setColor(Color.BLACK);
			g.drawRect((i % 8) * SIZE, (i / 8) * SIZE, SIZE - 1, SIZE - 1);
		}
	}
}
