/*
 * Static helpers for the Swing app. Most read or change the main frame's directory list, results
 * table and start button through the static mainFrame, settings and strings fields, so those must
 * be set before such helpers run. Others open files and URLs through the platform shell or a
 * browser found on the path, convert between bytes and uppercase hex, and force garbage
 * collection. writeReport turns the results table into an HTML file named by the current time,
 * with colours from settings. setLookAndFeel switches the Swing look, saves the choice and
 * reapplies it to every component under the frame.
 */
package velrelin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public final class AppUtil {
	
	public static int groupNumber;
	
	/**
	 * Shared state that most helpers here use without a null check.
	 */
	public static MainFrame mainFrame;
	public static Settings settings;
	public static String reportName;
	
	/**
	 * Both flags come from the java.version prefix, read once when the class loads; notJava14 is
	 * always the negation of isJava14.
	 */
	public static boolean isJava14 = System.getProperty("java.version").startsWith("1.4");
	public static boolean notJava14 = !System.getProperty("java.version").startsWith("1.4");
	/**
	 * Defaults to false and is never set in this class; openWithShell does nothing while it is
	 * false.
	 */
	public static boolean isWindows;
	
	public static String userCountry = System.getProperty("user.country");
	public static String userLanguage = System.getProperty("user.language");
	
	/**
	 * ChildWindowCloseListener sets this back to null when a window it listens to closes.
	 */
	public static PreviewWindow previewWindow;
	public static Translations strings;
	
	public static Image icon;
	public static ImageIcon folderIcon;
	public static ImageIcon fileIcon;
	public static ImageIcon okIcon;
	public static ImageIcon cancelIcon;
	
	/**
	 * Runs the file through the Windows shell with rundll32 only when isWindows is set, and does
	 * nothing otherwise; a failed launch is ignored.
	 */
	public static final void openWithShell(String file){
		if(isWindows){
			try{
				Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL "+file);
			}catch(IOException e) {
			}
		}
	}
	
	/**
	 * Chooses a launcher by the os.name prefix and returns false if any step throws, including
	 * when no browser is found. A true result means only that a launch command was started, not
	 * that the page opened.
	 */
	public static final boolean openUrl(String url) {
		String osName = System.getProperty("os.name");
		try {
			if(osName.startsWith("Mac")){
				Class fileMgr = Class.forName("com.apple.eio.FileManager");
				// The String parameter class is resolved once and kept in stringClass for later
				// calls.
				Method openURL = fileMgr.getDeclaredMethod("openURL",stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
				openURL.invoke(null,url);
			}else if(osName.startsWith("Windows")){
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
			}else{ //assume Unix or Linux
				String[] browsers = {"konqueror", "opera", "firefox", "epiphany", "mozilla", "netscape" };
				String browser = null;
				// Tries the browsers in the listed order and stops at the first one for which
				// which exits with status 0; waitFor blocks until each probe ends.
				for(int count=0;count<browsers.length&&browser==null;count++)
					if(Runtime.getRuntime().exec(new String[] {"which", browsers[count]}).waitFor()==0)
						browser = browsers[count];
				if(browser==null)
					throw new Exception("Could not find web browser");
				else
					Runtime.getRuntime().exec(new String[] {browser, url});
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}
	
	private static Class stringClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, which is an Error, so the catch of
	 * Exception in openUrl does not intercept it.
	 */
	private static Class loadClass(String className){
		try{
			return Class.forName(className);
		}catch (ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public static final void collectGarbage(){
		Runtime runtime=Runtime.getRuntime();
		long free;
		long old;
		free=runtime.freeMemory();
		// keep collecting while each pass still frees memory
		do{
			old=free;
			runtime.gc();
		}while((free=runtime.freeMemory())>old);
		// Runs once, after the loop has stopped at a pass that left free memory no higher than
		// before.
		runtime.runFinalization();
	}
	
	/**
	 * Always removes row 0 until the count reaches zero, so the model ends up empty whatever the
	 * starting row count.
	 */
	public static final void clearRows(){
		while(AppUtil.mainFrame.tableModel.getRowCount()>0)
			AppUtil.mainFrame.tableModel.removeRow(0);
	}
	
	/**
	 * Checks or unchecks every cell of a results row, as its check box goes.
	 */
	public static final void toggleRow(int row){
		// Every cell in the row must be a SelectableCell or the cast throws. The cells are changed
		// in place rather than through the model, so the repaint is what makes the change show.
		for(int column=0;column<mainFrame.resultsTable.getColumnCount();column++)
			((SelectableCell)mainFrame.resultsTable.getValueAt(row,column)).toggle();
		mainFrame.resultsTable.repaint();
	}
	
	/**
	 * Plain substring test on the pattern's text; an empty pattern is always found, because
	 * indexOf of an empty string returns 0.
	 */
	public static final boolean contains(String inString,CharSequence pattern){
		if(inString.indexOf(pattern.toString())>-1)
			return true;
		return false;
	}
	
	/**
	 * Expects an even-length string. Each pair sets the high nibble from its first char and adds
	 * the low nibble from its second, so "9C" gives 0x90 plus 0xC, the byte -100. Only digits and
	 * uppercase A-F are matched; any other char adds nothing to its nibble.
	 */
	public static final byte[] hexToBytes(String string){
		byte[] bytes=new byte[string.length()/2];
		int i=0;
		for(int j=0;j<string.length();j+=2,i++){
			     if(string.charAt(j)=='0') bytes[i]=0x0;
			else if(string.charAt(j)=='1') bytes[i]=0x10;
			else if(string.charAt(j)=='2') bytes[i]=0x20;
			else if(string.charAt(j)=='3') bytes[i]=0x30;
			else if(string.charAt(j)=='4') bytes[i]=0x40;
			else if(string.charAt(j)=='5') bytes[i]=0x50;
			else if(string.charAt(j)=='6') bytes[i]=0x60;
			else if(string.charAt(j)=='7') bytes[i]=0x70;
			else if(string.charAt(j)=='8') bytes[i]=(byte)0x80;
			else if(string.charAt(j)=='9') bytes[i]=(byte)0x90;
			else if(string.charAt(j)=='A') bytes[i]=(byte)0xA0;
			else if(string.charAt(j)=='B') bytes[i]=(byte)0xB0;
			else if(string.charAt(j)=='C') bytes[i]=(byte)0xC0;
			else if(string.charAt(j)=='D') bytes[i]=(byte)0xD0;
			else if(string.charAt(j)=='E') bytes[i]=(byte)0xE0;
			else if(string.charAt(j)=='F') bytes[i]=(byte)0xF0;
			     if(string.charAt(j+1)=='0') bytes[i]=bytes[i];
			else if(string.charAt(j+1)=='1') bytes[i]=(byte)(bytes[i]+0x1);
			else if(string.charAt(j+1)=='2') bytes[i]=(byte)(bytes[i]+0x2);
			else if(string.charAt(j+1)=='3') bytes[i]=(byte)(bytes[i]+0x3);
			else if(string.charAt(j+1)=='4') bytes[i]=(byte)(bytes[i]+0x4);
			else if(string.charAt(j+1)=='5') bytes[i]=(byte)(bytes[i]+0x5);
			else if(string.charAt(j+1)=='6') bytes[i]=(byte)(bytes[i]+0x6);
			else if(string.charAt(j+1)=='7') bytes[i]=(byte)(bytes[i]+0x7);
			else if(string.charAt(j+1)=='8') bytes[i]=(byte)(bytes[i]+0x8);
			else if(string.charAt(j+1)=='9') bytes[i]=(byte)(bytes[i]+0x9);
			else if(string.charAt(j+1)=='A') bytes[i]=(byte)(bytes[i]+0xA);
			else if(string.charAt(j+1)=='B') bytes[i]=(byte)(bytes[i]+0xB);
			else if(string.charAt(j+1)=='C') bytes[i]=(byte)(bytes[i]+0xC);
			else if(string.charAt(j+1)=='D') bytes[i]=(byte)(bytes[i]+0xD);
			else if(string.charAt(j+1)=='E') bytes[i]=(byte)(bytes[i]+0xE);
			else if(string.charAt(j+1)=='F') bytes[i]=(byte)(bytes[i]+0xF);
		}
		return bytes;
	}
	
	/**
	 * Masking drops the sign extension: -100 gives a low nibble of 0xC and (0x9C&0xf0)>>4 = 9, so
	 * "9C". The result has two uppercase digits per byte, is empty for an empty array, and
	 * hexToBytes turns it back into the same bytes.
	 */
	public static final String bytesToHex(byte[] bytes){
		String string="";
		for(int i=0;i<bytes.length;i++){
			int nib2=bytes[i]&0xf,nib1=(bytes[i]&0xf0)>>4;
			     if(nib1==0x0)string+="0";
			else if(nib1==0x1)string+="1";
			else if(nib1==0x2)string+="2";
			else if(nib1==0x3)string+="3";
			else if(nib1==0x4)string+="4";
			else if(nib1==0x5)string+="5";
			else if(nib1==0x6)string+="6";
			else if(nib1==0x7)string+="7";
			else if(nib1==0x8)string+="8";
			else if(nib1==0x9)string+="9";
			else if(nib1==0xa)string+="A";
			else if(nib1==0xb)string+="B";
			else if(nib1==0xc)string+="C";
			else if(nib1==0xd)string+="D";
			else if(nib1==0xe)string+="E";
			else if(nib1==0xf)string+="F";
			     if(nib2==0x0)string+="0";
			else if(nib2==0x1)string+="1";
			else if(nib2==0x2)string+="2";
			else if(nib2==0x3)string+="3";
			else if(nib2==0x4)string+="4";
			else if(nib2==0x5)string+="5";
			else if(nib2==0x6)string+="6";
			else if(nib2==0x7)string+="7";
			else if(nib2==0x8)string+="8";
			else if(nib2==0x9)string+="9";
			else if(nib2==0xa)string+="A";
			else if(nib2==0xb)string+="B";
			else if(nib2==0xc)string+="C";
			else if(nib2==0xd)string+="D";
			else if(nib2==0xe)string+="E";
			else if(nib2==0xf)string+="F";
		}
		return string;
	}
	
	/**
	 * Walks the tree depth first. Each subdirectory's absolute path goes to the end of the
	 * directories list before the walk descends into it; rootDir itself is not added.
	 */
	public static final void collectDirectories(File rootDir){
		File[] dirs=rootDir.listFiles();
		// unreadable directories list as null
		if(dirs==null)
			return;
		for(int count=0;count<dirs.length;count++)
			if(dirs[count].isDirectory()){
				int index=AppUtil.mainFrame.directoriesList.getModel().getSize();
				((DefaultListModel)AppUtil.mainFrame.directoriesList.getModel()).add(index,dirs[count].getAbsolutePath());
				collectDirectories(dirs[count]);
			}
	}
	
	/**
	 * Removes any later entry that equals an earlier one ignoring case, so the first occurrence
	 * keeps its place. The size is read again for each test because removals shrink the list.
	 */
	public static final void removeDuplicateEntries(){
		for(int x=0;x<AppUtil.mainFrame.directoriesList.getModel().getSize();x++)
			for(int y=x+1;y<AppUtil.mainFrame.directoriesList.getModel().getSize();y++)
				if(((String)((DefaultListModel)AppUtil.mainFrame.directoriesList.getModel()).elementAt(x)).equalsIgnoreCase(
						(String)((DefaultListModel)AppUtil.mainFrame.directoriesList.getModel()).elementAt(y))){
					((DefaultListModel)AppUtil.mainFrame.directoriesList.getModel()).removeElementAt(y);
					// Removing shifts the next entry down into slot y, so y steps back to test
					// that entry.
					y--;
				}
	}
	
	/**
	 * Escapes one char at a time, so an inserted &amp; is never escaped again. For example,
	 * a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Single quotes pass through unchanged.
	 */
	private static final String escapeHtml(String text){
		StringBuffer buffer=new StringBuffer();
		for(int i=0;i<text.length();i++){
			char ch=text.charAt(i);
			if(ch=='&')
				buffer.append("&amp;");
			else if(ch=='<')
				buffer.append("&lt;");
			else if(ch=='>')
				buffer.append("&gt;");
			else if(ch=='"')
				buffer.append("&quot;");
			else
				buffer.append(ch);
		}
		return buffer.toString();
	}
	
	/**
	 * Writes the results table as an HTML table to a file in the working directory. Group rows and
	 * file rows are styled differently, and the action of a checked row is shown in red.
	 */
	public static final void writeReport(){
		String fileName="report";
		Calendar calendar;
		int day,month,year,second,minute,hour;
		if(true){
			calendar=new GregorianCalendar();
			day=calendar.get(Calendar.DATE);
			// Calendar.MONTH counts from 0, so one is added.
			month=calendar.get(Calendar.MONTH)+1;
			year=calendar.get(Calendar.YEAR);
			second=calendar.get(Calendar.SECOND);
			minute=calendar.get(Calendar.MINUTE);
			hour=calendar.get(Calendar.HOUR_OF_DAY);
		}
		FileOutputStream outStream;
		int red=Integer.parseInt(AppUtil.settings.getProperty("RTLCF.R"),10);
		int green=Integer.parseInt(AppUtil.settings.getProperty("RTLCF.G"),10);
		int blue=Integer.parseInt(AppUtil.settings.getProperty("RTLCF.B"),10);
		// Each colour is three decimal settings values, formatted as two lowercase hex digits each
		// and quoted for use as an attribute; 255, 128 and 0 give "#ff8000".
		String rowColorOne="\"#"+String.format("%02x%02x%02x",red,green,blue)+"\"";
		red=Integer.parseInt(AppUtil.settings.getProperty("RTLCS.R"),10);
		green=Integer.parseInt(AppUtil.settings.getProperty("RTLCS.G"),10);
		blue=Integer.parseInt(AppUtil.settings.getProperty("RTLCS.B"),10);
		String rowColorTwo="\"#"+String.format("%02x%02x%02x",red,green,blue)+"\"";
		red=Integer.parseInt(AppUtil.settings.getProperty("RTGF.R"),10);
		green=Integer.parseInt(AppUtil.settings.getProperty("RTGF.G"),10);
		blue=Integer.parseInt(AppUtil.settings.getProperty("RTGF.B"),10);
		String colColor="\"#"+String.format("%02x%02x%02x",red,green,blue)+"\"";
		red=Integer.parseInt(AppUtil.settings.getProperty("RTGB.R"),10);
		green=Integer.parseInt(AppUtil.settings.getProperty("RTGB.G"),10);
		blue=Integer.parseInt(AppUtil.settings.getProperty("RTGB.B"),10);
		String mainGroupColor="\"#"+String.format("%02x%02x%02x",red,green,blue)+"\"";
		int checkColPos;
		// Finds each column by its header, ignoring case: S for the check box and translated names
		// for the others. Each header must be present, because the search stops only on a match.
		for(checkColPos=0;!AppUtil.mainFrame.resultsTable.getColumnName(checkColPos).equalsIgnoreCase("S");checkColPos++);
		int fileColPos;
		for(fileColPos=0;!AppUtil.mainFrame.resultsTable.getColumnName(fileColPos).equalsIgnoreCase(AppUtil.strings.getProperty("File"));fileColPos++);
		int pathColPos;
		for(pathColPos=0;!AppUtil.mainFrame.resultsTable.getColumnName(pathColPos).equalsIgnoreCase(AppUtil.strings.getProperty("Path"));pathColPos++);
		int actionColPos;
		for(actionColPos=0;!AppUtil.mainFrame.resultsTable.getColumnName(actionColPos).equalsIgnoreCase(AppUtil.strings.getProperty("Action"));actionColPos++);
		try{
			// The numbers are not zero padded, so hour 9, minute 5, second 7 give report_9-5-7_,
			// followed by day, month and year in the same form.
			outStream=new FileOutputStream(fileName+"_"+Integer.toString(hour)+"-"+Integer.toString(minute)+"-"+Integer.toString(second)+
				"_"+Integer.toString(day)+"-"+Integer.toString(month)+"-"+Integer.toString(year)+".htm");
			// getBytes encodes all written text in the platform's default charset.
			outStream.write("<html><body>".getBytes());
			outStream.write("<table width=\"95%\" align=\"center\" border=\"1\" cellspacing=\"1\" cellpadding=\"0\">".getBytes());
			outStream.write("<tr valign=\"middle\">".getBytes());
			outStream.write("<td width=\"90%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>File</b></font></td>".getBytes());
			outStream.write("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"><b>Action</b></font></td>".getBytes());
			outStream.write("</tr>".getBytes());
			// Counts every row, group rows included, so the alternating colours follow each row's
			// position in the table.
			int rowNumber=0;
			for(int counter=0;counter<AppUtil.mainFrame.resultsTable.getRowCount();counter++){
				boolean checked=((SelectableCell)AppUtil.mainFrame.resultsTable.getValueAt(counter,checkColPos)).isChecked();
				// Path and file texts are joined with nothing between them, so the link is only
				// right if the path text already ends with a separator.
				String directoryName=((SelectableCell)AppUtil.mainFrame.resultsTable.getValueAt(counter,pathColPos)).toString()+
					((SelectableCell)AppUtil.mainFrame.resultsTable.getValueAt(counter,fileColPos)).toString();
				String action=((SelectableCell)AppUtil.mainFrame.resultsTable.getValueAt(counter,actionColPos)).toString();
				// A row counts as a group header when its first cell's text contains Group, and
				// its action cell is left empty.
				if(contains(((SelectableCell)AppUtil.mainFrame.resultsTable.getValueAt(counter,0)).toString(),"Group")){
					// group of files
					outStream.write("<tr valign=\"middle\">".getBytes());
					outStream.write(("<td width=\"90%\" align=\"left\" bgcolor="+mainGroupColor+
							"><font face=\"Arial\" size=\"2\" color="+colColor+"><b>"+escapeHtml(((SelectableCell)AppUtil.mainFrame.resultsTable.getValueAt(counter,0)).toString())+"</b></font>").getBytes());
					outStream.write("</td>".getBytes());
					outStream.write("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"black\"></font>".getBytes());
				}else{
					// filenames
					if(rowNumber%2==0)
						outStream.write(("<tr valing=\"middle\" bgcolor="+rowColorOne+">").getBytes());
					else
						outStream.write(("<tr valing=\"middle\" bgcolor="+rowColorTwo+">").getBytes());
					outStream.write(("<td width=\"90%\" align=\"left\"><font face=\"Arial\" size=\"2\"><a href=\"file:///"+escapeHtml(directoryName)+"\">"+escapeHtml(directoryName)+"</a></font>").getBytes());
					outStream.write("</td>".getBytes());
					if(checked==false)
						outStream.write(("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"blue\">"+escapeHtml(action)+"</font>").getBytes());
					else
						outStream.write(("<td width=\"10%\" align=\"center\"><font face=\"Arial\" size=\"2\" color=\"red\">"+escapeHtml(action)+"</font>").getBytes());
				}
				outStream.write("</td>".getBytes());
				outStream.write("</tr>".getBytes());
				rowNumber++;
			}
			outStream.write("</table></body></html>".getBytes());
			outStream.close();
		}catch(FileNotFoundException e){
			// Failures to open the file and to write it are both reported; none is dropped
			// silently.
			JOptionPane.showMessageDialog(AppUtil.mainFrame,AppUtil.strings.getProperty("Can't save the report!"));
		}catch(IOException e){
			JOptionPane.showMessageDialog(AppUtil.mainFrame,AppUtil.strings.getProperty("Can't save the report!"));
		}
	}
	
	/**
	 * Enables Start when at least one directory or database is listed, and disables it otherwise.
	 */
	public static final void updateButtons(){
		if((AppUtil.mainFrame.directoriesList.getModel().getSize()>0)||(AppUtil.mainFrame.databasesList.getModel().getSize()>0))
			AppUtil.mainFrame.startButton.setEnabled(true);
		else
			AppUtil.mainFrame.startButton.setEnabled(false);
	}
	
	/**
	 * If the look cannot be loaded, nothing changes; only a successful switch is saved and
	 * applied.
	 */
	public static final void setLookAndFeel(String look){
		try{
			UIManager.setLookAndFeel(look);
		}catch(UnsupportedLookAndFeelException e){
			return;
		}catch(IllegalAccessException e){
			return;
		}catch(InstantiationException e){
			return;
		}catch(ClassNotFoundException e){
			return;
		}
		settings.setProperty("LookAndFeel",look);
		settings.save();
		// Every component's UI is updated before the font is read, so the font comes from the new
		// look.
		Vector components=collectComponents(mainFrame);
		for(int count=0;count<components.size();count++)
			SwingUtilities.updateComponentTreeUI((Component)components.elementAt(count));
		mainFrame.refreshTexts();
		// Takes the font name and size from the first collected component and gives that font,
		// made plain, to every component. mainFrame must hold at least one component, or
		// elementAt(0) throws.
		Font font=new Font(((Component)components.elementAt(0)).getFont().getName(),Font.PLAIN,((Component)components.elementAt(0)).getFont().getSize());
		for(int count=0;count<components.size();count++){
			Component c=(Component)components.elementAt(count);
			c.setFont(font);
		}
	}
	
	/**
	 * Returns the direct children first and then, child by child, each child's descendants. The
	 * container itself is not included, and a container with no children gives an empty Vector.
	 */
	private static final Vector collectComponents(Container container){
		Vector vector=new Vector();
		Component[] comps=container.getComponents();
		if(comps.length==0)
			return vector;
		for(int count=0;count<comps.length;count++)
			vector.add(comps[count]);
		for(int count=0;count<comps.length;count++)
			if(comps[count] instanceof Container)
				vector.addAll(collectComponents((Container)comps[count]));
		return vector;
	}
}
