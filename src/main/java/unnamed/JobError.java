package unnamed;

/**
 * A printer's or job's state as the outputs report it: category and code (0 when nothing is
 * reported), the action asked of the user, state, severity (larger is worse), and the detail the
 * printer gave. It is also the PrintStatus a connection reports, whose state is its code. A
 * Printer MIB alert is reported the same way: its severity (its level), alert code, group and
 * description.
 */
public class JobError extends PortStatus implements PrintStatus {
    /** Category of a reported error. */
    public static final int CATEGORY_ERROR = 3;
    /** State after a failed check of the printer. */
    public static final int STATE_FAILED = 4;
    /** State of a cancelled job. */
    public static final int STATE_CANCELLED = 5;

    public int category;
    public int code;
    public int action;
    public int state;
    public int severity;
    public int type;
    public int detail;
    public int detailCode;
    public int errorCode;
    public int status;
    public int unit;
    public String description;

    public JobError() {
    }

    /** A status code and the state it leaves the printer in. */
    public JobError(int code, int state) {
        this.code = code;
        this.state = state;
    }

    /** A printer alert: its severity (its level), alert code, group and description. */
    public JobError(int type, int capacity, int unit, String description) {
        this.type = type;
        this.level = type;
        this.code = capacity;
        this.unit = unit;
        this.description = description;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public int getStatusCode() {
        return this.code;
    }

    @Override
    public int getState() {
        return this.code;
    }

    @Override
    public int getStateDetail() {
        return this.detail;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public boolean hasError() {
        return this.category == CATEGORY_ERROR;
    }

    @Override
    public boolean hasErrorCode() {
        return this.code != 0;
    }

    @Override
    public boolean hasFailed() {
        return this.state == STATE_FAILED;
    }

    @Override
    public boolean isCancelled() {
        return this.state == STATE_CANCELLED;
    }

    /** True while nothing is reported. */
    public boolean isEmpty() {
        return this.category == 0 && this.code == 0;
    }

    public void reset() {
        this.category = 0;
        this.code = 0;
        this.action = 0;
        this.state = 0;
        this.severity = 0;
        this.type = 0;
        this.detail = 0;
        this.detailCode = 0;
        this.errorCode = 0;
        this.status = 0;
        this.level = 0;
        this.unit = 0;
        this.description = null;
    }
}
