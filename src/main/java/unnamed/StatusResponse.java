/*
 * Result filled by XmlStatusParser. Both codes start at -1 and become 0 only through setResponseOk
 * or setStatusIdle, so -1 means "OK" or "idle" was not seen. Only the command set has a getter.
 */
package unnamed;

public final class StatusResponse {
    private int responseCode = -1;
    private String responseDetail;
    private int status = -1;
    private String statusDetail;
    private CommandSet command;

    public final void setResponseOk() {
        this.responseCode = 0;
    }

    public final void setResponseDetail(String str) {
        this.responseDetail = str;
    }

    public final void setStatusIdle() {
        this.status = 0;
    }

    public final void setStatusDetail(String str) {
        this.statusDetail = str;
    }

    public final void setCommand(CommandSet commandSet) {
        this.command = commandSet;
    }

    public final CommandSet getCommand() {
        return this.command;
    }
}
