package unnamed;

import android.content.Context;

/**
 * Host contract giving the creator a Context, message rows and a completion hook.
 */
public interface XmlFileCreatorCallback {
    Context getContext();

    Iterable getRows();

    void finish();
}
