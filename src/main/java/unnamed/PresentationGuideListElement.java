/*
 * Gathers tag 1208 children under parentId 24 into orientations as PresentationGuideElement
 * handlers, in attach order; other children go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PresentationGuideListElement extends XmlElement2 {
	/**
	 * Null until the first tag 1208 child; a 1208 child that is not a PresentationGuideElement
	 * throws ClassCastException at the cast.
	 */
	private List orientations;

	public PresentationGuideListElement(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			final PresentationGuideElement orientation;
			final List list;
			switch (context.getTagId()) {
				case 1208:
					orientation = (PresentationGuideElement) child;
					list = orientations;
					if (list == null) {
						orientations = new ArrayList();
					}
					orientations.add(orientation);
					return;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
