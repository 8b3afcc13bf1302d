/*
 * Tests the palette editor through the running main window: loading, saving and Save As of .tpl
 * files, picking the mouse colours with clicks, and setting colour components with the bars or
 * Controller commands. Palette files are built in memory as a 4 byte 'T', 'P', 'L', 0 header
 * followed by 16 red, green, blue byte triples. Expected colours are worked out on the 0-31 scale
 * and multiplied by 8, matching how the palette stores them. Each test starts with colour 0 as the
 * left mouse colour, so commands that set a component act on colour 0 unless a test selects
 * another.
 */
package de.cybevio.tileEdit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.model.dataContainers.AbstractPaletteContainer;
import de.cybevio.tileEdit.view.components.ColorAdjustmentBar;
import de.cybevio.tileEdit.view.components.ColorSelectionPanel;
import de.cybevio.tileEdit.view.components.PalettePanel;
import de.cybevio.tileEdit.view.windows.MainWindow;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**The palette editor: Palette > Load, Save and Save As, picking the mouse colours and the colour bars.*/

public class PaletteTest {

	private MainWindow win;
	private AbstractPaletteContainer pal = CurrentData.getInstance().getCurrentPalette();

	@Before
	public void selectColorZero() {
		win = TestSupport.start();
		Controller.getInstance().viewToModel(Commands.v2mNewLeftButtonColorSelected, new Object[]{0});
	}

	/**A palette file whose colour n is red n*16, green 255-n*16, blue n*8.*/
	private static byte[] paletteFile() {
		byte[] bytes = {'T', 'P', 'L', 0};
		// 4 header bytes plus 16 triples make 52; colour n starts at byte 4 + 3n.
		bytes = java.util.Arrays.copyOf(bytes, 52);
		for (int n = 0; n <= 15; n++) {
			bytes[4 + n * 3] = (byte) (n * 16);
			bytes[5 + n * 3] = (byte) (255 - n * 16);
			bytes[6 + n * 3] = (byte) (n * 8);
		}
		return bytes;
	}

	private void load(File f) {
		Controller.getInstance().viewToModel(Commands.v2mLoadPaletteIntoEditor, new Object[]{f.getAbsolutePath()});
	}

	@Test
	public void loadShowsTheColorsInThePalette() throws Exception {
		File f = TestSupport.tempFile(".tpl", paletteFile());
		load(f);
		// The expected value assumes each byte is divided by 8 and rounded down on loading: for
		// colour 3, green 207 gives 25, stored as 200, while red 48 and blue 24 stay.
		Color expected = new Color(3 * 16 / 8 * 8, (255 - 3 * 16) / 8 * 8, 3 * 8);
		assertEquals(expected, pal.getColor(3));
		PalettePanel panel = TestSupport.find(win, PalettePanel.class).get(0);
		// Square 3 spans x 60-78 in the top row, so the point 65, 5 lies inside it.
		assertEquals(expected.getRGB(), TestSupport.render(panel).getRGB(3 * 20 + 5, 5));
		assertEquals("Opened palette " + f.getAbsolutePath() + " successfully.", TestSupport.status());
	}

	@Test
	public void loadMissingPaletteGivesErrorAndAlert() throws Exception {
		String alert = TestSupport.closeAlertOf(() -> load(new File("/nonexistent/pal.tpl")));
		assertEquals("Couldn't open file /nonexistent/pal.tpl", alert);
		assertEquals("Couldn't open palette /nonexistent/pal.tpl.", TestSupport.status());
	}

	@Test
	public void clicksPickTheLeftAndRightColors() {
		PalettePanel panel = TestSupport.find(win, PalettePanel.class).get(0);
		ColorSelectionPanel previews = TestSupport.find(win, ColorSelectionPanel.class).get(0);
		// x 105 is column 5 of the top row, colour 5; below, x 25, y 25 is column 1 of the second
		// row, colour 1 * 1 + 8 = 9.
		TestSupport.mouse(panel, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 5 * 20 + 5, 5);
		TestSupport.mouse(panel, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 1 * 20 + 5, 25);
		assertEquals(5, CurrentData.getInstance().getCurrentLeftColorNumber());
		assertEquals(9, CurrentData.getInstance().getCurrentRightColorNumber());
		// 10, 10 falls only in the left square (6-42); 50, 60 falls only in the right one (22-58
		// across, 30-66 down).
		assertEquals(pal.getColor(5).getRGB(), TestSupport.render(previews).getRGB(10, 10));
		assertEquals(pal.getColor(9).getRGB(), TestSupport.render(previews).getRGB(50, 60));
	}

