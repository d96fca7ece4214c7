package com.syveza.printApp;

import android.content.Intent;
import android.os.Bundle;

/**
 * Lists printable items, without any filter. This activity must specify in its
 * intent a string array of mime types to use for filtering, under the
 * "mimetypes" extra.
 * 
 */
public class NoFilterPrintableList extends PrintableList {

	private String[] mimeTypes;

	/** {@inheritDoc} */
	@Override
	protected final boolean usesDropdownNav() {
		return false;
	}

	/** {@inheritDoc} */
	@Override
	protected final int getNavArrayResId() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public final String[] getItemMimeTypes(int index) {
		// Returns the same array for every index, or null if the intent had no "mimetypes" extra.
		return mimeTypes;
	}

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle bundle) {
		Intent intent = getIntent();
		// Read before super.onCreate so mimeTypes is already set if the base class asks for it
		// during setup.
		mimeTypes = intent.getStringArrayExtra("mimetypes");

		super.onCreate(bundle);
	}

}
