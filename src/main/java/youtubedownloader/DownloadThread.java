/*
 * Runs a batch of downloads on its own thread and then writes an HTML report of the outcome. run
 * walks the shared entry list in order and calls download for each one. download reads the watch
 * page, scrapes a token and the title from it, builds the file URL and copies the file to a .flv,
 * updating the table and progress bar or printing to the console. Each entry's fileName and status
 * are changed in place and read back for report.htm. pause, resumeDownload and cancel flip
 * volatile flags that the copy loop polls, so they take effect between buffer reads.
 */
package youtubedownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
 *  Thread responsible for downloading the files and writing the report.
 */
public final class DownloadThread extends Thread 
{
    /**
     * DownloadEntry objects for this batch. download writes fileName and status into them and the
     * report reads them back, so the list is the caller's own, not a copy.
     */
    private Vector entries;
    /**
     * Frame whose buttons, link area, table, labels and progress bar are updated. Every use is
     * guarded by AppUtil.GUI, so a console run may pass null.
     */
    private MainFrame owner;
    /**
     * Set from other threads through pause(), resumeDownload() and cancel(), and polled inside the copy
     * loop of download().
     */
    private volatile boolean paused = false;
    /**
     * Cleared together with paused when an entry passes the link check. run reads it after each
     * entry and ends the loop, so entries not yet reached keep the "Canceled" status their
     * constructor gave them.
     */
    private volatile boolean cancelled = false;
   
    /**
     * Leaves entries and owner null, and run calls entries.size() at once, so a thread that is
     * started needs the two-argument constructor.
     */
    public DownloadThread() {}
   
    public DownloadThread( Vector entries, MainFrame owner ) 
    {
        this.entries = entries;
        this.owner   = owner;
    }
   
