/*
 * Parses a styles package part and copies what it finds into the owning WorkbookParser. The
 * constructor registers this listener for a single end element and parses at once, so onEnd runs
 * during construction. When that element ends, its handler becomes owner.stylesheet. Format codes
 * from that handler are then written into owner.defaults.formats, and each numFmts entry becomes
 * one RunStyle appended to owner.runList.
 */
package unnamed;

import java.util.ListIterator;
import java.util.Vector;

public final class StylesParser implements ElementListener {

    private WorkbookParser owner;

	StylesParser(WorkbookParser owner, PackagePart part) {
        this.owner = owner;
		SaxContentHandler parser = new SaxContentHandler();
		parser.enableLenientMode();
		// Only the end of element id 2136 is routed here; lenient mode is enabled before parsing
		// starts.
		parser.addEndHandler(this, 28, ParseContext.forId(2136));
		parser.parseSource(part);
	}

	@Override
	public final void onStart(SaxContentHandler parser) {
		StackEntry record = parser.getAncestor();
		switch (record.identifier.getId()) {
		default:
			DebugLog.log(2, "ParseStyles: Unknown Element\n");
			break;
		}
	}

	@Override
	public final void onEnd(SaxContentHandler parser) {
		StackEntry record = parser.getAncestor();
		ContentList content;
		XmlElement2 value;
		switch (record.identifier.getId()) {
		default:
			DebugLog.log(2, "ParseStyles: Unknown Element\n");
			break;
		case 2136:
			owner.stylesheet = (StyleSheetHandler) record.handler;
			// Each non-null entry stores its formatCode at index numFmtId, replacing the default;
			// ids below zero or at or beyond the array length are skipped.
			if (owner.stylesheet != null && owner.stylesheet.styleFonts != null) {
				int font = owner.stylesheet.styleFonts.count.intValue();
				for (int i = 0; i < font; i++) {
					NumberFormat numFmtRef = (NumberFormat) owner.stylesheet.styleFonts.numberFormats.get(i);
					if (numFmtRef == null) continue;
					if (numFmtRef.numFmtId < 0 || numFmtRef.numFmtId >= owner.defaults.formats.length) continue;
                    owner.defaults.formats[(int) numFmtRef.numFmtId] = numFmtRef.formatCode;
                }
			}
			if (owner.stylesheet != null && owner.stylesheet.numFmts != null) {
				int count = owner.stylesheet.numFmts.count.intValue();
                // The list is created only when missing, so styles add to any entries already
                // present.
                if (owner.runList == null) {
                    owner.runList = new Vector<Object>();
                }
				for (int i = 0; i < count; i++) {
					content = (ContentList) owner.stylesheet.numFmts.items.get(i);
					if (content != null) {
						// Each non-null entry yields exactly one RunStyle, so list order follows
						// the entry order; null entries add nothing.
						RunStyle cellStyle = new RunStyle(owner.options);
						ListIterator<XmlElement2> iterator = content.children.listIterator();
						while (iterator.hasNext())
							{
                                value = iterator.next();
								switch (value.elementType.getId()) {
								// A present flag element means true unless it explicitly carries
								// false; a missing boolean value also counts as true.
								case 455:
									cellStyle.locked = true;
									if (value.getBoolean() != null && !value.getBoolean())
										cellStyle.locked = false;
									break;
								case 701:
									ColorSpec colorRef = (ColorSpec) value;
									cellStyle.fillColor = owner.resolveColor(colorRef, -1D);
									break;
								case 1267:
									cellStyle.wrapText = true;
									if (value.getBoolean() != null && !value.getBoolean())
										cellStyle.wrapText = false;
									break;
								case 1529:
									StringValue stringRef = (StringValue) value;
									cellStyle.setFormat(stringRef.value);
									break;
								case 2116:
									cellStyle.hidden = true;
									if (value.getBoolean() != null && !value.getBoolean())
										cellStyle.hidden = false;
									break;
								case 2168:
									NumericValue numericValue = (NumericValue) value;
									// Indent is doubled and truncated, so 1.5 becomes 3 and 1.3
									// becomes 2.
									cellStyle.indent = (int) (numericValue.value * 2D);
									break;
								case 2306:
									String s = value.getString();
									if (s != null) {
										UnderlineStyle underlineStyle = UnderlineStyle.parse(s);
										// The continue inside this switch moves on to the next
										// child of the while loop, which has the same effect as
										// the break in the other cases.
										switch (underlineStyle) {
										case SINGLE:
										case SINGLE_ACCOUNTING:
											cellStyle.underlineStyle = 1;
											continue;

										case DOUBLE:
										case DOUBLE_ACCOUNTING:
											cellStyle.underlineStyle = 3;
											continue;

										// Any other parsed underline value clears the underline to
										// 0.
										default:
											cellStyle.underlineStyle = 0;
											break;
										}
										break;
									}
									// An underline element with no string value is treated as
									// single underline, 1.
									cellStyle.underlineStyle = 1;
									break;
								}
                            }

                        owner.runList.add(cellStyle);
					}
				}
			}
			break;
		}
	}
}
