package unnamed;

import java.io.IOException;

/**
 * A spooler call answered with an error status other than the ones the caller handles.
 */
public class NtStatusException extends IOException {
    private static final long serialVersionUID = 1L;

    public final int status;

    public NtStatusException(int status) {
        super(String.format("Status 0x%08X", status));
        this.status = status;
    }
}
