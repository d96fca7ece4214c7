package unnamed;

import java.util.List;

/**
 * Printer capabilities of the Printer
 */
public final class PrinterCaps
{

	/**
	 * printer session current caps belongs to
	 */
	final PrinterSession printer;

	/**
	 * List of papers that this printer supports.
	 */
	private final List papers;

	/**
	 * paper ids supported by printer.
	 */
	private final short[] paperIds;

	/**
	 * paper bins supported by printer
	 */
	private final List bins;

	/**
	 * options reported by this printer, checked by {@link #allOptionsEnabled()}
	 */
	private final List options;

	/**
	 * The paper size data for the paper sizes supported by this device.
	 */
	private final PaperSizeCatalog mediaInfo;

	/**
	 * Constructor PrinterCaps.
	 * 
	 * @param printer <code>PrinterSession</code> of the printer.
	 * @param papers papers of the printer.
	 * @param paperIds Paper ids reported by the printer.
	 * @param bins paper bins of the printer.
	 * @param options Options reported by the printer.
	 * @param mediaInfo paper size ids and dimensions.
	 */
	public PrinterCaps(final PrinterSession printer, final List papers,
			final short[] paperIds, final List bins, final List options, 
			final PaperSizeCatalog mediaInfo)
	{
		// The lists and id array are stored as given, not copied, and each getter returns that
		// same object.
		this.printer = printer;
		this.papers = papers;
		this.paperIds = paperIds;
		this.bins = bins;
		this.options = options;
		this.mediaInfo = mediaInfo;
	}

	/**
	 * Return list of papers supported by this printer.
	 * @return list of the paper sizes supported by printer.
	 */
	public final List getPapers()
	{
		return papers;
	}

	/**
	 * Paper ids supported by this printer.
	 * @return array of signed short numbers, each of those represents paper (size and type) code.
	 */
	public final short[] getPaperIds()
	{
		return paperIds;
	}

	/**
	 * List of the paper bins of this printer.
	 * @return list of paper bins.
	 */
	public final List getBins()
	{
		return bins;
	}

	/**
	 * Embedded size and type information.
	 * @return paper sizes supported by printer.
	 */
	public final PaperSizeCatalog getMediaInfo()
	{
		return mediaInfo;
	}

	/**
	 * A null options list gives false and an empty one gives true. Any disabled item makes it
	 * false. Items that are not BoolOption fail with ClassCastException.
	 */
	public final boolean allOptionsEnabled()
	{
		boolean enabled = false;
		if(options != null)
		{
			enabled = true;
			for(BoolOption item : (List<BoolOption>)options)
			{
				if(item.disabled)
				{
					enabled = false;
				}
			}
		}
		return enabled;
	}

}
