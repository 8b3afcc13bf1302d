package de.cybevio.tileEdit.view.components;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**One line at the bottom of the main window showing the last message, in a colour for its type.*/

public class StatusBar extends JLabel {

	/**Text colour of each message type: 0 standard, 1 warning, 2 error, 3 success.*/
	private static final Color[] TYPE_COLORS = {Color.BLACK, new Color(176, 112, 0), new Color(192, 0, 0), new Color(0, 128, 0)};

	/**Create an empty status bar with a line above it.*/
	public StatusBar() {
		// A space rather than "" keeps the label's height while no message is shown.
		super(" ");
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY),
				BorderFactory.createEmptyBorder(2, 6, 2, 6)));
	}

	/**Show a message. Type 0 is standard, 1 is warning, 2 is error, 3 is success.*/
	public void setMessage(int type, String msg) {
		// A type outside 0-3 throws before the text changes.
		setForeground(TYPE_COLORS[type]);
		setText(msg);
	}
}
