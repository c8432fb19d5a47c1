/*
 * Scans the chosen directories and any listed database files for duplicates on a background
 * thread, then lists them in groups in the results table. run checks the options and disables the
 * controls. It then loads database records into files, then the directory files, and hashes the
 * unlocked entries while timer tasks show progress. Next it writes an HTML report and, if asked, a
 * database, and then moves matching entries into duplicates. findDuplicates puts each group's
 * members next to each other, and showResults relies on that to start a new group wherever
 * neighbours stop matching. paused and cancelled are set from outside to steer the hashing loop.
 */
package velrelin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Runs one whole scan in run; a new instance is needed per scan because a Thread can be started
 * only once.
 */
public final class DuplicateScanner extends Thread {
	private MainFrame owner;
	/**
	 * volatile so that a value set by another thread is seen by the hashing loop; while true,
	 * computeHashes waits before its next unlocked file.
	 */
	public volatile boolean paused;
	/**
	 * When true, computeHashes stops at its next unlocked file, cancels the timer, calls
	 * restoreControls and makes run return without a report or results.
	 */
	public volatile boolean cancelled;
	/**
	 * FileEntry objects, with database records first and then directory files; findDuplicates
	 * removes later group members from it.
	 */
	private Vector files;
	/**
	 * Filled by findDuplicates with each group's entries in a row, starting with the member found
	 * first.
	 */
	private Vector duplicates;
	/**
	 * Running number shown in the first column of each file row; it is not reset between groups.
	 */
	private int rowNumber;
	/**
	 * Last digest computed; it stays null when that algorithm is not used, so concatBytes then
	 * returns only the other digest.
	 */
	private byte[] sha1Digest;
	private byte[] md5Digest;
	/**
	 * Copies of the comparison check boxes taken at construction; filesMatch uses these, not the
	 * live boxes.
	 */
	private boolean compareName;
	private boolean compareDate;
	private boolean compareSize;
	private boolean compareContent;
	/**
	 * Shared by writeHtmlReport and showResults to turn an entry's millisecond date into text.
	 */
	private GregorianCalendar calendar;
	private SimpleDateFormat dateFormat;
	private Timer timer;
	private ProgressTask progressTask;
	private AnimationTask animationTask;

	public DuplicateScanner() {
	}
  
	/**
	 * Takes the comparison choices once, so changing a box after construction does not affect
	 * filesMatch for this scan.
	 */
	public DuplicateScanner(MainFrame owner) {
		this.owner = owner;
		this.paused = false;
		this.cancelled = false;
		this.calendar = new GregorianCalendar();
		this.dateFormat = new SimpleDateFormat("d MMMMM yyyy, HH:mm:ss");
		this.compareName = AppUtil.mainFrame.nameBox.isSelected();
		this.compareDate = AppUtil.mainFrame.dateBox.isSelected();
		this.compareSize = AppUtil.mainFrame.lengthBox.isSelected();
		this.compareContent = AppUtil.mainFrame.contentBox.isSelected();
		// groupNumber is the group number that showResults prints, so groups are numbered from 0.
		AppUtil.groupNumber = 0;
		this.rowNumber = 0;
	}
	