	@Test
	public void barsChangeTheLeftColor() {
		Controller.getInstance().viewToModel(Commands.v2mNewLeftButtonColorSelected, new Object[]{4});
		Color before = pal.getColor(4);
		List<ColorAdjustmentBar> bars = TestSupport.find(win, ColorAdjustmentBar.class);
		// At x = width - 1 the bar computes (width - 1) * 32 / width, which is 31 for any bar at
		// least 32 pixels wide.
		TestSupport.mouse(bars.get(1), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, bars.get(1).getWidth() - 1, 5);
		TestSupport.mouse(bars.get(0), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, 5);
		// Only red and green were set, so blue must be kept from before.
		assertEquals(new Color(0, 31 * 8, before.getBlue()), pal.getColor(4));
	}

	@Test
	public void barValueChangesNoColor() {
		Color before = pal.getColor(0);
		// setValue only stores the value to draw, so colour 0 must stay as it was after a repaint.
		TestSupport.find(win, ColorAdjustmentBar.class).get(2).setValue(before.getBlue() / 8 + 3);
		win.repaint();
		assertEquals(before, pal.getColor(0));
	}

	@Test
	public void componentsKeepTheirValueOnTheZeroTo31Scale() {
		for (int c = 0; c <= 31; c++) {
			Controller.getInstance().viewToModel(Commands.v2mSetCurrentRedValue, new Object[]{c});
			Controller.getInstance().viewToModel(Commands.v2mSetCurrentGreenValue, new Object[]{31 - c});
			Controller.getInstance().viewToModel(Commands.v2mSetCurrentBlueValue, new Object[]{c / 2});
			// For c 31 this expects 248, 0, 120: each component is kept as value * 8.
			assertEquals(new Color(c * 8, (31 - c) * 8, c / 2 * 8), pal.getColor(0));
		}
	}

	@Test
	public void componentOutOfRangeAlertsAndKeepsTheColor() throws Exception {
		Color before = pal.getColor(0);
		// 32 is one past the top of the 0-31 scale; the check on the colour afterwards shows the
		// failed setting left it unchanged.
		String alert = TestSupport.closeAlertOf(() -> Controller.getInstance().viewToModel(Commands.v2mSetCurrentRedValue, new Object[]{32}));
		assertEquals("Error setting new red value", alert);
		assertEquals(before, pal.getColor(0));
	}

	@Test
	public void saveAsThenLoadGivesTheSameColors() throws Exception {
		File f = File.createTempFile("tileEdit", ".tpl");
		f.deleteOnExit();
		load(TestSupport.tempFile(".tpl", paletteFile()));
		Color[] saved = new Color[16];
		for (int n = 0; n <= 15; n++) {
			saved[n] = pal.getColor(n);
		}
		Controller.getInstance().viewToModel(Commands.v2mSavePaletteToFile, new Object[]{f.getAbsolutePath()});
		assertEquals(f.getAbsolutePath(), CurrentData.getInstance().getCurrentPalettePath());
		// Changing red after saving makes sure the reload, not the unchanged memory, supplies the
		// colours compared below.
		Controller.getInstance().viewToModel(Commands.v2mSetCurrentRedValue, new Object[]{1});
		load(f);
		for (int n = 0; n <= 15; n++) {
			assertEquals(saved[n], pal.getColor(n));
		}
		assertArrayEquals(new byte[]{'T', 'P', 'L', 0}, java.util.Arrays.copyOf(Files.readAllBytes(f.toPath()), 4));
	}

	@Test
	public void saveWritesToTheCurrentPalette() throws Exception {
		File f = TestSupport.tempFile(".tpl", paletteFile());
		load(f);
		Controller.getInstance().viewToModel(Commands.v2mSetCurrentBlueValue, new Object[]{17});
		// Released after setting blue 17 and before setting blue 2; the reload then finds 17 * 8 =
		// 136, so this menu item wrote the palette back to f, the file last loaded.
		TestSupport.release(TestSupport.menuItem(3, 1));
		Controller.getInstance().viewToModel(Commands.v2mSetCurrentBlueValue, new Object[]{2});
		load(f);
		assertEquals(17 * 8, pal.getColor(0).getBlue());
	}
}
