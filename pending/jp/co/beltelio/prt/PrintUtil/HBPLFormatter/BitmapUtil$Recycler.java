package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;

public interface BitmapUtil$Recycler {

    /**
     * Called once the source pixels are copied; the returned bitmap becomes the fallback.
     */
    public Bitmap recycle(Bitmap bmp);
}
