package de.cybevio.tileEdit.view.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.Test;

/**HIGLayout places each component on the cells it spans, also when the caller reuses one HIGConstraints object.*/

public class HIGLayoutTest {

	@Test
	public void reusedConstraintsKeepEachPlacement() {
		JPanel parent = new JPanel(new HIGLayout(new int[]{10, 20, 30}, new int[]{5, 15}));
		JPanel first = new JPanel();
		JPanel second = new JPanel();
		HIGConstraints c = new HIGConstraints();
		// rcwh is row, column, width, height in cells. first spans column 1 and rows 1 to 2: 10
		// wide, 5 + 15 = 20 high.
		parent.add(first, c.rcwh(1, 1, 1, 2));
		// c is reused, so the layout must keep each placement as it was added. second starts at x
		// 10, y 5 and is 20 + 30 = 50 wide.
		parent.add(second, c.rcwh(2, 2, 2, 1));
		parent.setSize(parent.getPreferredSize());
		parent.doLayout();
		assertEquals(new Dimension(60, 20), parent.getPreferredSize());
		assertEquals(new Rectangle(0, 0, 10, 20), first.getBounds());
		assertEquals(new Rectangle(10, 5, 50, 15), second.getBounds());
	}
}
