/*
 * Builds a content-URI source from an incoming intent: its MIME type, its delete-files flag and
 * its title extra. One constructor takes a single URI, and the other takes a list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class IntentFileSource
        extends
        ContentUriSource {
	
	public IntentFileSource(Uri fileUri,
					   Intent intent,
					   Context context) {
		super(fileUri,
				  context,
				  intent.getType(),
				  hasDeleteFilesExtra(intent));
        // getStringExtra gives null when the intent carries no title.
        name = intent.getStringExtra("com.directoffice.android.intent.extra.TITLE");
		loaded = false;
	}
	
	public IntentFileSource(
			ArrayList<Uri> uriList,
			Intent intent,
            Context context) {
        // With no single URI, the files come only from addUris.
        super((Uri) null,
                  context,
				  intent.getType(),
				  hasDeleteFilesExtra(intent));
		PrintAction actionType = PrintIntents.findByAction(intent.getAction());
		// loaded is true only for actions whose scope is 3.
		loaded = actionType.scope == 3;
		name = intent.getStringExtra("com.directoffice.android.intent.extra.TITLE");
		if (uriList != null)
			addUris(uriList);
	}
}
