/*
 * Checks that starting the program shows a visible window whose first 256 grid cells hold
 * CurrentData's tiles in order, with tile 0 in the large editor panel and the launch message in
 * the status bar.
 */
package de.cybevio.tileEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.view.components.TilePanel16x;
import de.cybevio.tileEdit.view.components.TilePanel4x;
import de.cybevio.tileEdit.view.windows.MainWindow;

import java.util.List;

import org.junit.Test;

/**The start: TileEditStarter.main opens the window on CurrentData's blank 16 x 16 tile file.*/

public class StartTest {

	@Test
	public void startShowsCurrentDataTilesInGridAndEditor() {
		// TestSupport.start launches the program only once per JVM, so the window may already
		// exist from another test.
		MainWindow win = TestSupport.start();
		assertTrue(win.isVisible());
		List<TilePanel4x> grid = TestSupport.find(win, TilePanel4x.class);
		assertEquals(256, CurrentData.getInstance().getMaxTiles());
		for (int i = 0; i < 256; i++) {
			assertSame(CurrentData.getInstance().getTileNumber(i), grid.get(i).getData());
		}
		assertSame(CurrentData.getInstance().getTileNumber(0), TestSupport.find(win, TilePanel16x.class).get(0).getData());
		assertEquals("Cybevio SNES TileEditor launched successfully.", TestSupport.status());
	}
}
