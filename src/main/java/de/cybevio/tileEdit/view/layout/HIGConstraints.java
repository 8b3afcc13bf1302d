package de.cybevio.tileEdit.view.layout;

/**Placement of one component in a HIGLayout: row and column (numbered from 1), and how many columns and rows it spans.*/

public class HIGConstraints {

	/**Row of the component's top left cell, numbered from 1.*/
	int row = 1;

	/**Column of the component's top left cell, numbered from 1.*/
	int column = 1;

	/**Number of columns the component spans.*/
	int width = 1;

	/**Number of rows the component spans.*/
	int height = 1;

	/**Set row, column, width and height in one call and return this object, to be passed to Container.add. HIGLayout copies the values, so the object may be reused for the next add.*/
	public HIGConstraints rcwh(int row, int column, int width, int height) {
		// The fields are package-private so HIGLayout reads them directly.
		this.row = row;
		this.column = column;
		this.width = width;
		this.height = height;
		return this;
	}
}
