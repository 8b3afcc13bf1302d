package de.cybevio.tileEdit.model.dataContainers;

import java.util.Arrays;

/**One 8 x 8 tile, holding the palette number (0-15) of each pixel.*/

public class TileContainer {

	/**Palette numbers of the pixels, indexed [row][column], column 0 being the leftmost.*/
	private int[][] pixels = new int[8][8];

	/**Create a tile. A filled tile has every pixel set to palette number 15, any other is blank (0).*/
	public TileContainer(boolean filled) {
		if (filled) {
			for (int[] row : pixels) {
				Arrays.fill(row, 15);
			}
		}
	}

	/**Copy the 64 values decoded from a file: entry k*8+l is row k, bit l, and bit 7 is the leftmost pixel.*/
	public void importColorValues(int[] values) {
		for (int k = 0; k <= 7; k++) {
			for (int l = 0; l <= 7; l++) {
				// l counts bits, and bit 7 is the leftmost pixel, so columns run in reverse. Entry
				// k*8+0 lands in column 7, and entry k*8+7 lands in column 0.
				pixels[k][7 - l] = values[k * 8 + l];
			}
		}
	}

	/**Palette number of the pixel at column x, row y.*/
	public int getColorAt(int x, int y) {
		return pixels[y][x];
	}

	/**Set the palette number of the pixel at column x, row y.*/
	public void setColorAt(int x, int y, int color) {
		pixels[y][x] = color;
	}

	/**Mirror the tile left to right.*/
	public void flipHorizontal() {
		for (int[] row : pixels) {
			// Only columns 0-3 are swapped with their mirror. Running to 7 would swap each pair
			// back.
			for (int x = 0; x <= 3; x++) {
				int temp = row[x];
				row[x] = row[7 - x];
				row[7 - x] = temp;
			}
		}
	}

	/**Mirror the tile top to bottom.*/
	public void flipVertical() {
		for (int y = 0; y <= 3; y++) {
			// Whole row arrays are swapped, and only the first four rows, for the same reason.
			int[] temp = pixels[y];
			pixels[y] = pixels[7 - y];
			pixels[7 - y] = temp;
		}
	}

	/**Turn the tile a quarter turn clockwise: the top row becomes the right column.*/
	public void rotateClockwise() {
		int[][] turned = new int[8][8];
		for (int y = 0; y <= 7; y++) {
			for (int x = 0; x <= 7; x++) {
				// Pixel at column c, row r moves to column 7-r, row c. Example: column 1, row 0
				// goes to column 7, row 1.
				turned[y][x] = pixels[7 - x][y];
			}
		}
		// A fresh array is needed because writing in place would overwrite pixels still to be
		// read.
		pixels = turned;
	}
}
