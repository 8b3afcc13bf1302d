package de.cybevio.tileEdit.model.dataContainers;

/**The one palette of the program, shared by CurrentData and every view component that draws colours.*/

public class SingletonPaletteContainer extends AbstractPaletteContainer {

	private static SingletonPaletteContainer self = null;

	private SingletonPaletteContainer() {
	}

	/**Return the one instance, creating it on the first call. With reset true its colours are set back to the defaults first, as before a palette is loaded into it.*/
	public static SingletonPaletteContainer getInstance(boolean reset) {
		// On the first call reset has no effect, since the new instance already holds the
		// defaults.
		if (self == null) {
			self = new SingletonPaletteContainer();
		} else if (reset) {
			self.setDefaultColors();
		}
		return self;
	}
}
