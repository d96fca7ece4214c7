/*
 * Immutable record pairing an intent action string with two byte codes, kind and scope, used by
 * PrintIntents to classify intents; a null action fails construction.
 */
package unnamed;

public final class PrintAction
{
    public final String action;
    public final byte kind;
    public final byte scope;
    
    public PrintAction(final String action, final byte kind, final byte scope) {
        if (action == null) {
            throw new IllegalStateException("Expecting non-null action string");
        }
        this.action = action;
        this.kind = kind;
        this.scope = scope;
    }
}
