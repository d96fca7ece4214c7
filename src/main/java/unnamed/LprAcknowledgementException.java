/*
 * Signals that the print daemon answered a protocol step with something other than a zero byte, or
 * with end of stream.
 */
package unnamed;

import java.io.IOException;

final class LprAcknowledgementException extends IOException {

    private static final long serialVersionUID = -1186494113818742554L;

    public LprAcknowledgementException() {
        super("Failed acknowledgement from LPD");
    }
}
