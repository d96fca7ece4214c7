/*
 * Collects tag 2027 children under parentId 24 into itemList as NamedItemHandler instances; every
 * other child goes to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IdItemListHandler extends XmlElement2 {
	/**
	 * Created on the first tag 2027 child, so it stays null when none arrive. A 2027 child of
	 * another type throws ClassCastException before the list is touched.
	 */
	private List itemList;

	public IdItemListHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			final NamedItemHandler item;
			switch (context.getTagId()) {
				case 2027:
					item = (NamedItemHandler) child;
					final List list = itemList;
					if (list == null) {
						itemList = new ArrayList();
					}
					itemList.add(item);
					return;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
