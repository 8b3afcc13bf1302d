/*
 * Tests the tile editor and the arranger through the running main window and the Controller,
 * checking the results in CurrentData and on the panels. Each test starts from the state built in
 * the @Before method: a blank 16 x 16 file, left colour 3, right colour 7, and source tile 17
 * loaded into the editor. Painting is driven by synthetic mouse presses and drags at screen
 * positions worked out from the editor's 16x scale and its 1 pixel border.
 */
package de.cybevio.tileEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;
import de.cybevio.tileEdit.view.components.TilePanel16x;
import de.cybevio.tileEdit.view.components.TilePanel2x;
import de.cybevio.tileEdit.view.components.TilePanel4x;
import de.cybevio.tileEdit.view.windows.MainWindow;

import java.awt.datatransfer.Clipboard;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.TransferHandler;

import org.junit.Before;
import org.junit.Test;

/**The tile editor and the arranger: loading a source tile, painting, flipping and rotating, dragging to the arranger and clearing it.*/

public class EditorTest {

	private MainWindow win;
	private List<TilePanel4x> grid;
	private TilePanel16x editor;
	private CurrentData data = CurrentData.getInstance();

	/**Start on a blank file with source tile 17 in the editor, left colour 3 and right colour 7.*/
	@Before
	public void editTileSeventeen() {
		win = TestSupport.start();
		grid = TestSupport.find(win, TilePanel4x.class);
		editor = TestSupport.find(win, TilePanel16x.class).get(0);
		Controller.getInstance().viewToModel(Commands.v2mNewFile, new Object[]{16, 16});
		Controller.getInstance().viewToModel(Commands.v2mNewLeftButtonColorSelected, new Object[]{3});
		Controller.getInstance().viewToModel(Commands.v2mNewRightButtonColorSelected, new Object[]{7});
		// Pressing a source tile loads that tile object into the editor, so the later paint, flip
		// and rotate steps all act on tile 17 itself.
		TestSupport.mouse(grid.get(17), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 5, 5);
	}

	/**Press on the editor at the middle of tile pixel x, y (the border is 1 pixel).*/
	private void pressPixel(int button, int x, int y) {
		// Adding 8 hits the middle of the 16 pixel square; for x 2, y 1 the press is at 41, 25,
		// and (41 - 1) / 16 = 2 and (25 - 1) / 16 = 1.
		TestSupport.mouse(editor, MouseEvent.MOUSE_PRESSED, button, 1 + x * 16 + 8, 1 + y * 16 + 8);
	}

	@Test
	public void pressingASourceTileLoadsItIntoTheEditor() {
		assertSame(data.getTileNumber(17), editor.getData());
	}

	@Test
	public void paintedPixelsAreSaved() throws Exception {
		pressPixel(MouseEvent.BUTTON1, 2, 1);
		// A right button drag paints with the right colour 7; (84 - 1) / 16 = 5 and (100 - 1) / 16
		// = 6 select pixel 5, 6.
		TestSupport.mouse(editor, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON3, 1 + 5 * 16 + 3, 1 + 6 * 16 + 3);
		File f = File.createTempFile("tileEdit", ".bin");
		f.deleteOnExit();
		// Saving and then loading the same file shows that the painted pixels survive a round trip
		// through the .bin format, not just that they sit in memory.
		Controller.getInstance().viewToModel(Commands.v2mSaveGraphicToFile, new Object[]{f.getAbsolutePath()});
		Controller.getInstance().viewToModel(Commands.v2mLoadGraphicIntoEditor, new Object[]{f.getAbsolutePath()});
		assertEquals(3, data.getTileNumber(17).getColorAt(2, 1));
		assertEquals(7, data.getTileNumber(17).getColorAt(5, 6));
	}

	@Test
	public void pressOutsideThePixelsPaintsNothing() {
		// x -3 gives floorDiv(-4, 16) = -1, which is refused; plain division would round to 0 and
		// paint pixel 0.
		TestSupport.mouse(editor, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, -3, 5);
		// y 129 gives (129 - 1) / 16 = 8, one row past the last.
		TestSupport.mouse(editor, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 5, 1 + 8 * 16);
		for (int y = 0; y <= 7; y++) {
			for (int x = 0; x <= 7; x++) {
				assertEquals(0, editor.getData().getColorAt(x, y));
			}
		}
	}

	@Test
	public void buttonsFlipAndRotateTheTile() {
		pressPixel(MouseEvent.BUTTON1, 1, 0);
		pressPixel(MouseEvent.BUTTON3, 0, 2);
		List<JButton> buttons = TestSupport.find(win, JButton.class);
		TestSupport.release(buttons.get(4));
		// Pixels 1, 0 (colour 3) and 0, 2 (colour 7) mirrored left to right: x becomes 7 - x.
		int[][] afterHorizontal = {{6, 0, 3}, {7, 2, 7}};
		assertPixels(afterHorizontal);
		TestSupport.release(buttons.get(5));
		// Each step acts on the previous result; top to bottom, y becomes 7 - y.
		int[][] afterVertical = {{6, 7, 3}, {7, 5, 7}};
		assertPixels(afterVertical);
		TestSupport.release(buttons.get(6));
		// A clockwise quarter turn moves pixel x, y to 7 - y, x: 6, 7 goes to 0, 6 and 7, 5 goes
		// to 2, 7.
		int[][] afterRotation = {{0, 6, 3}, {2, 7, 7}};
		assertPixels(afterRotation);
	}

	/**Tile 17 holds exactly the given pixels, each {x, y, colour}.*/
	private void assertPixels(int[][] pixels) {
		TileContainer t = data.getTileNumber(17);
		// Counting the non-zero pixels first shows that no other pixel was changed.
		assertEquals(pixels.length, TestSupport.nonZeroPixels(t));
		for (int[] p : pixels) {
			assertEquals(p[2], t.getColorAt(p[0], p[1]));
		}
	}

	@Test
	public void draggedTileLandsInTheArrangerUntilCleared() {
		TilePanel4x source = grid.get(20);
		Clipboard drag = new Clipboard("drag");
		source.getTransferHandler().exportToClipboard(source, drag, TransferHandler.COPY);
		TilePanel2x cell = TestSupport.find(win, TilePanel2x.class).get(30);
		// The cell's TransferHandler("copy") writes the tile through setCopy, so the cell then
		// holds the very tile object from the source grid.
		assertTrue(cell.getTransferHandler().importData(cell, drag.getContents(null)));
		assertSame(data.getTileNumber(20), cell.getData());
		TestSupport.release(TestSupport.menuItem(1, 3));
		// After the menu item the cell holds a different tile object, and a blank one.
		assertNotSame(data.getTileNumber(20), cell.getData());
		assertEquals(0, cell.getData().getColorAt(0, 0));
	}
}
