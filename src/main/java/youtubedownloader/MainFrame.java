/*
 * Builds the downloader's main window with fixed pixel positions and hangs a separate listener
 * object on each button, menu item and panel, passing this frame so those listeners can reach its
 * package-private fields. The URL text area, table, progress bar, labels and the downloadThread
 * field are the state those listeners and the download thread share with the window. Visible texts
 * come from AppUtil.languageManager through setTexts, which jbInit calls last and applyLanguage
 * calls again after the language dialog closes. showDownloadDirectory keeps infoLabel in step with
 * AppUtil.downloadDirectory.
 */
package youtubedownloader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 *
 * <p>Title: Youtube Downloader</p>
 * <p>Description: Download videos from youtube.com</p>
 */
public class MainFrame extends JFrame {

	private JPanel contentPanel;
	private JMenuBar menuBar = new JMenuBar();
	private JMenu fileMenu = new JMenu();
	private JMenuItem exitItem = new JMenuItem();
	private JMenu helpMenu = new JMenu();
	private JMenuItem aboutItem = new JMenuItem();
	JToolBar toolBar = new JToolBar();
	private JButton chooseDirButton = new JButton();
	private ImageIcon folderIcon = new ImageIcon(MainFrame.class.getResource("openFile.png"));
	JLabel statusLabel = new JLabel();
	JButton downloadButton = new JButton();
	JPanel inputPanel = new JPanel();
	JLabel hintLabel = new JLabel();
	JScrollPane urlScroll = new JScrollPane();
	JTextArea urlArea = new JTextArea();
	JScrollPane tableScroll = new JScrollPane();
	private NonEditableTableModel tableModel = new NonEditableTableModel();
	JTable table = new JTable(tableModel);
	JButton pauseButton = new JButton();
	JButton stopButton = new JButton();
	JProgressBar progressBar = new JProgressBar();
	/**
	 * Set by StartDownloadListener each time a download starts; it holds the thread of the most recent
	 * run.
	 */
	DownloadThread downloadThread;
	private JButton homeButton = new JButton();
	private JMenu contactMenu = new JMenu();
	private JMenuItem contactItem = new JMenuItem();
	JLabel infoLabel = new JLabel();
	JPopupMenu popupMenu = new JPopupMenu();
	private JMenuItem pasteItem = new JMenuItem();
	private JMenuItem languageItem = new JMenuItem();

