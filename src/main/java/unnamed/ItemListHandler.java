/*
 * Collects tag 2023 children under parentId 24 into itemList as IdItemHandler instances; all other
 * children go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListHandler extends XmlElement2 {
	/**
	 * Null until the first tag 2023 child arrives. The cast runs before the list is created, so a
	 * child of another type throws ClassCastException and leaves the list as it was.
	 */
	private List itemList;

	public ItemListHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			final IdItemHandler item;
			switch (context.getTagId()) {
				case 2023:
					item = (IdItemHandler) child;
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
