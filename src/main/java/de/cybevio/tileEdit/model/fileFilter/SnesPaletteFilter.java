package de.cybevio.tileEdit.model.fileFilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**File chooser filter showing directories and palette files (.tpl: 'T', 'P', 'L', 0, then 16 RGB triples).*/

public class SnesPaletteFilter extends FileFilter {

	public boolean accept(File f) {
		// Lower-casing also accepts ".TPL". Directories are kept so the user can move between
		// folders.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".tpl");
	}

	public String getDescription() {
		return "Palettes (*.tpl)";
	}
}
