package unnamed;

/**
 * A printer's status as a connection reports it: the status code (0 while nothing is reported,
 * negative codes for an unreachable printer (-2 to -5) or missing credentials (-6)), the state
 * and its detail, and a description given by the printer.
 */
public interface PrintStatus {
    public int getCode();

    public int getStatusCode();

    public int getState();

    public int getStateDetail();

    public String getDescription();

    /** True when the printer reported an error. */
    public boolean hasError();

    /** True when a status code is set. */
    public boolean hasErrorCode();

    /** True when the last check of the printer failed. */
    public boolean hasFailed();

    public boolean isCancelled();
}
