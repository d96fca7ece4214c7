/*
 * Converts a print source into a preview file on its own thread and keeps the resulting path and
 * its file type for the caller.
 */
package unnamed;

public final class DocumentGenerator extends Thread
{
	private final PrintSource document;
	private final String name;
	private String path;
	private int type;
	
	public DocumentGenerator(PrintSource emailDocxSource, String convertedFileName)
	{
		super("generateDocument");
		document = emailDocxSource;
		name = convertedFileName;
	}

	
	@Override
	public final void run()
	{
		try
		{
			// Attachments go through formatEntry, and other sources go through formatValue with 0
			// as its extra argument.
			if(document.isAttachment())
			{
				path =  document.formatEntry(name, ".PrnPrv",
						true);
			}
			else
			{
				path = document.formatValue(name, ".PrnPrv",
						0,
						true);
			}
			type = MimeUtils.getFileType(path);
		}
		catch(Throwable e)
		{
			// Any failure is only logged, so path stays null when conversion fails and type stays
			// 0. Read both getters after join(), which makes this thread's writes visible.
			ApplicationLog.logException(e);
		}
	}

	/**
	 * @return the path
	 */
	public final String getPath()
	{
		return path;
	}

	/**
	 * @return the type
	 */
	public final int getType()
	{
		return type;
	}
	
}
