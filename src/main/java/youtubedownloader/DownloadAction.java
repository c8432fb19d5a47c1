package youtubedownloader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JOptionPane;

final class DownloadAction implements ActionListener {

	private MainFrame frame;

	DownloadAction(MainFrame frame) {
		this.frame = frame;
	}

	// Download button listener.
	public final void actionPerformed(ActionEvent e) {
		BufferedReader reader = new BufferedReader(new StringReader(frame.urlArea.getText()));
		Vector videos = new Vector();
		String line;

		// Get the links from the url text area.
		try {
			// Each line is trimmed and kept as its own entry, blank lines left out. Reading from a
			// StringReader raises no real I/O error.
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0)
				videos.add(new DownloadStatus(line));
			}
		} catch (IOException ex) {
		}

		// Empty text yields no lines, so only a message is shown and no thread starts.
		if (videos.size() == 0) {
			JOptionPane.showMessageDialog(frame, "No files to download");
		} else {
			// create a download thread for these videos
			frame.downloadThread = new DownloadThread(videos, frame);
			frame.downloadThread.start();
		}
	}
}