	/**
	 * The order matters. Database records are loaded before directory enumeration, the progress
	 * total is taken from the finished list, hashes must exist before the report, the database and
	 * the duplicate search, and files is cleared only after findDuplicates has copied the
	 * duplicates out.
	 */
	@Override
	public final void run() {
		this.sha1Digest = null;
		this.md5Digest = null;
		// These checks read the live check boxes. A failed check shows a message and returns
		// before any control is disabled.
		if (!AppUtil.mainFrame.nameBox.isSelected() && !AppUtil.mainFrame.dateBox.isSelected() && 
				!AppUtil.mainFrame.lengthBox.isSelected() && !AppUtil.mainFrame.contentBox.isSelected()) {
			JOptionPane.showMessageDialog(AppUtil.mainFrame, 
					AppUtil.strings.getProperty("No comparison method selected!"));
			return;
		}
	
		if (AppUtil.mainFrame.contentBox.isSelected() && 
				!AppUtil.mainFrame.md5Box.isSelected() && 
				!AppUtil.mainFrame.shaBox.isSelected()) {
			JOptionPane.showMessageDialog(AppUtil.mainFrame, 
					AppUtil.strings.getProperty("No hashing algorithm selected!"));
			return;
		}
	
		if (AppUtil.mainFrame.createDatabaseBox.isSelected() && 
				AppUtil.mainFrame.databaseNameField.getText().equalsIgnoreCase("")) {
			JOptionPane.showMessageDialog(AppUtil.mainFrame,
					AppUtil.strings.getProperty("No database file name"));
			return;
		}
	
		// Clears earlier results and disables the inputs so settings cannot change mid-scan;
		// ResultWriter.restoreControls is called at the end or on cancel.
		AppUtil.clearRows();
		AppUtil.mainFrame.startButton.setEnabled(false);
		AppUtil.mainFrame.pauseButton.setEnabled(true);
		AppUtil.mainFrame.stopButton.setEnabled(true);
		AppUtil.mainFrame.contentBox.setEnabled(false);
		AppUtil.mainFrame.deleteButton.setEnabled(false);
		AppUtil.mainFrame.dateBox.setEnabled(false);
		AppUtil.mainFrame.nameBox.setEnabled(false);
		AppUtil.mainFrame.byteCompareBox.setEnabled(false);
		AppUtil.mainFrame.helpButton.setEnabled(false);
		AppUtil.mainFrame.fileMenu.setEnabled(false);
		AppUtil.mainFrame.lengthBox.setEnabled(false);
		AppUtil.mainFrame.md5Box.setEnabled(false);
		AppUtil.mainFrame.openButton.setEnabled(false);
		AppUtil.mainFrame.settingsMenu.setEnabled(false);
		AppUtil.mainFrame.shaBox.setEnabled(false);
		AppUtil.mainFrame.settingsPanel.setEnabled(false);
		AppUtil.mainFrame.methodLabel.setEnabled(false);
		AppUtil.mainFrame.folderImageLabel.setIcon(AppUtil.folderIcon);
		AppUtil.mainFrame.fileImageLabel.setIcon(AppUtil.fileIcon);
		AppUtil.mainFrame.fileImageLabel.setOpaque(false);
		AppUtil.mainFrame.createDatabaseBox.setEnabled(false);
		AppUtil.mainFrame.databaseBrowseButton.setEnabled(false);
		AppUtil.mainFrame.databaseNameField.setEnabled(false);
		AppUtil.mainFrame.addDatabaseButton.setEnabled(false);
		AppUtil.mainFrame.addDirButton.setEnabled(false);
		AppUtil.mainFrame.removeDatabaseButton.setEnabled(false);
		AppUtil.mainFrame.removeDirButton.setEnabled(false);
		AppUtil.mainFrame.directoriesList.setEnabled(false);
		AppUtil.mainFrame.saveResultsButton.setEnabled(false);
		AppUtil.mainFrame.selectAllExceptOneButton.setEnabled(false);
		AppUtil.mainFrame.selectAllButton.setEnabled(false);
		AppUtil.mainFrame.reverseSelectionButton.setEnabled(false);
		AppUtil.mainFrame.fontSizeSlider.setEnabled(false);
		AppUtil.mainFrame.moveFilesButton.setEnabled(false);
		AppUtil.mainFrame.imagePreviewBox.setEnabled(false);
		// Drops the previous lists before collecting garbage, then starts with empty ones.
		this.files = null;
		this.duplicates = null;
		AppUtil.collectGarbage();
		this.files = new Vector();
		this.duplicates = new Vector();
		loadDatabase();
		enumerateFiles();
	
		// A non-daemon timer. The progress task runs every second and the animation task every 100
		// ms, both first after 10 ms. It is cancelled as soon as hashing ends or is cancelled.
		timer = new Timer(false);
		progressTask = new ProgressTask();
		progressTask.setTotal(this.files.size());
		timer.scheduleAtFixedRate(progressTask, 10L, 1000L);
		animationTask = new AnimationTask();
		timer.scheduleAtFixedRate(animationTask, 10L, 100L);
		// false means the scan was cancelled; no report, database or results follow.
		if(!computeHashes()) {
			timer.cancel();
			return;
		}
	
		timer.cancel();
		// The report and database are written from files before findDuplicates removes group
		// members from it, so both list every scanned entry.
		writeHtmlReport();
		if (AppUtil.mainFrame.createDatabaseBox.isSelected()) {
			saveDatabase();
		}
		findDuplicates();
		this.files = null;
		AppUtil.collectGarbage();
		showResults();
		ResultWriter.restoreControls();
	}

