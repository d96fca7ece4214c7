/*
 * Content URI preview source for a stream. It always passes true as the base class's last
 * argument, where PicturePreviewSource reads hasDeleteFilesExtra, and getColumnType returns the
 * given display name for every index.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StreamPreviewSource extends ContentUriSource {
    private final String displayName;

    public StreamPreviewSource(Uri paramUri, Intent paramIntent, Context paramContext, String displayName) {
        super(paramUri, paramContext, paramIntent.getType(), true);
        this.displayName = displayName;
    }

    @Override
    public final String getColumnType(int paramInt) {
        return displayName;
    }
}
