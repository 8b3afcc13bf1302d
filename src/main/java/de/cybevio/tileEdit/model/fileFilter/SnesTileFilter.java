package de.cybevio.tileEdit.model.fileFilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**File chooser filter showing directories and SNES 4bpp tile files (.bin).*/

public class SnesTileFilter extends FileFilter {

	public boolean accept(File f) {
		// Lower-casing also accepts ".BIN". Directories are kept so the user can move between
		// folders.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".bin");
	}

	public String getDescription() {
		return "SNES 4bpp tiles (*.bin)";
	}
}
