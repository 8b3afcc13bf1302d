/*
 * Builds the tile editor's only main frame. It holds a 16 by 16 grid of source tiles, a 24 by 16
 * arranger grid, one enlarged editing tile and a palette area with colour selection and three
 * adjustment bars, all laid out with HIGLayout between a menu bar and a status bar. Most menu
 * items and buttons send Commands through Controller.viewToModel, either with no argument or with
 * one file path or column count. The gridlines item and the flip and rotate buttons act directly,
 * on CurrentData and on the edited tile's data. The public methods let callers push model changes
 * back into the panels, reading from the CurrentData singleton. The constructor must create the
 * source tile panels and fill them from CurrentData before building the layout, because initialize
 * adds those same panels and seeds the big editor from the first one.
 */
package de.cybevio.tileEdit.view.windows;

import de.cybevio.tileEdit.controller.Commands;
import de.cybevio.tileEdit.controller.Controller;
import de.cybevio.tileEdit.model.CurrentData;
import de.cybevio.tileEdit.model.dataContainers.TileContainer;
import de.cybevio.tileEdit.model.fileFilter.SnesPaletteFilter;
import de.cybevio.tileEdit.model.fileFilter.SnesTileFilter;
import de.cybevio.tileEdit.view.components.ColorAdjustmentBar;
import de.cybevio.tileEdit.view.components.ColorSelectionPanel;
import de.cybevio.tileEdit.view.components.NewFileDialog;
import de.cybevio.tileEdit.view.components.PalettePanel;
import de.cybevio.tileEdit.view.components.StatusBar;
import de.cybevio.tileEdit.view.components.TilePanel16x;
import de.cybevio.tileEdit.view.components.TilePanel2x;
import de.cybevio.tileEdit.view.components.TilePanel4x;
import de.cybevio.tileEdit.view.helpers.IconFactory;
import de.cybevio.tileEdit.view.layout.HIGConstraints;
import de.cybevio.tileEdit.view.layout.HIGLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;

/**
 * Only one instance exists, because the constructor is private and getInstance creates it on first
 * use; listeners here reach the frame either as MainWindow.this or through getInstance, which
 * return the same object.
 */
public class MainWindow extends JFrame {
	
	/**
	 * The single frame; null until the first getInstance call.
	 */
	private static MainWindow mainWin = null;
	
	/**
	 * Source tile panels indexed [row][column]; setNewLoadedTiles fills the first getNumOfCols
	 * columns of every row and hides the rest. They are created in the constructor, before
	 * initialize lays them out.
	 */
	private TilePanel4x[][] tileMatrix = new TilePanel4x[16][16];
	/**
	 * Arranger panels indexed the other way round, [column][row]: 24 columns of 16 rows. They are
	 * built and added in initialize, so clearArranger only works after initialize has run.
	 */
	private TilePanel2x[][] arraMatrix = new TilePanel2x[24][16];
	/**
	 * The enlarged tile; null until initialize creates it, which is why the constructor's earlier
	 * setNewLoadedTiles call must not touch it.
	 */
	private TilePanel16x editTile = null;
	private ColorSelectionPanel colSelect = null;
	private PalettePanel palPanel = null;
	/**
	 * The three bars show the selected left colour's components, each divided by 8 in
	 * setNewSelectedLeftColor.
	 */
	private ColorAdjustmentBar red = null;
	private ColorAdjustmentBar green = null;
	private ColorAdjustmentBar blue = null;
	
	/**
	 * Label that holds the arranger grid; repaintArranger redraws it as a whole.
	 */
	private JLabel tiles2 = null;
	/**
	 * Panel holding the source grid and its four scroll buttons; repaintTileSource redraws it.
	 */
	private JPanel content = null;
	
	/**
	 * Unlike the other menu items, these are kept as fields so setColSelection can select the item
	 * matching a column count that was set elsewhere.
	 */
	private JRadioButtonMenuItem col1;
	private JRadioButtonMenuItem col2;
	private JRadioButtonMenuItem col3;
	private JRadioButtonMenuItem col4;
	private JRadioButtonMenuItem col5;
	private JRadioButtonMenuItem col6;
	private JRadioButtonMenuItem col7;
	private JRadioButtonMenuItem col8;
	private JRadioButtonMenuItem col9;
	private JRadioButtonMenuItem col10;
	private JRadioButtonMenuItem col11;
	private JRadioButtonMenuItem col12;
	private JRadioButtonMenuItem col13;
	private JRadioButtonMenuItem col14;
	private JRadioButtonMenuItem col15;
	private JRadioButtonMenuItem col16;
	
