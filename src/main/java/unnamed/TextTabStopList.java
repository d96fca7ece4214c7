/*
 * Collects TextTabStop children into a list in the order they are attached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TextTabStopList extends XmlElement2 {

	public List tabStops;

	public TextTabStopList(int id,ParseContext tr) {
		super(id,tr);
	}

	@Override
	public final void attachChild(
		int mi, ParseContext tr,ElementHandler leaf
	) {if (mi == 0) switch (tr.getElementId()) {
	case 2171:
		// The list is created lazily, so tabStops stays null, not empty, when no tab stop child
		// arrives.
		if (tabStops == null) tabStops = new ArrayList();
		tabStops.add((TextTabStop)leaf);
		return;
	}
		super.attachChild(mi,tr,leaf);
	}

}