	/**
	 * Walks files in order and skips locked entries. In each unlocked entry it stores the SHA-1
	 * digest followed by the MD5 digest, or null when neither content comparison nor database
	 * creation is on. It returns false only on cancel. With both algorithms a hash is 20 + 16 = 36
	 * bytes; with one it is 20 or 16 bytes. filesMatch treats hashes of different lengths as
	 * different.
	 */
	private final boolean computeHashes() {
		// The read data is thrown away; only the digest streams make use of the bytes.
		byte[] buffer = new byte[512];
	
		boolean useSha;
		boolean useMd5;
		// Database entries carry both hashes, so both must be computed when databases are used or created
		boolean createDatabase = AppUtil.mainFrame.createDatabaseBox.isSelected();
		if (AppUtil.mainFrame.databasesList.getModel().getSize() > 0 || createDatabase) {
			useSha = true;
			useMd5 = true;
		}
		else {
			useSha = owner.shaBox.isSelected();
			useMd5 = owner.md5Box.isSelected();
    	}
	
		// The range follows the list size and is narrowed again each time an unreadable file is
		// removed.
		AppUtil.mainFrame.progressBar.setMaximum(this.files.size() -1);
		AppUtil.mainFrame.progressBar.setMinimum(0);
		for(int i = 0; i < this.files.size(); ++i) {
			// Locked entries are passed over entirely: no pause check, no progress update, and
			// their hash is left as it is.
			if (!((FileEntry)this.files.elementAt(i)).locked) {
				// The loop sleeps while paused and checks once a second. A cancel also ends the
				// pause.
				while(paused && !cancelled) {
					AppUtil.mainFrame.pauseButton.setText(AppUtil.strings.getProperty("Continue"));
					paused = true;
					try {
						Thread.sleep(1000L);
					}
					catch (InterruptedException ex) {
					}
				}
				if (cancelled) {
					timer.cancel();
					ResultWriter.restoreControls();
					return false;
				}
	
				AppUtil.mainFrame.md5Box.setEnabled(false);
				AppUtil.mainFrame.shaBox.setEnabled(false);
				AppUtil.mainFrame.fileMenu.setEnabled(false);
				AppUtil.mainFrame.openButton.setEnabled(false);
				AppUtil.mainFrame.hashLabel.setEnabled(false);
				AppUtil.mainFrame.pauseButton.setText("Pause");
				AppUtil.mainFrame.progressBar.setValue(i);
				// Shows for example "Current File: 3 of 10", while the time label shows the full
				// path.
				AppUtil.mainFrame.pathLabel.setText(new StringBuffer().append(AppUtil.strings.getProperty("Current File: ")).append(i + 1).append(" of ").append(files.size()).toString());
				AppUtil.mainFrame.timeLabel.setText(((FileEntry)this.files.elementAt(i)).path);
				// Counts from 1, so the last file reports the same number as the total set in run.
				progressTask.setProgress(i + 1);
				if (compareContent || createDatabase) {
					if (useSha) {
						try {
							// Reading the stream to its end feeds every byte to the digest; the
							// empty loop body discards the data.
							DigestInputStream dis = new DigestInputStream(new FileInputStream(((FileEntry)this.files.elementAt(i)).path), MessageDigest.getInstance("SHA-1"));
							dis.on(true);
							dis.getMessageDigest().reset();
							while (dis.read(buffer, 0, buffer.length) != -1);
							sha1Digest = dis.getMessageDigest().digest();
							dis.close();
						}
						catch (NoSuchAlgorithmException ex) {
						}
						catch (FileNotFoundException ex) {
							// An unreadable file is dropped from files. i-- makes the loop revisit
							// this slot, which now holds the next file.
							// continue skips the rest of this slot, so the entry before keeps its hash.
							Vector list = this.files;
							// Worked case: with i = 4 the removal uses index 4, i becomes 3, and
							// the loop's ++i returns it to 4.
							int index = i--;
							list.removeElementAt(index);
							AppUtil.mainFrame.progressBar.setMaximum(this.files.size() -1);
							continue;
						}
						catch (IOException ex) {
							Vector list = this.files;
							int index = i--;
							list.removeElementAt(index);
							AppUtil.mainFrame.progressBar.setMaximum(this.files.size() -1);	
							continue;
						}
					}
	
					// With both algorithms on, each file is read twice, once for each digest.
					if (useMd5) {
						try {
							DigestInputStream dis = new DigestInputStream(new FileInputStream(((FileEntry)this.files.elementAt(i)).path), MessageDigest.getInstance("MD5"));
							dis.on(true);
							dis.getMessageDigest().reset();
	
							while(dis.read(buffer, 0, buffer.length) != -1);
							md5Digest = dis.getMessageDigest().digest();
							dis.close();
						}
						catch (NoSuchAlgorithmException ex) {
						}
						catch (FileNotFoundException ex) {
							Vector list = this.files;
							int index = i--;
							list.removeElementAt(index);
							AppUtil.mainFrame.progressBar.setMaximum(this.files.size() -1);
							continue;
						}
						catch (IOException ex) {
							Vector list = this.files;
							int index = i--;
							list.removeElementAt(index);
							AppUtil.mainFrame.progressBar.setMaximum(this.files.size() -1);
							continue;
						}
					}
					((FileEntry)this.files.elementAt(i)).hash = concatBytes(sha1Digest, md5Digest);
				}
				else {
					((FileEntry)this.files.elementAt(i)).hash = null;
				}
			}
		}
	
		AppUtil.mainFrame.progressBar.setValue(0);
		return true;
	}