	/**
	 * Created in initialize; setStatusMessage forwards to it.
	 */
	private StatusBar status = null;

	private MainWindow(){
		super();
		// The body grid built in initialize sums to 960 by 610 pixels; the frame size also has to
		// cover the frame decorations, the menu bar and the status bar around it.
		setSize(970,660);
		setTitle("Acme SNES TileEditor");
		for (int i = 0; i <= 15; i++){
			for (int j = 0; j <= 15; j++){
				// Every cell gets its own empty TileContainer and the current palette, so each
				// panel already has data when setNewLoadedTiles fills or hides it.
				tileMatrix[i][j] = new TilePanel4x(CurrentData.getInstance().getCurrentPalette(),new TileContainer(false));
			}
		}
		//Show CurrentData's tiles, so the editor starts on tile 0
		setNewLoadedTiles();
		// Closing the window ends the program, just as File > Exit does.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// initialize runs last: it adds these already filled panels to the layout and hands
		// tileMatrix[0][0].getData() to the big editor.
		initialize();
	}
	
	/**
	 * Lazy creation on the first call. Because the constructor reads CurrentData, the model
	 * singleton has to be usable by then.
	 */
	public static MainWindow getInstance(){
		if(mainWin == null){
			mainWin = new MainWindow();
		}
		return mainWin;
	}
	
	
	
