/*
 * Hands out a new band-based bitmap renderer on each request, and reports itself ready only from
 * platform API level 8.
 */
package unnamed;

import android.os.Build;

public final class DefaultRendererFactory implements WorkerFactory
{
    @Override
    public final boolean isReady ()
    {
        return Build.VERSION.SDK_INT >= 8;
    }

    @Override
    public final PrintJobRunner getWorker ()
    {
        return new BitmapPageRenderer ();
    }
}
