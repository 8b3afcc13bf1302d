package de.cybevio.tileEdit.view.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**Layout manager for a grid of columns and rows with fixed pixel sizes, numbered from 1. Each component is added with HIGConstraints and covers the cells it spans.*/

public class HIGLayout implements LayoutManager2 {

	/**Pixel width of each column.*/
	private int[] widths;

	/**Pixel height of each row.*/
	private int[] heights;

	/**Placement of each component as {row, column, width, height}, copied when it is added.*/
	private Map<Component, int[]> places = new HashMap<Component, int[]>();

	/**Create a grid with the given column widths and row heights in pixels.*/
	public HIGLayout(int[] widths, int[] heights) {
		this.widths = widths;
		this.heights = heights;
	}

	/**Sum of the sizes of the cells numbered from first up to, but not including, end.*/
	private static int sum(int[] sizes, int first, int end) {
		int total = 0;
		for (int i = first; i < end; i++) {
			// Cells count from 1, so cell i is at index i-1. With widths {130, 130}, sum(widths,
			// 1, 2) gives 130, the left edge of column 2.
			total = total + sizes[i - 1];
		}
		return total;
	}

	/**Keep a copy of the constraints' values, since callers reuse one HIGConstraints object.*/
	public void addLayoutComponent(Component comp, Object constraints) {
		// Constraints of any other type throw here.
		HIGConstraints c = (HIGConstraints) constraints;
		places.put(comp, new int[]{c.row, c.column, c.width, c.height});
	}

	/**A name carries no placement, so components must be added with HIGConstraints.*/
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		// A removed component is no longer placed.
		places.remove(comp);
	}

	/**Give every component the bounds of the cells it spans, inside the container's insets.*/
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		// Bounds do not depend on each other, so the HashMap's order does not matter.
		for (Map.Entry<Component, int[]> e : places.entrySet()) {
			int[] p = e.getValue();
			// A span reaching past the last column or row throws. For the dialog message at row 5
			// spanning 2 columns: y = 24+6+24+6 = 60 and width 260.
			e.getKey().setBounds(in.left + sum(widths, 1, p[1]), in.top + sum(heights, 1, p[0]),
					sum(widths, p[1], p[1] + p[2]), sum(heights, p[0], p[0] + p[3]));
		}
	}

	/**The sum of all column widths and of all row heights, plus the container's insets.*/
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		// The end is exclusive, hence length + 1.
		return new Dimension(in.left + in.right + sum(widths, 1, widths.length + 1),
				in.top + in.bottom + sum(heights, 1, heights.length + 1));
	}

	/**The sizes are fixed, so this is the preferred size.*/
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	/**The sizes are fixed, so this is the preferred size.*/
	public Dimension maximumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0f;
	}

	/**Nothing is cached, so there is nothing to discard.*/
	public void invalidateLayout(Container target) {
	}
}
