package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**A bar for one component (1 red, 2 green, 3 blue) of the left mouse colour, on the scale of 0-31. Pressing or dragging on it sets that component.*/

public class ColorAdjustmentBar extends JPanel {

	/**Fill colour of each type of bar.*/
	private static final Color[] BAR_COLORS = {Color.RED, Color.GREEN, Color.BLUE};

	/**Command each type of bar sends with its new value.*/
	private static final int[] COMMANDS = {Commands.v2mSetCurrentRedValue, Commands.v2mSetCurrentGreenValue, Commands.v2mSetCurrentBlueValue};

	/**1 red, 2 green, 3 blue.*/
	private int type;

	/**The value drawn, 0-31.*/
	private int value = 0;

	/**Create a bar of the given type: 1 red, 2 green, 3 blue.*/
	public ColorAdjustmentBar(int type) {
		this.type = type;
		MouseAdapter adjuster = new MouseAdapter(){

			public void mousePressed(MouseEvent e) {
				adjust(e.getX());
			}

			public void mouseDragged(MouseEvent e) {
				adjust(e.getX());
			}

		};
		addMouseListener(adjuster);
		addMouseMotionListener(adjuster);
	}

	/**Store the value to draw, 0-31. This changes no colour.*/
	public void setValue(int value) {
		this.value = value;
	}

	/**Take the value of 0-31 at mouse position x, send it for the left colour and redraw the view.*/
	private void adjust(int x) {
		// The width is cut into 32 equal steps. With width 160, x 80 gives 16. The clamp is needed
		// because a drag past either end gives x below 0 or at or past the width.
		value = Math.max(0, Math.min(31, x * 32 / getWidth()));
		// Types count from 1, arrays from 0.
		Controller.getInstance().viewToModel(COMMANDS[type - 1], new Object[]{new Integer(value)});
		// The colour may be drawn by several components, so the whole editor is redrawn.
		Controller.getInstance().modelToView(Commands.m2vRepaintAllObjectsOnTileEditor, null);
	}

	/**Fill the bar as far as the value, inside a black outline.*/
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(BAR_COLORS[type - 1]);
		// Value 31 fills up to the right edge of the outline, and 0 fills nothing.
		g.fillRect(0, 0, (getWidth() - 1) * value / 31, getHeight() - 1);
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}