	/**
	 * An exception thrown while the components are built is only printed, so the frame is still
	 * created, possibly with part of its layout missing.
	 */
	public MainFrame() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Component initialization.
	private void jbInit() {
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		contentPanel = (JPanel)this.getContentPane();
		// With a null layout, nothing is placed automatically: each component shows only where its
		// own setBounds puts it, and children of inputPanel are placed relative to that panel.
		contentPanel.setLayout(null);
		this.setSize(new Dimension(485, 545));
		this.addWindowListener(new WindowCloseListener(this));
		this.setResizable(true);

		statusLabel.setText(" ");
		statusLabel.setBounds(new Rectangle(1, 461, 473, 26));

		// These English labels are placeholders; setTexts at the end of jbInit overwrites them
		// from the language file.
		fileMenu.setText("File");
		exitItem.setIcon(new ImageIcon(MainFrame.class.getResource("exit.png")));
		exitItem.setText("Exit");
		exitItem.addActionListener(new ExitListener(this));
		helpMenu.setText("Help");
		aboutItem.setText("About");
		aboutItem.addActionListener(new DialogOpenListener(this));
		toolBar.setBounds(new Rectangle(0, 0, 545, 25));
		downloadButton.setBounds(new Rectangle(13, 360, 88, 26));
		downloadButton.setMargin(new Insets(2, 0, 2, 0));
		downloadButton.setText("Download");
		downloadButton.addActionListener(new StartDownloadListener(this));
		inputPanel.setBorder(BorderFactory.createEtchedBorder());
		// inputPanel also uses a null layout, so the rectangles given to its children below are
		// measured from its own top-left corner.
		inputPanel.setBounds(new Rectangle(30, 31, 420, 427));
		inputPanel.setLayout(null);
		hintLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		hintLabel.setBorder(null);
		hintLabel.setHorizontalAlignment(SwingConstants.CENTER);
		hintLabel.setText("Enter youtube links separated by a new line");
		hintLabel.setBounds(new Rectangle(10, 5, 400, 31));
		urlScroll.setBounds(new Rectangle(10, 50, 400, 70));
		tableScroll.setBorder(BorderFactory.createEtchedBorder());
		tableScroll.setBounds(new Rectangle(10, 130, 400, 90));
		// The three buttons share y = 360 and a width of 88, set at x = 13, 165 and 320 to spread
		// them across the 420-pixel panel.
		pauseButton.setBounds(new Rectangle(165, 360, 88, 26));
		pauseButton.setMargin(new Insets(2, 0, 2, 0));
		pauseButton.setText("Pause");
		pauseButton.addActionListener(new PauseToggleListener(this));
		stopButton.setBounds(new Rectangle(320, 360, 88, 26));
		stopButton.setMargin(new Insets(2, 0, 2, 0));
		stopButton.setText("Stop");
		// The Stop button is wired to ClearDownloadsListener.
		stopButton.addActionListener(new ClearDownloadsListener(this));
		progressBar.setStringPainted(true);
		progressBar.setBounds(new Rectangle(10, 284, 400, 25));
		homeButton.setIcon(new ImageIcon(MainFrame.class.getResource("home.png")));
		homeButton.addActionListener(new HomeAction(this));
		contactMenu.setText("Contact the Author");
		// The Contact menu and its single item each get their own listener.
		contactMenu.addActionListener(new IdleActionListener(this));
		contactItem.setIcon(new ImageIcon(MainFrame.class.getResource("message.png")));
		contactItem.setText("Contact the Author");
		contactItem.addActionListener(new ContactListener(this));
		infoLabel.setText("Choose download directory then enter youtube links");
		infoLabel.setBounds(new Rectangle(10, 226, 400, 51));

		urlArea.setFont(new Font("Dialog", Font.PLAIN, 12));
		urlArea.setToolTipText(
			"example:   http://youtube.com/watch?v=XXXXXXXXX");
		// The mouse adapter on the URL area gets the frame, so it can reach popupMenu, which holds
		// the Paste item added at the end of jbInit.
		urlArea.addMouseListener(new PopupMouseAdapter(this));

		chooseDirButton.addActionListener(new ChooseDirectoryListener(this));

		pasteItem.addActionListener(new PasteListener(this));
		pasteItem.setText("Paste links");

		// The hierarchy bounds listener fires when an ancestor of the content panel is moved or
		// resized, handing layout changes to ResizeLayoutAdapter.
		contentPanel.addHierarchyBoundsListener(new ResizeLayoutAdapter(this));

		languageItem.addActionListener(new DelegatingActionListener(this));

		// Menu bar order is File (Language, then Exit), Help (About), then Contact.
		menuBar.add(fileMenu);
		fileMenu.add(languageItem);
		fileMenu.add(exitItem);
		menuBar.add(helpMenu);
		helpMenu.add(aboutItem);
		menuBar.add(contactMenu);
		contactMenu.add(contactItem);

		this.setJMenuBar(menuBar);

		chooseDirButton.setIcon(folderIcon);
		chooseDirButton.setToolTipText("Choose download directory");
		toolBar.add(chooseDirButton);
		toolBar.add(homeButton);
		contentPanel.add(toolBar, null);
		inputPanel.add(urlScroll);
		inputPanel.add(tableScroll);
		inputPanel.add(progressBar);
		inputPanel.add(infoLabel);
		inputPanel.add(downloadButton);
		inputPanel.add(stopButton);
		inputPanel.add(pauseButton);
		inputPanel.add(hintLabel);
		contentPanel.add(statusLabel, null);
		// Adding to the viewport makes the table and the text area the scrolled views of their
		// scroll panes.
		tableScroll.getViewport().add(table);
		urlScroll.getViewport().add(urlArea);
		contentPanel.add(inputPanel);

		// The two columns must exist before the width calls below and before setTexts, which look
		// them up by index 0 and 1.
		tableModel.addColumn("Video File");
		tableModel.addColumn("Status");

		// 315 + 80 = 395 pixels fits inside the 400-pixel scroll pane; with auto-resize off these
		// widths stay fixed instead of stretching to the viewport.
		table.getColumnModel().getColumn(0).setPreferredWidth(315);
		table.getColumnModel().getColumn(1).setPreferredWidth(80);
		table.setColumnSelectionAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Every column goes through CellLabelRenderer. DownloadThread also stores
		// LabelCellRenderer objects as row values and edits them in place.
		table.setDefaultRenderer(Object.class, new CellLabelRenderer());

		// Pause and Stop start disabled while nothing is downloading.
		pauseButton.setEnabled(false);
		stopButton.setEnabled(false);
		popupMenu.add(pasteItem);
		// Runs last so it replaces the English texts set above and finds both table columns
		// already created.
		setTexts();
	}

