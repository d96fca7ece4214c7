/*
 * Reads an inline VML shape style string into public fields. The public constructor splits the
 * text on semicolons and passes each item, in order, to applyProperty, which cuts it at the first
 * colon and matches the key against the names it knows. Lengths are stored as EmuLength, keyword
 * choices as the int constants below, rotation and z-index as Long, and font parts as strings. A
 * repeated key overwrites what an earlier item stored. Items without a colon or with an unmatched
 * key change nothing, and a failed number parse throws out of the constructor.
 */
package unnamed;

public final class VmlStyle
{
	public static final int POSITION_ABSOLUTE = 1, POSITION_STATIC = 0, POSITION_RELATIVE = 2;

	/**
	 * Horizontal and vertical keywords share numbers: left equals top at 1 and right equals bottom
	 * at 3, so a stored value is read by which field holds it.
	 */
	public static final int ALIGNMENT_TOP = 1, ALIGNMENT_ABSOLUTE = 0, ALIGNMENT_CENTER = 2, ALIGNMENT_BOTTOM = 3,
		ALIGNMENT_LEFT = 1, ALIGNMENT_RIGHT = 3, ALIGNMENT_INSIDE = 4, ALIGNMENT_OUTSIDE = 5;

	/**
	 * The reference codes overlap the same way: line and char are both 3, left and top margin
	 * areas are 4, and right and bottom margin areas are 5.
	 */
	public static final int REFERENCE_MARGIN = 0, REFERENCE_PAGE = 1, REFERENCE_TEXT = 2, REFERENCE_LINE = 3,
		REFERENCE_CHAR = 3, REFERENCE_LEFT_MARGIN = 4, REFERENCE_RIGHT_MARGIN = 5, REFERENCE_TOP_MARGIN = 4, REFERENCE_BOTTOM_MARGIN = 5,
		REFERENCE_INSIDE_MARGIN = 6, REFERENCE_OUTSIDE_MARGIN = 7;

	public static final int LAYOUT_FLOW_HORIZONTAL = 0, LAYOUT_FLOW_VERTICAL = 1,
		LAYOUT_FLOW_VERTICAL_IDEOGRAPHIC = 2, LAYOUT_FLOW_HORIZONTAL_IDEOGRAPHIC = 3;

	/**
	 * No anchor uses 1, and an unknown v-text-anchor value falls back to top, 0.
	 */
	public static final int TEXT_ANCHOR_TOP = 0, TEXT_ANCHOR_MIDDLE = 2, TEXT_ANCHOR_BOTTOM = 3,
		TEXT_ANCHOR_TOP_CENTER = 4, TEXT_ANCHOR_MIDDLE_CENTER = 5, TEXT_ANCHOR_BOTTOM_CENTER = 6,
		TEXT_ANCHOR_TOP_BASELINE = 7, TEXT_ANCHOR_BOTTOM_BASELINE = 8,
		TEXT_ANCHOR_TOP_CENTER_BASELINE = 9, TEXT_ANCHOR_BOTTOM_CENTER_BASELINE = 10;

	/**
	 * Each length stays null until its key appears; height and left also accept a key led by
	 * exactly three spaces.
	 */
	public EmuLength height, left, marginBottom, marginLeft, marginRight, marginTop;
	public EmuLength top, width, wrapDistanceBottom, wrapDistanceLeft, wrapDistanceRight, wrapDistanceTop;
	/**
	 * The percents start at 1000 and are replaced by the raw integer from mso-height-percent or
	 * mso-width-percent. The two relative fields start at -1, a value no REFERENCE constant uses,
	 * so it marks a reference that was never given.
	 */
	public int heightPercent = 1000, horizontalPosition = ALIGNMENT_ABSOLUTE, horizontalRelative = -1;
	public int position = POSITION_STATIC, verticalPosition = ALIGNMENT_ABSOLUTE, verticalRelative = -1, widthPercent = 1000;
	/**
	 * flipX and flipY are both rewritten by every flip item; layoutFlowAlt is true only for the
	 * exact value bottom-to-top.
	 */
	public boolean flipX, flipY, layoutFlowAlt = false;

	/**
	 * Set by font-size or by the fourth token of the font shorthand, whichever item comes later.
	 */
	public EmuLength fontSize;
	/**
	 * Both stay null until set; rotation is in degrees scaled by 65536, so 90 degrees is stored as
	 * 5898240.
	 */
	public Long rotation, zIndex = null;
	/**
	 * fontFamily, fontStyle and fontWeight likewise take the last of the shorthand and
	 * single-property items; nextTextbox keeps its value as given.
	 */
	public String fontFamily, fontStyle, fontWeight, nextTextbox = null;

	public int layoutFlow = LAYOUT_FLOW_HORIZONTAL;
	public int textAnchor = TEXT_ANCHOR_TOP;