	/**
	 * For each entry i it scans the later entries j. On the first match it appends i, then appends
	 * each matching j and removes it from files so it cannot start or join another group; --j
	 * keeps the scan on the element that moved into slot j. Example: files A, B, C, D with A
	 * matching C and B matching D give duplicates A, C, B, D. Members are compared only with the
	 * first member of their group.
	 */
	private final boolean findDuplicates() {
		for (int i = 0; i < this.files.size(); ++i) {
			owner.progressBar.setValue(i);
			owner.pathLabel.setText("Finding duplicates");

			// 1 means entry i has not been appended yet; after its first match it becomes 2 and
			// stays there.
			int matchCount = 1;
			for (int j = i + 1; j < this.files.size(); ++j) {
				boolean matched;
				if (matched = this.filesMatch((FileEntry)this.files.elementAt(i), (FileEntry)this.files.elementAt(j))) {
					if (matchCount == 1) {
						this.duplicates.add(this.files.elementAt(i));
						++matchCount;
					}

					if (matchCount > 1) {
						this.duplicates.add(this.files.elementAt(j));
						this.files.removeElementAt(j);
						--j;
					}
				}
			}
		}

		owner.pathLabel.setText("");
		owner.timeLabel.setText("");
		AppUtil.mainFrame.progressBar.setValue(0);
		return true;
	}
	
