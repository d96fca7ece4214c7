/*
 * Preview source for a picture held in the app's cache under the content URI string. createTask
 * turns that picture into a PrintBandWriter for the given settings. When the writer has a temp
 * file, it remembers the settings and makes that file the only URI. accepts then reports whether
 * new settings need a new task, and reset forgets the settings and deletes the file named by
 * column 0.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Picture;
import android.net.Uri;

import java.io.File;

public final class PicturePreviewSource extends ContentUriSource {
    private final String displayName;
    private final String uriString;
    /**
     * Null when the cache holds nothing for this URI; createTask then returns no writer.
     */
    private Picture picture;
    /**
     * Settings of the last task that produced a temp file; null before any such task and after
     * reset.
     */
    private JobSettings previousJob;

    public PicturePreviewSource(Uri uri, Intent paramIntent, Context paramContext, String displayName) {
        super(uri, paramContext, paramIntent.getType(), hasDeleteFilesExtra(paramIntent));
        this.displayName = displayName;
        uriString = uri.toString();
        BasePrintApp app = BasePrintApp.fromContext(paramContext);
        if (app == null) {
            throw new IllegalArgumentException("Application context needs to extend PrintAppBase");
        }
        picture = app.getCache().getPicture(uriString);
    }

    @Override
    public final PageGenerator createTask(JobSettings paramJobSettings) {
        // Clearing first means a null writer, or one without a temp file, leaves accepts returning
        // true, so the next call builds again.
        reset();
        PrintBandWriter writer;
        if (picture == null) {
            writer = null;
        } else {
            writer = new PrintBandWriter(paramJobSettings, uriString, picture);
            if (writer.getTempFilePath() != null) {
                // Stored only when a temp file exists, so accepts keeps asking for a new task
                // until one succeeds.
                previousJob = paramJobSettings.copy();
                uris.clear();
                uris.add(Uri.fromFile(new File(writer.getTempFilePath())));
            }
        }
        return writer;
    }

    /**
     * Returns false only when the last task's orientation and paper code both equal the new ones.
     * For example, unchanged orientation and paper code give false, while a changed paper code or
     * no previous job gives true.
     */
    @Override
    public final boolean accepts(JobSettings paramJobSettings) {
        boolean bool1 = true;
        // i first acts as a flag: 1 means a new task is needed, 0 means keep comparing.
        int i;
        if (previousJob == null) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 0) {
            i = previousJob.getOrientation();
            int j = paramJobSettings.getOrientation();
            if (i != j) {
                i = 1;
            } else {
                i = 0;
            }
        }
        if (i == 0) {
            int i2 = previousJob.getPaperCode();
            int i3 = paramJobSettings.getPaperCode();
            if (i2 == i3) {
                bool1 = false;
            }
        }
        return bool1;
    }

    @Override
    public final String getColumnName(int paramInt) {
        return getColumnFormat(0);
    }

    @Override
    public final String getColumnType(int paramInt) {
        return displayName;
    }

    @Override
    public final String getTitle() {
        return ".rasb";
    }

    /**
     * Deletes the file whose path column 0 gives, skipping a null or empty name and a file that is
     * already gone.
     */
    @Override
    public final void reset() {
        previousJob = null;
        String str = getColumnName(0);
        if (str != null) {
            boolean bool = "".equals(str);
            if (!bool) {
                File file = new File(getColumnName(0));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