	private void initialize(){
		// A layered pane with BorderLayout: menu bar at the north, status bar at the south and the
		// body grid in the centre.
		JLayeredPane main = new JLayeredPane();
		main.setLayout(new BorderLayout());
		
		//menu
		JMenuBar menu = new JMenuBar();
		main.add(menu, BorderLayout.NORTH);
		add(main);
		
		//statusbar
		status = new StatusBar();
		main.add(status, BorderLayout.SOUTH);
			
		//menu main options
		JMenu file = new JMenu("File");
		file.setMnemonic(KeyEvent.VK_F);
		JMenu edit = new JMenu("Edit");
		edit.setMnemonic(KeyEvent.VK_E);
		JMenu view = new JMenu("View");
		view.setMnemonic(KeyEvent.VK_V);
		JMenu palette = new JMenu("Palette");
		palette.setMnemonic(KeyEvent.VK_P);
		JMenu help = new JMenu("Help");
		help.setMnemonic(KeyEvent.VK_H);
		
		//add the main options to the menu
		menu.add(file);
		menu.add(edit);
		menu.add(view);
		menu.add(palette);
		menu.add(help);
		
		//file options
		JMenuItem fileOpen = new JMenuItem("Open");
		fileOpen.setMnemonic(KeyEvent.VK_O);
		// The open action is an action listener, so a click and the accelerator both reach it.
		fileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		fileOpen.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0) {
				JFileChooser fc = new JFileChooser();
				fc.setFileFilter(new SnesTileFilter());
				// showOpenDialog blocks until the user chooses a file or cancels; this frame is
				// the dialog's parent.
				int returnVal = fc.showOpenDialog(MainWindow.this);
				if(returnVal == JFileChooser.APPROVE_OPTION){
					// The load command receives the absolute path of the chosen tile file; nothing is
					// sent when the dialog is cancelled.
					Controller.getInstance().viewToModel(Commands.v2mLoadGraphicIntoEditor, new Object[]{fc.getSelectedFile().getAbsolutePath()});
				}
			}
			
		});
		
		JMenuItem fileNew = new JMenuItem("New");
		fileNew.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0) {
				// MainWindow.getInstance() here returns this same frame, which is passed to
				// NewFileDialog.getInstance.
				NewFileDialog newFile = NewFileDialog.getInstance(MainWindow.getInstance());
				newFile.setVisible(true);
				
			}
			
		});
		fileNew.setMnemonic(KeyEvent.VK_N);
		fileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));

		JMenuItem fileClose = new JMenuItem("Close");
		// Unlike Open, New and Save, this item reacts in mouseReleased of a mouse listener, so the
		// command goes out on a mouse release over the item; it has no accelerator.
		fileClose.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				// The close command is sent with no arguments.
				Controller.getInstance().viewToModel(Commands.v2mCloseFile, null);
			}
			
		});
		fileClose.setMnemonic(KeyEvent.VK_C);
		
		JMenuItem fileSave = new JMenuItem("Save");
		fileSave.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent arg0) {
				// Save sends nothing unless at least one tile is loaded and CurrentData holds a
				// non-empty file path. When it does send, it writes back to that same path, with
				// no dialog; in every other case it shows no message.
				if(CurrentData.getInstance().getMaxTiles()>0 && !CurrentData.getInstance().getCurrentFilePath().equals("")){
					Controller.getInstance().viewToModel(Commands.v2mSaveGraphicToFile, new Object[]{CurrentData.getInstance().getCurrentFilePath()});
				}
			}
			
		});
		fileSave.setMnemonic(KeyEvent.VK_S);
		fileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		
		JMenuItem fileSaveAs = new JMenuItem("Save As...");
		fileSaveAs.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				JFileChooser fc = new JFileChooser();
				fc.setFileFilter(new SnesTileFilter());
				// showSaveDialog returns APPROVE_OPTION only when a file was chosen; on cancel
				// nothing is sent.
				int returnVal = fc.showSaveDialog(MainWindow.this);
				if(returnVal == JFileChooser.APPROVE_OPTION){
					// Save As uses the same save command as Save, only with the path from the dialog
					// instead of the current one.
					Controller.getInstance().viewToModel(Commands.v2mSaveGraphicToFile, new Object[]{fc.getSelectedFile().getAbsolutePath()});
				}
			}
			
		});
		fileSaveAs.setMnemonic(KeyEvent.VK_A);
		
		JMenuItem fileExit = new JMenuItem("Exit");
		fileExit.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				// Ends the JVM at once with status 0, without sending any command first.
				System.exit(0);
			}
			
		});
		fileExit.setMnemonic(KeyEvent.VK_X);
		
		file.add(fileOpen);
		file.add(fileNew);
		file.add(fileClose);
		file.add(fileSave);
		file.add(fileSaveAs);
		file.add(fileExit);
		
		//edit
		JMenuItem editImport = new JMenuItem("Import Bitmap...");
		editImport.setMnemonic(KeyEvent.VK_I);
		JMenuItem editExport = new JMenuItem("Export Bitmap...");
		editExport.setMnemonic(KeyEvent.VK_E);
		JMenuItem editClear = new JMenuItem("Clear Arranger");
		editClear.setMnemonic(KeyEvent.VK_C);
		editClear.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				// The arranger is cleared by calling this frame directly rather than through the
				// Controller.
				clearArranger();
			}
			
		});
		edit.add(editImport);
		edit.add(editExport);
		edit.addSeparator();
		edit.add(editClear);
		
		
		

		//view
		JMenu cols = new JMenu("Columns");
		cols.setMnemonic(KeyEvent.VK_C);
		// Selecting an item in the ButtonGroup deselects the previous one, so at most one column
		// count shows as chosen; setColSelection depends on this.
		ButtonGroup colGroup = new ButtonGroup();
		col1 = new JRadioButtonMenuItem("1x");
		col1.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				// Every column item sends the column command with its own count, from 1 to 16; the count
				// is the number of tile columns setNewLoadedTiles fills.
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(1)});
			}
			
		});
		col2 = new JRadioButtonMenuItem("2x");
		col2.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(2)});
			}
			
		});
		col3 = new JRadioButtonMenuItem("3x");
		col3.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(3)});
			}
			
		});
		col4 = new JRadioButtonMenuItem("4x");
		col4.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(4)});
			}
			
		});
		col5 = new JRadioButtonMenuItem("5x");	
		col5.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(5)});
			}
			
		});
		col6 = new JRadioButtonMenuItem("6x");
		col6.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(6)});
			}
			
		});
		col7 = new JRadioButtonMenuItem("7x");
		col7.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(7)});
			}
			
		});
		col8 = new JRadioButtonMenuItem("8x");
		col8.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(8)});
			}
			
		});
		col9 = new JRadioButtonMenuItem("9x");	
		col9.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(9)});
			}
			
		});
		col10 = new JRadioButtonMenuItem("10x");	
		col10.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(10)});
			}
			
		});
		col11 = new JRadioButtonMenuItem("11x");	
		col11.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(11)});
			}
			
		});
		col12 = new JRadioButtonMenuItem("12x");	
		col12.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(12)});
			}
			
		});
		col13 = new JRadioButtonMenuItem("13x");	
		col13.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mousePressed(MouseEvent arg0) {}
			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(13)});
			}
		});
		col14 = new JRadioButtonMenuItem("14x");	
		col14.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mousePressed(MouseEvent arg0) {}
			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(14)});
			}
		});
		col15 = new JRadioButtonMenuItem("15x");	
		col15.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mousePressed(MouseEvent arg0) {}
			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(15)});
			}
		});
		col16 = new JRadioButtonMenuItem("16x");	
		col16.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mousePressed(MouseEvent arg0) {}
			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mSetNumberOfColumns, new Object[]{new Integer(16)});
			}
		});
		// 16 starts selected, the full width of tileMatrix.
		col16.setSelected(true);
		
		colGroup.add(col1);
		colGroup.add(col2);
		colGroup.add(col3);
		colGroup.add(col4);
		colGroup.add(col5);
		colGroup.add(col6);
		colGroup.add(col7);
		colGroup.add(col8);
		colGroup.add(col9);
		colGroup.add(col10);
		colGroup.add(col11);
		colGroup.add(col12);
		colGroup.add(col13);
		colGroup.add(col14);
		colGroup.add(col15);
		colGroup.add(col16);
		
		cols.add(col1);
		cols.add(col2);
		cols.add(col3);
		cols.add(col4);
		cols.add(col5);
		cols.add(col6);
		cols.add(col7);
		cols.add(col8);
		cols.add(col9);
		cols.add(col10);
		cols.add(col11);
		cols.add(col12);
		cols.add(col13);
		cols.add(col14);
		cols.add(col15);
		cols.add(col16);

		// View->ShowGridlines
		final JCheckBoxMenuItem viewGrid = new JCheckBoxMenuItem("Gridlines");
		viewGrid.setMnemonic(KeyEvent.VK_G);
		// Starts checked; this line does not set the grid flag in CurrentData, which is first
		// written on a click.
		viewGrid.setState(true);
		viewGrid.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent arg0) {}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mousePressed(MouseEvent arg0) {}
			// The grid flag is stored in CurrentData first, then m2vUpdateTiles is sent so the
			// view redraws with the new setting.
			public void mouseReleased(MouseEvent arg0) {
				if(viewGrid.isSelected()){
					CurrentData.getInstance().setGridEnabled(true);
				} else{
					CurrentData.getInstance().setGridEnabled(false);
				}
				Controller.getInstance().modelToView(Commands.m2vUpdateTiles, null);
			}
		});

		view.add(cols);
		view.add(viewGrid);

		//palette
		JMenuItem palLoad = new JMenuItem("Load...");
		palLoad.setMnemonic(KeyEvent.VK_L);
		palLoad.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				JFileChooser fc = new JFileChooser();
				fc.setFileFilter(new SnesPaletteFilter());
				int returnVal = fc.showOpenDialog(MainWindow.this);
				if(returnVal == JFileChooser.APPROVE_OPTION){
					// The palette load command receives the absolute path of the chosen palette file.
					Controller.getInstance().viewToModel(Commands.v2mLoadPaletteIntoEditor, new Object[]{fc.getSelectedFile().getAbsolutePath()});
				}
			}
			
		});
		JMenuItem palSave = new JMenuItem("Save");
		palSave.setMnemonic(KeyEvent.VK_S);
		// MouseAdapter supplies empty versions of the other mouse methods, so only mouseReleased
		// is written out.
		palSave.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent arg0) {
				// Like File > Save, this only writes when a palette path is known.
				if(!CurrentData.getInstance().getCurrentPalettePath().equals("")){
					Controller.getInstance().viewToModel(Commands.v2mSavePaletteToFile, new Object[]{CurrentData.getInstance().getCurrentPalettePath()});
				}
			}
		});
		JMenuItem palSaveAs= new JMenuItem("Save As...");
		palSaveAs.setMnemonic(KeyEvent.VK_A);
		palSaveAs.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent arg0) {
				JFileChooser fc = new JFileChooser();
				fc.setFileFilter(new SnesPaletteFilter());
				// Palette Save As sends the same command as palette Save, with the path chosen in
				// the dialog.
				if(fc.showSaveDialog(MainWindow.this) == JFileChooser.APPROVE_OPTION){
					Controller.getInstance().viewToModel(Commands.v2mSavePaletteToFile, new Object[]{fc.getSelectedFile().getAbsolutePath()});
				}
			}
		});
		palette.add(palLoad);
		palette.add(palSave);
		palette.add(palSaveAs);
		
		//help
		JMenuItem helpContents = new JMenuItem("Contents");
		helpContents.setMnemonic(KeyEvent.VK_C);
		JMenuItem helpAbout = new JMenuItem("About...");
		helpAbout.setMnemonic(KeyEvent.VK_A);
		help.add(helpContents);
		help.add(helpAbout);

		// Shared height for title rows and small button cells in the layouts below.
		final int hh = 24;
		
		JLayeredPane body = new JLayeredPane();
		main.add(body, BorderLayout.CENTER);
		
		//set the layoutmanager
		int[] bodyWidths = {12,538,12,162,224,12};
		int[] bodyHeights = {12,282,12,154,12,126,12};
		// The body grid alternates 12-pixel gaps with content tracks: the widths sum to 960 and
		// the heights to 610. The panel grids below are sized to fill these tracks exactly.
		body.setLayout(new HIGLayout(bodyWidths, bodyHeights));
		HIGConstraints c = new HIGConstraints();
		
		content = new JPanel();
		body.add(content, c.rcwh(2,2,1,5));
		
		// The content grid is 514+24 = 538 wide, the body's second width, and 3*24 + 418 + 4*24 =
		// 586 tall, the same as the body heights 282+12+154+12+126.
		int[] contentWidths = {514,hh};
		int[] contentHeights = {hh,hh,hh,418,hh,hh,hh,hh};
		content.setLayout(new HIGLayout(contentWidths, contentHeights));
		
		JPanel arranger = new JPanel();
		body.add(arranger,c.rcwh(2,4,2,1));
		
		// 386 equals the body widths 162+224, and 24+258 gives the body's 282. The 258 fits 16
		// arranger cells of 16 pixels plus a one-pixel border at top and bottom.
		int[] arrangerWidths = {386};
		int[] arrangerHeights = {hh,258};
		arranger.setLayout(new HIGLayout(arrangerWidths, arrangerHeights));
		
		JPanel editor = new JPanel();
		body.add(editor, c.rcwh(4,4,1,1));
		
		// 130+32 = 162, the body's fourth width; the four 32-pixel heights sit beside the big tile
		// and hold the flip, rotate and undo buttons.
		int[] editorWidths = { 130,32 };
		int[] editorHeights = { hh,32,32,32,32 };
		editor.setLayout(new HIGLayout(editorWidths, editorHeights));
		
		// pallette is this panel; palette, with the usual spelling, is the menu created earlier.
		JPanel pallette = new JPanel();
		body.add(pallette, c.rcwh(6,4,2,1));
		
		// 65+169+152 = 386 and the heights sum to 126, matching the arranger's width and the
		// body's sixth height.
		int[] paletteWidths = { 65,169,152 };
		int[] paletteHeights = { hh,12,21,5,21,5,21,17 };
		pallette.setLayout(new HIGLayout(paletteWidths, paletteHeights));
		
		JLabel contentTitle = new JLabel("Available Tiles");
		content.add(contentTitle,c.rcwh(1,1,2,1));
		
		JButton upup = new JButton(IconFactory.getImageIcon("upup.png"));
		upup.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				// The four scroll commands move the tile source view; they carry no arguments.
				Controller.getInstance().viewToModel(Commands.v2mScrollUpUp, null);
			}
			
		});
		JButton up = new JButton(IconFactory.getImageIcon("up.png"));
		up.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mScrollUp, null);
			}
			
		});
		content.add(upup, c.rcwh(2,2,1,1));
		content.add(up, c.rcwh(3,2,1,1));
		
		JPanel scroller = new JPanel();
		// A plain grey panel with no listeners, placed between the up and down button pairs.
		scroller.setBackground(new Color(128,128,128));
		content.add(scroller,c.rcwh(4,2,1,1));
		
		JButton down = new JButton(IconFactory.getImageIcon("down.png"));
		down.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mScrollDown, null);
			}
			
		});
		JButton downdown = new JButton(IconFactory.getImageIcon("downdown.png"));
		downdown.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				Controller.getInstance().viewToModel(Commands.v2mScrollDownDown, null);
			}
			
			
		});
		content.add(down, c.rcwh(5,2,1,1));
		content.add(downdown, c.rcwh(6,2,1,1));
		
		JLabel tiles = new JLabel();
		int[] tileWidths = {32,32,32,32,32,32,32,32,32,32,32,32,32,32,32,32};
		// The same array gives the widths and the heights, so the grid has 16 by 16 square cells
		// of 32 pixels. That is 512 pixels, plus a one-pixel border on each side, which makes 514,
		// the content grid's first width.
		tiles.setLayout(new HIGLayout(tileWidths, tileWidths));
		tiles.setBorder(BorderFactory.createLineBorder(new Color(0,0,0)));
		
		
		for (int i = 0; i <= 15; i++){
			for (int j = 0; j <= 15; j++){
				// Final copies of the loop indices for the listener to capture. The listener reads
				// tileMatrix[k][l] at press time, so it sees whatever data setNewLoadedTiles last
				// put there.
				final int k = i;
				final int l = j;
				tiles.add(tileMatrix[i][j], c.rcwh(i+1,j+1,1,1));	
				// A TransferHandler built with a property name transfers that JavaBeans property
				// of the component, here the one named copy.
				tileMatrix[i][j].setTransferHandler(new TransferHandler("copy"));
				tileMatrix[i][j].addMouseListener(new MouseAdapter(){

					@Override
					public void mousePressed(MouseEvent e) {
						// Pressing a source tile loads its data into the big editor, sends
						// m2vRepaintBigTileOnly, then starts a copy drag from the same press.
						editTile.setData(tileMatrix[k][l].getData());
						Controller.getInstance().modelToView(Commands.m2vRepaintBigTileOnly, null);
						// Inside this listener c is the pressed component; it hides the
						// HIGConstraints c of initialize. editTile is assigned further down in
						// initialize, and it exists by the time any press arrives.
						JComponent c = (JComponent) e.getSource();
		                TransferHandler th = c.getTransferHandler();
		                th.exportAsDrag(c, e, TransferHandler.COPY);					}
					
				});
			}
		}
		content.add(tiles,c.rcwh(2,1,1,5));
		
		JLabel arrangerTitle = new JLabel("Tile Arranger");
		arranger.add(arrangerTitle,c.rcwh(1,1,1,1));
		
		tiles2 = new JLabel();
		int[] tiles2Widths = {16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16};
		int[] tiles2Heights = {16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16};
		tiles2.setLayout(new HIGLayout(tiles2Widths, tiles2Heights));
		tiles2.setBorder(BorderFactory.createLineBorder(new Color(0,0,0)));
		
		
		for (int i = 0; i <= 15; i++){
			for (int j = 0; j <= 23; j++){
				// Each arranger cell starts empty with the current palette; j runs to 23 across
				// the 24 tiles2 widths, and i to 15 down the 16 heights.
				arraMatrix[j][i] = new TilePanel2x(CurrentData.getInstance().getCurrentPalette(),new TileContainer(false));
				tiles2.add(arraMatrix[j][i], c.rcwh(i+1,j+1,1,1));
			}
		}
		arranger.add(tiles2,c.rcwh(2,1,1,1));
		
		JLabel tileTitle = new JLabel("Tile Editor");
		editor.add(tileTitle,c.rcwh(1,1,2,1));
		
		// The big editor starts on the data of the first source cell. At this point that cell
		// holds either what setNewLoadedTiles placed there or the constructor's empty container.
		editTile = new TilePanel16x(CurrentData.getInstance().getCurrentPalette(), tileMatrix[0][0].getData());
		editTile.setBorder(BorderFactory.createLineBorder(new Color(0,0,0)));
		
		editor.add(editTile, c.rcwh(2,1,1,4));
		
		JButton horiz = new JButton(IconFactory.getImageIcon("horizFlip.png"));
		horiz.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				// The flip works on the big tile's data in place. The whole frame is repainted,
				// not only editTile, so every panel that draws from that data is redrawn as well.
				editTile.getData().flipHorizontal();
				MainWindow.getInstance().repaint();
			}
			
		});
		editor.add(horiz, c.rcwh(2,2,1,1));
		
		JButton vertic = new JButton(IconFactory.getImageIcon("verticFlip.png"));
		vertic.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				editTile.getData().flipVertical();
				MainWindow.getInstance().repaint();
			}
			
		});
		editor.add(vertic,c.rcwh(3,2,1,1));
		
		JButton rotate = new JButton(IconFactory.getImageIcon("rotate.png"));
		rotate.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent arg0) {
				
			}

			public void mouseEntered(MouseEvent arg0) {
				
			}

			public void mouseExited(MouseEvent arg0) {
				
			}

			public void mousePressed(MouseEvent arg0) {
				
			}

			public void mouseReleased(MouseEvent arg0) {
				editTile.getData().rotateClockwise();
				MainWindow.getInstance().repaint();
			}
			
		});
		editor.add(rotate,c.rcwh(4,2,1,1));
		
		JButton undo = new JButton(IconFactory.getImageIcon("undo.png"));
		editor.add(undo,c.rcwh(5,2,1,1));
		
		JLabel paletteTitle = new JLabel("Palette Editor");
		pallette.add(paletteTitle,c.rcwh(1,1,3,1));
		
		colSelect = new ColorSelectionPanel();
		// Both palette views receive the current palette here, before any palette file is loaded.
		colSelect.setPalette(CurrentData.getInstance().getCurrentPalette());
		pallette.add(colSelect,c.rcwh(2,1,1,7));
		
		palPanel = new PalettePanel();
		palPanel.setPalette(CurrentData.getInstance().getCurrentPalette());
		pallette.add(palPanel,c.rcwh(2,2,1,7));
		
		red = new ColorAdjustmentBar(1);
		// Start values only; setNewSelectedLeftColor overwrites all three.
		red.setValue(20);
		pallette.add(red,c.rcwh(3,3,1,1));
		
		green = new ColorAdjustmentBar(2);
		green.setValue(20);
		pallette.add(green, c.rcwh(5,3,1,1));
		
		blue = new ColorAdjustmentBar(3);
		blue.setValue(20);
		pallette.add(blue, c.rcwh(7,3,1,1));
		
