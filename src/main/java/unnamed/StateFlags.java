/*
 * Two one-way flags, pending and done; each can be set but never cleared here.
 */
package unnamed;

public final class StateFlags {
    private boolean pending;
    private boolean done;

    public final boolean isPending() {
        return this.pending;
    }

    public final void markPending() {
        this.pending = true;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final void markDone() {
        this.done = true;
    }
}