	/**
	 * If one array is null it returns the other, and if both are null it returns null. Otherwise
	 * it returns a followed by b, for example 20 SHA-1 bytes then 16 MD5 bytes, 36 in all.
	 */
	private static byte[] concatBytes(byte[] a, byte[] b) {
		if (a == null) {
			return b;
		}

		if (b == null) {
			return a;
		}

		byte[] result = new byte[a.length + b.length];
		int i = 0;
		int pos = 0;
		while (i < a.length) {
			result[pos] = a[i];
			++i;
			++pos;
		}

		i = 0;
		while (i < b.length) {
			result[pos] = b[i];
			++i;
			++pos;
		}

		return result;
	}

	/**
	 * Adds only the regular files directly inside each listed directory. Subdirectories are not
	 * descended into, and zero-length files are left out, so empty files never appear as
	 * duplicates.
	 */
	private final void enumerateFiles() {
		for(int i = 0; i < AppUtil.mainFrame.directoriesList.getModel().getSize(); ++i) {
			File dir = new File(AppUtil.mainFrame.directoriesList.getModel().getElementAt(i).toString());
			AppUtil.mainFrame.timeLabel.setText(new StringBuffer().append(AppUtil.strings.getProperty("Enumerating files in ")).append(AppUtil.mainFrame.directoriesList.getModel().getElementAt(i).toString()).toString());
			File[] list = dir.listFiles();
			// A directory that is gone or unreadable gives null and is passed over.
			if (list == null)
				continue;
			for(int j = 0; j < list.length; ++j) {
				if (list[j].isFile() && list[j].length() != 0) {
					this.files.add(new FileEntry(list[j].getAbsolutePath(), list[j].lastModified(), list[j].length()));
				}
			}
		}
		AppUtil.collectGarbage();
	}

