/*
 * Drives file and grid handling end to end, either by sending Commands with Object[] arguments
 * straight to the Controller or by releasing menu items and buttons of the live window through
 * TestSupport, then checks CurrentData and the 16 by 16 grid of TilePanel4x cells. The window and
 * the model come from getInstance and are shared by every test. For that reason the @Before step
 * first replaces whatever an earlier test left with a blank file of 16 by 16 tiles.
 */
package de.cybevio.tileEdit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;
import de.cybevio.tileEdit.view.components.NewFileDialog;
import de.cybevio.tileEdit.view.components.TilePanel4x;
import de.cybevio.tileEdit.view.windows.MainWindow;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**Tile files and the source grid: File > Open, New, Close, Save and Save As, View > Columns and Gridlines, and the scroll buttons.*/

public class TileFileTest {

	private MainWindow win;
	private List<TilePanel4x> grid;
	private CurrentData data = CurrentData.getInstance();

	@Before
	public void newBlankFile() {
		win = TestSupport.start();
		grid = TestSupport.find(win, TilePanel4x.class);
		// Every test starts from 256 blank tiles, which the refused-size check and the scroll
		// bounds below rely on.
		Controller.getInstance().viewToModel(Commands.v2mNewFile, new Object[]{16, 16});
	}

	/**Two tiles: the first with pixels in every bit plane, the second random.*/
	private static byte[] twoTiles() {
		byte[] bytes = new byte[64];
		// The fixed seed makes every call return the same 64 bytes, so
		// saveAsWritesTheBytesThatWereLoaded can compare a fresh call with the file on disk.
		new Random(7).nextBytes(bytes);
		// Clearing the first 32 bytes, which make up one tile, leaves tile 0 with only the pixels
		// set below.
		for (int i = 0; i < 32; i++) {
			bytes[i] = 0;
		}
		bytes[0] = (byte) 0x80; // row 0, plane 0, leftmost pixel
		bytes[1] = 0x01; // row 0, plane 1, rightmost pixel
		// Pixel (1, 0) gets planes 2 and 3, giving color 4 + 8 = 12, and pixel (7, 0) gets plane
		// 1, giving color 2, so tile 0 has exactly four nonzero pixels.
		bytes[16] = 0x40; // row 0, plane 2, second pixel
		bytes[17] = 0x40; // row 0, plane 3, second pixel
		bytes[6] = 0x01; // row 3, plane 0, rightmost pixel
		return bytes;
	}

	private void open(File f) {
		Controller.getInstance().viewToModel(Commands.v2mLoadGraphicIntoEditor, new Object[]{f.getAbsolutePath()});
	}

	@Test
	public void openShowsTheFileTilesInTheGrid() throws Exception {
		File f = TestSupport.tempFile(".bin", twoTiles());
		open(f);
		// 64 bytes at 32 per tile give two tiles, so cell 1 shows the second one and cell 2 is
		// hidden.
		assertEquals(2, data.getMaxTiles());
		assertSame(data.getTileNumber(1), grid.get(1).getData());
		assertTrue(grid.get(1).isVisible());
		assertFalse(grid.get(2).isVisible());
		assertEquals("File " + f.getAbsolutePath() + " opened successfully.", TestSupport.status());
	}

	@Test
	public void decodesKnownTile() throws Exception {
		open(TestSupport.tempFile(".bin", twoTiles()));
		TileContainer t = data.getTileNumber(0);
		assertEquals(4, TestSupport.nonZeroPixels(t));
		assertEquals(1, t.getColorAt(0, 0));
		assertEquals(12, t.getColorAt(1, 0));
		assertEquals(2, t.getColorAt(7, 0));
		assertEquals(1, t.getColorAt(7, 3));
	}

	@Test
	public void openMissingFileGivesErrorAndAlert() throws Exception {
		String alert = TestSupport.closeAlertOf(() -> open(new File("/nonexistent/tiles.bin")));
		// The alert text lacks the final full stop that the status bar message adds.
		assertEquals("Couldn't open file /nonexistent/tiles.bin", alert);
		assertEquals("Couldn't open file /nonexistent/tiles.bin.", TestSupport.status());
	}

