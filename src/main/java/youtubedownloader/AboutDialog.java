/*
 * Builds an about dialog that shows an icon beside four stacked text lines, with an OK button
 * underneath. The constructor sets the four strings first and only then calls jbInit, which copies
 * them into the labels, so that order is required. jbInit nests the panels: the icon panel and the
 * text column go into the north panel, and the button goes into the south panel. Both of those sit
 * in a BorderLayout content panel. The dialog listens to its own OK button and disposes itself
 * when the button is clicked.
 */
package youtubedownloader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class AboutDialog extends JDialog implements ActionListener {
 private JPanel contentPanel = new JPanel(); //content pane
 private JPanel northPanel = new JPanel(); //top panel
 private JPanel southPanel = new JPanel(); //bottom panel
 private JPanel westPanel = new JPanel(); //left panel
 private JPanel centerPanel = new JPanel(); //right panel
 private JButton okButton = new JButton(); //ok button
 private JLabel iconLabel = new JLabel(); //to hold the icon
 private JLabel titleLabel = new JLabel(); //title of the dialog
 private JLabel newVersionLabel = new JLabel();
 private JLabel visitLabel = new JLabel();
 private JLabel linkLabel = new JLabel();
 private ImageIcon icon = new ImageIcon(); //applications icon
 private BorderLayout mainLayout = new BorderLayout();
 private BorderLayout panelLayout = new BorderLayout();
 private FlowLayout flowLayout = new FlowLayout();
 private GridLayout gridLayout = new GridLayout();
 private String title;
 private String message;
 private String visitText;
 private String url;

 /**
  * Delegates to the private constructor, so the dialog is created without an owner frame.
  */
 public AboutDialog() {
  this(null);
 }
 private AboutDialog(Frame parent) {
  super((Frame) null);
  title = "YouTube Downloader+";
  message = "New version available!";
  visitText = "Visit";
  url = "http://downloader-home.example";
  // Any exception while building the layout is printed rather than thrown. If it happens early,
  // such as a missing icon resource, the dialog is left without its content.
  try {
   jbInit();
  }
  catch(Exception e) {
   e.printStackTrace();
  }

 }
 /**
  * Sets up layouts, labels and the button listener, then assembles the panel tree. The labels read
  * title, message, visitText and url, so those fields must already hold their text.
  */
 private void jbInit() throws Exception {
  this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
  // The icon is looked up relative to MainFrame's class, so about.png must be on the classpath in
  // MainFrame's package.
  icon = new ImageIcon(MainFrame.class.getResource("about.png"));
  iconLabel.setIcon(icon);
  this.setTitle("About"); //set the caption of the dialog
  contentPanel.setLayout(mainLayout);
  northPanel.setLayout(panelLayout);
  southPanel.setLayout(flowLayout);
  westPanel.setLayout(flowLayout);
  // Ten pixels of padding surround the icon, and the text column below gets a 60-pixel left inset
  // to separate it from the icon.
  westPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
  // Four rows in one column match the four labels added to the center panel, so they stack
  // vertically.
  gridLayout.setRows(4); //our right panel will have four rows
  gridLayout.setColumns(1); //and one column
  titleLabel.setText(title);
  newVersionLabel.setText(message);
  visitLabel.setText(visitText);
  linkLabel.setText(url);

  centerPanel.setLayout(gridLayout);
  centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 60, 10, 10));
  okButton.setText("OK");
  okButton.addActionListener(this); //handle any clicks on "OK" button

  //initialize container
  westPanel.add(iconLabel, null);
  northPanel.add(westPanel, BorderLayout.WEST);
  this.getContentPane().add(contentPanel, null);
  centerPanel.add(titleLabel, null);
  centerPanel.add(newVersionLabel, null);
  centerPanel.add(visitLabel, null);
  centerPanel.add(linkLabel, null);
  northPanel.add(centerPanel, BorderLayout.CENTER);
  southPanel.add(okButton, null);
  contentPanel.add(southPanel, BorderLayout.SOUTH);
  contentPanel.add(northPanel, BorderLayout.NORTH);
  this.setResizable(true);
 }

 /**
  * Only events from okButton close the dialog, so other event sources leave it open.
  */
 public final void actionPerformed(ActionEvent e) {
  if(e.getSource() == okButton)
   this.dispose();
 }
}
