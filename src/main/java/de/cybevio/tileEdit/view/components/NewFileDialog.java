package de.cybevio.tileEdit.view.components;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.view.layout.HIGConstraints;
import de.cybevio.tileEdit.view.layout.HIGLayout;
import de.cybevio.tileEdit.view.windows.MainWindow;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**Singleton dialog of File > New, asking for the height and the width in tiles of a new, blank file.*/

public class NewFileDialog extends JDialog {

	private static NewFileDialog self = null;

	/**Height of the new file in tiles, 1 or more.*/
	private JTextField heightField = new JTextField("16");

	/**Width of the new file in tiles, 1-16, as the source grid has 16 columns.*/
	private JTextField widthField = new JTextField("16");

	/**Tells why the entered values were refused.*/
	private JLabel message = new JLabel(" ");

	/**Build the modal dialog over the main window.*/
	private NewFileDialog(MainWindow owner) {
		// Modal, so a setVisible(true) call returns only once the dialog is hidden.
		super(owner, "New File", true);
		getRootPane().setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		int[] widths = {130, 130};
		// Rows 1, 3 and 5 hold the fields and the message, and row 7 the buttons. Rows 2, 4 and 6
		// are 6-pixel gaps.
		int[] heights = {24, 6, 24, 6, 24, 6, 26};
		setLayout(new HIGLayout(widths, heights));
		HIGConstraints c = new HIGConstraints();
		add(new JLabel("Height (tiles):"), c.rcwh(1, 1, 1, 1));
		add(heightField, c.rcwh(1, 2, 1, 1));
		add(new JLabel("Width (1-16 tiles):"), c.rcwh(3, 1, 1, 1));
		add(widthField, c.rcwh(3, 2, 1, 1));
		message.setForeground(new Color(192, 0, 0));
		// The message spans both columns so a long text is not cut at 130 pixels.
		add(message, c.rcwh(5, 1, 2, 1));

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				createFile();
			}

		});
		add(ok, c.rcwh(7, 1, 1, 1));

		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}

		});
		add(cancel, c.rcwh(7, 2, 1, 1));
		// Enter in either field presses OK.
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(owner);
	}

	/**Return the one dialog, creating it over the given window on the first call.*/
	public static NewFileDialog getInstance(MainWindow owner) {
		if (self == null) {
			// owner is used only here. Later calls ignore their argument.
			self = new NewFileDialog(owner);
		}
		return self;
	}

	/**Send a new file of the entered size to the Controller and close, or show why the values are refused.*/
	private void createFile() {
		int height;
		int width;
		try {
			// Surrounding spaces are accepted. Blank text, decimals or values beyond the int range
			// fail to parse.
			height = Integer.parseInt(heightField.getText().trim());
			width = Integer.parseInt(widthField.getText().trim());
		} catch (NumberFormatException e) {
			message.setText("Please enter whole numbers.");
			// Returning leaves the dialog open with the entered text.
			return;
		}
		if (height < 1) {
			message.setText("The height must be at least 1.");
		} else if (width < 1 || width > 16) {
			message.setText("The width must be from 1 to 16.");
		} else {
			// Cleared so the message does not show again the next time the dialog opens. The
			// fields keep their last text.
			message.setText(" ");
			setVisible(false);
			Controller.getInstance().viewToModel(Commands.v2mNewFile, new Object[]{new Integer(height), new Integer(width)});
		}
	}
}
