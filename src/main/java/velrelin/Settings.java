package velrelin;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.UIManager;

/**
 * The program's settings, kept as gzipped XML in DfsSettings.bin. Where the file can't be read,
 * the defaults are set and saved, and "first" is true for that run only.
 */
public final class Settings extends Properties
{
	private static final long serialVersionUID = 1L;

	public Settings()
	{
		try
		{
			GZIPInputStream in = new GZIPInputStream(new FileInputStream("DfsSettings.bin"));
			loadFromXML(in);
			in.close();
			setProperty("first", "false");
		} catch (IOException ex)
		{
			setProperty("first", "true");
			setProperty("LastDirectory", System.getProperty("user.home"));
			setProperty("SHA", "true");
			setProperty("MD5", "true");
			setProperty("Language", "English");
			setProperty("LookAndFeel", UIManager.getCrossPlatformLookAndFeelClassName());
			// Each colour component is decimal and from 16 to 255, so that the reports' hex
			// colours keep two digits a component.
			setColor("RTLCF", 255, 255, 255);
			setColor("RTLCS", 239, 248, 255);
			setColor("RTLCM", 255, 255, 176);
			setColor("RTGF", 255, 255, 255);
			setColor("RTGB", 64, 96, 160);
			save();
		}
		setProperty("CurrentVersion", "1.0");
	}

	private void setColor(String key, int r, int g, int b)
	{
		setProperty(key + ".R", Integer.toString(r));
		setProperty(key + ".G", Integer.toString(g));
		setProperty(key + ".B", Integer.toString(b));
	}

	/**
	 * Returns false where the file can't be written.
	 */
	public final boolean save()
	{
		try
		{
			OutputStream out = new GZIPOutputStream(new FileOutputStream("DfsSettings.bin"));
			storeToXML(out, "Duplicate Files Searcher Settings", "UTF-8");
			out.close();
			return true;
		} catch (IOException ex)
		{
			return false;
		}
	}
}
