/*
 * XML element handler that gathers one kind of direct child into entries and skips two others.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecordCollector extends XmlElement2 {
	public List entries;

	public RecordCollector(final int depth, final ParseContext context) {
		super(depth, context);
	}
	
	@Override
	public final void attachChild(final int depth, final ParseContext context, final ElementHandler element) {
		// At depth 1, tag 1771 children are cast and appended, and the list stays null until the
		// first one arrives. Tags 1036 and 1772 are dropped; anything else goes to the superclass.
		if(depth == 1) {
			switch(context.getTagId()) {
			case 1036:
			case 1772:
				return;
			case 1771:
				if(this.entries == null) {
					this.entries = new ArrayList();
				}
				
				this.entries.add((ChartPointElement)element);
				return;
			}
		}
		super.attachChild(depth, context, element);
	}
}