	/**
	 * True after z-index:auto; that item leaves zIndex as it was, so an earlier numeric z-index
	 * survives beside the flag.
	 */
	private boolean zIndexAuto = false;

	private void applyProperty(String item)
	{
		String key = null;
		String value = null;
		int n;

		// Only the first colon splits, so a value may itself contain colons. Neither key nor value
		// is trimmed, so a space after the colon makes most keyword matches fail.
		if ((n = item.indexOf(':')) >= 0)
		{
			key = item.substring(0, n);
			value = item.substring(n + 1);
		}

		// An item with no colon, including the empty piece between two semicolons, leaves value
		// null and is skipped.
		if (value != null)
		{
			// Keys and values compare case-sensitively. For keyword properties an unknown value
			// picks a fallback rather than keeping the old one: mso-position-horizontal and
			// mso-position-vertical fall to 0, absolute, and the two -relative keys fall to text,
			// 2. So position with the value ' absolute', led by a space, ends up 0, static.
			// Horizontal-relative has no line and vertical-relative has no char, so those also
			// become text. Integer.parseInt on a percent led by a space throws
			// NumberFormatException.
			if (key.equals("flip"))
			{
				// Any lowercase x or y anywhere in the value sets that axis, so xy sets both and
				// an empty value clears both.
				flipX = value.indexOf("x") >= 0;
				flipY = value.indexOf("y") >= 0;
			}
			else if (key.equals("height") || key.equals("   height"))
				height = new EmuLength(value);
			else if (key.equals("left") || key.equals("   left"))
				left = new EmuLength(value);
			else if (key.equals("margin-bottom"))
				marginBottom = new EmuLength(value);
			else if (key.equals("margin-left"))
				marginLeft = new EmuLength(value);
			else if (key.equals("margin-right"))
				marginRight = new EmuLength(value);
			else if (key.equals("margin-top"))
				marginTop = new EmuLength(value);
			else if (key.equals("mso-height-percent"))
				heightPercent = Integer.parseInt(value);
			else if (key.equals("mso-position-horizontal"))
				if (value.equals("absolute"))
					horizontalPosition = ALIGNMENT_ABSOLUTE;
				else if (value.equals("left"))
					horizontalPosition = ALIGNMENT_LEFT;
				else if (value.equals("center"))
					horizontalPosition = ALIGNMENT_CENTER;
				else if (value.equals("right"))
					horizontalPosition = ALIGNMENT_RIGHT;
				else if (value.equals("inside"))
					horizontalPosition = ALIGNMENT_INSIDE;
				else if (value.equals("outside"))
					horizontalPosition = ALIGNMENT_OUTSIDE;
				else
					horizontalPosition = 0;
			else if (key.equals("mso-position-horizontal-relative"))
				if (value.equals("margin"))
					horizontalRelative = REFERENCE_MARGIN;
				else if (value.equals("page"))
					horizontalRelative = REFERENCE_PAGE;
				else if (value.equals("text"))
					horizontalRelative = REFERENCE_TEXT;
				else if (value.equals("char"))
					horizontalRelative = REFERENCE_CHAR;
				else if (value.equals("left-margin-area"))
					horizontalRelative = REFERENCE_LEFT_MARGIN;
				else if (value.equals("right-margin-area"))
					horizontalRelative = REFERENCE_RIGHT_MARGIN;
				else if (value.equals("inside-margin-area"))
					horizontalRelative = REFERENCE_INSIDE_MARGIN;
				else if (value.equals("outside-margin-area"))
					horizontalRelative = REFERENCE_OUTSIDE_MARGIN;
				else
					horizontalRelative = REFERENCE_TEXT;
			else if (key.equals("mso-position-vertical"))
				if (value.equals("absolute"))
					verticalPosition = ALIGNMENT_ABSOLUTE;
				else if (value.equals("top"))
					verticalPosition = ALIGNMENT_TOP;
				else if (value.equals("center"))
					verticalPosition = ALIGNMENT_CENTER;
				else if (value.equals("bottom"))
					verticalPosition = ALIGNMENT_BOTTOM;
				else if (value.equals("inside"))
					verticalPosition = ALIGNMENT_INSIDE;
				else if (value.equals("outside"))
					verticalPosition = ALIGNMENT_OUTSIDE;
				else
					verticalPosition = 0;
			else if (key.equals("mso-position-vertical-relative"))
				if (value.equals("margin"))
					verticalRelative = REFERENCE_MARGIN;
				else if (value.equals("page"))
					verticalRelative = REFERENCE_PAGE;
				else if (value.equals("text"))
					verticalRelative = REFERENCE_TEXT;
				else if (value.equals("line"))
					verticalRelative = REFERENCE_LINE;
				else if (value.equals("top-margin-area"))
					verticalRelative = REFERENCE_TOP_MARGIN;
				else if (value.equals("bottom-margin-area"))
					verticalRelative = REFERENCE_BOTTOM_MARGIN;
				else if (value.equals("inside-margin-area"))
					verticalRelative = REFERENCE_INSIDE_MARGIN;
				else if (value.equals("outside-margin-area"))
					verticalRelative = REFERENCE_OUTSIDE_MARGIN;
				else
					verticalRelative = REFERENCE_TEXT;
			else if (key.equals("mso-width-relative"))
			{
				if (value.equals("margin"))
				{}
				else if (value.equals("page"))
				{}
				else if (value.equals("left-margin-area"))
				{}
				else if (value.equals("right-margin-area"))
				{}
				else if (value.equals("inner-margin-area"))
				{}
				else if (value.equals("outer-margin-area"))
				{}
			}
			else if (key.equals("mso-height-relative"))
			{
				if (value.equals("margin"))
				{}
				else if (value.equals("page"))
				{}
				else if (value.equals("top-margin-area"))
				{}
				else if (value.equals("bottom-margin-area"))
				{}
				else if (value.equals("inner-margin-area"))
				{}
				else if (value.equals("outer-margin-area"))
				{}
			}
			else if (key.equals("mso-width-percent"))
				widthPercent = Integer.parseInt(value);
			else if (key.equals("mso-wrap-distance-bottom"))
				wrapDistanceBottom = new EmuLength(value);
			else if (key.equals("mso-wrap-distance-left"))
				wrapDistanceLeft = new EmuLength(value);
			else if (key.equals("mso-wrap-distance-right"))
				wrapDistanceRight = new EmuLength(value);
			else if (key.equals("mso-wrap-distance-top"))
				wrapDistanceTop = new EmuLength(value);
			else if (key.equals("mso-wrap-edited"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("mso-wrap-style"))
			{
				if (value.equals("none"))
				{}
			}
			else if (key.equals("position"))
				if (value.equals("static"))
					position = POSITION_STATIC;
				else if (value.equals("absolute"))
					position = POSITION_ABSOLUTE;
				else if (value.equals("relative"))
					position = POSITION_RELATIVE;
				else
					position = 0;
			else if (key.equals("rotation"))
			{
				// With fd the number is taken as already scaled. A bare number is whole degrees
				// shifted left 16, so 45 and 2949120fd both store 2949120, while 45.5 with no
				// suffix throws NumberFormatException.
				if (value.endsWith("fd"))
					rotation = new Long(Long.parseLong(value.substring(0, value.length() - 2)));
				else if (value.endsWith("rad"))
				{
					// The radian count may have a fractional part, because Double.parseDouble reads it.
					double r = Double.parseDouble(value.substring(0, value.length() - 3));
					// Radians become degrees, then are scaled by 65536; the cast to long drops any
					// fraction toward zero.
					rotation = new Long((long) (r * 180.0 / Math.PI * (1 << 16)));
				}
				else
					rotation = new Long(Long.parseLong(value) << 16);
			}
			else if (key.equals("top"))
				top = new EmuLength(value);
			else if (key.equals("visibility"))
			{
				if (value.equals("hidden"))
				{}
				else if (value.equals("inherit"))
				{}
			}
			else if (key.equals("width"))
				width = new EmuLength(value);
			else if (key.equals("z-index"))
			{
				// auto sets only the flag; any other text goes through new Long, which throws
				// NumberFormatException for forms such as 1.5 or a value led by a space.
				zIndexAuto = value.equals("auto");
				if (!zIndexAuto)
					zIndex = new Long(value);
			}
			else if (key.equals("direction"))
			{
				if (value.equals("rtl"))
				{}
			}
			else if (key.equals("layout-flow"))
			{
				// An unknown layout-flow value resets to horizontal rather than keeping an earlier
				// choice.
				if (value.equals("horizontal"))
					layoutFlow = LAYOUT_FLOW_HORIZONTAL;
				else if (value.equals("vertical"))
					layoutFlow = LAYOUT_FLOW_VERTICAL;
				else if (value.equals("vertical-ideographic"))
					layoutFlow = LAYOUT_FLOW_VERTICAL_IDEOGRAPHIC;
				else if (value.equals("horizontal-ideographic"))
					layoutFlow = LAYOUT_FLOW_HORIZONTAL_IDEOGRAPHIC;
				else
					layoutFlow = LAYOUT_FLOW_HORIZONTAL;
			}
			else if (key.equals("mso-direction-alt"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("mso-fit-shape-to-text"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("mso-fit-text-to-shape"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("mso-layout-flow-alt"))
				layoutFlowAlt = value != null && value.equals("bottom-to-top");
			else if (key.equals("mso-next-textbox"))
				nextTextbox = value;
			else if (key.equals("mso-rotate"))
				Integer.parseInt(value);
			else if (key.equals("mso-text-scale"))
				Float.parseFloat(value);
			else if (key.equals("v-text-anchor"))
				if (value.equals("top"))
					textAnchor = TEXT_ANCHOR_TOP;
				else if (value.equals("middle"))
					textAnchor = TEXT_ANCHOR_MIDDLE;
				else if (value.equals("bottom"))
					textAnchor = TEXT_ANCHOR_BOTTOM;
				else if (value.equals("top-center"))
					textAnchor = TEXT_ANCHOR_TOP_CENTER;
				else if (value.equals("middle-center"))
					textAnchor = TEXT_ANCHOR_MIDDLE_CENTER;
				else if (value.equals("bottom-center"))
					textAnchor = TEXT_ANCHOR_BOTTOM_CENTER;
				else if (value.equals("top-baseline"))
					textAnchor = TEXT_ANCHOR_TOP_BASELINE;
				else if (value.equals("bottom-baseline"))
					textAnchor = TEXT_ANCHOR_BOTTOM_BASELINE;
				else if (value.equals("top-center-baseline"))
					textAnchor = TEXT_ANCHOR_TOP_CENTER_BASELINE;
				else if (value.equals("bottom-center-baseline"))
					textAnchor = TEXT_ANCHOR_BOTTOM_CENTER_BASELINE;
				else
					textAnchor = TEXT_ANCHOR_TOP;
			else if (key.equals("font"))
			{
				// Splits on a comma with any following spaces, or on a run of whitespace, then
				// reads fixed positions: 0 is style, 2 is weight, 3 is size and 5 is family, and
				// other positions are ignored. For italic normal bold 12pt normal Arial that gives
				// italic, bold, 12pt and Arial. A shorter list sets only the positions present,
				// and a value led by a space yields an empty first token that shifts every
				// position by one.
				String[] fontItems = value.split(",\\s*|\\s+");

				for (int i = 0; i < fontItems.length; i++)
				{
					switch (i)
					{
					case 0:
						fontStyle = fontItems[0];
						break;
					case 2:
						fontWeight = fontItems[2];
						break;
					case 3:
						fontSize = new EmuLength(fontItems[3]);
						break;
					case 5:
						fontFamily = fontItems[5];
						break;
					}
				}
			}
			else if (key.equals("font-family"))
			{
				// Strips at most one double quote from each end, so a quoted Times New Roman is
				// stored without its quotes; single quotes are kept.
				if (value.startsWith("\""))
					value = value.substring(1);
				if (value.endsWith("\""))
					value = value.substring(0, value.length() - 1);
				fontFamily = value;
			}
			else if (key.equals("font-size"))
				fontSize = new EmuLength(value);
			else if (key.equals("font-style"))
				fontStyle = value;
			else if (key.equals("font-variant"))
			{}
			else if (key.equals("font-weight"))
				fontWeight = value;
			else if (key.equals("mso-text-shadow"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("text-direction"))
			{
				if (value.equals("none"))
				{}
				else if (value.equals("underline"))
				{}
				else if (value.equals("overline"))
				{}
				else if (value.equals("line-through"))
				{}
				else if (value.equals("blink"))
				{}
			}
			else if (key.equals("v-rotate-letters"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("v-same-letter-heights"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("v-text-align"))
			{
				if (value.equals("left"))
				{}
				else if (value.equals("right"))
				{}
				else if (value.equals("center"))
				{}
				else if (value.equals("justify"))
				{}
				else if (value.equals("letter-justify"))
				{}
				else if (value.equals("stretch-justify"))
				{}
			}
			else if (key.equals("v-text-kern"))
			{
				if (value == null || value.startsWith("t") || value.equals("1"))
				{}
			}
			else if (key.equals("v-text-reverse"))
			{
				if (value == null || value.equals("true") || value.equals("1"))
				{}
			}
			else if (key.equals("v-text-spacing-mode"))
			{
				if (value.equals("tightening"))
				{}
				else if (value.equals("tracking"))
				{}
			}
			else if (key.equals("v-text-spacing"))
			{
				if (value.endsWith("f"))
					Integer.parseInt(value.substring(0, value.length() - 1));
				else
					Integer.parseInt(value);
			}
		}
	}

	private VmlStyle()
	{
	}

	/**
	 * A null string leaves every field at its default. split drops trailing empty pieces, and the
	 * empty pieces it keeps have no colon, so they are skipped.
	 */
	public VmlStyle(String s)
	{
		if (s != null)
		{
			String[] items = s.split(";");

			for (int i = 0; i < items.length; i++)
				applyProperty(items[i]);
		}
	}
}