    @Override
    public final void run() 
    {
        // Locks the start button and link area and enables pause and stop while the batch runs;
        // the block at the end of run restores them.
        if ( AppUtil.GUI ) {
            owner.downloadButton.setEnabled( false );
            owner.pauseButton.setEnabled( true );
            owner.stopButton.setEnabled( true );
            owner.urlScroll.setEnabled( false );
            owner.urlArea.setEditable( false );
        }
        
        // A cancel ends the batch after the current entry, whether that entry finished or broke
        // off.
        for ( int i = 0; i < entries.size(); i++ )
        {
            download( (DownloadEntry)entries.elementAt( i ), i, entries.size() );
            if ( cancelled ) /* canceled */
                break;
        }

        // i is reused below as the report row index.
        int i = 0;
        String href; String report_file = "report";
        String reportError = null;
        // Integer.toHexString(0xFF) is "ff", so evenRowColor is "#ffffff" and oddRowColor is "#eff8ff". Every
        // component is at least 0x10, so each one always gives two digits.
        String evenRowColor = "\"#"+Integer.toHexString( 0xFF )+Integer.toHexString( 0xFF )+Integer.toHexString( 0xFF )+"\"";
        String oddRowColor = "\"#"+Integer.toHexString( 0xEF )+Integer.toHexString( 0xF8 )+Integer.toHexString( 0xFF )+"\"";

        try 
        {
            // The path is plain concatenation, so downloadDirectory must already end with a
            // separator. An existing report.htm is overwritten, and an IOException only ends up in
            // reportError.
            FileOutputStream fos = new FileOutputStream( AppUtil.downloadDirectory + report_file + ".htm" );
            // Text is turned into bytes with the platform default charset here and in every write
            // below.
            fos.write( "<html><body>".getBytes() );
            fos.write( "<div style=\"text-align: center;\"><small style=\"font-weight: bold;\"><span style=\"font-family: Arial;\">Download directory:".getBytes() );
            fos.write( escapeHtml( AppUtil.downloadDirectory ).getBytes() );
            fos.write( "</span></small></div>".getBytes() );
            fos.write( "<br><br>".getBytes() );
            fos.write( "<table width=\"95%\" align=\"center\" border=\"1\" cellspacing=\"1\" cellpadding=\"0\">".getBytes() );
            fos.write( "<tr valign=\"middle\">".getBytes() );
            fos.write( "<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>URL</b></font></td>".getBytes() );
            fos.write( "<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Video File Name</b></font></td>".getBytes() );
            fos.write( "<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Action</b></font></td>".getBytes() );
            fos.write( "</tr>".getBytes() );
            
            for ( i = 0; i < entries.size(); i++ )
            {
                href = ((DownloadEntry)entries.elementAt(i)).url;
                String file = ((DownloadEntry)entries.elementAt(i)).fileName;
                String status=((DownloadEntry)entries.elementAt(i)).status;

                // Rows alternate by index: even rows are white (evenRowColor) and odd rows are light blue
                // (oddRowColor).
                if ( i % 2 == 0 ) 
                    fos.write( ("<tr valing=\"middle\" bgcolor="+evenRowColor+">").getBytes() );
                else
                    fos.write( ("<tr valing=\"middle\" bgcolor="+oddRowColor+">").getBytes() );
                     
                fos.write( ("<td width=\"45%\" align=\"left\"><font face=\"Arial\" size=\"2\"><a href=\""+escapeHtml( href )+"\">"+escapeHtml( href )+"</a></font></td>").getBytes() );
                
                // Success is only "OK" in any case. Every other status gives a red "Not
                // downloaded" cell and the status in red, for example the constructor's "Canceled"
                // or an error message.
                if ( status.equalsIgnoreCase( "OK" ) )
                    fos.write( ("<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\">"+escapeHtml( file )+"</font></td>").getBytes() );
                else
                    fos.write( ("<td width=\"45%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"red\">"+"Not downloaded"+"</font></td>").getBytes() );

                if ( status.equalsIgnoreCase( "OK" ) )
                    fos.write( ("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"green\">"+escapeHtml( status )+"</font></td>").getBytes() );
                else
                    fos.write( ("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"red\">"+escapeHtml( status )+"</font></td>").getBytes() );
                
                fos.write( "</tr>".getBytes() );
            }
            
            fos.write( "</table></body></html>".getBytes() );
            fos.close();
        }
        catch( IOException ioe ) { reportError = ioe.getLocalizedMessage(); }
        // In GUI mode the failure goes to infoLabel below instead.
        if ( reportError != null && !AppUtil.GUI )
            System.out.println( "\r\nCan't write the report: " + reportError );
        
        if ( AppUtil.GUI ) {
            // reportError is escaped because infoLabel renders its text as HTML.
            owner.infoLabel.setText( reportError == null ? "<html>Download finished.<br>See the report file in the download directory.</html>"
                : "<html>Download finished.<br>Can't write the report: " + escapeHtml( reportError ) + "</html>" );
            owner.downloadButton.setEnabled( true );
            owner.pauseButton.setEnabled( false );
            owner.pauseButton.setText( "Pause" );
            owner.stopButton.setEnabled( false );
            owner.urlScroll.setEnabled( true );
            owner.urlArea.setEditable( true );
        }
   }
   
