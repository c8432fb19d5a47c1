package youtubedownloader;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * <p>Title: Youtube Downloader</p>
 * <p>Description: download videos from youtube.com</p>
 */
public final class DownloadThread extends Thread {

    /**
     * Worker that downloads each DownloadStatus in order, updates the frame's table and progress
     * bar, then writes report.htm. The paused and canceled flags are changed from other threads
     * through the methods at the end.
     */
    private Vector videos;
    private MainFrame frame;
    private boolean paused = false;
    private boolean canceled = false;

    public DownloadThread() {
    }

    public DownloadThread(Vector v, MainFrame f) {
        videos = v;
        frame = f;
    }

    /**
     * This the main thread. It controls the whole download process.
     */
    public final void run() {
        // Disable interactive components.
        frame.downloadButton.setEnabled(false);
        frame.pauseButton.setEnabled(true);
        frame.stopButton.setEnabled(true);
        frame.urlScroll.setEnabled(false);
        frame.urlArea.setEditable(false);

        // canceled is checked only after a video returns, so the current file is finished or cut
        // short before the loop stops.
        for (int i = 0; i < videos.size(); i++) {
            downloadVideo((DownloadStatus) videos.elementAt(i), i, videos.size());
            if (canceled) {
                break;
            }
        }

        // Generate report when mass downloading video flv files
        // Set HTML table (Simplified HTML report)
        String tReportFileName;
        String tColorEven;
        String tColorOdd;
        String tURL;
        String tFile;
        String tStatus;

        tReportFileName = "report";
        // Integer.toHexString(255) is "ff", giving "#ffffff". The odd-row color 239, 248, 255
        // gives "#eff8ff". Each part must stay within 16..255, since smaller values yield a single
        // hex digit.
        tColorEven = "\"#" + Integer.toHexString(255) + Integer.toHexString(255) + Integer.toHexString(255) + "\"";
        tColorOdd = "\"#" + Integer.toHexString(239) + Integer.toHexString(248) + Integer.toHexString(255) + "\"";

        try {
            // downloadDir is concatenated directly, so it must end with a separator. Each run
            // overwrites any existing report.htm.
            FileOutputStream tOS = new FileOutputStream(Util.downloadDir + tReportFileName + ".htm");
            tOS.write("<html><body>".getBytes());
            tOS.write(("<div style=\"text-align: center;\"><small style=\"font-weight: bold;\"><span style=\"font-family: Arial;\">" +
                    "Download directory:" + escapeHtml(Util.downloadDir) + "</span></small></div><br><br>").getBytes());
            tOS.write("<table width=\"95%\" align=\"center\" border=\"1\" cellspacing=\"1\" cellpadding=\"0\">".getBytes());
            tOS.write("<tr valign=\"middle\">".getBytes());
            tOS.write("<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>URL</b></font></td>".getBytes());
            tOS.write("<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Video File Name</b></font></td>".getBytes());
            tOS.write("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Action</b></font></td>".getBytes());
            tOS.write("</tr>".getBytes());

            int i = 0;
            // Every entry is listed, including ones never reached after a cancel. Row backgrounds
            // alternate by position.
            for (int j = 0; j < videos.size(); j++) {
                tURL = ((DownloadStatus)videos.elementAt(j)).name;
                tFile = ((DownloadStatus) videos.elementAt(j)).message;
                tStatus = ((DownloadStatus)videos.elementAt(j)).status;

                if (i % 2 == 0) {
                    tOS.write(("<tr valing=\"middle\" bgcolor=" + tColorEven + ">").getBytes());
                } else {
                    tOS.write(("<tr valing=\"middle\" bgcolor=" + tColorOdd + ">").getBytes());
                }

                // The link is escaped both in the href attribute and in the visible text.
                tOS.write(("<td width=\"45%\" align=\"left\"><font face=\"Arial\" size=\"2\"><a href=\"" + escapeHtml(tURL) + "\">" + escapeHtml(tURL) + "</a></font></td>").getBytes());

                // Only status "OK", compared ignoring case, shows the saved file name. Any other
                // status is shown as Not downloaded.
                if (tStatus.equalsIgnoreCase("OK")) {
                    tOS.write(("<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\">" + escapeHtml(tFile) + "</font></td>").getBytes());
                } else {
                    tOS.write("<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"red\">Not downloaded</font></td>".getBytes());
                }

                if (tStatus.equalsIgnoreCase("OK")) {
                    tOS.write(("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"green\">" + escapeHtml(tStatus) + "</font></td>").getBytes());
                } else {
                    tOS.write(("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"red\">" + escapeHtml(tStatus) + "</font></td>").getBytes());
                }

                tOS.write("</tr>".getBytes());
                i++;
            }

            tOS.write("</table></body></html>".getBytes());
            tOS.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        // Enable all interactive components.
        frame.infoLabel.setText("<html>Download finished.<br>See the report file in the download directory.</html>");
        frame.downloadButton.setEnabled(true);
        frame.pauseButton.setEnabled(false);
        frame.stopButton.setEnabled(false);
        frame.urlScroll.setEnabled(true);
        frame.urlArea.setEditable(true);
    }

    /**
     * Parses a youtube URL, extracts the video url and downloads the video.
     * @param download the entry holding the link and its status
     * @param part index of the video in the list
     * @param parts number of videos in the list
     * @return boolean false if an error stopped the download
     */
    private boolean downloadVideo(DownloadStatus download, int part, int parts) {
        StringBuffer source = new StringBuffer();
        URL videoURL = null;
        String name = null;
        String videoId = null;
        String url = download.name;
        String baseURL;
        boolean fmt18;
        int k = 0;
        int l = 0;
        // Extract video ID.
        try {
            if (!url.startsWith("http://")) {
                url = "http://" + url;
            }
            String nStr = url.substring(url.indexOf("v=") + 2);
            videoId = nStr.substring(0, 11);
            baseURL = url.substring(0, url.lastIndexOf("/") + 1);
            // A link carrying fmt=18 gets the same parameter appended to the generated download
            // link.
            fmt18 = Util.contains(url, "fmt=18");
        } catch (Exception e) {
            frame.infoLabel.setText("Incorrect youtube link!");
            download.status = "Incorrect youtube link!";
            Util.log(url + "\t->\t" + "Incorrect youtube link!\r\n");
            return false;
        }

        // Reset per video so a pause or cancel from the previous file does not carry over. run()
        // checks canceled right after each return, before this reset.
        paused = false;
        canceled = false;

        // Initialize Jtable model
        DefaultTableModel tab = (DefaultTableModel) frame.table.getModel();
        Object[] rows = new Object[frame.table.getColumnCount()];
        InputStream is;
        // load the page source
        try {
            videoURL = new URL(url);
            is = videoURL.openStream();
            // 128 << 10 = 131072 bytes per read.
            byte[] buffer = new byte[128 << 10];
            int k1 = 0;
            while ((k1 = is.read(buffer)) > 0) {
                source.append(new String(buffer, 0, k1, "UTF-8"));
            }
            is.close();
        } catch (MalformedURLException e) {
            frame.infoLabel.setText("Icorrect link");
            download.status = "Icorrect link";
            Util.log(url + "\t->\t" + "Incorrect link\r\n");
            return false;
        } catch (IOException e) {
            frame.infoLabel.setText("Can't load the source");
            download.status = "Can't load the source";
            Util.log(url + "\t->\t" + "Can't load the source\r\n");
            return false;
        }

        try {
            // The token is the quoted value after "t": following swfArgs. The + 3 lands on the
            // colon, k on the opening quote and l on the closing one. For "t": "abc", substring(k
            // + 1, l) is "abc".
            int n = source.indexOf("swfArgs");
            int m = source.indexOf("\"t\":", n) + 3;
            k = source.indexOf("\"", m);
            l = source.indexOf("\"", k + 1);
            // 7 is the length of "<title>".
            name = source.substring(source.indexOf("<title>") + 7, source.indexOf("</title>"));

            if (Util.isWindows) {
                // If title has characters beyond Latin Extended-A set it to: YouTube - video id
                for (int n1 = 0; n1 < name.length(); n1++) {
                    if (name.charAt(n1) > 383) {
                        name = "YouTube - " + videoId;
                        break;
                    }
                }
            }

            // Set valid file name
            name = name.replaceAll("&quot;", "'");
            name = name.replace('\\', '_');
            name = name.replace('/', '_');
            name = name.replace(':', ';');
            name = name.replace('*', '-');
            name = name.replace('?', ';');
            name = name.replace('"', '\'');
            name = name.replace('<', '[');
            name = name.replace('>', ']');
            name = name.replace('|', '!');
        } catch (Exception ex) {
            frame.infoLabel.setText("Incompatible source");
            download.status = "Incompatible source";
            Util.log(url + "\t->\t" + "Incompatible source\r\n");
        }

        // Generate link according to the given format
        if (fmt18) {
            url = baseURL + "get_video.php?video_id=" + videoId + "&t=" +
                    source.substring(k + 1, l) + "&fmt=18";
        } else {
            url = baseURL + "get_video.php?video_id=" + videoId + "&t=" +
                    source.substring(k + 1, l);
        }

        // The row is added only after parsing, so the error paths above add none. getRowCount() -
        // 1 below then refers to this video's row.
        rows[0] = new CellLabelRenderer(name);
        rows[1] = new CellLabelRenderer("Downloading");
        tab.addRow(rows);

        frame.infoLabel.setText("<html>Downloading " + (part + 1) +
                                " of " + parts + "<br>" +
                                name + "</html>");

        // message becomes the file name shown in the report.
        download.message = name;
        URLConnection uc = null;
        try {
            videoURL = new URL(url);
            uc = videoURL.openConnection();

            // get file size
            String size = uc.getHeaderField("Content-length");
            // The header must be present, decimal and non-zero: it is parsed as an int and divides
            // the progress value.
            int fileSize = Integer.parseInt(size, 10);
            int done = 0;
            // The file is named after the cleaned title plus .flv. An existing file of that name
            // is overwritten.
            FileOutputStream out = new FileOutputStream(Util.downloadDir + name + ".flv");

            // open connection
            is = uc.getInputStream();
            byte[] buffer = new byte[128 << 10];
            int in;
            // read and save file
            while ((in = is.read(buffer)) > 0) {
                out.write(buffer, 0, in);
                done += in;
                // The long cast keeps done * 100 from overflowing int. At done = 21,474,837 the
                // product is 2,147,483,700, above Integer.MAX_VALUE.
                frame.progressBar.setValue((int) ((long) done * 100 / fileSize));
                // stop downloading if paused
                while (paused && (!canceled)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
                // stop downloading if canceled
                if (canceled) {
                    // The part already written stays on disk.
                    break;
                }
            }
            is.close();
            out.close();
        } catch (MalformedURLException e) {
            download.status = e.getLocalizedMessage();
            JOptionPane.showMessageDialog(frame, download.status);
            // The status cell holds the JLabel added above, so its text is changed in place and
            // the repaint shows it.
            JLabel ll = (JLabel) tab.getValueAt(tab.getRowCount() - 1, 1);
            ll.setText("Error");
            frame.repaint();
            return false;
        } catch (IOException e) {
            download.status = e.getLocalizedMessage();
            JOptionPane.showMessageDialog(frame, download.status);
            JLabel ll = (JLabel) tab.getValueAt(tab.getRowCount() - 1, 1);
            ll.setText("Error");
            frame.repaint();
            return false;
        }

        // Progress and info are cleared for the next video.
        frame.progressBar.setValue(0);
        frame.infoLabel.setText("");

        if (canceled) {
            JLabel ll = (JLabel) tab.getValueAt(tab.getRowCount() - 1, 1);
            ll.setText("Canceled");
        } else {
            JLabel ll = (JLabel) tab.getValueAt(tab.getRowCount() - 1, 1);
            ll.setText("Finished");
            // Only this branch sets status to "OK", which the report tests.
            download.status = "OK";
        }

        frame.repaint();
        return true;
    }

    /**
     * Escapes the five HTML-significant characters for use in text and in quoted attributes. A
     * null argument becomes the text "null" through String.valueOf.
     */
    private static String escapeHtml(String s) {
        String text = String.valueOf(s);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * These methods only set flags. The download loop reads them between buffer reads.
     */
    public final void pauseDownload() {
        paused = true;
    }

    public final void resumeDownload() {
        paused = false;
    }

    public final void cancelDownload() {
        canceled = true;
    }
}
