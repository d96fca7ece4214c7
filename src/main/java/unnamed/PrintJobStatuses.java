/*
 * Groups job statuses: COMPLETE, FAILED, CANCELLED and ABORTED are terminal, while UNKNOWN, QUEUED
 * and PRINTING are not. A null status matches no group.
 */
package unnamed;

public final class PrintJobStatuses {
    public static boolean isTerminal(final PrintJobStatus printJobStatus) {
        return printJobStatus == PrintJobStatus.COMPLETE || isFailedOrStopped(printJobStatus);
    }
    
    public static boolean isCancelledOrAborted(final PrintJobStatus printJobStatus) {
        return printJobStatus == PrintJobStatus.CANCELLED || printJobStatus == PrintJobStatus.ABORTED;
    }
    
    public static boolean isFailedOrStopped(final PrintJobStatus printJobStatus) {
        return isCancelledOrAborted(printJobStatus) || printJobStatus == PrintJobStatus.FAILED;
    }

}
