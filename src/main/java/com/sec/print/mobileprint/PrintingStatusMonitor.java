/*
 * Keeps a list of status callbacks and sends each status change to all of them. SPLComposer owns
 * one monitor and hands it to the native startJob. Either Notify overload reaches every callback
 * in the order it was registered. The list is an unsynchronized LinkedList, so registering,
 * unregistering and notifying need to happen on one thread or under outside locking.
 */
package com.sec.print.mobileprint;

import java.util.Iterator;
import java.util.LinkedList;

public class PrintingStatusMonitor {
    /**
     * Holds registered callbacks in registration order, with no duplicates, because
     * registerListener skips any callback already present.
     */
    LinkedList mCallbacks = new LinkedList();    
    
    /**
     * Error codes 1 to 7; none of them uses 0.
     */
    public static final int PRINTING_ERRORTYPE_OUTOFMEMORY              = 1;
    public static final int PRINTING_ERRORTYPE_OPTION                   = 2;
    public static final int PRINTING_ERRORTYPE_NOT_SUPPORTED_CONTENTS   = 3;
    public static final int PRINTING_ERRORTYPE_OUTPUTSTREAM_ERROR       = 4;
    public static final int PRINTING_ERRORTYPE_STILL_RUNNING            = 5;
    public static final int PRINTING_ERRORTYPE_NOT_SUPPORTED_PRINTER    = 6;
    public static final int PRINTING_ERRORTYPE_CONTENTS_NOT_AVAILABLE   = 7;
    
    public void registerListener(IPrintStatusCallback callback){
        // contains compares with equals, so registering the same callback twice leaves a single
        // entry and it is notified once.
        if(mCallbacks.contains(callback))
            return;
        mCallbacks.add(callback);
    }
    
    public void unRegisterListener(IPrintStatusCallback callback){
        // Unregistering a callback that was never added does nothing and throws nothing.
        if(mCallbacks.contains(callback) == false)
            return;
        mCallbacks.remove(callback);
    }
    
    public void Notify(int statusType, int value){
        Iterator iterator = mCallbacks.iterator();
        // The list iterator is fail-fast, so a callback that registers or unregisters during this
        // loop makes it throw ConcurrentModificationException. An exception thrown by one callback
        // stops delivery to the callbacks after it.
        while (iterator.hasNext()) {
            IPrintStatusCallback callback = (IPrintStatusCallback) iterator.next();
            callback.statusChanged(statusType, value);
        }
    }
    
    public void Notify(PrintingStatusMonitor$EnumPrintingStatusType statusType , int value){
        // Passes the enum's numeric value, for example PRINTING_STATUSTYPE_COMPLETED_PAGE becomes
        // 4.
        Notify(statusType.getValue(), value);
    }
}
