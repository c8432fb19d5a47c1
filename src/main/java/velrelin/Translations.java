/*
 * Holds the interface texts as properties keyed by their English wording. The constructor reads
 * the Language setting and either loads a UTF-8 resource of key=value lines or sets the built-in
 * English texts. The two paths are exclusive, so a key missing from a resource makes getProperty
 * return null for it. resourceClass is resolved on the first load and reused by every later one.
 */
package velrelin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

@SuppressWarnings("serial")
public class Translations extends Properties
{

	private static Class	resourceClass;

	/**
	 * Constructor for loading translations. If language specified in
	 * application settings is supported then translations will be loaded from
	 * the matching resource file, otherwise the built-in English defaults are
	 * used.
	 */
	public Translations()
	{
		// The comparison ignores case, so "polish" and "POLISH" both load the Polish texts;
		// English and any unrecognised value fall through to the defaults.
		if (AppUtil.settings.getProperty("Language").equalsIgnoreCase("Polish"))
		{
			loadPolish();
		} else if (AppUtil.settings.getProperty("Language").equalsIgnoreCase("German"))
		{
			loadGerman();
		} else if (AppUtil.settings.getProperty("Language").equalsIgnoreCase("French"))
		{
			loadFrench();
		} else if (AppUtil.settings.getProperty("Language").equalsIgnoreCase("Russian"))
		{
			loadRussian();
		} else
		{
			loadDefaults();
		}
	}

	/**
	 * Keys are the exact strings callers pass to getProperty. Where a value differs from its key,
	 * the key must still be used exactly as written.
	 */
	public final void loadDefaults()
	{
		this.setProperty("Title", "Duplicate Files Searcher");
		this.setProperty("Exit", "Exit");
		this.setProperty("Help", "Help");
		this.setProperty("About", "About");
		this.setProperty("Progress", "Progress");
		this.setProperty("Pause", "Pause");
		this.setProperty("Stop", "Stop");
		this.setProperty("Start", "Start");
		// The key and the value differ here; lookups must use the key's spelling.
		this.setProperty("Here, You can select alorithms which are used to hash files. You can choose one or two algorithms.", "Here, You can select algorithms which are used to hash files. You can choose one or two algorithms.");
		this.setProperty("Select hashing algorithm", "Select hashing algorithm");
		this.setProperty("Open Directory", "Open Directory");
		this.setProperty("Search subdirectories", "Search subdirectories");
		this.setProperty("Select if subdirectories should be searched or not.", "Select if subdirectories should be searched or not.");
		this.setProperty("File comparison settings", "File comparison settings");
		this.setProperty("Files comparison method", "Files comparison method");
		this.setProperty("Settings", "Settings");
		this.setProperty("LookAndFeel", "LookAndFeel");
		this.setProperty("Check file name", "Check file name");
		this.setProperty("Check file date", "Check file date");
		this.setProperty("Check file length", "Check file length");
		this.setProperty("Check file content", "Check file content");
		this.setProperty("Delete selected files", "Delete selected files");
		this.setProperty("Select all", "Select all");
		this.setProperty("Select all except one", "Select all except one");
		this.setProperty("Selects all except one file in each group.", "Selects all except one file in each group.");
		this.setProperty("Reverse Selection", "Reverse Selection");
		this.setProperty("Get key file", "Get key file");
		this.setProperty("Enable image files preview", "Enable image files preview");
		this.setProperty("byte for byte comparison", "byte for byte comparison");
		this.setProperty("Searching Options", "Searching Options");
		this.setProperty("Results", "Results");
		this.setProperty("File", "File");
		this.setProperty("Path", "Path");
		this.setProperty("Date", "Date");
		this.setProperty("Size", "Size");
		this.setProperty("Checking for update", "Checking for update");
		this.setProperty("Cannot check for update!", "Cannot check for update!");
		// The value differs from the key, so callers must look it up by the key text.
		this.setProperty("New version available. Visit http://duplicatefilessearcher.net", "New version available. Visit http://www.product-site.example");
		this.setProperty("No new version available", "No new version available");
		this.setProperty("Are You sure to remove selected files?", "Are You sure to remove selected files?");
		this.setProperty("Can't save the report!", "Can't save the report!");
		this.setProperty("Cancel", "Cancel");
		this.setProperty("Select Look&Feel", "Select Look&Feel");
		this.setProperty("New version available!", "New version available!");
		this.setProperty("Visit", "Visit");
		this.setProperty("Preview Window", "Preview Window");
		this.setProperty("No comparison method selected!", "No comparison method selected!");
		this.setProperty("Enumerating files in ", "Enumerating files in ");
		this.setProperty("Continue", "Continue");
		// Pause is set a second time to the same text, which leaves the entry unchanged.
		this.setProperty("Pause", "Pause");
		this.setProperty("Current File: ", "Current File: ");
		this.setProperty("Finding duplicates", "Finding duplicates");
		this.setProperty("No duplicates were found", "No duplicates were found");
		this.setProperty("Can't save the FilesProperties.htm!", "Can't save the FilesProperties.htm!");
		// The key's spelling differs from the value's; the key is what callers must use.
		this.setProperty("Writting log file", "Writing log file");
		this.setProperty("Comparing ", "Comparing ");
		this.setProperty("with ", "with ");
		this.setProperty("Language", "Language");
		this.setProperty("Select language", "Select language");
		this.setProperty("Contact the author", "Contact the author");
		this.setProperty("Enter your message", "Enter your message");
		this.setProperty("Send the message", "Send the message");
		this.setProperty("Please, type your message below", "Please, type your message below");
		// The key and the value differ, so the key is the text to look up by.
		this.setProperty("All your feedback is welcome!", "All your feedback is appreciated!");
		this.setProperty("Can't send the message", "Can't send the message");
		this.setProperty("Your message sent successfully!", "Your message sent successfully!");
		this.setProperty("Elapsed time", "Elapsed time");
		this.setProperty("Estimated remaining time", "Estimated remaining time");
		this.setProperty("No hashing algorithm selected!", "No hashing algorithm selected!");
		this.setProperty("Selected files deleted successfully!", "Selected files deleted successfully!");
		this.setProperty("Are you sure you want to move selected files?", "Are you sure you want to move selected files?");
		this.setProperty("Action", "Action");
		this.setProperty("moved", "moved");
		this.setProperty("left", "left");
		this.setProperty("deleted", "deleted");
		this.setProperty("Can't delete the file", "Can't delete the file");
		this.setProperty("Add subdirectories?", "Add subdirectories?");
		this.setProperty("Please wait, adding subdirectories", "Please wait, adding subdirectories");
		this.setProperty("Directories", "Directories");
		this.setProperty("Can't save results!", "Can't save results!");
		this.setProperty("Save results", "Save results");
		this.setProperty("Load results", "Load results");
		this.setProperty("Results saved successfully!", "Results saved successfully!");
		this.setProperty("Create files database", "Create files database");
		this.setProperty("Files DataBases", "Files DataBases");
		this.setProperty("Add", "Add");
		this.setProperty("Remove", "Remove");
		this.setProperty("Font Size", "Font Size");
		// The value holds extra spaces that the key lacks.
		this.setProperty("your e-mail (optional)", "your e-mail   (optional)");
		this.setProperty("Add directories to the list", "Add directories to the list");
		this.setProperty("Remove directories from the list", "Remove directories from the list");
		this.setProperty("Add database files to the list", "Add database files to the list");
		this.setProperty("Remove database files from the list", "Remove database files from the list");
		this.setProperty("Enter the database filename", "Enter the database filename");
		this.setProperty("No database file name", "No database file name");
		this.setProperty("Move Selected Files", "Move Selected Files");
		this.setProperty("Selected files moved successfully!", "Selected files moved successfully!");
		this.setProperty("Incorrect database file format", "Incorrect database file format");

	}

