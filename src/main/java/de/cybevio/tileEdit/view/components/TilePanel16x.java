package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**The big tile editor, one tile drawn 16x (128 x 128 pixels). Pressing or dragging paints pixels with the left or right mouse colour.*/

public class TilePanel16x extends TilePanel {

	/**Create the editor panel and let the mouse paint on it.*/
	public TilePanel16x(AbstractPaletteContainer palette, TileContainer data) {
		super(palette, data, 16);
		MouseAdapter painter = new MouseAdapter(){

			public void mousePressed(MouseEvent e) {
				paintPixel(e);
			}

			public void mouseDragged(MouseEvent e) {
				paintPixel(e);
			}

		};
		addMouseListener(painter);
		addMouseMotionListener(painter);
	}

	/**Set the pixel under the mouse to CurrentData's left colour number for the left button, or its right colour number for the right button, then redraw the window. Outside the 8 x 8 pixels nothing happens.*/
	private void paintPixel(MouseEvent e) {
		Insets in = getInsets();
		// floorDiv is needed for presses left of or above the pixels. With x -3 and a 1-pixel
		// inset, -4/16 would give 0 and paint column 0, but floorDiv gives -1, which is rejected.
		int x = Math.floorDiv(e.getX() - in.left, scale);
		int y = Math.floorDiv(e.getY() - in.top, scale);
		// Drags that leave the 8 x 8 area paint nothing.
		if (x < 0 || x > 7 || y < 0 || y > 7) {
			return;
		}
		if (SwingUtilities.isLeftMouseButton(e)) {
			getData().setColorAt(x, y, CurrentData.getInstance().getCurrentLeftColorNumber());
		} else if (SwingUtilities.isRightMouseButton(e)) {
			getData().setColorAt(x, y, CurrentData.getInstance().getCurrentRightColorNumber());
		} else {
			// Other buttons change nothing, so there is no redraw.
			return;
		}
		// The same tile object may also be drawn by other panels, so all of them are redrawn.
		Controller.getInstance().modelToView(Commands.m2vRepaintAllObjectsOnTileEditor, null);
	}
}
