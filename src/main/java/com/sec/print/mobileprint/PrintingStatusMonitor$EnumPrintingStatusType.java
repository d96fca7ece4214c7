/*
 * Names the printing status codes that PrintingStatusMonitor.Notify forwards as plain ints. Each
 * constant's value equals its ordinal, running from 0 for prepare through the job and page stages
 * to 7 for error.
 */
package com.sec.print.mobileprint;

public enum PrintingStatusMonitor$EnumPrintingStatusType {

    PRINTING_STATUSTYPE_PREPARE         (0),
    PRINTING_STATUSTYPE_START_JOB       (1),
    PRINTING_STATUSTYPE_START_PAGE      (2),
    PRINTING_STATUSTYPE_PRINTING        (3),
    PRINTING_STATUSTYPE_COMPLETED_PAGE  (4),
    PRINTING_STATUSTYPE_COMPLETED_JOB   (5),
    PRINTING_STATUSTYPE_CANCELED        (6),
    PRINTING_STATUSTYPE_ERROR           (7);
    
    private int mValue;

    PrintingStatusMonitor$EnumPrintingStatusType(int value) {
      this.mValue = value;
    }

    final public int getValue() { return mValue; }
}