	/**
	 * Each language maps to one resource name, resolved relative to the Translations class.
	 */
	public final void loadPolish()
	{
		loadResource("polish.gif");
	}

	public final void loadGerman()
	{
		loadResource("german.gif");
	}

	public final void loadFrench()
	{
		loadResource("french.gif");
	}

	public final void loadRussian()
	{
		loadResource("russian.gif");
	}

	/**
	 * Reads one translation resource line by line and stores each key and its text. Decoding and
	 * reading errors are ignored, keeping whatever entries were stored before the failure.
	 */
	private void loadResource(String fileName)
	{
		BufferedReader translationsFile = null;
		try
		{
			// The class is looked up only on the first load and then cached in the static field
			// for all languages.
			if (resourceClass == null)
				resourceClass = classForName("velrelin.Translations");
			// A relative resource name resolves against the package of Translations, so the files must sit in
			// velrelin.
			InputStream in = resourceClass.getResourceAsStream(fileName);
			// The bytes are decoded as UTF-8, so the resources must be saved in that encoding for
			// scripts such as Cyrillic to show correctly.
			translationsFile = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String s;
			String[] tokens;
			while ((s = translationsFile.readLine()) != null)
			{
				// A limit of -1 keeps trailing empty fields, and only the first two fields are
				// used, so "a=b=c" stores "b" under "a".
				tokens = s.split("=", -1);
				// A blank line has no '=' and is passed over; "key=" gives an empty text.
				if (tokens.length < 2)
					continue;
				// A later line with the same key overwrites the earlier text.
				setProperty(tokens[0], tokens[1]);
			}
			translationsFile.close();
		} catch (UnsupportedEncodingException exception)
		{
		} catch (IOException exception)
		{
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError. That is an Error, so it
	 * passes the IOException handlers in loadResource and reaches the constructor's caller.
	 */
	private static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

}
