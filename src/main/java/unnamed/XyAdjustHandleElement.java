/*
 * Splits the maxX, maxY, minX and minY attribute values on commas and whitespace into four private
 * lists of string tokens. gdRefX and gdRefY are looked up without being kept. A list is created
 * only when its attribute is present. Children with id 1732 are dropped when mi is 0; all other
 * children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class XyAdjustHandleElement extends XmlElement2 {

	/**
	 * Each list stays null until its attribute is seen. Its entries are raw split tokens, not
	 * numbers.
	 */
	private List maxXValues,maxYValues,minXValues,minYValues;

	public XyAdjustHandleElement(
		int id,
		ParseContext tr
	) {
		super(id,tr);
	}

	private final void addMinYValues(String ms) {
		// Any run of commas and whitespace counts as one separator, so "1, 2  3" gives [1, 2, 3].
		// A leading separator yields an empty first token (" 5" gives "", "5"), trailing
		// separators produce nothing, and an empty attribute adds one empty token.
		String minYs[] = ms.split("([,]|\\s)+");
		int ubound = minYs.length;
		for (int i = 0; i < ubound; ++i) {
			String string = minYs[i];
			if (minYValues == null) minYValues = new ArrayList();
			minYValues.add(string);
		}
	}

	private final void addMinXValues(String ms) {
		String minXs[] = ms.split("([,]|\\s)+");
		int ubound = minXs.length;
		for (int i = 0; i < ubound; ++i) {
			String string = minXs[i];
			if (minXValues == null) minXValues = new ArrayList();
			minXValues.add(string);
		}
	}

	private final void addMaxYValues(String ms) {
		String maxYs[] = ms.split("([,]|\\s)+");
		int ubound = maxYs.length;
		for (int i = 0; i < ubound; ++i) {
			String string = maxYs[i];
			if (maxYValues == null) maxYValues = new ArrayList();
			maxYValues.add(string);
		}
	}

	@Override
	public final void startElement(
		String uri,String localName,String qName,Attributes atts
	) {
		atts.getValue("gdRefX");
		atts.getValue("gdRefY");
		String maxXStr = atts.getValue("maxX");
		if (maxXStr != null) {
				// maxX is split inline with the same regex the three helper methods use, so all
				// four lists follow the same tokenising rules.
				String maxXs[] = maxXStr.split("([,]|\\s)+");
				int ubound = maxXs.length;
				for (int i = 0; i < ubound; ++i) {
					String string = maxXs[i];
					if (maxXValues == null) maxXValues = new ArrayList();
					maxXValues.add(string);
				}
		}
		String maxYStr = atts.getValue("maxY");
		// Lists are never reset, so a second startElement call on this instance appends to the
		// existing tokens instead of replacing them.
		if (maxYStr != null) addMaxYValues(maxYStr);
		String minXStr = atts.getValue("minX");
		if (minXStr != null) addMinXValues(minXStr);
		String minYStr = atts.getValue("minY");
		if (minYStr != null) addMinYValues(minYStr);
		super.startElement(uri, localName, qName, atts);
	}

	@Override
	public final void attachChild(
		int mi,ParseContext tr, ElementHandler leaf
	) {if (mi == 0) switch (tr.getElementId()) {
	// Only direct matches on id 1732 with mi 0 are discarded; everything else reaches XmlElement2.
	case 1732: return;
	}
		super.attachChild(mi,tr,leaf);
	}
}
