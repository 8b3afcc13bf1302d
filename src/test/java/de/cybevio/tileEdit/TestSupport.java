package de.cybevio.tileEdit;

import de.cybevio.tileEdit.model.dataContainers.TileContainer;
import de.cybevio.tileEdit.view.components.StatusBar;
import de.cybevio.tileEdit.view.windows.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**Helpers for the tests: start the program, find the window's components, press them and close modal alerts.*/

public class TestSupport {

	/**
	 * One window and one CurrentData serve all tests in the JVM, so each test sets up the state it
	 * needs.
	 */
	private static boolean started = false;

	/**Start the program as TileEditStarter does, once per JVM, and return its window.*/
	public static MainWindow start() {
		if (!started) {
			TileEditStarter.main(new String[0]);
			started = true;
		}
		return MainWindow.getInstance();
	}

	/**All components of a type inside root, depth first in the order they were added.*/
	public static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A parent comes before its children, and children come in getComponents order.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			// A match that is itself a Container is still searched, so nested matches are found
			// too.
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	/**Menu item number item of menu number menu (File 0, Edit 1, View 2, Palette 3), sized so that a release on it clicks it as for a user.*/
	public static JMenuItem menuItem(int menu, int item) {
		JMenuItem found = find(start(), JMenuBar.class).get(0).getMenu(menu).getItem(item);
		// An item of a menu that was never opened has zero size; release hits it at 1, 1, which
		// must lie inside it.
		found.setSize(found.getPreferredSize());
		return found;
	}

	/**The text of the status bar.*/
	public static String status() {
		return find(start(), StatusBar.class).get(0).getText();
	}

	/**Dispatch a mouse event with the given button (1 left, 3 right) at x, y to a component, on the event thread as a user's would be.*/
	public static void mouse(Component c, int id, int button, int x, int y) {
		// Any button other than 1 gets the right-button mask.
		int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		try {
			// invokeAndWait returns only after the listeners have run. Calling this from the event
			// thread itself throws.
			SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, x, y, 1, false, button)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**Left click released on a component, as the menu items and buttons listen for.*/
	public static void release(Component c) {
		mouse(c, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 1, 1);
	}

	/**Draw a component into an image of its size.*/
	public static BufferedImage render(JComponent c) {
		// Zero width or height makes the BufferedImage constructor throw, so the component must be
		// laid out first.
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		return img;
	}

	/**How many pixels of a tile are not palette number 0.*/
	public static int nonZeroPixels(TileContainer t) {
		int nonZero = 0;
		// Tiles are 8 x 8 pixels, coordinates 0 to 7.
		for (int y = 0; y <= 7; y++) {
			for (int x = 0; x <= 7; x++) {
				nonZero += t.getColorAt(x, y) == 0 ? 0 : 1;
			}
		}
		return nonZero;
	}

	/**A new temporary file holding the given bytes.*/
	public static File tempFile(String suffix, byte[] bytes) throws IOException {
		File f = File.createTempFile("tileEdit", suffix);
		f.deleteOnExit();
		Files.write(f.toPath(), bytes);
		return f;
	}

	/**Run an action that opens a modal alert, close the alert and return its message (null if none came within 10 seconds).*/
	public static String closeAlertOf(Runnable action) throws InterruptedException {
		final AtomicReference<String> message = new AtomicReference<String>();
		Thread closer = new Thread(() -> {
			// 200 rounds of 50 ms make the 10 second limit; a found message ends the loop.
			for (int i = 0; i < 200 && message.get() == null; i++) {
				for (Window w : Window.getWindows()) {
					List<JOptionPane> panes = find(w, JOptionPane.class);
					// Disposed alerts stay in getWindows, so isShowing keeps an old alert from
					// being read again.
					if (w.isShowing() && !panes.isEmpty()) {
						message.set(String.valueOf(panes.get(0).getMessage()));
						// Disposing on the event thread ends the modal loop and lets the blocked
						// action return.
						SwingUtilities.invokeLater(w::dispose);
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.start();
		// A modal alert blocks action.run until the closer disposes it.
		action.run();
		// If the action opens no alert, this waits the full 10 seconds.
		closer.join();
		return message.get();
	}
}
