/*
 * Passes element start and end events on to registered listeners, chosen by nesting level. Each
 * listener is stamped at registration with the level that onStart or onEnd last took from the
 * content handler's depth.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ElementListenerDispatcher implements ElementListener {
	
	private List listeners = new ArrayList();
	/**
	 * Every onStart and onEnd updates this value, and ListenerEntry copies it when a listener is
	 * added.
	 */
	protected int level = 0;
	
	public ElementListenerDispatcher() {
	}

	public ElementListenerDispatcher(int level) {
		this.level = level;
	}

	@Override
	public final void onEnd(SaxContentHandler sch) {
		// Example: a listener added at level 3 gets onStart and onEnd at depth 4, and is removed
		// at the end event of depth 3.
		level = sch.getDepth() - 1;
		String s;
		
		for (int i = 0; i < listeners.size(); i++) {
			ListenerEntry entry = (ListenerEntry) listeners.get(i);
			
			if (entry.level == level) {
				s = sch.getAncestor().identifier.toString();
				DebugLog.log(12, "Notifying " + entry.listener.getClass().getName() + " of end for </" + s + ">\n");
				entry.listener.onEnd(sch);
			} else if (entry.level > level) {
				DebugLog.log(12, "Listener " + entry.listener.getClass().getName() + " has expired, removing.\n");
				listeners.remove(i);
				// Step back so the entry that shifted into slot i is not skipped.
				i--;
			}
		}
	}

	public final void addListener(ElementListener l) {
		listeners.add(new ListenerEntry(this, l));
	}

	@Override
	public final void onStart(SaxContentHandler sch) {
		level = sch.getDepth();

		for (int i = 0; i < listeners.size(); i++) {
			String s;
			ListenerEntry entry = (ListenerEntry) listeners.get(i);
			if (entry.level + 1 == level) {
				s = sch.getAncestor().identifier.toString();
				DebugLog.log(12, "Notifying " + entry.listener.getClass().getName() + " of start for <" + s + ">\n");
				entry.listener.onStart(sch);
			}
		}
	}
}
