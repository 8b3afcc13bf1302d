package de.cybevio.tileEdit.model.dataContainers;

import java.awt.Color;

/**Holds the 16 colours of one palette. Components are set on the SNES scale of 0-31 and kept as Colors of 0-255, eight steps per unit.*/

public abstract class AbstractPaletteContainer {

	/**The colours shown before a palette is loaded, as red, green and blue of 0-31.*/
	private static final int[][] DEFAULT_COLORS = {
		{0, 0, 0}, {31, 31, 31}, {24, 24, 24}, {12, 12, 12},
		{31, 0, 0}, {0, 31, 0}, {0, 0, 31}, {31, 31, 0},
		{0, 31, 31}, {31, 0, 31}, {31, 16, 0}, {16, 0, 31},
		{16, 8, 0}, {31, 20, 20}, {0, 16, 0}, {0, 0, 16}};

	/**The 16 colours.*/
	private Color[] colors = new Color[16];

	/**Create a palette holding the default colours.*/
	protected AbstractPaletteContainer() {
		// Filling every colour here means getColor never returns null, even before a palette is
		// loaded.
		setDefaultColors();
	}

	/**Set all 16 colours back to the default colours.*/
	protected void setDefaultColors() {
		for (int i = 0; i <= 15; i++) {
			setColor(i, DEFAULT_COLORS[i][0], DEFAULT_COLORS[i][1], DEFAULT_COLORS[i][2]);
		}
	}

	/**Get colour number 0-15.*/
	public Color getColor(int number) {
		return colors[number];
	}

	/**Set colour number 0-15 from red, green and blue of 0-31. A number or component out of range throws, and the colour stays as it was.*/
	public void setColor(int number, int r, int g, int b) {
		// Each step of 0-31 becomes 8 steps of 0-255, so 31 gives 248, not 255. Color refuses 32
		// (256) or a negative component, and the throw comes before the store.
		colors[number] = new Color(r * 8, g * 8, b * 8);
	}

	/**Set all 16 colours from 0-31 values: red, green and blue of colour n in entries 3n, 3n+1 and 3n+2.*/
	public void importColors(int[] values) {
		for (int i = 0; i <= 15; i++) {
			// values needs at least 48 entries. A shorter array throws partway, and the colours
			// before that point keep their new values.
			setColor(i, values[i * 3], values[i * 3 + 1], values[i * 3 + 2]);
		}
	}
}