	/**
	 * The ampersand is replaced first so the entities added afterwards are not escaped again; for
	 * example a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeHtml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Writes FilesProperties.htm in the working directory, with one table row per entry of files:
	 * a link to the path, the hex hash or "No hash", the formatted date and the length. Row
	 * colours come from two RGB setting triples; for example 255, 255, 224 becomes "#ffffe0". A
	 * write error shows a message and returns false, and run does not look at the result.
	 */
	private final boolean writeHtmlReport() {
		int blue;
		int green;
		int red;
		red = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.R"), 10);
		green = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.G"), 10);
		blue = Integer.parseInt(AppUtil.settings.getProperty("RTLCF.B"), 10);
		String evenRowColor = "\"#" + String.format("%02x%02x%02x", red, green, blue) + "\"";
		red = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.R"), 10);
		green = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.G"), 10);
		blue = Integer.parseInt(AppUtil.settings.getProperty("RTLCS.B"), 10);
		String oddRowColor = "\"#" + String.format("%02x%02x%02x", red, green, blue) + "\"";
		try {
			FileOutputStream out;
			(out = new FileOutputStream("FilesProperties.htm")).write("<html><body>".getBytes());
			out.write("<table width=\"95%\" align=\"center\" border=\"1\" cellspacing=\"1\" cellpadding=\"0\">".getBytes());
			out.write("<tr valign=\"middle\">".getBytes());
			out.write("<td width=\"40%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>File</b></font></td>".getBytes());
			out.write("<td width=\"30%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Hash</b></font></td>".getBytes());
			out.write("<td width=\"20%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Date</b></font></td>".getBytes());
			out.write("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Length</b></font></td>".getBytes());
			out.write("</tr>".getBytes());
			int row = 0;
			for(int i = 0; i < this.files.size(); ++i, ++row) {
				String path = ((FileEntry)this.files.elementAt(i)).path;
				owner.pathLabel.setText(AppUtil.strings.getProperty("Writting log file"));
				owner.timeLabel.setText(path);
				byte[] hash = ((FileEntry)this.files.elementAt(i)).hash;
				calendar.setTimeInMillis((((FileEntry)this.files.elementAt(i)).date));
				String date = dateFormat.format(calendar.getTime());
				// Alternate row colors
				if ((row % 2) == 0) {
					out.write(new StringBuffer().append("<tr valing=\"middle\" bgcolor=").append(evenRowColor).append(">").toString().getBytes());
				}
				else {
					out.write(new StringBuffer().append("<tr valing=\"middle\" bgcolor=").append(oddRowColor).append(">").toString().getBytes());
				}
	
				String escapedPath = escapeHtml(path);
				out.write(new StringBuffer().append("<td width=\"40%\" align=\"left\"><font face=\"Arial\" size=\"2\"><a href=\"file:///").append(escapedPath).append("\">").append(escapedPath).append("</a></font></td>").toString().getBytes());
				// The hash is null when contents were not hashed for this scan.
				if (hash != null) {
					out.write(new StringBuffer().append("<td width=\"30%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\">").append(AppUtil.bytesToHex(hash)).append("</font></td>").toString().getBytes());
				}
				else {
					out.write("<td width=\"30%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\">No hash</font></td>".getBytes());
				}
				out.write(new StringBuffer().append("<td width=\"20%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\">").append(date).append("</font></td>").toString().getBytes());
				out.write(new StringBuffer().append("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\">").append(((FileEntry)this.files.elementAt(i)).length).append("</font></td>").toString().getBytes());
				out.write("</tr>".getBytes());
			}
			out.write("</table></body></html>".getBytes());
			out.close();
		}
		catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(AppUtil.mainFrame, AppUtil.strings.getProperty("Can't save the FilesProperties.htm!"));
			return false;
		}
		catch (IOException ex) {
			JOptionPane.showMessageDialog(AppUtil.mainFrame, AppUtil.strings.getProperty("Can't save the FilesProperties.htm!"));
			return false;
		}
		return true;
	}

	/**
	 * Adds a group header row wherever a duplicate does not match the entry before it, then one
	 * row for each duplicate. Header rows take their number from AppUtil.groupNumber and file rows
	 * from rowNumber. Each cell is given the table's row count at creation, which is the index the
	 * row gets when it is added.
	 */
	private final boolean showResults() {
		if(this.duplicates.size() == 0) {
			AppUtil.mainFrame.pathLabel.setText(AppUtil.strings.getProperty("No duplicates were found"));
			JOptionPane.showMessageDialog(AppUtil.mainFrame, AppUtil.strings.getProperty("No duplicates were found"));
		}
		
		for(int i = 0; i < this.duplicates.size(); ++i) {
			// A new group starts where an entry does not match the previous one
			int newGroup;
			if (i == 0) {
				newGroup = 1;
			}
			else {
				newGroup = this.filesMatch((FileEntry)this.duplicates.elementAt(i), (FileEntry)this.duplicates.elementAt(i - 1)) ? 0 : 1;
			}

			if (newGroup != 0) {
				DefaultTableModel groupModel = (DefaultTableModel)AppUtil.mainFrame.resultsTable.getModel();
				// The header fills every column, with blank labels after the first, so the row has
				// as many cells as the table has columns.
				Object[] groupRow = new Object[AppUtil.mainFrame.resultsTable.getColumnCount()];
				groupRow[0] = new SelectableLabel(new StringBuffer().append(" Group ").append(AppUtil.groupNumber).toString());
				for(int j = 1; j < AppUtil.mainFrame.resultsTable.getColumnCount(); ++j) {
					groupRow[j] = new SelectableLabel("");
				}
	
				groupModel.addRow(groupRow);
				AppUtil.groupNumber++;
			}
			
			FileEntry entry = (FileEntry)this.duplicates.elementAt(i);
			DuplicateScanner scanner = this;
			DefaultTableModel model = (DefaultTableModel)AppUtil.mainFrame.resultsTable.getModel();
			scanner.calendar.setTimeInMillis(entry.date);
			// Cells of locked entries are shown disabled.
			Object[] cells = new Object[AppUtil.mainFrame.resultsTable.getColumnCount()];
			cells[0] = new TableCellLabel(new StringBuffer().append(" ").append(Integer.toString(scanner.rowNumber, 10)).toString(), false, model.getRowCount());
			cells[1] = new ResultCheckBox(false, model.getRowCount());
			cells[2] = new TableCellLabel(entry.path.substring(entry.path.lastIndexOf(File.separator) + 1), false, model.getRowCount());
			cells[3] = new TableCellLabel(entry.path.substring(0, entry.path.lastIndexOf(File.separator) + 1), false, model.getRowCount());
			cells[4] = new TableCellLabel(scanner.dateFormat.format(scanner.calendar.getTime()), false, model.getRowCount());
			cells[5] = new TableCellLabel(Long.toString(entry.length, 10), false, model.getRowCount());
			cells[6] = new TableCellLabel("", false, model.getRowCount());
			((TableCellLabel) cells[0]).setEnabled(!entry.locked);
			((ResultCheckBox) cells[1]).setEnabled(!entry.locked);
			((TableCellLabel) cells[2]).setEnabled(!entry.locked);
			((TableCellLabel) cells[3]).setEnabled(!entry.locked);
			((TableCellLabel) cells[4]).setEnabled(!entry.locked);
			((TableCellLabel) cells[5]).setEnabled(!entry.locked);
			((TableCellLabel) cells[6]).setEnabled(!entry.locked);
			model.addRow(cells);
			scanner.rowNumber++;
		}
		AppUtil.mainFrame.refreshTexts();
		return true;
	}
	
	/**
	 * Each selected criterion is combined with AND; with no criterion selected every pair matches.
	 */
	private final boolean filesMatch(FileEntry first, FileEntry second) {
		boolean matches = true;
		if (this.compareName) {
			// The file name comparison ignores case, so Photo.JPG and photo.jpg match.
			matches = first.path.substring(first.path.lastIndexOf(File.separator) + 1).equalsIgnoreCase(second.path.substring(second.path.lastIndexOf(File.separator) + 1));
		}

		if (this.compareDate) {
			matches = matches && first.date == second.date;
		}

		if (this.compareSize) {
			matches = matches && first.length == second.length;
		}

		if (this.compareContent) {
			boolean hashesEqual;
			// The loop stops at the first differing byte, so the hashes are equal only when i
			// reaches the full length.
			if (first.hash != null && second.hash != null && first.hash.length == second.hash.length) {
				int i;
				for (i = 0; i < first.hash.length && first.hash[i] == second.hash[i]; ++i) {
				}

				hashesEqual = i == first.hash.length;
			}
			else {
				hashesEqual = false;
			}

			// Equal hashes are confirmed byte by byte when requested, except for database entries
			if (hashesEqual && AppUtil.mainFrame.byteCompareBox.isSelected() && !first.locked && !second.locked) {
				matches = matches && contentsEqual(first, second);
			}
			else {
				matches = matches && hashesEqual;
			}
		}

		return matches;
	}

	/**
	 * Compares the two files in 1024-byte chunks and stops at the first differing chunk. Each pass
	 * compares only as many bytes as the first stream returned. A file that cannot be opened or
	 * read counts as not equal.
	 */
	private static boolean contentsEqual(FileEntry a, FileEntry b) {
		byte[] firstBuffer = new byte[1024];
		byte[] secondBuffer = new byte[1024];
		AppUtil.mainFrame.pathLabel.setText(new StringBuffer().append(AppUtil.strings.getProperty("Comparing ")).append(a.path).toString());
		AppUtil.mainFrame.timeLabel.setText(new StringBuffer().append(AppUtil.strings.getProperty("with ")).append(b.path).toString());
		boolean equal;
		try {
			FileInputStream firstStream = new FileInputStream(a.path);
			FileInputStream secondStream = new FileInputStream(b.path);
			equal = true;
			int read;
			while((read = firstStream.read(firstBuffer)) != -1 && equal) {
				secondStream.read(secondBuffer);
				for(int i = 0; i < read; ++i) {
					if (firstBuffer[i] != secondBuffer[i]) {
						equal = false;
						break;
					}
				}
			}
			firstStream.close();
			secondStream.close();
		}
		catch (FileNotFoundException ex) {
			equal = false;
		}
		catch (IOException ex) {
			equal = false;
		}
		AppUtil.mainFrame.pathLabel.setText("");
		AppUtil.mainFrame.timeLabel.setText("");
		return equal;
	}

	/**
	 * Writes every entry of files as four CRLF-ended lines (path, date in milliseconds, length,
	 * hex hash) into a gzip file, in the format loadDatabase reads back. A name without .fdb gets
	 * the extension added, so backup becomes backup.fdb, and the field is updated to match.
	 */
	private final void saveDatabase() {
		String fileName = AppUtil.mainFrame.databaseNameField.getText();
		if (!fileName.endsWith(".fdb")) {
			fileName = String.valueOf(fileName) + ".fdb";
			AppUtil.mainFrame.databaseNameField.setText(fileName);
		}

		try {
			GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(fileName));
			for(int i = 0; i < this.files.size(); ++i) {
				out.write(((FileEntry)this.files.elementAt(i)).path.getBytes());
				out.write("\r\n".getBytes());
				out.write(Long.toString((((FileEntry)this.files.elementAt(i)).date), 10).getBytes());
				out.write("\r\n".getBytes());
				out.write(Long.toString(((FileEntry)this.files.elementAt(i)).length, 10).getBytes());
				out.write("\r\n".getBytes());
				out.write(AppUtil.bytesToHex(((FileEntry)this.files.elementAt(i)).hash).getBytes());
				out.write("\r\n".getBytes());
			}
			out.close();
		}
		catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(AppUtil.mainFrame, ex.getMessage());
		}
		catch (IOException ex) {
			JOptionPane.showMessageDialog(AppUtil.mainFrame, ex.getMessage());
		}
	}

	/**
	 * Reads each listed database as gzip text in the four-line record format and adds its records
	 * to files. In a truncated record readLine returns null, and Long.parseLong rejects it with a
	 * NumberFormatException. That, or any I/O error, shows one message for that database and moves
	 * on to the next, keeping the records already added.
	 */
	private final void loadDatabase() {
		for(int i = 0; i < AppUtil.mainFrame.databasesList.getModel().getSize(); ++i) {
			try {
				String db = (String)AppUtil.mainFrame.databasesList.getModel().getElementAt(i);
				BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(db))));
				// Each record is four lines: path, date, length and hash
				while(true) {
					String path;
					if ((path = br.readLine()) != null) {
						long date = Long.parseLong(br.readLine(), 10);
						long length = Long.parseLong(br.readLine(), 10);
						byte[] hash = AppUtil.hexToBytes(br.readLine());
						// The stored path is prefixed with the database file name and a backslash,
						// so a.fdb with the record dir\x.txt gives a.fdb\dir\x.txt.
						this.files.add(new FileEntry(new StringBuffer().append(db).append("\\").append(path).toString(), date, length, hash, true, null));
						continue;
					}
					br.close();
					break;
				}
			}
			catch (IOException | RuntimeException ex) {
				JOptionPane.showMessageDialog(AppUtil.mainFrame, AppUtil.strings.getProperty("Incorrect database file format"));
			}
		}
		AppUtil.mainFrame.pathLabel.setText("");
	}
}