	/**
	 * Opens the language dialog and re-labels the window with the language chosen there.
	 */
	public final void applyLanguage() {
		// The dialog is modal, so setVisible blocks until it closes and setTexts then sees the
		// language chosen there.
		LanguageDialog dialog = new LanguageDialog(this, "Language", true);
		dialog.setVisible(true);
		setTexts();
	}

	/**
	 * Sets the window's texts from AppUtil.languageManager. The Pause button keeps its English
	 * text, because PauseToggleListener reads it to tell pause from resume.
	 */
	private void setTexts() {
		// Each key is the English text, so the same string names the property and is its default
		// wording.
		LanguageProperties texts = AppUtil.languageManager;
		fileMenu.setText(texts.getProperty("File"));
		exitItem.setText(texts.getProperty("Exit"));
		languageItem.setText(texts.getProperty("Language"));
		helpMenu.setText(texts.getProperty("Help"));
		aboutItem.setText(texts.getProperty("About"));
		contactMenu.setText(texts.getProperty("Contact the Author"));
		contactItem.setText(texts.getProperty("Contact the Author"));
		downloadButton.setText(texts.getProperty("Download"));
		stopButton.setText(texts.getProperty("Stop"));
		hintLabel.setText(texts.getProperty("Enter youtube links separated by a new line"));
		// The directory line is rebuilt here too, so its prompt or heading follows the chosen
		// language.
		showDownloadDirectory();
		chooseDirButton.setToolTipText(texts.getProperty("Choose download directory"));
		pasteItem.setText(texts.getProperty("Paste links"));
		table.getColumnModel().getColumn(0).setHeaderValue(texts.getProperty("Video File"));
		table.getColumnModel().getColumn(1).setHeaderValue(texts.getProperty("Status"));
		// Changing a column's header value does not redraw the header by itself, so it is
		// repainted here.
		table.getTableHeader().repaint();
	}

	/**
	 * Names the chosen download directory in infoLabel, or asks for one while none is chosen.
	 */
	void showDownloadDirectory() {
		LanguageProperties texts = AppUtil.languageManager;
		// An empty string means no directory has been chosen yet; the field must not be null,
		// since equals is called on it.
		if (AppUtil.downloadDirectory.equals("")) {
			infoLabel.setText(texts.getProperty("Choose download directory then enter youtube links"));
		} else {
			// JLabel renders text wrapped in html tags, so the br puts the path on its own line
			// below the translated heading and the colon.
			infoLabel.setText("<html>" + texts.getProperty("Current download directory") + ":<br>" + AppUtil.downloadDirectory + "</html>");
		}
	}
}
