/*
 * Host contract that gives a cache a Context and a data-changed callback.
 */
package unnamed;

import android.content.Context;

public interface CacheContextHost {
    Context getContext();

    void onDataChanged();
}
