/*
 * For tag 2018 under parentId 24, createChild builds a RelIdItemHandler, and attachChild appends
 * each such child to items. attachChild casts tag 2018 children to the type that createChild
 * builds for that tag. Every other tag or parent id is created and attached by the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UriListHandler extends XmlElement2 {
	/**
	 * Null until the first tag 2018 child is attached; a 2018 child of another type throws
	 * ClassCastException before this list is touched.
	 */
	private List items;

	public UriListHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 2018:
					final RelIdItemHandler item = (RelIdItemHandler)child;
					final List list = this.items;
					if (list == null) {
						this.items = new ArrayList();
					}
					this.items.add(item);
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}

	@Override
	public ElementHandler createChild(int parentId, ParseContext context) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 2018:
					return new RelIdItemHandler(parentId, context);
				default:
					break;
			}
		}
		return super.createChild(parentId, context);
	}
}
