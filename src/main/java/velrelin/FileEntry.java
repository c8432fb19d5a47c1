package velrelin;

/**
 * One file of a search: from a directory, or read back from a files database (locked).
 */
public final class FileEntry
{
	public String path;
	public long date;
	public long length;
	/** SHA-1 and/or MD5 digest, null until hashed. */
	public byte[] hash;
	/** True for database entries, which are neither hashed again nor offered for removal. */
	public boolean locked;

	public FileEntry(String path, long date, long length)
	{
		this.path = path;
		this.date = date;
		this.length = length;
	}

	/**
	 * The last argument is not used.
	 */
	public FileEntry(String path, long date, long length, byte[] hash, boolean locked, Object unused)
	{
		this(path, date, length);
		this.hash = hash;
		this.locked = locked;
	}
}
