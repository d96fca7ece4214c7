/*
 * Tracks one job's lifecycle as an integer state from 0 to 15, starting at 0. tryTransition
 * accepts a target only from the states listed for it. getStatus folds the states into
 * PrintJobStatus groups: 1–2 queued, 4–7 printing, 8 and 13 complete, 3 and 9 failed, 10–12
 * aborted, 14–15 cancelled. requestCancel and markFailed choose their target from the current
 * status. Every method is synchronized on the instance, so a check and the update that follows it
 * happen together.
 */
package unnamed;

public final class PrintJobStateMachine {
    private int state = 0;
    
    final synchronized int getState() {
        return this.state;
    }
    
    // Moves to the given state if it may follow the current one.
    final synchronized boolean tryTransition(final int n) {
        boolean b = true;
        switch (n){
            // A move to 0 is accepted from any state.
            case 0:
                break;
            case 1:
                if(state == 0) {
                    break;
                }
                b = false;
                break;
            case 2:
            case 3:
                if(state <= 1) {
                    break;
                }
                b = false;
                break;
            case 4:
                // For example, 0 to 1 succeeds, but 1 to 4 is refused because 4 only follows 2 or
                // 4 itself.
                if(state == 2 || state == 4) {
                    break;
                }
                b = false;
                break;
            case 5:
                if(state >= 4 && state <= 6) {
                    break;
                }
                b = false;
                break;
            case 6:
                if(state >= 5 && state <= 6) {
                    break;
                }
                b = false;
                break;
            case 7:
                if(state == 4 || state == 6) {
                    break;
                }
                b = false;
                break;
            case 8:
            case 9:
                if(state >= 4 && state <= 7) {
                    break;
                }
                b = false;
                break;
            case 10:
            case 14:
                if(state <= 7) {
                    break;
                }
                b = false;
                break;
            case 11:
                // Taken together, these conditions accept 11 from any state from 4 to 11.
                if(state == 10 || state == 11 || state == 8 || state == 9 || (state >= 4 && state <= 7)) {
                    break;
                }
                b = false;
                break;
            case 12:
                if(state <= 4 || state == 12) {
                    break;
                }
                b = false;
                break;
            case 13:
                if(state == 8) {
                    break;
                }
                b = false;
                break;
            case 15:
                // 15 is accepted from complete (8) and failed (9) as well as from the cancelled
                // states.
                if(state == 14 || state == 15 || state == 8 || state == 9) {
                    break;
                }
                b = false;
                break;
            default:
                // An unknown target throws before the state is touched.
                throw new UnsupportedOperationException("State not supported");
        }
        
        if(b)
        {
            this.state = n;
        } else if(ApplicationLog.isWarnEnabled()) {
            // A refused target leaves the state unchanged, logs a warning and returns false.
            ApplicationLog.warn("Cannot transition state from : " + this.state + " to: " + n);
        }
        
        return b;
    }
    
    final synchronized boolean isStoppedByUser() {
        // True only for states 10, 11, 12, 14 and 15.
        return PrintJobStatuses.isCancelledOrAborted(this.getStatus());
    }
    
    final synchronized boolean requestCancel() {
        boolean tryTransition;
        if(this.getStatus() == PrintJobStatus.CANCELLED) {
            // An already cancelled job moves to 15. Any other job asks for 11, which is refused
            // unless the state is from 4 to 11, so a queued job in state 2 stays where it is.
            tryTransition = this.tryTransition(15);
        } else {
            tryTransition = this.tryTransition(11);
        }
        return tryTransition;
    }
    
    final synchronized boolean markFailed() {
        boolean tryTransition;
        if(getStatus() == PrintJobStatus.PRINTING) {
            // Only a printing job (states 4 to 7) can be marked failed, and it moves to 9.
            tryTransition = this.tryTransition(9);
        } else {
            tryTransition = false;
        }
        return tryTransition;
    }
    
    final synchronized PrintJobStatus getStatus() {
        PrintJobStatus status = PrintJobStatus.UNKNOWN;
        switch (state){
            case 1:
            case 2:
                status = PrintJobStatus.QUEUED;
                break;
            case 3:
            case 9:
                status = PrintJobStatus.FAILED;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                status = PrintJobStatus.PRINTING;
                break;
            case 8:
            case 13:
                status = PrintJobStatus.COMPLETE;
                break;
            case 10:
            case 11:
            case 12:
                status = PrintJobStatus.ABORTED;
                break;
            case 14:
            case 15:
                status = PrintJobStatus.CANCELLED;
                break;
            default:
                // The initial state 0 also lands here, so asking a new job for its status logs a
                // warning and returns UNKNOWN.
                ApplicationLog.warn("Unexpected job state");
                break;
        }
        
        return status;
    }

}
