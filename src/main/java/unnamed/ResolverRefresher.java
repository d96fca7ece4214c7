/*
 * Runnable that calls refresh on a recipient resolver when posted to a handler.
 */
package unnamed;

final class ResolverRefresher implements Runnable {
    final RecipientResolver resolver;

    ResolverRefresher(RecipientResolver recipientResolver) {
        this.resolver = recipientResolver;
    }

    @Override
    public final void run() {
        this.resolver.refresh();
    }
}