	@Test
	public void saveAsWritesTheBytesThatWereLoaded() throws Exception {
		File out = File.createTempFile("tileEdit", ".bin");
		out.deleteOnExit();
		open(TestSupport.tempFile(".bin", twoTiles()));
		Controller.getInstance().viewToModel(Commands.v2mSaveGraphicToFile, new Object[]{out.getAbsolutePath()});
		assertArrayEquals(twoTiles(), Files.readAllBytes(out.toPath()));
	}

	@Test
	public void saveWritesChangesToTheCurrentFile() throws Exception {
		File f = TestSupport.tempFile(".bin", twoTiles());
		open(f);
		data.getTileNumber(1).setColorAt(3, 4, 9);
		// File item 3 is Save; reopening the file reads the change back from disk, which shows
		// that it was written.
		TestSupport.release(TestSupport.menuItem(0, 3));
		open(f);
		assertEquals(9, data.getTileNumber(1).getColorAt(3, 4));
		// Ctrl+S, the shortcut the menu shows, saves as well
		data.getTileNumber(1).setColorAt(3, 4, 5);
		// processKeyBindings routes the key press through the window's bindings on the event
		// thread, as a real Ctrl+S would.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.processKeyBindings(new KeyEvent(win.getRootPane(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_S, KeyEvent.CHAR_UNDEFINED)));
		open(f);
		assertEquals(5, data.getTileNumber(1).getColorAt(3, 4));
	}

	@Test
	public void saveAfterNewLeavesTheOpenedFile() throws Exception {
		File f = TestSupport.tempFile(".bin", twoTiles());
		open(f);
		Controller.getInstance().viewToModel(Commands.v2mNewFile, new Object[]{2, 4});
		// Save after New must not write the new tiles over the earlier file.
		TestSupport.release(TestSupport.menuItem(0, 3));
		assertArrayEquals(twoTiles(), Files.readAllBytes(f.toPath()));
	}

	@Test
	public void newFileDialogCreatesFileOfEnteredSize() {
		NewFileDialog dialog = NewFileDialog.getInstance(win);
		List<JTextField> fields = TestSupport.find(dialog, JTextField.class);
		fields.get(0).setText("3");
		fields.get(1).setText("5");
		TestSupport.find(dialog, JButton.class).get(0).doClick();
		// Entering 3 and 5 gives 15 tiles in 5 columns; the grid is 16 cells wide, so tile 5
		// starts row 1 at cell 16, and cell 5, past the fifth column, is hidden.
		assertEquals(15, data.getMaxTiles());
		assertEquals(5, data.getNumOfCols());
		assertSame(data.getTileNumber(5), grid.get(16).getData());
		assertFalse(grid.get(5).isVisible());
	}

	@Test
	public void newFileDialogRefusesBadSizes() {
		NewFileDialog dialog = NewFileDialog.getInstance(win);
		List<JTextField> fields = TestSupport.find(dialog, JTextField.class);
		JLabel message = TestSupport.find(dialog, JLabel.class).get(2);
		// The refused inputs are an empty field, a non-number, zero in either field, and 17.
		String[][] refused = {{"", "4"}, {"4", "x"}, {"0", "4"}, {"4", "0"}, {"4", "17"}};
		for (String[] sizes : refused) {
			// Blanking the message first lets the check below see that this refusal wrote a new
			// one.
			message.setText(" ");
			fields.get(0).setText(sizes[0]);
			fields.get(1).setText(sizes[1]);
			TestSupport.find(dialog, JButton.class).get(0).doClick();
			// The 256 tiles from @Before remain, so no file was made.
			assertEquals(256, data.getMaxTiles());
			assertNotEquals(" ", message.getText());
		}
	}

	@Test
	public void closeEmptiesTheGrid() throws Exception {
		open(TestSupport.tempFile(".bin", twoTiles()));
		// File item 2 is Close; afterwards there are no tiles and the path is empty.
		TestSupport.release(TestSupport.menuItem(0, 2));
		assertEquals(0, data.getMaxTiles());
		assertEquals("", data.getCurrentFilePath());
		assertFalse(grid.get(0).isVisible());
		assertEquals("File closed.", TestSupport.status());
	}

