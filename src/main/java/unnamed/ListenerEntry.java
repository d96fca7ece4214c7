/*
 * Pairs a listener with the dispatcher level that was current when it was registered.
 */
package unnamed;

final class ListenerEntry {
	public ElementListener listener;
	public int level;
	
	public ListenerEntry(ElementListenerDispatcher dis, ElementListener l) {
		listener = l;
		level = dis.level;
	}
}
