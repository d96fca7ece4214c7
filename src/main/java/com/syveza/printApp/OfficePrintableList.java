/*
 * Supplies an office-document list with a dropdown whose positions map to groups of MIME types.
 * The first group combines every type used in the five later groups.
 */
package com.syveza.printApp;

import unnamed.MimeUtils;

/**
 * Lists printable items, using a filter to select only the content that the app
 * can print.
 * 
 */
public class OfficePrintableList extends PrintableList {
	static final String[][] mimeTypeGroups = {
			{

					MimeUtils.getMimeType(0),

					MimeUtils.getMimeType(4),

					MimeUtils.getMimeType(10),

					MimeUtils.getMimeType(11),

					MimeUtils.getMimeType(12),

					MimeUtils.getMimeType(13),

					MimeUtils.getMimeType(1),

					MimeUtils.getMimeType(5) },
			{ MimeUtils.getMimeType(10),
					MimeUtils.getMimeType(11) },
			{ MimeUtils.getMimeType(1) },
			{ MimeUtils.getMimeType(12),
					MimeUtils.getMimeType(13), },
			{ MimeUtils.getMimeType(5) },
			{ MimeUtils.getMimeType(0),
					MimeUtils.getMimeType(4), } };

	/** {@inheritDoc} */
	@Override
	protected final boolean usesDropdownNav() {
		return true;
	}

	/** {@inheritDoc} */
	@Override
	protected final int getNavArrayResId() {
		return R.array.office_docs_nav;
	}

	/** {@inheritDoc} */
	@Override
	public final String[] getItemMimeTypes(int index) {
		// index must lie between 0 and 5; a larger value throws ArrayIndexOutOfBoundsException.
		return mimeTypeGroups[index];
	}
}
