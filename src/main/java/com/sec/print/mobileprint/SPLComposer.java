/*
 * Wraps the native SPL composer in a job and page lifecycle. The expected order is startJob, then
 * for each page startPage, band writes and endPage (or emptyPage), then endJob, with cancelJob and
 * destroy passed straight through. This layer adds a fixed 600x600 resolution to the job options.
 * It also tracks the next expected band so that gaps in band numbers are filled with empty bands.
 * Status listeners go to the composer's own PrintingStatusMonitor.
 */
package com.sec.print.mobileprint;

import com.sec.print.mobileprint.io.ISPSOutputStream;
import com.sec.print.mobileprint.printoptionattribute.PrintOptionAttributeSet;
import com.sec.print.mobileprint.printoptionattribute.Resolution;
import com.sec.print.mobileprint.spl.NativeSPLComposer;

public class SPLComposer 
{
    public final static int SRC_COLOR_TYPE_BGR24    = 24;
    public final static int SRC_COLOR_TYPE_BGRA32    = 32;
    public final static int SRC_COLOR_TYPE_GRAY8    = 8;
    
    private com.sec.print.mobileprint.spl.NativeSPLComposer splComposer;
    private PrintingStatusMonitor statusMonitor;
    /**
     * Band number expected next on the current page. It is reset by startPage and advanced by both
     * write methods.
     */
    private int nextBandNo;
       
    public SPLComposer (){
        splComposer = new com.sec.print.mobileprint.spl.NativeSPLComposer();
        statusMonitor = new PrintingStatusMonitor();
        nextBandNo = 0;
    }

    public void registerListener(IPrintStatusCallback callback){
        statusMonitor.registerListener(callback);
    }
    
    public void unRegisterListener(IPrintStatusCallback callback){
        statusMonitor.unRegisterListener(callback);
    }
    
    public boolean startJob(PrintOptionAttributeSet attributeSet, ISPSOutputStream ostream){
        // A null option set is refused before anything reaches native code.
        if (attributeSet == null){
            return false;
        }
        // Adds the resolution to the caller's own attribute set, so the set carries it after this
        // call.
        attributeSet.add(new Resolution(600, 600));
        return splComposer.startJob(statusMonitor, attributeSet, ostream);
    }
    
    public boolean endJob(){
        return splComposer.endJob();
    }
    
    public boolean startPage(int pageWidth, int pageHeight){
        // Each page starts numbering bands again from 0.
        nextBandNo = 0;
        return splComposer.startPage(pageWidth, pageHeight);
    }

    /**
     * For example, with nextBandNo 0, writeBand(3, …) writes empty bands 0, 1 and 2, then band 3,
     * and leaves nextBandNo at 4. If bandNo is below nextBandNo, no empty bands are written. If an
     * empty-band write fails, the method returns false and nextBandNo is left unchanged.
     */
    public boolean writeBand(int bandNo, int[] buffer, int offset, int pageWidth, int srcColorType){
        boolean bRet = false;
        // fill any skipped bands with empty bands first
        for(int i = nextBandNo; i < bandNo ; i++){
            bRet = splComposer.writeEmptyBand(i);
            if (bRet == false){
                return false;
            }
        }
        // Advanced before the real band is written, so nextBandNo moves on even when the native
        // write of this band fails.
        nextBandNo = bandNo + 1;

        bRet = splComposer.writeBand(bandNo, buffer, offset, pageWidth, srcColorType);
        
        return bRet;
    }
    
    public boolean writeEmptyBand(int bandNo){
        // Moves the expected band number past this one so a later writeBand does not fill it
        // again.
        nextBandNo = bandNo + 1;
        return splComposer.writeEmptyBand(bandNo);
    }
    
    public boolean endPage(){
        return splComposer.endPage();
    }
    
    public boolean emptyPage(){
        return splComposer.emptyPage();
    }
    
    public void cancelJob(){
        splComposer.cancelJob();
    }

    public void destroy(){
        splComposer.destroy();
    }
}