// End initialize().
	}
	
	
	/**
	 * Selects the left colour and loads its components into the three bars. Any exception is
	 * reported in an alert through m2vShowAlert instead of being thrown.
	 */
	public void setNewSelectedLeftColor(int col){
		// Example: a left colour of (248, 100, 0) sets the bars to 31, 12 and 0, because integer
		// division drops the remainder.
		try{
			colSelect.setLeftIndex(col);
			Color coll = CurrentData.getInstance().getCurrentPalette().getColor(col);
			// scale the 8-bit components down to the 5-bit range of the bars
			red.setValue(coll.getRed()/8);	
			green.setValue(coll.getGreen()/8);
			blue.setValue(coll.getBlue()/8);
			red.repaint();
			green.repaint();
			blue.repaint();
			colSelect.repaint();
		} catch(Exception e){
			// A failure at any step in the try leads here; by then some bars may already hold the
			// new values.
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Error setting new selected left color"});
		}
	}
	
	/**
	 * Only the selection panel changes here; the three bars keep showing the left colour.
	 */
	public void setNewSelectedRightColor(int col){
		try{
			colSelect.setRightIndex(col);
			colSelect.repaint();
		} catch (Exception e){
			Controller.getInstance().modelToView(Commands.m2vShowAlert, new Object[]{"Error setting new selected right value"});
		}
	}
	
	/**
	 * Redraws only the enlarged tile, not the source grid or the arranger.
	 */
	public void repaintBigTile(){
		editTile.repaint();
	}
	
	public void repaintArranger(){
		tiles2.repaint();
	}
	
	public void repaintAdjusters(){
		red.repaint();
		green.repaint();
		blue.repaint();
	}
	
	public void repaintPalette(){
		palPanel.repaint();
	}
	
	/**
	 * Repaints the content panel, which covers the source grid and its scroll buttons.
	 */
	public void repaintTileSource(){
		content.repaint();
	}
	
	/**
	 * showMessageDialog is modal: it blocks the calling thread until the user dismisses it and is
	 * positioned relative to this frame.
	 */
	public void showAlert(String string){
		JOptionPane.showMessageDialog(this, string);
	}

	/**
	 * Maps model tiles onto the grid row by row, starting from getFirstDisplayedTile. A negative
	 * start leaves that many leading cells hidden, tiles 0 up to getMaxTiles()-1 are shown in
	 * order, and the cells after the last tile are hidden. cols must lie between 0 and 16, because
	 * it bounds indexes into the 16-wide matrix.
	 */
	public void setNewLoadedTiles(){
		int maxNumOfTiles = CurrentData.getInstance().getMaxTiles();
		int cols = CurrentData.getInstance().getNumOfCols();
		int firstToDisplay = CurrentData.getInstance().getFirstDisplayedTile();
		// Example: with cols 4, first -2 and max 10, row 0 hides two cells and shows tiles 0 and
		// 1, rows 1 and 2 show tiles 2 to 9, and from row 3 on every cell is hidden while
		// currentTile stays at 10.
		int currentTile = firstToDisplay;
		
		//main loop to display tiles from 0 to max
		for(int i=0; i < 16; i++){
			for(int j=0; j<cols; j++){
				//if still above the list
				if(currentTile < 0){
					// A cell hidden in this loop keeps its old data; only the columns beyond cols
					// are reset in the loop below.
					tileMatrix[i][j].setEnabled(false);
					tileMatrix[i][j].setVisible(false);
					currentTile++;
				}
				//if in the main list
				else if( (currentTile >= 0) && (currentTile < maxNumOfTiles) ){
					tileMatrix[i][j].setData(CurrentData.getInstance().getTileNumber(currentTile));
					tileMatrix[i][j].setEnabled(true);
					tileMatrix[i][j].setVisible(true);
					currentTile++;
				}
				//if below list
				else{
					// currentTile is not advanced here, so every later cell also falls into this
					// branch.
					tileMatrix[i][j].setEnabled(false);
					tileMatrix[i][j].setVisible(false);
						
				}
				
			}
		}
		
		//if there are any columns left over set them to disabled, they need to be hidden on the window too....
		for(int i=0; i<16; i++){
			// Columns at or beyond cols are hidden and also get an empty container, so none of
			// their previous tiles remain.
			for(int j=cols; j<16; j++){
				tileMatrix[i][j].setData(new TileContainer(false));
				tileMatrix[i][j].setEnabled(false);
				tileMatrix[i][j].setVisible(false);
			}
		}
	}
	
	/**
	 * Replaces each of the 24 by 16 arranger cells with a fresh empty container, then repaints
	 * only the arranger.
	 */
	public void clearArranger(){
		for (int i = 0; i <= 15; i++){
			for (int j = 0; j <= 23; j++){
				arraMatrix[j][i].setData(new TileContainer(false));
			}
		}
		repaintArranger();
	}

	/**
	 * Values outside 1 to 16 change nothing. Only the menu state changes here: setSelected
	 * produces no mouse release, so no column command is sent.
	 */
	public void setColSelection(int i) {
		if (i==1){
			col1.setSelected(true);
		}
		if (i==2){
			col2.setSelected(true);
		}
		if (i==3){
			col3.setSelected(true);
		}
		if (i==4){
			col4.setSelected(true);
		}
		if (i==5){
			col5.setSelected(true);
		}
		if (i==6){
			col6.setSelected(true);
		}
		if (i==7){
			col7.setSelected(true);
		}
		if (i==8){
			col8.setSelected(true);
		}
		if (i==9){
			col9.setSelected(true);
		}
		if (i==10){
			col10.setSelected(true);
		}
		if (i==11){
			col11.setSelected(true);
		}
		if (i==12){
			col12.setSelected(true);
		}
		if (i==13){
			col13.setSelected(true);
		}
		if (i==14){
			col14.setSelected(true);
		}
		if (i==15){
			col15.setSelected(true);
		}
		if (i==16){
			col16.setSelected(true);
		}
	}
	
	/**
	 * type is passed to StatusBar unchanged, and the bar is repainted straight after.
	 */
	public void setStatusMessage(int type, String msg){	
		status.setMessage(type, msg);
		status.repaint();
	}
	
}
