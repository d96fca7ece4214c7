/*
 * Hosts the preview binder. A bind whose intent action matches the subclass's action gets one
 * lazily built PrintPreviewImpl. Any other action gets null, so no binder is returned.
 */
package com.syveza.printPreview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.BasePrintApp;

public abstract class AbstractPreviewService extends Service {
    /**
     * Static, so every instance of every subclass in the process shares this one implementation
     * across unbinds and rebinds.
     */
    private static PrintPreviewImpl previewImpl;

    public AbstractPreviewService() {
    }

    protected abstract String getPreviewAction();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent.getAction().equals(getPreviewAction())) {
            if (previewImpl == null) {
                previewImpl = new PrintPreviewImpl(BasePrintApp.fromContext(this));
            }
            return previewImpl;
        }
        return null;
    }
}
