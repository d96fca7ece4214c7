/*
 * Java side of the SPL composer, with every operation implemented in the native library loaded
 * when the class is first initialised. SPLComposer calls these methods in job, page and band
 * order.
 */
package com.sec.print.mobileprint.spl;

import com.sec.print.mobileprint.PrintingStatusMonitor;
import com.sec.print.mobileprint.io.ISPSOutputStream;
import com.sec.print.mobileprint.printoptionattribute.PrintOptionAttributeSet;

public class NativeSPLComposer 
{

    static {
        // Runs once at class initialisation. If the library cannot be found, UnsatisfiedLinkError
        // is thrown before any native method can be used.
        System.loadLibrary("SPLComposer");
    }

    public native boolean startJob(PrintingStatusMonitor statusMonitor, PrintOptionAttributeSet attributeSet, ISPSOutputStream ostream);
    
    public native boolean endJob();
    
    public native boolean startPage(int pageWidth, int pageHeight);
    
    public native boolean writeBand(int bandNo, int[] buffer, int offset, int pageWidth, int srcColorType);
    
    public native boolean writeEmptyBand(int bandNo);
    
    public native boolean endPage();
    
    public native boolean emptyPage();
    
    public native void cancelJob();

    public native void destroy();
    
}
