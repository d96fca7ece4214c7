/*
 * Maps a numeric error code to a fixed English message with one static switch; the class holds no
 * state and cannot be instantiated.
 */
package unnamed;

/**
 * Texts of the Windows error codes a print server's spooler returns (WinRpcPrinter).
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 5:
                return "Access is denied.";
            case 1317:
                return "The specified account does not exist.";
            case 1326:
                return "The user name or password is incorrect.";
            case 1347:
                return "Either a required impersonation level was not provided, or the provided impersonation level is invalid.";
            case 1355:
                return "The specified domain either does not exist or could not be contacted.";
            // Any code not listed, including 0 or a negative value, gets this text, so the result
            // is never null.
            default:
                return "Unknown error";
        }
    }
}
