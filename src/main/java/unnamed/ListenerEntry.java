package unnamed;

final class ListenerEntry {
	public ElementListener listener;
	public int level;
	
	public ListenerEntry(ElementDispatcher2 dis, ElementListener l) {
		listener = l;
		// A snapshot taken at registration; later changes to dis.level do not move it.
		level = dis.level;
	}
}
