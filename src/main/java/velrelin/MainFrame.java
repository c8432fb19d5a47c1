/*
 * Builds the main application window: a fixed-position Swing layout with tabs for directories,
 * database files, search options and results, above a bottom panel holding start, pause and stop
 * buttons, status labels and a progress bar. The constructor creates every component, attaches a
 * listener object (most of them given the frame itself) to each control, assembles the component
 * tree, and reads the initial SHA and MD5 checkbox states from AppUtil.settings. refreshTexts then
 * replaces the visible texts with strings looked up in AppUtil.strings; it depends on the four
 * tabs and seven table columns the constructor has already created. The static addDirectories
 * works through the shared AppUtil.mainFrame instance: it appends the chosen directories to the
 * directory list, adds their subdirectories on request, and resets result state. Most widget
 * fields are package-private, and addDirectories itself reaches them through that shared instance.
 */
package velrelin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public final class MainFrame extends JFrame
{
    private static final long serialVersionUID = 1L;

    private JMenuBar menuBar = new JMenuBar();
    private JMenuItem exitMenuItem = new JMenuItem();
    private JMenu helpMenu = new JMenu();
    private JMenuItem aboutMenuItem = new JMenuItem();
    /**
     * Field initializers run before the constructor body and outside its try block, so if this
     * resource cannot be found, the null URL makes ImageIcon throw and construction of the frame
     * fails.
     */
    private ImageIcon openIcon = new ImageIcon(MainFrame.class.getResource("openFile.png"));
    private ImageIcon helpIcon;
    /**
     * Tab page for the "Searching Options" tab: the comparison settings panel, the database-name
     * panel and the hash checkboxes, all placed by absolute bounds.
     */
    private JPanel comparePanel;
    private TitledBorder comparisonBorder;
    private JMenuItem openDirMenuItem;
    /**
     * Bottom panel below the tabs, holding the start, pause and stop buttons, status labels,
     * progress bar and the two 128x128 image labels.
     */
    JPanel actionPanel;
    JMenu settingsMenu;
    JButton moveFilesButton;
    private BorderLayout borderLayout;
    JCheckBox createDatabaseBox;
    JPanel databasesPanel;
    JScrollPane databasesScrollPane;
    JButton addDatabaseButton;
    JButton removeDatabaseButton;    
    private JMenuItem contactMenuItem;
    private JMenuItem languageMenuItem;
    private JMenu contactMenu;
    private JButton homeButton;
    private TitledBorder pauseBorder;
    private TitledBorder stopBorder;

    /**
     * The frame's own content pane, cast to JPanel. It uses a null layout, so every child must be
     * given explicit bounds to be visible.
     */
    JPanel contentPane;
    JMenu fileMenu = new JMenu();
    JToolBar toolBar = new JToolBar();
    JButton openButton = new JButton();
    JButton helpButton = new JButton();
    JLabel statusLabel = new JLabel();
    JProgressBar progressBar;
    DuplicateScanner fileSearcher;
    SearchThread deleteThread;
    JLabel pathLabel;
    JLabel timeLabel;
    JButton pauseButton;
    JButton stopButton;
    JButton startButton;

    JCheckBox md5Box;
    JCheckBox shaBox;
    JLabel hashLabel;
    JPanel settingsPanel;
    JLabel methodLabel;
    JTabbedPane tabbedPane;
    JPanel resultsPanel;
    JScrollPane resultsScrollPane;
    /**
     * Backs resultsTable. Its seven columns are added in the constructor, and refreshTexts later
     * relabels them by index 0 to 6.
     */
    ResultsTableModel tableModel;
    JTable resultsTable;
    private JMenuItem lookAndFeelMenuItem;
    JCheckBox nameBox;
    JCheckBox dateBox;
    JCheckBox lengthBox;
    JCheckBox contentBox;
    JButton deleteButton;
    JButton selectAllButton;
    JButton selectAllExceptOneButton;
    JButton reverseSelectionButton;
    private JMenuItem keyFileMenuItem;
    JCheckBox imagePreviewBox;
    JCheckBox byteCompareBox;
    JLabel folderImageLabel;
    JLabel fileImageLabel;
    /**
     * Bounded to the range 5 to 30 and starting at 12; it sits in buttonPanel under the results
     * table.
     */
    JSlider fontSizeSlider;
    JButton addDirButton;
    JButton removeDirButton;
    JPanel directoriesPanel;
    JScrollPane directoriesScrollPane;
    /**
     * Built on a DefaultListModel, which addDirectories casts the model back to when it appends
     * paths.
     */
    JList directoriesList;
    JButton saveResultsButton;
    private JPanel databaseFieldPanel;
    JTextField databaseNameField;
    JButton databaseBrowseButton;
    /**
     * Also built on a DefaultListModel and shown in the viewport of databasesScrollPane on the
     * "DataBases" tab.
     */
    JList databasesList;
    JLabel databaseLabel;
    private TitledBorder startBorder;

    /**
     * Creates all components first, then configures, wires and assembles them inside one try
     * block, then applies saved settings and localized texts. The frame is usable only after the
     * whole block has run.
     */
    public MainFrame()
    {
        super();
        new ImageIcon(MainFrame.class.getResource("closeFile.png"));
        helpIcon = new ImageIcon(MainFrame.class.getResource("help.png"));	
        progressBar = new JProgressBar();
        comparePanel = new JPanel();
        pathLabel = new JLabel();
        timeLabel = new JLabel();
        pauseButton = new JButton();
        stopButton = new JButton();
        startButton = new JButton();
        BorderFactory.createEmptyBorder();
        md5Box = new JCheckBox();
        shaBox = new JCheckBox();
        new TitledBorder("");
        comparisonBorder = new TitledBorder("");
        hashLabel = new JLabel();
        new TitledBorder("");
        openDirMenuItem = new JMenuItem();
        settingsPanel = new JPanel();
        new TitledBorder("");
        methodLabel = new JLabel();
        new TitledBorder("");
        tabbedPane = new JTabbedPane();
        resultsPanel = new JPanel();
        resultsScrollPane = new JScrollPane();
        tableModel = new ResultsTableModel();
        resultsTable = new JTable(tableModel);
        settingsMenu = new JMenu();
        lookAndFeelMenuItem = new JMenuItem();
        nameBox = new JCheckBox();
        dateBox = new JCheckBox();
        lengthBox = new JCheckBox();
        contentBox = new JCheckBox();
        deleteButton = new JButton();
        selectAllButton = new JButton();
        selectAllExceptOneButton = new JButton();
        reverseSelectionButton = new JButton();
        keyFileMenuItem = new JMenuItem();
        new TitledBorder("");
        imagePreviewBox = new JCheckBox();
        byteCompareBox = new JCheckBox();
        new JPopupMenu();
        contactMenuItem = new JMenuItem();
        languageMenuItem = new JMenuItem();
        contactMenu = new JMenu();
        actionPanel = new JPanel();
        buttonPanel = new JPanel();
        folderImageLabel = new JLabel();
        fileImageLabel = new JLabel();
        homeButton = new JButton();
        moveFilesButton = new JButton();
        fontSizeSlider = new JSlider();
        borderLayout = new BorderLayout();
        new TitledBorder("");
        new TitledBorder("");
        addDirButton = new JButton();
        removeDirButton = new JButton();
        directoriesPanel = new JPanel();
        directoriesScrollPane = new JScrollPane();
        directoriesList = new JList(new DefaultListModel());
        saveResultsButton = new JButton();
        createDatabaseBox = new JCheckBox();
        databaseFieldPanel = new JPanel();
        databaseNameField = new JTextField();
        databaseBrowseButton = new JButton();
        new TitledBorder("");
        databasesPanel = new JPanel();
        databasesScrollPane = new JScrollPane();
        databasesList = new JList(new DefaultListModel());
        addDatabaseButton = new JButton();
        removeDatabaseButton = new JButton();
        databaseLabel = new JLabel();
        startBorder = new TitledBorder("");
        pauseBorder = new TitledBorder("");
        stopBorder = new TitledBorder("");
        // Any exception thrown from here to the end of the block is only printed. The frame is
        // still returned, but every step after the failing one is skipped, including the window
        // icon and refreshTexts.
        try
        {
            setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            contentPane = (JPanel) this.getContentPane();
            // With no layout manager, each setBounds call below fixes a component's position and
            // size in pixels relative to its parent; nothing moves when the frame's size changes
            // unless a listener does it.
            contentPane.setLayout(null);
            // A fixed starting size of 855x630. The tabbed pane (13,56 with size 794x357) and the
            // action panel (10,420 with size 683x201) are laid out to fit inside it.
            this.setSize(new Dimension(855, 630));
            // Both listeners receive the frame, so they can reach its widgets and its window-close
            // and resize events.
            this.addWindowListener(new WindowCloseListener(this));
            this.addComponentListener(new MainFrameResizeListener(this));
            // A placeholder title. It is replaced by the LastDirectory setting further down, and
            // again at the end of refreshTexts.
            this.setTitle("Frame Title");
            statusLabel.setBorder(null);
            statusLabel.setDisplayedMnemonic('0');
            statusLabel.setText("");
            statusLabel.setBounds(new Rectangle(9, 175, 395, 21));
            fileMenu.setText("File");
            fileMenu.setDelay(0);
            exitMenuItem.setText("Exit");
            exitMenuItem.addActionListener(new ExitListener(this));
            helpMenu.setText("Help");
            helpMenu.setDelay(0);
            aboutMenuItem.setText("About");
            aboutMenuItem.addActionListener(new OptionsListener(this));
            openButton.addActionListener(new OpenDirectoryListener(this));
            toolBar.setBounds(new Rectangle(0, 0, 707, 25));
            progressBar.setForeground(Color.black);
            progressBar.setDoubleBuffered(true);
            progressBar.setToolTipText("Progress");
            progressBar.setBorderPainted(true);
            progressBar.setStringPainted(true);
            progressBar.setBounds(new Rectangle(9, 42, 393, 22));
            comparePanel.setBorder(BorderFactory.createEtchedBorder());
            comparePanel.setLayout(null);
            md5Box.setText("MD5");
            md5Box.setBounds(new Rectangle(354, 174, 65, 28));
            md5Box.addActionListener(new Md5ToggleListener(this));
            md5Box.setDoubleBuffered(true);
            // This initial selection is overwritten by the "MD5" setting after the component tree
            // is assembled.
            md5Box.setSelected(true);
            shaBox.setText("SHA");
            shaBox.setBounds(new Rectangle(269, 177, 66, 23));
            shaBox.addActionListener(new ShaToggleListener(this));
            shaBox.setDoubleBuffered(true);
            // Like md5Box, this selection is replaced by the "SHA" setting later in the
            // constructor.
            shaBox.setSelected(true);
            pathLabel.setBorder(null);
            pathLabel.setText("");
            pathLabel.setBounds(new Rectangle(9, 75, 395, 25));
            timeLabel.setBorder(null);
            timeLabel.setBounds(new Rectangle(9, 120, 395, 25));
            pauseButton.setBounds(new Rectangle(121, 7, 92, 25));
            pauseButton.setText("Pause");
            pauseButton.addActionListener(new ToggleFlagListener(this));
            // Start, pause and stop all begin disabled; nothing in this constructor enables them.
            pauseButton.setEnabled(false);
            pauseButton.setBorder(pauseBorder);
            pauseButton.setDoubleBuffered(true);
            stopButton.setBounds(new Rectangle(233, 7, 92, 25));
            stopButton.setEnabled(false);
            stopButton.setBorder(stopBorder);
            stopButton.setText("Stop");
            stopButton.addActionListener(new StopSearchListener(this));
            stopButton.setDoubleBuffered(true);
            startButton.setBounds(new Rectangle(9, 7, 92, 25));
            startButton.setBorder(startBorder);
            startButton.setDoubleBuffered(true);
            startButton.setHorizontalAlignment(SwingConstants.CENTER);
            startButton.setHorizontalTextPosition(SwingConstants.TRAILING);
            startButton.setText("Start");
            startButton.addActionListener(new StartSearchListener(this));
            startButton.setEnabled(false);
            hashLabel.setToolTipText("Here, You can select alorithms which are used to hash files. You can choose one or two algorithms.");
            hashLabel.setText("Select hashing algorithm");
            hashLabel.setBounds(new Rectangle(268, 143, 285, 20));
            openDirMenuItem.setDoubleBuffered(true);
            openDirMenuItem.setText("Open Directory");
            openDirMenuItem.addActionListener(new RefreshListener(this));
            openDirMenuItem.setIcon(AppUtil.cancelIcon);
            settingsPanel.setBorder(comparisonBorder);
            settingsPanel.setToolTipText("File comparison settings");
            settingsPanel.setBounds(new Rectangle(13, 15, 237, 201));
            settingsPanel.setLayout(null);
            methodLabel.setForeground(Color.black);
            methodLabel.setDoubleBuffered(true);
            methodLabel.setHorizontalAlignment(SwingConstants.CENTER);
            methodLabel.setText("Files comparison method");
            methodLabel.setBounds(new Rectangle(1, 5, 172, 15));
            tabbedPane.setDoubleBuffered(true);
            tabbedPane.setBounds(new Rectangle(13, 56, 794, 357));
            resultsPanel.setLayout(null);
            resultsTable.setBorder(null);
            resultsTable.setOpaque(false);
            // This turns on both row and column selection. The later
            // setColumnSelectionAllowed(false) switches column selection off again, so clicks
            // select whole rows.
            resultsTable.setCellSelectionEnabled(true);
            resultsTable.setGridColor(new Color(224, 224, 224));
            resultsTable.addKeyListener(new TableKeyListener(this));
            resultsTable.addMouseListener(new TableMouseListener(this));
            resultsScrollPane.setForeground(Color.black);
            resultsScrollPane.setBorder(null);
            resultsScrollPane.setBounds(new Rectangle(0, 0, 628, 236));
            settingsMenu.setText("Settings");
            settingsMenu.setDelay(0);
            lookAndFeelMenuItem.setDoubleBuffered(true);
            lookAndFeelMenuItem.setOpaque(false);
            lookAndFeelMenuItem.setText("LookAndFeel");
            lookAndFeelMenuItem.addActionListener(new LookAndFeelListener(this));
            nameBox.setText("Check file name");
            nameBox.setBounds(new Rectangle(9, 32, 204, 23));
            dateBox.setText("Check file date");
            dateBox.setBounds(new Rectangle(9, 64, 204, 23));
            lengthBox.setText("Check file length");
            lengthBox.setBounds(new Rectangle(9, 96, 200, 23));
            contentBox.setSelected(true);
            contentBox.setText("Check file content");
            contentBox.setBounds(new Rectangle(9, 128, 224, 23));
            // The content checkbox starts selected and is the only comparison checkbox given an
            // action listener here.
            contentBox.addActionListener(new ToggleButtonsListener(this));
            deleteButton.setBounds(new Rectangle(9, 52, 212, 25));
            deleteButton.setMargin(new Insets(2, 0, 2, 0));
            deleteButton.setText("Delete selected files");
            // The delete button and, below, the move button are wired to listener classes whose
            // names differ from the buttons' captions; the behavior lives in those classes.
            deleteButton.addActionListener(new StartSearchListener2(this));
            selectAllButton.setBounds(new Rectangle(9, 12, 141, 25));
            selectAllButton.setMargin(new Insets(2, 0, 2, 0));
            selectAllButton.setText("Select all");
            selectAllButton.addActionListener(new SelectAllListener(this));
            selectAllExceptOneButton.setBounds(new Rectangle(164, 12, 193, 25));
            selectAllExceptOneButton.setHorizontalTextPosition(SwingConstants.LEFT);
            selectAllExceptOneButton.setMargin(new Insets(2, 0, 2, 0));
            selectAllExceptOneButton.setToolTipText("Selects all except one file in each group");
            selectAllExceptOneButton.setText("Select all except one");
            selectAllExceptOneButton.addActionListener(new ToggleSelectionListener(this));
            reverseSelectionButton.setBounds(new Rectangle(370, 12, 152, 25));
            reverseSelectionButton.setMargin(new Insets(2, 0, 2, 0));
            reverseSelectionButton.setText("Reverse Selection");
            reverseSelectionButton.addActionListener(new ReverseSelectionListener(this));
            keyFileMenuItem.setText("Get the key file");
            keyFileMenuItem.addActionListener(new KeyFileListener(this));
            imagePreviewBox.setText("Enable image files preview");
            imagePreviewBox.setBorder(BorderFactory.createEtchedBorder());
            imagePreviewBox.setHorizontalAlignment(SwingConstants.LEFT);
            imagePreviewBox.setBounds(new Rectangle(453, 54, 360, 22));
            byteCompareBox.setText("byte for byte comparison");
            byteCompareBox.setBounds(new Rectangle(32, 152, 198, 21));
            languageMenuItem.setText("Language");
            languageMenuItem.addActionListener(new LanguageListener(this));
            contactMenu.setText("Contact Author");
            contactMenuItem.setText("Contact Author");
            contactMenuItem.addActionListener(new ContactAuthorListener(this));
            contactMenuItem.setDoubleBuffered(true);
            contactMenuItem.setHorizontalAlignment(SwingConstants.LEFT);
            contactMenuItem.setIcon(AppUtil.okIcon);
            actionPanel.setBorder(null);
            actionPanel.setBounds(new Rectangle(10, 420, 683, 201));
            actionPanel.setLayout(null);
            buttonPanel.setBorder(null);
            buttonPanel.setOpaque(false);
            buttonPanel.setBounds(new Rectangle(2, 239, 809, 84));
            buttonPanel.setLayout(null);
            resultsPanel.setBorder(null);
            folderImageLabel.setBounds(new Rectangle(501, 30, 128, 128));
            fileImageLabel.setBorder(null);
            fileImageLabel.setOpaque(false);
            fileImageLabel.setBounds(new Rectangle(490, 40, 128, 128));
            homeButton.addActionListener(new HomeListener(this));
            exitMenuItem.setIcon(new ImageIcon(MainFrame.class.getResource("exit.png")));
            moveFilesButton.setBounds(new Rectangle(227, 52, 211, 25));
            moveFilesButton.setToolTipText("Move Files");
            moveFilesButton.setMargin(new Insets(2, 0, 2, 0));
            moveFilesButton.setText("Move Files");
            moveFilesButton.addActionListener(new StartListener(this));
            // The maximum is set before the minimum and the value. Starting from JSlider's default
            // range of 0 to 100 with value 50, setMaximum(30) clamps the value to 30,
            // setMinimum(5) keeps it, and setValue(12) then lands inside 5 to 30.
            fontSizeSlider.setMaximum(30);
            fontSizeSlider.setMinimum(5);
            fontSizeSlider.setDoubleBuffered(true);
            fontSizeSlider.setToolTipText("Font Size");
            fontSizeSlider.setBounds(new Rectangle(547, 2, 97, 50));
            fontSizeSlider.setLayout(borderLayout);
            fontSizeSlider.setValue(12);
            // Unlike the other listeners, this one is built without a reference to the frame.
            fontSizeSlider.addChangeListener(new FontSizeSliderListener());
            addDirButton.setBounds(new Rectangle(520, 42, 127, 25));
            addDirButton.setToolTipText("Add Directory to the List");
            addDirButton.setText("Add");
            addDirButton.addActionListener(new AddDirectoryListener(this));
            // The add and remove buttons on the Directories tab share their bounds with the
            // matching pair on the DataBases tab (520,42 and 520,88). This works because each pair
            // sits on its own tab panel.
            removeDirButton.setBounds(new Rectangle(520, 88, 127, 25));
            removeDirButton.setToolTipText("Remove Directory from the List");
            removeDirButton.setText("Remove");
            removeDirButton.addActionListener(new RemoveDirectoryListener(this));
            directoriesPanel.setLayout(null);
            directoriesScrollPane.setBorder(BorderFactory.createEtchedBorder());
            directoriesScrollPane.setDoubleBuffered(true);
            directoriesScrollPane.setBounds(new Rectangle(18, 11, 450, 270));
            directoriesList.setDoubleBuffered(true);
            directoriesList.setOpaque(true);
            saveResultsButton.setToolTipText("Save results");
            saveResultsButton.setIcon(new ImageIcon(MainFrame.class.getResource("save.png")));
            saveResultsButton.setText("");
            saveResultsButton.addActionListener(new SaveResultsListener(this));
            createDatabaseBox.setText("Create optional files data base");
            createDatabaseBox.setBounds(new Rectangle(11, 9, 335, 25));
            createDatabaseBox.addActionListener(new CreateDatabaseListener(this));
            databaseFieldPanel.setBorder(BorderFactory.createEtchedBorder());
            databaseFieldPanel.setBounds(new Rectangle(266, 16, 360, 111));
            databaseFieldPanel.setLayout(null);
            databaseNameField.setBorder(BorderFactory.createEtchedBorder());
            databaseNameField.setBounds(new Rectangle(14, 69, 269, 25));
            databaseBrowseButton.setBounds(new Rectangle(296, 67, 25, 25));
            databaseBrowseButton.setIcon(openIcon);
            databaseBrowseButton.addActionListener(new DatabaseBrowseListener(this));
            databasesPanel.setLayout(null);
            databasesScrollPane.setBorder(BorderFactory.createEtchedBorder());
            databasesScrollPane.setOpaque(false);
            databasesScrollPane.setBounds(new Rectangle(18, 11, 450, 270));
            addDatabaseButton.setBounds(new Rectangle(520, 42, 127, 25));
            addDatabaseButton.setText("Add");
            addDatabaseButton.addActionListener(new AddDatabaseListener(this));
            removeDatabaseButton.setBounds(new Rectangle(520, 88, 127, 25));
            removeDatabaseButton.setText("Remove");
            removeDatabaseButton.addActionListener(new DeleteSelectedListener(this));
            databaseLabel.setText("Enter the database filename");
            databaseLabel.setBounds(new Rectangle(13, 39, 333, 25));
            homeButton.setToolTipText("HomePage");
            // The menu bar order is File, Settings, Help, Contact. Each menu receives its items
            // here, before the bar is installed on the frame.
            contactMenu.add(contactMenuItem);
            menuBar.add(fileMenu);
            menuBar.add(settingsMenu);
            menuBar.add(helpMenu);
            menuBar.add(contactMenu);
            fileMenu.add(openDirMenuItem);
            fileMenu.add(exitMenuItem);
            helpMenu.add(aboutMenuItem);
            settingsMenu.add(lookAndFeelMenuItem);
            settingsMenu.add(languageMenuItem);
            this.setJMenuBar(menuBar);
            openButton.setIcon(openIcon);
            openButton.setToolTipText("Open Directory");
            helpButton.setIcon(helpIcon);
            helpButton.setToolTipText("Help");
            homeButton.setIcon(new ImageIcon(MainFrame.class.getResource("home.png")));
            // The toolbar holds four buttons in this order: save results, open, help, home.
            toolBar.add(saveResultsButton);
            toolBar.add(openButton);
            toolBar.add(helpButton);
            toolBar.add(homeButton);
            contentPane.add(actionPanel);
            contentPane.add(tabbedPane);
            comparePanel.add(settingsPanel);
            settingsPanel.add(dateBox);
            settingsPanel.add(lengthBox);
            settingsPanel.add(contentBox);
            settingsPanel.add(methodLabel);
            settingsPanel.add(nameBox);
            settingsPanel.add(byteCompareBox);
            comparePanel.add(databaseFieldPanel);
            databaseFieldPanel.add(createDatabaseBox);
            databaseFieldPanel.add(databaseNameField);
            databaseFieldPanel.add(databaseBrowseButton);
            databaseFieldPanel.add(databaseLabel);
            comparePanel.add(hashLabel);
            comparePanel.add(shaBox);
            comparePanel.add(md5Box);
            // The null constraint adds the scroll pane with no layout hint, which is all a
            // null-layout panel needs.
            resultsPanel.add(resultsScrollPane, null);
            resultsPanel.add(buttonPanel);
            buttonPanel.add(deleteButton);
            buttonPanel.add(selectAllButton);
            buttonPanel.add(selectAllExceptOneButton);
            buttonPanel.add(reverseSelectionButton);
            buttonPanel.add(fontSizeSlider);
            buttonPanel.add(moveFilesButton);
            buttonPanel.add(imagePreviewBox);
            // The order in which tabs are added fixes their indices: Directories 0, DataBases 1,
            // Searching Options 2, Results 3. refreshTexts retitles them by these indices, so
            // reordering the add calls here mislabels the tabs.
            tabbedPane.add(directoriesPanel,"Directories");
            tabbedPane.add(databasesPanel,"DataBases");
            databasesPanel.add(databasesScrollPane);
            databasesPanel.add(addDatabaseButton);
            databasesPanel.add(removeDatabaseButton);
            // Adding to the viewport makes the list the scroll pane's view. The same pattern is
            // used for directoriesList and resultsTable below.
            databasesScrollPane.getViewport().add(databasesList);
            directoriesPanel.add(directoriesScrollPane);
            directoriesPanel.add(addDirButton);
            directoriesPanel.add(removeDirButton);
            directoriesScrollPane.getViewport().add(directoriesList);
            tabbedPane.add(comparePanel, "Searching Options");
            resultsScrollPane.getViewport().add(resultsTable);
            tabbedPane.add(resultsPanel, "Results");
            contentPane.add(toolBar, null);
            actionPanel.add(startButton, null);
            actionPanel.add(statusLabel, null);
            actionPanel.add(timeLabel);
            actionPanel.add(pathLabel);
            actionPanel.add(progressBar, null);
            actionPanel.add(fileImageLabel);
            actionPanel.add(folderImageLabel);
            actionPanel.add(pauseButton);
            actionPanel.add(stopButton);
            // Shows the LastDirectory setting as the title until refreshTexts runs at the end of
            // the constructor and overwrites it.
            this.setTitle(AppUtil.settings.getProperty("LastDirectory"));
            // These seven columns must exist before the getColumn(0..6) calls below and before
            // refreshTexts, which reads and writes the same seven indices. Fewer columns would
            // make getColumn throw for the missing index.
            tableModel.addColumn("#");
            tableModel.addColumn("S");
            tableModel.addColumn("File");
            tableModel.addColumn("Path");
            tableModel.addColumn("Date");
            tableModel.addColumn("Size");
            tableModel.addColumn("Action");
            // Preferred widths in pixels, one per column in the order just added. With
            // AUTO_RESIZE_OFF they add up to the table's natural width: 70+22+145+145+110+80+60 =
            // 632.
            resultsTable.getColumnModel().getColumn(0).setPreferredWidth(70);
            resultsTable.getColumnModel().getColumn(1).setPreferredWidth(22);
            resultsTable.getColumnModel().getColumn(2).setPreferredWidth(145);
            resultsTable.getColumnModel().getColumn(3).setPreferredWidth(145);
            resultsTable.getColumnModel().getColumn(4).setPreferredWidth(110);
            resultsTable.getColumnModel().getColumn(5).setPreferredWidth(80);
            resultsTable.getColumnModel().getColumn(6).setPreferredWidth(60);
            resultsTable.setColumnSelectionAllowed(false);
            // Combined with disabled column selection, at most one row can be selected at a time.
            resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            resultsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Registered for Object.class, so the renderer applies to every column whose class the
            // model reports as Object, unless a more specific renderer matches first.
            resultsTable.setDefaultRenderer(Object.class, new ResultRenderer());
            // One listener instance watches both the row selection model and the column model's
            // selection model, so it is notified when the selection changes along either axis.
            ResultSelectionListener selectionListener = new ResultSelectionListener(resultsTable);
            resultsTable.getSelectionModel().addListSelectionListener(selectionListener);
            resultsTable.getColumnModel().getSelectionModel().addListSelectionListener(selectionListener);
			MainFrame frame = this;
			// The saved setting decides the checkbox state regardless of the earlier
			// setSelected(true). A value of "true" in any letter case selects the box, and any
			// other value clears it.
			if(AppUtil.settings.getProperty("SHA").equalsIgnoreCase("true")){
				frame.shaBox.setSelected(true);
			}
			else{
				frame.shaBox.setSelected(false);
			}

			// Follows the same rule as the SHA setting: only a case-insensitive "true" leaves MD5
			// selected.
			if(AppUtil.settings.getProperty("MD5").equalsIgnoreCase("true")){
				frame.md5Box.setSelected(true);
			}
			else{
				frame.md5Box.setSelected(false);	
			}
            // The shared AppUtil.icon is assigned here, before refreshTexts, which calls
            // setIconImage with this same field.
            AppUtil.icon = new ImageIcon(MainFrame.class.getResource("dfsfull.png")).getImage();
            this.setIconImage(AppUtil.icon);
			// Runs last, after the four tabs and seven columns exist, because refreshTexts
			// addresses both by fixed index.
			refreshTexts();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Rewrites every visible label, tooltip, tab title and column header from AppUtil.strings,
     * using the English text as the lookup key. It only overwrites texts, so it can be run again
     * after the constructor; it assumes four tabs and seven table columns already exist.
     */
    public final void refreshTexts()
    {
		// Column widths are read before the headers change and written back afterwards, because
		// replacing the column identifiers can make the table rebuild its columns at default
		// widths. This would lose both the constructor's preset widths and any widths the user has
		// dragged.
		int column0= resultsTable.getColumnModel().getColumn(0).getPreferredWidth();
		int column1 = resultsTable.getColumnModel().getColumn(1).getPreferredWidth();
		int column2 = resultsTable.getColumnModel().getColumn(2).getPreferredWidth();
		int column3 = resultsTable.getColumnModel().getColumn(3).getPreferredWidth();
		int column4 = resultsTable.getColumnModel().getColumn(4).getPreferredWidth();
		int column5 = resultsTable.getColumnModel().getColumn(5).getPreferredWidth();
		int column6 = resultsTable.getColumnModel().getColumn(6).getPreferredWidth();
		

        // This localized title is temporary: the setTitle call at the end of this method replaces
        // it.
        setTitle(AppUtil.strings.getProperty("Title"));
        fileMenu.setText(AppUtil.strings.getProperty("File"));
        exitMenuItem.setText(AppUtil.strings.getProperty("Exit"));
        helpMenu.setText(AppUtil.strings.getProperty("Help"));
        aboutMenuItem.setText(AppUtil.strings.getProperty("About"));
        progressBar.setToolTipText(AppUtil.strings.getProperty("Progress"));
        pauseButton.setText(AppUtil.strings.getProperty("Pause"));
        stopButton.setText(AppUtil.strings.getProperty("Stop"));
        startButton.setText(AppUtil.strings.getProperty("Start"));
        hashLabel.setText(AppUtil.strings.getProperty("Select hashing algorithm"));
        hashLabel.setToolTipText(AppUtil.strings.getProperty("Here, You can select alorithms which are used to hash files. You can choose one or two algorithms."));
        openDirMenuItem.setText(AppUtil.strings.getProperty("Open Directory"));
        settingsPanel.setToolTipText(AppUtil.strings.getProperty("File comparison settings"));
        methodLabel.setText(AppUtil.strings.getProperty("Files comparison method"));
        settingsMenu.setText(AppUtil.strings.getProperty("Settings"));
        lookAndFeelMenuItem.setText(AppUtil.strings.getProperty("LookAndFeel"));
        nameBox.setText(AppUtil.strings.getProperty("Check file name"));
        dateBox.setText(AppUtil.strings.getProperty("Check file date"));
        lengthBox.setText(AppUtil.strings.getProperty("Check file length"));
        contentBox.setText(AppUtil.strings.getProperty("Check file content"));
        deleteButton.setText(AppUtil.strings.getProperty("Delete selected files"));
        deleteButton.setToolTipText(AppUtil.strings.getProperty("Delete selected files"));
        selectAllButton.setText(AppUtil.strings.getProperty("Select all"));
        selectAllButton.setToolTipText(AppUtil.strings.getProperty("Select all"));
        selectAllExceptOneButton.setText(AppUtil.strings.getProperty("Select all except one"));
        selectAllExceptOneButton.setToolTipText(AppUtil.strings.getProperty("Selects all except one file in each group."));
        reverseSelectionButton.setText(AppUtil.strings.getProperty("Reverse Selection"));
        reverseSelectionButton.setToolTipText(AppUtil.strings.getProperty("Reverse Selection"));
        imagePreviewBox.setText(AppUtil.strings.getProperty("Enable image files preview"));
        byteCompareBox.setText(AppUtil.strings.getProperty("byte for byte comparison"));
        openButton.setToolTipText("Load results");
        helpButton.setToolTipText(AppUtil.strings.getProperty("Help"));
        // The indices follow the order the constructor added the tabs, 0 through 3.
        tabbedPane.setTitleAt(0,AppUtil.strings.getProperty("Directories"));
        tabbedPane.setTitleAt(1,AppUtil.strings.getProperty("Files DataBases"));
        tabbedPane.setTitleAt(2,AppUtil.strings.getProperty("Searching Options"));
        tabbedPane.setTitleAt(3,AppUtil.strings.getProperty("Results"));
        // The "#" and "S" headers are fixed text. The other five are looked up, giving seven
        // identifiers in total to match the seven columns whose widths were saved above.
        String[]titles=new String[]{"#","S",AppUtil.strings.getProperty("File"),AppUtil.strings.getProperty("Path"),AppUtil.strings.getProperty("Date"),AppUtil.strings.getProperty("Size"),AppUtil.strings.getProperty("Action")};
        tableModel.setColumnIdentifiers(titles);
		// Restores the widths saved before setColumnIdentifiers, index by index, so the user's
		// column layout survives a change of language.
		resultsTable.getColumnModel().getColumn(0).setPreferredWidth(column0);
		resultsTable.getColumnModel().getColumn(1).setPreferredWidth(column1);
		resultsTable.getColumnModel().getColumn(2).setPreferredWidth(column2);
		resultsTable.getColumnModel().getColumn(3).setPreferredWidth(column3);
		resultsTable.getColumnModel().getColumn(4).setPreferredWidth(column4);
		resultsTable.getColumnModel().getColumn(5).setPreferredWidth(column5);
		resultsTable.getColumnModel().getColumn(6).setPreferredWidth(column6);
        languageMenuItem.setText(AppUtil.strings.getProperty("Language"));
        contactMenu.setText(AppUtil.strings.getProperty("Contact the author"));
        contactMenuItem.setText(AppUtil.strings.getProperty("Contact the author"));
        saveResultsButton.setToolTipText(AppUtil.strings.getProperty("Save results"));
        openButton.setToolTipText(AppUtil.strings.getProperty("Load results"));
        createDatabaseBox.setText(AppUtil.strings.getProperty("Create files database"));
        addDirButton.setText(AppUtil.strings.getProperty("Add"));
        addDirButton.setToolTipText(AppUtil.strings.getProperty("Add directories to the list"));
        removeDirButton.setText(AppUtil.strings.getProperty("Remove"));
        removeDirButton.setToolTipText(AppUtil.strings.getProperty("Remove directories from the list"));
        addDatabaseButton.setText(AppUtil.strings.getProperty("Add"));
        addDatabaseButton.setToolTipText(AppUtil.strings.getProperty("Add database files to the list"));
        removeDatabaseButton.setText(AppUtil.strings.getProperty("Remove"));
        removeDatabaseButton.setToolTipText(AppUtil.strings.getProperty("Remove database files from the list"));
        fontSizeSlider.setToolTipText(AppUtil.strings.getProperty("Font Size"));
        databaseLabel.setText(AppUtil.strings.getProperty("Enter the database filename"));
        moveFilesButton.setText(AppUtil.strings.getProperty("Move Selected Files"));
        moveFilesButton.setToolTipText(AppUtil.strings.getProperty("Move Selected Files"));
		// This call wins over the localized title set at the start of the method, so the window
		// always shows this fixed text followed by the CurrentVersion setting.
		setTitle("Duplicate Files Searcher "+ AppUtil.settings.getProperty("CurrentVersion"));
        // Re-applies the shared icon set by the constructor.
        setIconImage(AppUtil.icon);
    }

    // Lets the user pick directories and appends them, optionally with their subdirectories, to the search list.
    public static void addDirectories()
    {
        // Multi-selection in directories-only mode, so getSelectedFiles below can return several
        // directories in one pass.
        JFileChooser chooser=new JFileChooser();
        chooser.setMultiSelectionEnabled(true);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The dialog, like every widget access below, goes through the static AppUtil.mainFrame,
        // so that field must already refer to a built frame before this method is called.
        int result=chooser.showOpenDialog(AppUtil.mainFrame);
        // Cancelling the chooser or closing it with an error returns at once, leaving the list and
        // the result state untouched.
        if(result!=JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        // The scan thread is started before the subdirectory question is asked, so it runs while
        // the confirm dialog is open.
        DirectoryScanThread dirScanner=new DirectoryScanThread();
        dirScanner.start();
        // The confirm dialog offers Yes, No and Cancel. Only Yes adds subdirectories; No and
        // Cancel both still add the chosen directories themselves.
        int addSubdir=JOptionPane.showConfirmDialog(AppUtil.mainFrame,AppUtil.strings.getProperty("Add subdirectories?"));
        File[]dirs=chooser.getSelectedFiles();      
        for(int i=0;i<dirs.length;i++)
        {
            // Inserting at index size appends at the end. For example, with 3 entries already
            // listed and two directories chosen, the new paths go to indices 3 and 4.
            int size=AppUtil.mainFrame.directoriesList.getModel().getSize();
            ((DefaultListModel)AppUtil.mainFrame.directoriesList.getModel()).add(size,dirs[i].getAbsolutePath());
            if(addSubdir==JOptionPane.YES_OPTION)
            {
                 // Called once per chosen directory, and only when the answer was Yes.
                 AppUtil.collectDirectories(dirs[i]);	
            }
        }
        // Runs once, after every chosen path (and any collected subdirectories) has been added.
        AppUtil.removeDuplicateEntries();
        // The add and remove buttons and the list are enabled unconditionally once the list has
        // changed.
        AppUtil.mainFrame.addDirButton.setEnabled(true);
        AppUtil.mainFrame.removeDirButton.setEnabled(true);
        AppUtil.mainFrame.directoriesList.setEnabled(true);
        // Result writing and the path label are reset, and AppUtil.updateButtons runs last, after
        // the list has its final contents.
        ResultWriter.reset();
        AppUtil.mainFrame.pathLabel.setText("");
        AppUtil.updateButtons();

    }

    /**
     * Holds the result actions (delete, move, the three selection buttons), the font-size slider
     * and the image-preview checkbox. It is created in the constructor and placed in resultsPanel
     * below the results scroll pane at 2,239.
     */
    JPanel buttonPanel;

}
