package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class FileSource2
        extends
        ContentUriSource {
	
	public FileSource2(Uri fileUri,
					   Intent intent,
					   Context context) {
		super(fileUri,
				  context,
				  intent.getType(),
				  hasDeleteFilesExtra(intent));
        name = intent.getStringExtra("com.directoffice.android.intent.extra.TITLE");
		loaded = false;
	}
	
	public FileSource2(
			ArrayList<Uri> uriList,
			Intent intent,
            Context context) {
        super((Uri) null,
                  context,
				  intent.getType(),
				  hasDeleteFilesExtra(intent));
		PrintAction actionType = PrintIntents.findByAction(intent.getAction());
		loaded = actionType.scope == 3;
		name = intent.getStringExtra("com.directoffice.android.intent.extra.TITLE");
		if (uriList != null)
			addUris(uriList);
	}
}