    /**
     * 
     * @param dentry
     * @return false if the link, the page source or the download failed
     */
    private final boolean download( DownloadEntry dentry, int idx, int size ) 
    {
        int startIndex = 0;
        StringBuffer htmlSource = new StringBuffer();
        URL url = null;
        String title = null;
        InputStream is = null;
        String href = dentry.url;
        // start_t and end_t end up at the quotes around the token value and are used again when
        // the file URL is built.
        int contentLength, downloaded, read, start_t = 0, end_t = 0;
        DefaultTableModel tm = null;
        Object data[] = null;

           
        String video_id;
        String baseAddress;
        boolean highQuality;
        
        try 
        {
            if ( !href.startsWith( "http://" ) ) /* if there's no protocol in the address then insert the default protocol "http://" */
                href = "http://" + href;
            if ( href.indexOf( "v=" ) < 0 ) throw new StringIndexOutOfBoundsException( "no video id" );
            String _suffix = href.substring( href.indexOf( "v=" ) + 2 );
            // Fewer than 11 characters after "v=" makes substring throw, and the catch below
            // reports an incorrect link.
            video_id = _suffix.substring( 0, 11 ); /* cut the video_id from the href */
            baseAddress = href.substring( 0, href.lastIndexOf( "/" ) + 1 );
            highQuality = AppUtil.contains( href, "fmt=18" ); /* look for the "fmt=18" format */
        }
        catch ( Exception e ) /* any error from the substring function must mean that the url is incorrect */
        {
            String msg = "Incorrect youtube link!";
            // The message becomes the status, so the report prints it in red for this link.
            dentry.status = msg; if ( AppUtil.GUI ) owner.infoLabel.setText( msg );
            AppUtil.appendLog( href + "\t->\t" + msg + "\r\n" );
            return false;
        }
       
        // Resets both flags for each entry, so a pause or cancel left over from the previous entry
        // does not stop this one. An entry rejected above returns before this point and leaves the
        // flags alone.
        paused = cancelled = false;
      
        if ( AppUtil.GUI ) {
            // data has one slot per table column, but only the first two are filled when the row
            // is added.
            tm = (DefaultTableModel) owner.table.getModel();
            data = new Object[ owner.table.getColumnCount() ];
        }
        
        /* load the source code */
        try 
        {
            url = new URL( href );
            is = url.openStream();
            byte[] buffer = new byte[ 128 * 1024 ];
            int read_s;
            // The page is decoded once it is whole, so no character is split between two reads.
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            while ( ( read_s = is.read( buffer ) ) > 0 ) 
                page.write( buffer, 0, read_s );
            // The page is always decoded as UTF-8, whatever charset the server declares.
            htmlSource.append( page.toString( "UTF-8" ) );
            is.close();
        }
        catch ( MalformedURLException mue ) 
        {
            String msg = "Icorrect link";
            dentry.status = msg; if ( AppUtil.GUI ) owner.infoLabel.setText( msg );
            AppUtil.appendLog( href + "\t->\t" + "Incorrect link" + "\r\n" );
            return false;
        }
        catch ( IOException ioe ) 
        {
            String msg = "Can\'t load the source";
            dentry.status = msg; if ( AppUtil.GUI ) owner.infoLabel.setText( msg );
            AppUtil.appendLog( href + "\t->\t" + msg + "\r\n" );
            return false;
        }
       
        /* find the exact file link */
        try 
        {
            // If "swfArgs" is absent, indexOf returns -1 and the next search starts from the
            // beginning of the page.
            startIndex = htmlSource.indexOf( "swfArgs" );
            start_t = htmlSource.indexOf( "\"t\":" , startIndex );
            if ( start_t < 0 ) throw new StringIndexOutOfBoundsException( "no \"t\" token" );
            // For the text "t": "XYZ", start_t first marks the token, and start_t + 3 is its
            // colon. This step finds the opening quote and the next line finds the closing one, so
            // substring(start_t + 1, end_t) later gives XYZ.
            start_t = htmlSource.indexOf( "\"", start_t + 3 );
            end_t = htmlSource.indexOf( "\"", start_t + 1 );
           
            startIndex = htmlSource.indexOf( "<title>" );
            // 7 is the length of "<title>". A missing "</title>" gives an end index of -1, so
            // substring throws and the entry ends as "Incompatible source".
            title = htmlSource.substring( startIndex + 7, htmlSource.indexOf( "</title>" ) );
           
            /* check whether there are any characters beyond Latin Extended-A */
            /* and if there are replace whole title with video_id */
            if ( AppUtil.isWindows ) {
                // U+017F is the last character of Latin Extended-A. On Windows, one character
                // above it, such as a Cyrillic letter, swaps the whole title for "YouTube - " plus
                // the video id.
                for ( int i = 0; i < title.length(); i++ ) {
                    if ( title.charAt( i ) > '\u017f' ) {
                        title = "YouTube - " + video_id;
                        break;
                    }
                }
            }
           
            /* sometimes title may contain "&quot;"instead of "'" */
            title = title.replaceAll( "&quot;", "'" );
           
            // Replaces the nine characters Windows forbids in file names; for example "a/b: c?"
            // becomes "a_b; c;".
            title = title.replace( '\\', '_' );
            title = title.replace( '/', '_' );
            title = title.replace( ':', ';' );
            title = title.replace( '*', '-' );
            title = title.replace( '?', ';' );
            title = title.replace( '\"', '\'' );
            title = title.replace( '<', '[' );
            title = title.replace( '>', ']' );
            title = title.replace( '|', '!' );
        }
        catch ( Exception iie ) 
        {
            String msg = "Incompatible source";
            dentry.status = msg; if ( AppUtil.GUI ) owner.infoLabel.setText( msg );
            AppUtil.appendLog( href + "\t->\t" + msg + "\r\n" );
            return false;
        }
        
        // Only one check is made. If "Song.flv" exists, the title becomes "Song_abcdefghijk", and
        // that is both the file name and the name shown in the report.
        File existingFile = new File( AppUtil.downloadDirectory + title + ".flv" );
        if ( existingFile.exists() ) {
            title = title + "_" + video_id; /* add the video_id to the file to differentiate between identically titles */
        }
        
        if ( highQuality == false ) {
            // The text between the two quotes found earlier becomes the t parameter. A link
            // containing fmt=18 also passes that parameter on to the file request.
            href = baseAddress + "get_video.php?video_id=" + video_id + "&t=" + htmlSource.substring( start_t + 1, end_t );
        }
        else {
            href = baseAddress + "get_video.php?video_id=" + video_id + "&t=" + htmlSource.substring( start_t + 1, end_t ) + "&fmt=18";
        }

        if ( AppUtil.GUI ) 
        {
            // The row shows the title and "Downloading". Later code finds this status cell as
            // column 1 of the table's last row and casts it to JLabel to relabel it.
            data[0] = new LabelCellRenderer( title );
            data[1] = new LabelCellRenderer( "Downloading" );
            tm.addRow( data );
            // idx is zero-based, so the first of three entries shows "Downloading 1 of 3".
            owner.infoLabel.setText( "<html>Downloading " + ( idx+1 ) + " of " + size + "<br>" + title + "</html>" );
        }
        else {
            System.out.println( "\r\nDownloading " + title );
        }
        
        // fileName is set before the copy, so an entry that fails or is cancelled still carries
        // it. The report prints the name only for status OK.
        dentry.fileName = title;
        String filePath = AppUtil.downloadDirectory + title + ".flv";
        
        File target = new File( filePath );
        if ( target.exists() ) 
        {
            /* an alternative name is built here but not used */
            new StringBuffer().append( AppUtil.downloadDirectory ).append( title ).append( "_" ).append( video_id ).append( ".flv" ).toString();
        }
        filePath = AppUtil.downloadDirectory + title + ".flv";
       
        /* actual downloading */
        try {
            URL urlToDownload = new URL( href ); 
            URLConnection conn = urlToDownload.openConnection();
            // URLConnection.setConnectTimeout exists only from Java 5, so it is called only when
            // AppUtil.isNotJava14 is set. The 25-second limit covers connecting, not reading.
            if ( AppUtil.isNotJava14 ) {
                conn.setConnectTimeout( 25000 );
            }
            // The value is -1 when the server sends no length header.
            contentLength = conn.getContentLength();
            downloaded = 0;
           
            // The target file is created or truncated before the first byte arrives, so a
            // cancelled transfer leaves a partial file behind.
            FileOutputStream fos = new FileOutputStream( filePath );
            InputStream bis = conn.getInputStream();
            byte[] buffer = new byte[ 128 * 1024 ];
            while ( ( read = bis.read( buffer ) ) > 0 ) 
            {
                fos.write( buffer, 0, read );
                downloaded += read;
                // Without the header the length is -1, and no percentage is shown.
                if ( contentLength > 0 )
                if ( AppUtil.GUI ) {
                    // The multiply is done in long so that large files cannot overflow int; for
                    // example, 5,000,000 of 20,000,000 bytes gives 25.
                    owner.progressBar.setValue( (int) ( (long) downloaded * 100 / contentLength ) );
                }
                else {
                    System.out.print( "Completed " + ( (long) downloaded * 100 / contentLength ) + "%\r" );
                }
                
                // A pause takes hold after the current buffer is written. The thread then polls
                // every 100 ms until it is resumed or cancelled.
                while ( paused ) /* "FREEZE" */
                {
                    if ( cancelled ) break;
                    try { sleep( 100 ); } catch ( InterruptedException ie ) {}
                }
                // A cancel leaves the copy here. The streams are closed as usual and the status
                // keeps its earlier value.
                if ( cancelled ) break;
            }
            bis.close();
            fos.close();
        }
        catch( MalformedURLException mue ) 
        {
            if ( AppUtil.GUI ) {
                // The exception text becomes the entry's status, so the report shows it in red.
                JOptionPane.showMessageDialog( owner, dentry.status = mue.getLocalizedMessage() );
                JLabel label = ( (JLabel) tm.getValueAt( tm.getRowCount()-1, 1 ) );
                label.setText( "Error" );
                owner.repaint();
            }
            return false;
        }
        catch( IOException ioe ) 
        {
            if ( AppUtil.GUI ) {
                JOptionPane.showMessageDialog( owner, dentry.status = ioe.getLocalizedMessage() );
                JLabel label = ( (JLabel) tm.getValueAt( tm.getRowCount()-1, 1 ) );
                label.setText( "Error" );
                owner.repaint();
            }
            return false;
        }
      
        /* NO ERRORS encountered */
        if ( AppUtil.GUI ) {
            // Clears the progress bar and info text ready for the next entry.
            owner.progressBar.setValue( 0 );
            owner.infoLabel.setText( "" );
        }
        
        // Only a completed download gets status "OK".
        if ( cancelled ) {
            if ( AppUtil.GUI ) {
                JLabel label = ( (JLabel) tm.getValueAt( tm.getRowCount()-1, 1 ) );
                label.setText( "Canceled" );
            }
        } else {
            dentry.status = "OK";
            if ( AppUtil.GUI ) {
                JLabel label = ( (JLabel) tm.getValueAt( tm.getRowCount()-1, 1 ) );
                label.setText( "Finished" );
            }
        }
        if ( AppUtil.GUI ) {
            owner.repaint(); 
        }
        
        // Reached for both finished and cancelled copies; only the error paths above return false.
        return true;
   }
   
    /**
     * Escapes the five HTML-special characters; for example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null becomes "null" through String.valueOf.
     */
    private static String escapeHtml( String s )
    {
        String text = String.valueOf( s );
        StringBuffer sb = new StringBuffer( text.length() );
        for ( int i = 0; i < text.length(); i++ ) {
            char c = text.charAt( i );
            switch ( c ) {
                case '&':  sb.append( "&amp;" );  break;
                case '<':  sb.append( "&lt;" );   break;
                case '>':  sb.append( "&gt;" );   break;
                case '\"': sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" );  break;
                default:   sb.append( c );
            }
        }
        return sb.toString();
    }
   
    /* ACTION: PAUSE / RESUME / CANCEL */
    public final void pause() 
    {
        // Takes hold at the next buffer boundary of the copy loop. If download has not yet reset
        // the flags for its entry, that reset clears the pause.
        paused = true;
    }
   
    public final void resumeDownload()
    {
        // Ends the 100 ms polling loop, so copying resumes within about 100 ms.
        paused = false;
    }
   
    /**
     * Set flag.
     */
    public final void cancel() 
    {
        // Also breaks a paused copy out of its polling loop. run then skips the remaining entries,
        // and they keep the status "Canceled".
        cancelled = true;
    }
}
