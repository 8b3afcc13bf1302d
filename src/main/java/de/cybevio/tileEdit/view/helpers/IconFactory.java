package de.cybevio.tileEdit.view.helpers;

import javax.swing.ImageIcon;

/**Loads the button images that ship in the jar's icons folder.*/

public class IconFactory {

	/**Return the image with the given file name from the resources' icons folder as an ImageIcon.*/
	public static ImageIcon getImageIcon(String name) {
		// The leading slash starts the path at the classpath root, not at this class's package.
		return new ImageIcon(IconFactory.class.getResource("/icons/" + name));
	}
}