	@Test
	public void columnsMenuSetsTheColumnCount() {
		// View item 0 is a submenu whose item 3 sets four columns; tile 4 then starts row 1 at
		// cell 16.
		TestSupport.release(((JMenu) TestSupport.menuItem(2, 0)).getItem(3));
		assertEquals(4, data.getNumOfCols());
		assertSame(data.getTileNumber(3), grid.get(3).getData());
		assertSame(data.getTileNumber(4), grid.get(16).getData());
		assertFalse(grid.get(4).isVisible());
	}

	@Test
	public void gridHidesCellsBeforeAndAfterTheTiles() {
		Controller.getInstance().viewToModel(Commands.v2mNewFile, new Object[]{2, 5});
		data.setNumOfCols(4);
		data.setFirstDisplayedTile(-2);
		// The model is changed directly here, so setNewLoadedTiles is called to load its values
		// into the grid.
		win.setNewLoadedTiles();
		for (int row = 0; row < 16; row++) {
			for (int col = 0; col < 16; col++) {
				// With first tile -2 and 4 columns, cell (row 0, col 2) shows tile 0, cell (row 2,
				// col 3) shows 2 * 4 + 3 - 2 = 9, the last of 10, and cell (row 3, col 0) would be
				// tile 10, so it is hidden.
				int tile = row * 4 + col - 2;
				boolean shown = col < 4 && tile >= 0 && tile < 10;
				assertEquals(shown, grid.get(row * 16 + col).isVisible());
				if (shown) {
					assertSame(data.getTileNumber(tile), grid.get(row * 16 + col).getData());
				}
			}
		}
	}

	@Test
	public void scrollButtonsMoveTheGrid() {
		Controller.getInstance().viewToModel(Commands.v2mNewFile, new Object[]{20, 16});
		List<JButton> buttons = TestSupport.find(win, JButton.class);
		// Releasing buttons 3 and 2 together moves the first displayed tile from 0 to 17, and
		// releasing buttons 1 and 0 brings it back to 0.
		TestSupport.release(buttons.get(3));
		TestSupport.release(buttons.get(2));
		assertEquals(17, data.getFirstDisplayedTile());
		assertSame(data.getTileNumber(17), grid.get(0).getData());
		TestSupport.release(buttons.get(1));
		TestSupport.release(buttons.get(0));
		assertEquals(0, data.getFirstDisplayedTile());
		assertSame(data.getTileNumber(0), grid.get(0).getData());
	}

	@Test
	public void scrollingStopsAtItsBounds() {
		for (int i = 0; i < 20; i++) {
			Controller.getInstance().viewToModel(Commands.v2mScrollDown, null);
		}
		// On the blank 16 by 16 file, single steps down stop at 15 and the double step does not
		// pass it; going up, the bound is -15.
		assertEquals(15, data.getFirstDisplayedTile());
		Controller.getInstance().viewToModel(Commands.v2mScrollDownDown, null);
		assertEquals(15, data.getFirstDisplayedTile());
		for (int i = 0; i < 40; i++) {
			Controller.getInstance().viewToModel(Commands.v2mScrollUp, null);
		}
		assertEquals(-15, data.getFirstDisplayedTile());
		Controller.getInstance().viewToModel(Commands.v2mScrollUpUp, null);
		assertEquals(-15, data.getFirstDisplayedTile());
	}

	@Test
	public void gridlinesMenuTurnsTheOutlineOffAndOn() {
		TestSupport.release(TestSupport.menuItem(2, 1));
		assertFalse(data.getGridEnabled());
		// Masking drops the alpha byte; the top-left pixel is black without the outline and gray
		// with it.
		assertEquals(0x000000, TestSupport.render(grid.get(0)).getRGB(0, 0) & 0xFFFFFF);
		TestSupport.release(TestSupport.menuItem(2, 1));
		assertTrue(data.getGridEnabled());
		assertEquals(0x808080, TestSupport.render(grid.get(0)).getRGB(0, 0) & 0xFFFFFF);
	}
}
