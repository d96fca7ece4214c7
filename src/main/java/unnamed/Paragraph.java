/*
 * Keeps one paragraph's formatting (indents, spacing values, up to 128 tab stops, borders)
 * together with the mutable state a FlowLayout changes while it lays the paragraph out.
 * updatePosition opens the paragraph: it records origin, moves the context down by computeIndent,
 * places the border label and end points through computeBorderOffset, shifts x by the left indent
 * and starts pendingLine, which capturePending later fills from a laid-out line. Tab handling runs
 * in order: layoutTabStops makes stops absolute and pads them with defaults, placeLineAt picks the
 * next stop and sets tabState and lastTabPos, and computeTextOffset reads those two to shift
 * centered or right-aligned runs. getAlignKind, computeLineWidth and computeTabX turn alignMode
 * and firstIndent into line heights, and store lastPosition and spacing so the next paragraph,
 * reached through flow.cachedLine, can read them. The float methods move, gather or mark the
 * shapes whose page number matches pageIndex.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

/*
 * Formatting of a paragraph: indents, line spacing, tab stops and borders,
 * together with the state the paragraph keeps while it is laid out.
 */
public class Paragraph {
  /**
   * Set by placeLineAt from tabLeaders of the manual stop it picks, and reset to 0 at the start of
   * each call, so it holds 0 when the stop found is the indent or a default stop.
   */
  public int lastTabWidth;
  /**
   * Page number of the paragraph; lines are matched to it through line.paragraph.pageIndex and
   * shapes through shape.w, so the float and trim methods act only on items of this page
   * (trimLines also on later pages).
   */
  public int pageIndex;
  public boolean ignoreTabs;
  public boolean forceYUpdate;
  /** Set by OfficeShape (WordArt text), BlipImage (a metafile's text box) and PptSlideParser (line spacing given); nothing reads them yet. */
  public boolean fromWordArt, inTextBox, lineSpacingSet;
  /**
   * Read by placeLineAt as the indent of a justified paragraph whose indentOffset is 0.
   */
  public double extraWidth;
  /**
   * Gate for capturePending: while true, the next captured line is copied into pendingLine and the
   * flag drops to false.
   */
  boolean needsUpdate;
  boolean isFloating;
  public boolean hasFirstEquation;
  double prevWidth;
  boolean closeDone;
  ParagraphFrame paragraphFrame;
  /**
   * Metrics of the last measured line, with ascent in leftPad, descent in rightPad and leading in
   * topPad; stored by computeTabX when store is true or by setSpacing, and read by getSpacingWidth
   * and by the following paragraph's computeTabX. While null, getSpacingWidth gives 0.
   */
  private LightSampler spacing;
  /**
   * Start point of the paragraph, set by updatePosition from the context's currentX and currentY;
   * adjustFloats and clearFloats read its x and y, so it must exist before either is called.
   */
  PrecisePoint origin;
  public int w;
  public boolean isCompact = false;
  public boolean isHidden = false;
  public boolean hasBorder = false;
  public int leftIndentCount = 0;
  public int rightIndentCount = 0;
  public int centerIndentCount = 0;
  /**
   * Alignment of the active tab: -1 after resetTabs, 0 once placeLineAt starts a search, or the
   * tabAlignments entry of the manual stop it chose. computeTextOffset shifts runs only for 1
   * (centered) and 2 (right), and placeLineAt pushes the position up to lastTabPos only for those
   * two.
   */
  public int tabState = -1;
  /**
   * Exactly 128 entries: the first tabCount are the paragraph's own stops and layoutTabStops fills
   * the rest with default stops; layoutTabStops throws if the array is null or of another length.
   */
  public double[] tabPositions = new double[128];
  public int[] tabAlignments = new int[128];
  public int[] tabLeaders = new int[128];
  /**
   * Position of the last stop returned by placeLineAt; -1 marks no active stop after resetTabs.
   */
  public double lastTabPos = -1.0;
  /**
   * Widths added by addExtraSpace, boxed as Double; null until the first add. The copy constructor
   * gives a copy its own list.
   */
  ArrayList extraSpaces = null;
  public boolean widowControl = true;
  public boolean isJustified = false;
  public boolean isFirstOnPage = false;
  public boolean tabsRelative = false;
  public boolean suppressWhitespace = true;
  public int ordinal = -1;
  public int lineSpacing = -1;
  /**
   * Sides 0 to 3: computeBorderOffset returns side 0's width as the space above, places labelPos
   * from side 1 and endPos from side 3, using side 1's width when side 3 is absent; a raw width of
   * -1 marks a side as absent.
   */
  public Borders borderSpec = new Borders();
  public int topBorderGap = 0;
  public int leftBorderGap = 0;
  public int bottomBorderGap = 0;
  public int rightBorderGap = 0;
  public boolean useLineCount = true;
  /**
   * Number of stops held in savedTabs, -1 when none; resetTabs copies this many entries back, so
   * it must be 0 or more whenever resetTabs runs.
   */
  int savedTabCount = -1;
  PrecisePoint savedPos = null;
  /**
   * Line record opened by updatePosition at the paragraph's start x and y; capturePending fills
   * it, adjustFloats measures the paragraph's shift from its x, and attachFloats reads its
   * baseIndent.
   */
  LineBox pendingLine = null;
  public boolean limitWidth = false;
  /**
   * Set by updatePosition and resume; with keepLines, canPlaceTab then allows a tab unless the
   * layout has reached its end.
   */
  public boolean pending = false;
  public boolean isRightAligned = false;
  boolean inFloat = false;
  boolean closedFlag = false;
  boolean keepIndent = true;
  double xHeight = 0.0;
  boolean wrapEnabled = true;
  boolean shiftAllowed = true;
  boolean flowAllowed = true;
  public boolean useOrigin = true;
  public int indentSpacing = 0;
  public int savedIndent = -1;
  public boolean visibleFlag = true;
  public boolean useDefaultTabs = true;
  /**
   * Set by placeLineAt when the chosen manual stop lies beyond a positive limit.
   */
  boolean tabOverflow = false;
  public int tabCount;
  double[] savedTabs;
  /**
   * Copied through the KinsokuSettings copy constructor, so a copy holds its own instance.
   */
  public KinsokuSettings borderStyle;
  public boolean hasFirstLineIndent;
  public boolean inTable;
  public boolean forceLayout;
  public int baseIndent;
  /**
   * Read by getAlignKind, computeLineWidth and computeTabX as the line spacing value: with
   * alignMode above 0 it is a scale over 240, a negative value is an exact height, and a positive
   * value with hasFirstLineIndent is a minimum height.
   */
  public int firstIndent;
  public int hangingIndent;
  public int spacingBefore;
  public int indentBase;
  public int spanCount;
  public int wrapCount;
  public int level;
  public int defaultAlign;
  public int minTabPos;
  public int defaultTabWidth;
  public boolean keepLines;
  public boolean overflowAllowed;
  public boolean closed;
  public int defaultHeight;
  public int defaultWidth;
  public boolean cacheFlag;
  public boolean secondaryFlag;
  public int minLines;
  public int maxLines;
  public int cutoffCount;
  public int contentId;
  public int emptyBlockCount;
  public int emptyLineCount;
  public boolean clippingFlag;
  public int orphanLines;
  public PrecisePoint labelPos;
  PrecisePoint endPos;
  /**
   * A positive value makes firstIndent a scale factor in getAlignKind and computeLineWidth.
   */
  public short alignMode;
  /**
   * Default tab width that resetTabs copies back into defaultTabWidth.
   */
  int extraFlag;
  short columnSpacing;
  private int sectionId;
  int wrapWidth;
  private boolean inlineFlag;
  private boolean secondFlag;
  private boolean thirdFlag;
  int columnIndex;
  int rowIndex;
  /**
   * Height of the last line measured with store set in computeTabX; the next paragraph compares
   * its own heights with this through flow.cachedLine.
   */
  float lastPosition;
  /**
   * Shared with copies; placeLineAt, getTabAlignment, isBlocked, canPlaceTab and the float methods
   * read the draw list, top item or context through it, so it must be set before they run.
   */
  FlowLayout layout;
  /** Left indent of the lines after the first (twips). */
  public int indentOffset;
  /** Paragraph properties the readers record (w:pPr, the .doc PAP). */
  public boolean keepWithNext;
  public boolean pageBreakBefore;
  public boolean keepTogether;
  public boolean spaceAfterAuto;
  public boolean contextualSpacing;
  public boolean overflowPunct;
  public boolean topLinePunct;
  public boolean usePgsu;
  public int spaceBefore;
  public int spaceAfter;
  public int spaceBeforeLines;
  public int spaceAfterLines;
  public int listAlignment;
  public int dxaFromText;
  public int dyaFromText;
  public int dropCap;
  public int lineHeight;
  public short lineRule;
  public int leftIndentChars;
  public int rightIndentChars;
  public int firstIndentChars;
  public int borderLineCode;
  public int borderPlacement;
  public int topBorderSpace;
  public int leftBorderSpace;
  public int bottomBorderSpace;
  public int rightBorderSpace;
  public int horizontalAnchor;
  public int verticalAnchor;
  public int spacingMode;
  /** Lines were laid out again after a break; this paragraph's cached layout is stale. */
  public boolean invalidated;
  public boolean columnBreakPending;
  public double endY;
  public boolean locked;
  public int layoutId;
  public boolean continued;
  public boolean finished;
  public boolean pendingReflow;
  public boolean atLineStart;
  public boolean brokenAcrossPage;
  public boolean continuedOnNextPage;
  public PrecisePoint startPoint;
  public boolean replayPending;
  public boolean autoSpace;
  public boolean overflowLine;
  public boolean snapToGrid;
  public boolean usesTabStops;
  /** The last run ended with a forced line break. */
  public boolean suppressed;
  public boolean skipFlag;

  /**
   * The field initializers allocate the three tab arrays as well; savedTabs has no initializer, so
   * this constructor is what gives it 128 entries, and savedTabCount -1 marks it as holding
   * nothing yet.
   */
  public Paragraph() {
    tabCount = 0;
    tabPositions = new double[128];
    tabAlignments = new int[128];
    tabLeaders = new int[128];
    savedTabCount = -1;
    savedTabs = new double[128];
    savedPos = null;
    borderStyle = new KinsokuSettings();
  }

  /** Copies the formatting and layout state of another paragraph. */
  public Paragraph(Paragraph tmp) {
    // Fields not assigned here, such as spacing, pendingLine, pageIndex, isJustified and
    // the tab cursor, keep their declared defaults. layout is shared, not copied.
    hasFirstLineIndent = tmp.hasFirstLineIndent;
    inTable = tmp.inTable;
    forceLayout = tmp.forceLayout;
    baseIndent = tmp.baseIndent;
    firstIndent = tmp.firstIndent;
    indentOffset = tmp.indentOffset;
    hangingIndent = tmp.hangingIndent;
    spacingBefore = tmp.spacingBefore;
    leftIndentCount = tmp.leftIndentCount;
    rightIndentCount = tmp.rightIndentCount;
    centerIndentCount = tmp.centerIndentCount;
    indentBase = tmp.indentBase;
    spanCount = tmp.spanCount;
    wrapCount = tmp.wrapCount;
    level = tmp.level;
    defaultAlign = tmp.defaultAlign;
    minTabPos = tmp.minTabPos;
    tabCount = tmp.tabCount;
    useDefaultTabs = tmp.useDefaultTabs;
    // The three tab arrays are copied as a group, keyed on tabPositions alone, and each copy takes
    // 128 entries, so the source arrays must hold at least that many.
    if (tmp.tabPositions == null) tabPositions = null;
    else {
      tabPositions = new double[128];
      System.arraycopy(tmp.tabPositions, 0, tabPositions, 0, 128);
      tabAlignments = new int[128];
      System.arraycopy(tmp.tabAlignments, 0, tabAlignments, 0, 128);
      tabLeaders = new int[128];
      System.arraycopy(tmp.tabLeaders, 0, tabLeaders, 0, 128);
    }
    defaultTabWidth = tmp.defaultTabWidth;
    keepLines = tmp.keepLines;
    overflowAllowed = tmp.overflowAllowed;
    closed = tmp.closed;
    defaultHeight = tmp.defaultHeight;
    defaultWidth = tmp.defaultWidth;
    widowControl = tmp.widowControl;
    cacheFlag = tmp.cacheFlag;
    secondaryFlag = tmp.secondaryFlag;
    minLines = tmp.minLines;
    maxLines = tmp.maxLines;
    cutoffCount = tmp.cutoffCount;
    contentId = tmp.contentId;
    emptyBlockCount = tmp.emptyBlockCount;
    emptyLineCount = tmp.emptyLineCount;
    clippingFlag = tmp.clippingFlag;
    ordinal = tmp.ordinal;
    lineSpacing = tmp.lineSpacing;
    orphanLines = tmp.orphanLines;
    if (tmp.labelPos == null) labelPos = null;
    else labelPos = tmp.labelPos.copy();
    if (tmp.endPos == null) endPos = null;
    else endPos = tmp.endPos.copy();
    // A copy is moved on its own (SectionLayout.shiftLines shifts origin and endPos together).
    if (tmp.origin != null) origin = tmp.origin.copy();
    // borderSpec is copied without a null check, so the source must carry one; the field
    // initializer supplies it for paragraphs made by the default constructor.
    borderSpec = tmp.borderSpec.copy();
    topBorderGap = tmp.topBorderGap;
    leftBorderGap = tmp.leftBorderGap;
    bottomBorderGap = tmp.bottomBorderGap;
    rightBorderGap = tmp.rightBorderGap;
    alignMode = tmp.alignMode;
    savedTabCount = tmp.savedTabCount;
    // A copy with no tab stops of its own (tabCount 0 or less) marks savedTabCount as -1 even when
    // the source had saved stops, though savedTabs is still copied below.
    if (tabCount <= 0) {
      savedTabCount = -1;
    }
    if (tmp.savedTabs == null) {
      savedTabs = null;
    }
    else {
      savedTabs = new double[128];
      System.arraycopy(tmp.savedTabs, 0, savedTabs, 0, 128);
    }
    // copyListElements fills the new list from the source list, so the two paragraphs do not share
    // the list object.
    if (tmp.extraSpaces == null) extraSpaces = null;
    else {
      extraSpaces = new ArrayList<>();
      SectionLayout.copyListElements(tmp.extraSpaces, extraSpaces);
    }
    extraFlag = tmp.extraFlag;
    columnSpacing = tmp.columnSpacing;
    sectionId = tmp.sectionId;
    wrapWidth = tmp.wrapWidth;
    inlineFlag = tmp.inlineFlag;
    secondFlag = tmp.secondFlag;
    thirdFlag = tmp.thirdFlag;
    columnIndex = tmp.columnIndex;
    rowIndex = tmp.rowIndex;
    lastPosition = tmp.lastPosition;
    isCompact = tmp.isCompact;
    hasBorder = tmp.hasBorder;
    if (tmp.savedPos == null) savedPos = null;
    else savedPos = tmp.savedPos.copy();
    layout = tmp.layout;
    isRightAligned = tmp.isRightAligned;
    keepIndent = tmp.keepIndent;
    borderStyle = new KinsokuSettings(tmp.borderStyle);
    visibleFlag = tmp.visibleFlag;
    flowAllowed = tmp.flowAllowed;
    shiftAllowed = tmp.shiftAllowed;
    closedFlag = tmp.closedFlag;
    tabsRelative = tmp.tabsRelative;
    keepWithNext = tmp.keepWithNext;
    pageBreakBefore = tmp.pageBreakBefore;
    keepTogether = tmp.keepTogether;
    spaceAfterAuto = tmp.spaceAfterAuto;
    contextualSpacing = tmp.contextualSpacing;
    overflowPunct = tmp.overflowPunct;
    topLinePunct = tmp.topLinePunct;
    usePgsu = tmp.usePgsu;
    spaceBefore = tmp.spaceBefore;
    spaceAfter = tmp.spaceAfter;
    spaceBeforeLines = tmp.spaceBeforeLines;
    spaceAfterLines = tmp.spaceAfterLines;
    listAlignment = tmp.listAlignment;
    dxaFromText = tmp.dxaFromText;
    dyaFromText = tmp.dyaFromText;
    dropCap = tmp.dropCap;
    lineHeight = tmp.lineHeight;
    lineRule = tmp.lineRule;
    leftIndentChars = tmp.leftIndentChars;
    rightIndentChars = tmp.rightIndentChars;
    firstIndentChars = tmp.firstIndentChars;
    borderLineCode = tmp.borderLineCode;
    borderPlacement = tmp.borderPlacement;
    topBorderSpace = tmp.topBorderSpace;
    leftBorderSpace = tmp.leftBorderSpace;
    bottomBorderSpace = tmp.bottomBorderSpace;
    rightBorderSpace = tmp.rightBorderSpace;
    horizontalAnchor = tmp.horizontalAnchor;
    verticalAnchor = tmp.verticalAnchor;
    spacingMode = tmp.spacingMode;
  }

  /** Creates a copy of this paragraph. */
  public final Paragraph copy() {
    return new Paragraph(this);
  }

  /**
   * Converts relative tab stops to absolute positions and fills the
   * remaining stops up to 128 with default tab stops.
   */
  final void layoutTabStops(FlowLayout flow) {
    double position, lastStop;

    flow.context.computeRightBoundary(flow);
    flow.context.computeContentTop(flow);
    // Only this third call's result is kept: it is the base edge that non-relative stops are
    // shifted by and that default stops count from.
    position = flow.context.computeContentTop(flow);

    if (tabPositions == null || tabPositions.length != 128) {
      throw new SeekableDataException("Bad tabList");
    }
    if (tabCount > 0) DebugLog.logInt(3, "  Paragraph has %d manual tab stops\n", tabCount);

    // Each call adds the base again, so the stops must be restored (as resetTabs does from
    // savedTabs) before a second layout, or they drift by the base each time.
    if (!tabsRelative) {
      for (int i = 0; i < tabCount; i++) {
        tabPositions[i] += position;
      }
    }

    // lastStop is the last manual stop, or the base itself when there are none.
    if (tabCount > 0) {
      lastStop = tabPositions[tabCount - 1];
    } else {
      lastStop = position;
    }

    // The first default stop is the first step of defaultTabWidth past the base that lies beyond
    // lastStop. For example, base 0, width 720 and a last manual stop at 1000 step position to 720
    // and then 1440, so the entries from tabCount on read 1440, 2160, 2880 and so on. With no
    // manual stops the first default lies one width past the base.
    if (defaultTabWidth > 0) {
      while (position <= lastStop) {
        position += defaultTabWidth;
      }

      for (int i = tabCount; i < 128; i++) {
        tabPositions[i] = position;
        position += defaultTabWidth;
      }
    }

    else {
      // Without a positive default width the remaining entries repeat lastStop, so the array holds
      // no stop beyond the last manual one.
      for (int i = tabCount; i < 128; i++) {
        tabPositions[i] = lastStop;
      }
    }
  }

  /** Restores the saved tab stops and optionally lays them out again. */
  public final void resetTabs(FlowLayout flow, boolean relayout) {
    tabCount = savedTabCount;
    // Only positions come back; tabAlignments and tabLeaders keep their current entries.
    System.arraycopy(savedTabs, 0, tabPositions, 0, tabCount);
    defaultTabWidth = extraFlag;
    if (relayout) {
      layoutTabStops(flow);
    }
    // With lastTabPos -1 and tabState -1, computeTextOffset returns 0 until placeLineAt picks a
    // new stop.
    lastTabPos = -1.0;
    tabState = -1;
  }

  /**
   * A hidden paragraph drops the hanging indent. For example, indentOffset 720 with hangingIndent
   * -360 gives 360 when visible and 720 when hidden.
   */
  public final int getLeftOffset() {
    if (!isHidden) return indentOffset + hangingIndent;
    else return indentOffset;
  }

  /** Computes the indent for the current paragraph. */
  public final int computeIndent(FlowLayout flow) {
    int retVal = 0;
    int indent = spaceBefore;

    FlowItem item = flow.getTopItem();
    int index;
    if (item != null) index = item.getIndex(); else index = 0;

    // The space stays 0 for a hidden paragraph, a negative spaceBefore, a table paragraph at the
    // top of a page (no blocks yet), a first item (index 0 or less) that is a TextLayoutItem in a
    // table or compact paragraph or a SpanAdapter in a table, and a width-limited paragraph at the
    // top of a page.
    if (!isHidden && indent >= 0 && (flow.context.blocksOnPage != 0 || !inTable)
        && (item == null || !(item instanceof TextLayoutItem) || index > 0 || !inTable)
        && (item == null || !(item instanceof TextLayoutItem) || index > 0 || !isCompact)
        && (item == null || !(item instanceof SpanAdapter) || index > 0 || !inTable)
        && (!limitWidth || flow.context.blocksOnPage != 0)) {
      // Inside a table, unless the flow breaks on lines, the space is a fixed 100.
      if (inTable && !flow.breakOnLine) retVal = 100;
      else {
        if (!inTable) {
          if (flow.cachedLine != null && flow.context.blocksOnPage > 0) {
            indent = spaceBefore;
            // Outside tables, after a cached paragraph on a page that already has blocks, a line
            // break following a paragraph that forces layout gives 280, unless both paragraphs are
            // justified.
            if (flow.breakOnLine && flow.cachedLine.forceLayout && (!isJustified || (isJustified && !flow.cachedLine.isJustified))) {
              indent = 280;
            }
          }
        }
        else {
          // Table paragraphs that reach here take 280.
          indent = 280;
        }
        // The previous paragraph's space after (its width hint) is absorbed into this space while
        // the context is open. For example, 280 against a hint of 140 leaves 140, while 100
        // against 140 drops to 0.
        if (flow.cachedLine != null && flow.context.blocksOnPage > 0 && flow.breakOnLine) {
          int widthHint = flow.cachedLine.getWidthHint();
          if (!flow.context.closed) {
            if (indent >= widthHint) {
              flow.cachedLine.getAlignKind();
              indent -= widthHint;
            }
            else indent = 0;
          }
        }

        // A justified table paragraph with suppressWhitespace gets no space once the context has
        // overflowed.
        retVal = inTable && isJustified && suppressWhitespace && flow.context.overflowCount > 0 ? 0 : indent;
      }
    }
    return (retVal);
  }

  /** Returns the width hint of this paragraph. */
  public final int getWidthHint() {
    int retVal = 0;
    int width = spaceAfter;

    // Hidden paragraphs report 0. With forceLayout the value is 100 when the layout does not break
    // on lines, else 140, or 0 for a justified paragraph with suppressWhitespace; otherwise it is
    // spaceAfter.
    if (!isHidden) {
      if (forceLayout && layout != null && !layout.breakOnLine) retVal = 100;
      else {
        if (forceLayout) {
          width = 140;
          if (isJustified && suppressWhitespace) return retVal;
        }
        retVal = width;
      }
    }
    return (retVal);
  }

  /**
   * Computes the line height from the given height and metrics, according
   * to the line spacing settings of the paragraph.
   */
  public final float computeLineWidth(float height, float ascent, float descent, float leading) {
    getAlignKind();
    // Scaled spacing multiplies the height by firstIndent / 240, so firstIndent 360 turns 12 into
    // 18 and 0 leaves the height as passed; otherwise a negative firstIndent gives its magnitude
    // as an exact height.
    if (alignMode > 0) {
      float ratio = (float) (firstIndent / 240.0);
      if (ratio != 0.0F) height *= ratio;
    }
    else if (firstIndent < 0) height = -firstIndent;
    else if (hasFirstLineIndent && firstIndent > 0 && !isCompact) {
      // A positive firstIndent with hasFirstLineIndent sets a minimum over the full line metrics:
      // ascent 10, descent 3, leading 2 and firstIndent 12 give 15. A compact paragraph compares
      // against the passed height instead.
      height = Math.max(ascent + descent + leading, firstIndent);
    } else if (hasFirstLineIndent) {
      height = Math.max(height, firstIndent);
    } else {
      // Without hasFirstLineIndent the passed height is ignored and the result is the larger of
      // baseIndent and firstIndent.
      height = Math.max(baseIndent, firstIndent);
    }
    return (height);
  }

  /**
   * Computes the position of the next line from the line metrics, taking the
   * previous paragraph into account.
   * @param store whether the computed values are remembered for the next line
   */
  public final float computeTabX(FlowLayout flow, float height, float ascent, float descent,
                                 float leading, boolean store) {
    // lineWidth is the spaced form of the passed height; the branches below may replace it, and it
    // is what store keeps in lastPosition in the second branch.
    float lineWidth = computeLineWidth(height, ascent, descent, leading);
    // A negative difference is later added, as its magnitude, to the base in the first-line case.
    int metricDelta = flow.committedMetric - flow.columnIndex;
    int activeKind = flow.activeEquation.getAlignKind();
    Paragraph previous = flow.cachedLine;
    FlowItem item = flow.getTopItem();
    ParagraphState state = flow.currentParagraph();
    float result;

    // First branch: the active paragraph uses scaled spacing and this one is not compact; result
    // starts from the ascent, and total, the scaled full-metrics height, is what store keeps.
    if (!isCompact && activeKind == 1) {
      float total = computeLineWidth(ascent + descent + leading, ascent, descent, leading);
      flow.activeEquation.getAlignKind();
      Paragraph cached = flow.cachedLine;
      FlowItem topItem = flow.getTopItem();
      layout.currentParagraph();
      int doneIndex = topItem != null && topItem.isDone() ? topItem.getIndex() : -1;
      int spanIndex = topItem != null && topItem instanceof SpanAdapter ? topItem.getIndex() : doneIndex;
      boolean noBlocks = flow.context.getEmptyBlockCount() <= 0 && flow.getTopItem() == null;
      if (flow.context.blocksOnPage > 0 && spanIndex != 0 && !noBlocks) {
        result = ascent;
      } else {
        result = ascent;
      }
      // On a later line of a page with blocks, the stored height replaces the old ascent:
      // lastPosition 18, stored ascent 10 and a new ascent of 10 give 18.
      if (columnIndex > 0 && flow.context.blocksOnPage > 0) {
        if (spacing != null) {
          result = lastPosition - spacing.leftPad + ascent;
        }
        total = computeLineWidth(ascent + descent + leading, ascent, descent, leading);
      } else if (cached != null && flow.context.blocksOnPage > 0) {
        if (cached.getAlignKind() == 1 && cached.columnIndex > 0) {
          float ratio = (float) (cached.firstIndent / 240.0);
          LineBox last = cached.findLastOnLine(layout.getDrawList());
          if (ratio != 1.0F && last != null) {
            result = cached.getSpacingWidth() + ascent;
          } else {
            result = ascent;
          }
        } else {
          LineBox last = cached.findLastOnLine(layout.getDrawList());
          if (last != null) {
            result = last.spaceAbove + ascent;
          }
        }
      }
      if (store) {
        lastPosition = total;
        spacing = new LightSampler(ascent, descent, leading);
      }
    } else {
      // Second branch. A single-spaced active paragraph forces mode to 0, so this paragraph's
      // scaling is ignored below.
      short mode = alignMode;
      if (activeKind == 0) mode = 0;
      int index;
      if (item != null && item.isDone()) index = item.getIndex();
      else index = -1;

      boolean noBlocks;
      if (flow.context.getEmptyBlockCount() <= 0 && flow.getTopItem() == null) noBlocks = true;
      else noBlocks = false;
      boolean emptySpan = false;

      // A span whose cell has no width counts as an empty span for exact spacing below.
      if (item instanceof SpanAdapter) {
        emptySpan = ((SpanAdapter) item).cell.effectiveWidth() <= 0;
      }

      // Exact spacing: lineWidth is -firstIndent. On the first line of a page or paragraph the
      // descent is taken off, so firstIndent -300 with descent 60 gives 240; a negative result
      // falls back to the full 300.
      if (firstIndent < 0) {
        if (flow.context.blocksOnPage > 0 && index != 0 && !noBlocks) result = lineWidth;
        else result = lineWidth - descent;
        if (result < 0.0F) result = lineWidth;
        else if (item instanceof SpanAdapter && emptySpan) {
          // In an empty span cell, when the layout has a last box or no minimum lines, the descent
          // is taken off, plus the saved state's spacing width on the first row.
          if (layout.lastBox != null || minLines <= 0) {
            result = lineWidth - descent;
            if (state != null && state.savedState != null && state.rowNumber <= 1) {
              result += state.savedState.getSpacingWidth();
            }
          }
        }
        else if (previous != null && columnIndex == 0 && previous.getAlignKind() != 3 && previous.lastPosition > result) {
          // When the previous paragraph's stored height exceeds the result, the difference is
          // added: a previous 400 over a result of 240 adds 160. After a scaled previous paragraph
          // the gap is its height minus its ascent and the result restarts from the magnitude of
          // firstIndent minus the descent. Phase 64 with no visible line adds nothing.
          double gap = previous.lastPosition - result;
          if (previous.getAlignKind() == 1) {
            if (previous.spacing != null) {
              gap = previous.lastPosition - previous.spacing.leftPad;
            }
            result = Math.abs(firstIndent) - descent;
          }
          boolean visible = FlowLayout.hasVisibleLine(flow.getDrawList());
          short phase = flow.layoutPhase;
          ElementFormat frame = flow.defaultFrame;
          result = (float) ((phase == 64 && !visible ? 0.0 : gap) + result);
        }
      }
      else {
        float base;
        // Later lines on a page with blocks keep lineWidth and use the passed height as base.
        if (flow.context.blocksOnPage > 0 && index != 0 && !noBlocks) {
          result = lineWidth;
          base = height;
        } else {
          // On the first line of a page or paragraph the result uses the full metrics when scaled,
          // else the ascent, and base starts from ascent plus leading.
          result = computeLineWidth(mode > 0 ? ascent + descent + leading : ascent, ascent, descent, leading);
          base = computeLineWidth(ascent + leading, ascent, descent, leading);
          // Unless scaling left base below the ascent, base is reset: to the ascent, plus leading
          // when hasWideFont holds, or to the ascent for scaled spacing.
          if (mode <= 0 || !(base < ascent)) {
            if (mode <= 0) {
              boolean wide = hasWideFont();
              if (wide) base = ascent + leading;
              else base = ascent;
              // With at-least active spacing and no wide font, a non-compact paragraph takes base
              // from the result less the descent plus flow.indent.
              if (!wide && activeKind == 2) {
                if (isCompact) {
                  if (wide) base = result + descent;
                }
                else base = result - descent + flow.indent;
              }
            } else {
              base = ascent;
            }
          }
        }
        // First line of the paragraph, or a page without blocks: whether result or base wins
        // depends on the previous paragraph.
        if (columnIndex <= 0 && index <= 0 || flow.context.blocksOnPage <= 0) {
          if (previous != null && flow.context.blocksOnPage > 0) {
            // After a scaled previous paragraph with lines, the rules below apply; otherwise
            // single spacing keeps the result and scaled spacing takes the smaller of result and
            // base.
            if (previous.getAlignKind() == 1 && previous.columnIndex > 0) {
              if (getAlignKind() != 0) {
                // A height shorter than the previous stored height raises base by the gap when the
                // previous scale is not 1: a previous height of 20 and a height of 14 add 6.
                if (height < previous.lastPosition) {
                  double start = base;
                  double current = height;
                  double extra = 0.0;
                  if (previous != null && previous.alignMode > 0 && previous.columnIndex > 0) {
                    float ratio = (float) (previous.firstIndent / 240.0);
                    if (current < previous.lastPosition && ratio != 1.0F) {
                      extra = previous.lastPosition - current;
                    }
                  }
                  base = (float) (extra + start);
                }
                // A negative metricDelta lifts base by its magnitude, unless this paragraph is
                // scaled and the result is already below base; metricDelta -30 with base 100 gives
                // 130.
                if (metricDelta < 0) {
                  if (mode > 0 && result < base) {
                    lineWidth = result;
                  } else {
                    lineWidth = result;
                    result = base + -metricDelta;
                  }
                }
                else {
                  lineWidth = result;
                  result = base;
                }
              }
              else {
                // A single-spaced paragraph after a scaled one sits at its ascent plus the
                // previous paragraph's spacing width.
                float adjusted = ascent + previous.getSpacingWidth();
                lineWidth = result;
                result = adjusted;
              }
            }
            else if (mode <= 0) {
              lineWidth = result;
            }
            else if (result < base) {
              lineWidth = result;
            }
            else {
              lineWidth = result;
              result = base;
            }
          }
          else {
            // Without a previous paragraph on a page with blocks, base becomes the result.
            lineWidth = result;
            result = base;
          }
        }
        else if (metricDelta > 0 && mode > 0 || !(result < flow.committedMetric) || !(height < firstIndent)) {
          lineWidth = result;
        }
        else {
          float adjusted = result + (flow.indent - descent);
          lineWidth = result;
          result = adjusted;
        }
      }
      // Storing keeps lineWidth and the metrics for getSpacingWidth and for the next paragraph's
      // computeTabX.
      if (store) {
        lastPosition = lineWidth;
        spacing = new LightSampler(ascent, descent, leading);
      }
    }
    return (result);
  }

  /**
   * Computes the additional offset to be added to a tab run, depending on the
   * tab alignment (1 = centered, 2 = right aligned).
   */
  public final double computeTabOffset(double width, double position, double adjacent) {
    int alignment = getTabAlignment();
    double tabOffset = 0.0;
    double runWidth;
    // runWidth is position minus adjacent, or their sum for a right-aligned paragraph.
    if (isRightAligned) runWidth = position + adjacent;
    else runWidth = position - adjacent;

    switch (alignment) {
      case 1:     // centered tabs
        // Centers the run in the width and then removes half of the indents. For example, width
        // 1000, position 300, adjacent 100 and not right-aligned give a run of 200 and an offset
        // of 400. An indentOffset of 40 then gives 380.
        tabOffset = width / 2.0 - runWidth / 2.0;
        if (indentOffset != 0) tabOffset -= indentOffset / 2.0;
        if (hangingIndent != 0 && columnIndex <= 0) tabOffset -= hangingIndent / 2.0;
        break;
      case 2:     // right aligned tabs
        // Right alignment: width 1000 and a run of 200 give 800, and indentOffset 40 makes it 760;
        // the hanging indent is taken off only on the first line.
        tabOffset = width - runWidth;
        if (indentOffset != 0) tabOffset -= (double) indentOffset;
        if (hangingIndent != 0 && columnIndex <= 0) tabOffset -= (double) hangingIndent;
        break;
      default:
        break;
    }
    return (tabOffset);
  }

  /**
   * Computes the offset of the current run for the active tab stop.
   * @param current The current location
   * @param start The start of the run
   * @param s The text being processed
   * @param direction 0 for horizontal text, otherwise vertical
   */
  public final double computeTextOffset(PrecisePoint current, PrecisePoint start, String s, int direction) {
    double offset = 0.0;
    new SpaceUtil();
    // Trailing spaces are measured with the width of one space from the layout's character metrics
    // and added to the run.
    double spaceWidth = SpaceUtil.countTrailingSpaces(s) * layout.charMetrics.measure(" ", false);

    switch (tabState) {
      case 1: {   // centered tabs
        // Places the run so it is centered on lastTabPos: start.x 1000, current.x 1400 and a stop
        // at 2000 give a run of 400 and an offset of 800, so the run spans 1800 to 2200. Vertical
        // text measures along y.
        double horizontal = current.x - start.x;
        double run = (direction > 0 ? current.y - start.y : horizontal) + spaceWidth;
        double center = lastTabPos - run / 2.0;
        offset = center - start.x;
        if (direction > 0) {
          offset = center - start.y;
        }
        break;
      }
      case 2:     // right aligned tabs
        // Right alignment ends the run at the stop only if it has not passed it: current.x 1500, a
        // stop at 2000 and spaces of 50 give 550; at or past the stop the offset is 0.
        if (direction == 0 && current.x < lastTabPos) {
          offset = lastTabPos - current.x + spaceWidth;
        }
        if (direction > 0 && current.y < lastTabPos) {
          offset = lastTabPos - current.y + spaceWidth;
        }
        break;
      default:
        break;
    }
    return (offset);
  }

  /**
   * Same search with a limit of 0, which never sets tabOverflow.
   */
  final double placeLine(FlowLayout flow, PrecisePoint point, int direction) {
    return placeLineAt(flow, point, direction, 0.0);
  }

  /**
   * Finds the next tab stop after the given point and remembers it as the
   * current tab position.
   * @param direction 0 for horizontal text, otherwise vertical
   * @param limit if positive, a tab stop beyond it marks a tab overflow
   */
  final double placeLineAt(FlowLayout flow, PrecisePoint point, int direction, double limit) {
    // left is the base edge from the flow's context; base below adds any margin offset to it.
    double left = flow.context.computeContentTop(flow);
    PrecisePoint current = layout.currentPoint;
    LineBox line = null;
    Vector lines = layout.getDrawList();
    SectionLayout context = layout.context;
    double currentY = layout.context.currentY;
    int lastIndex = -1;
    int size = lines != null ? lines.size() : 0;

    // Finds the first non-floating line whose y equals the context's currentY, that is, a line
    // already on the current row.
    for (int j = 0; j < size; j++) {
      LineBox candidate = (LineBox) lines.elementAt(j);
      if (candidate.position.y == currentY && !candidate.floating) lastIndex = j;
      if (lastIndex >= 0) break;
    }
    if (lastIndex != -1) line = (LineBox) lines.elementAt(lastIndex);

    double marginOffset;
    FlowItem item;
    // When that line sits at or beyond its path item's weight, marginOffset is its x from the
    // layout's base edge, with values[0] as x for a dynamic line.
    if (line != null && line.getPathItem() != null) {
      item = line.getPathItem();
      double lineX = line.position.x;
      if (line.dynamic && line.values != null) {
        lineX = (Double) line.values.get(0);
      }
      if (line.position.x >= line.getPathItem().getWeight()) {
        marginOffset = lineX - layout.context.computeContentTop(layout);
      } else {
        marginOffset = 0.0;
      }
    } else {
      marginOffset = 0.0;
      item = null;
    }
    // With no line on the row, the layout's start marker and current point are tested the same
    // way.
    if (lastIndex == -1 && marginOffset == 0.0 && current != null) {
      item = layout.getStartMarker();
      if (item != null && current.x >= item.getWeight()) {
        marginOffset = current.x - layout.context.computeContentTop(layout);
      }
    }
    // A positive margin offset loses the indent width unless the item is an ItemAdapter.
    double base = left + (marginOffset > 0.0 && !(item instanceof ItemAdapter) ? marginOffset - getIndentWidth() : marginOffset);
    double position = point.x;
    if (direction > 0) position = point.y;

    // After an earlier centered or right tab on the line, the position moves up to lastTabPos and,
    // horizontally, past the end of the last drawn non-floating line.
    if (flow.indentCount > 0 && (tabState == 2 || tabState == 1)) {
      if (position < lastTabPos) {
        if (direction == 0) {
          point.x = lastTabPos;
          flow.currentPoint.x = point.x;
          position = point.x;
        }
        else {
          point.y = lastTabPos;
          flow.currentPoint.y = point.y;
          position = point.y;
        }
      }
      int count = layout.getDrawList().size();
      if (count != 0) {
        Vector drawList = layout.getDrawList();
        count--;
        LineBox last = (LineBox) drawList.elementAt(count);
        if (direction == 0 && !last.floating && last.position.x + last.spanWidth > point.x) {
          point.x = last.position.x + last.spanWidth;
          flow.currentPoint.x = point.x;
          position = point.x;
        }
      }
    }
    // The indent acts as an implicit stop at target: indentOffset (or extraWidth when justified
    // with none) plus a positive hanging indent on the first line, plus base.
    double indent = indentOffset;
    if (isJustified && indent == 0.0 && extraWidth > 0.0) indent = extraWidth;
    double target = (columnIndex <= 0 && hangingIndent > 0 ? indent + hangingIndent : indent) + base;
    lastTabWidth = 0;
    tabState = 0;
    boolean useIndent = true;
    // A justified paragraph first on its page skips that implicit stop.
    if (isJustified && isFirstOnPage) useIndent = false;
    int i = 0;
    double previousStop = position;
    double stop;
    boolean found;
    // Manual stops are scanned in order; the first one beyond the position wins, unless the indent
    // target falls between the position and it. Relative stops are offset by base.
    while (true) {
      if (i >= tabCount) {
        found = false;
        stop = position;
        break;
      }
      stop = tabPositions[i];
      if (tabsRelative) stop += base;
      if (useIndent && position < target && target < stop) {
        found = true;
        stop = target;
        break;
      }
      // Stops at or before the position are skipped, and the last of them is kept in previousStop
      // for the default grid.
      if (!(position < stop)) {
        i++;
        previousStop = stop;
        continue;
      }
      lastTabWidth = tabLeaders[i];
      tabState = tabAlignments[i];
      if (limit > 0.0 && stop > limit) tabOverflow = true;
      found = true;
      break;
    }

    // Past all manual stops, an indent target still ahead of the position is used.
    if (!found && useIndent && position < target) {
      found = true;
      stop = target;
    }
    // Default stops lie on a grid of defaultTabWidth anchored at base, first moved up to
    // previousStop. For example, base 0, width 720 and a position of 1000 with no manual stops
    // step base to 720 and 1440, so 1440 is returned; an indent target at 1200 would be returned
    // instead.
    if (!found && defaultTabWidth > 0) {
      if (previousStop < base) {
        while (base - defaultTabWidth > previousStop) {
          base -= (double) defaultTabWidth;
        }
      }
      else {
        while (base < previousStop) {
          base += (double) defaultTabWidth;
        }
      }

      while (!found) {
        if (position < target && target < base) {
          flow.indentCount++;
          lastTabPos = target;
          return target;
        }
        if (position < base) {
          target = base;
          flow.indentCount++;
          lastTabPos = target;
          return target;
        }
        base += (double) defaultTabWidth;
      }
    }
    // A manual stop, the indent, or with no default width the position itself is returned; each
    // path counts the tab in flow.indentCount and records lastTabPos. Returning the position gives
    // a tab of no width.
    target = stop;
    flow.indentCount++;
    lastTabPos = target;
    return target;
  }

  /** Sets the border label and end positions and returns the space taken above the text. */
  public final double computeBorderOffset(double position, FlowLayout flow) {
    double width1 = 0.0;
    double width0 = 0.0;
    FlowItem item = flow.getTopItem();
    // A negative hanging indent pulls the border's left edge out with the first line.
    int indent = hangingIndent < 0 ? indentOffset + hangingIndent : indentOffset;
    // Only a top-level item, or none, shifts the border by the indent.
    switch (item != null ? item.getLevel() : 0) {
      case 0:
        position += (double) indent;
        break;
      default:
        break;
    }

    // A raw width of -1 marks a missing side, whose width stays 0.
    if (borderSpec.getRawWidth(0) != -1.0) {
      width0 = borderSpec.getWidth(0);
    }
    if (borderSpec.getRawWidth(1) != -1.0) {
      width1 = borderSpec.getWidth(1);
    }
    // The label sits half the left border width and leftBorderGap before the indented start: start
    // 1440, width 20 and gap 80 give 1350. Its y is set later by updatePosition.
    labelPos = new PrecisePoint(position - width1 / 2.0 - leftBorderGap, 0);
    double width3 = borderSpec.getRawWidth(3) != -1.0 ? borderSpec.getWidth(3) : width1;
    // endPos lies past the right boundary by half the side-3 width and rightBorderGap.
    endPos = new PrecisePoint(width3 / 2.0 + flow.context.computeRightBoundary(flow) + rightBorderGap, 0);
    return (width0 + topBorderGap);
  }

  /**
   * Equal when all four sides match and the label and end x positions agree; both paragraphs need
   * labelPos and endPos from computeBorderOffset first.
   */
  public final boolean sameBorders(Paragraph other) {
    return (other.borderSpec.sameSide(0, borderSpec, 0) &&
            other.borderSpec.sameSide(1, borderSpec, 1) &&
            other.borderSpec.sameSide(2, borderSpec, 2) &&
            other.borderSpec.sameSide(3, borderSpec, 3) &&
            other.labelPos.x == labelPos.x &&
            other.endPos.x == endPos.x);
  }

  /**
   * Copies position (x from values[0] for a dynamic line), baseIndent, path item, and the line's
   * start item as end item, once per needsUpdate; pendingLine must have been opened by
   * updatePosition.
   */
  public final void capturePending(LineBox line) {
    if (needsUpdate) {
      pendingLine.position = line.position.copy();
      if (line.dynamic && line.values != null) {
        pendingLine.position.x = (Double) line.values.get(0);
      }
      pendingLine.baseIndent = line.baseIndent;
      pendingLine.setPathItem(line.getPathItem());
      pendingLine.setEndItem(line.getStartItem());
      needsUpdate = false;
    }
  }

  /** Moves the floating items of this paragraph by the shift of its first line. */
  public final void adjustFloats(FlowLayout flow, Vector floats, boolean fromStart) {
    if (floats != null) {
      // dx is how far the first line moved from the indented origin: pendingLine x 1800, left
      // offset 360 and origin x 1440 give 0.
      double dx = pendingLine.position.copy().x - getLeftOffset() - origin.x;
      FlowItem pathItem = pendingLine.getStartItem();
      double dy;
      // A path item ending below the origin pushes the floats down by the difference.
      if (pathItem != null) {
        if (origin.y < pathItem.getEndDistance()) dy = pathItem.getEndDistance() - origin.y;
        else dy = 0.0;
        // While the item is unfinished and either leaves less than 720 of content width or is
        // open, dy is rebuilt upward from its offset (and indentSpacing outside tables), measured
        // against the bottom boundary or the cached paragraph's end.
        if (!pathItem.isFinished()) {
          double speed = pathItem.getSpeed();
          if (layout.context.computeRightBoundary(layout) - layout.context.computeContentTop(layout) - speed < 720.0
              || pathItem.isOpen()) {
            if (origin.y < pathItem.getEndDistance()) dy = 0.0;
            else {
              dy = -pathItem.getOffset();
              if (!inTable) dy -= (double) indentSpacing;
              double bottom = pathItem.getEndpoint().y + Math.abs(dy);
              if (layout.cachedLine == null) {
                dy = -(bottom - layout.context.getBottomBoundary(layout));
              }
              else if (layout.cachedLine != null) {
                dy = -(bottom - layout.cachedLine.endPos.y);
              }
            }
          }
        }
      } else {
        dy = 0.0;
      }
      // A horizontal shift wins: with dx nonzero the floats move only sideways.
      if (dx != 0.0) dy = 0.0;

      // refresh the bounds of the first shape of this page that needs it
      Vector annotations = layout.getAnnotations();
      boolean refreshed = false;
      for (int i = 0; i < annotations.size(); i++) {
        ShapeLayoutItem item = (ShapeLayoutItem) (FlowItem) annotations.elementAt(i);
        if (item.shape.w == pageIndex && item.shape.hasPendingBounds()) {
          item.shape.computeBounds();
          refreshed = true;
          break;
        }
      }
      if (!refreshed) {
        Vector markerList = layout.getMarkerList();
        for (int i = 0; i < markerList.size(); i++) {
          ShapeLayoutItem item = (ShapeLayoutItem) (FlowItem) markerList.elementAt(i);
          if (item.shape.w == pageIndex && item.shape.hasPendingBounds()) {
            item.shape.computeBounds();
            break;
          }
        }
      }

      // Each shape of this page that is neither displaced nor locked moves by dx and dy on the
      // axes it is relative to; with fromStart only shapes before flow.cutoff move.
      for (int i = 0; i < floats.size(); i++) {
        Box shape = ((ShapeLayoutItem) (FlowItem) floats.elementAt(i)).shape;
        if (pageIndex == shape.w && !shape.displaced) {
          double shapeDx = shape.isHorizontalRelative() ? dx : 0.0;
          double shapeDy = shape.isVerticalRelative() ? dy : 0.0;
          if ((shapeDx != 0.0 || shapeDy != 0.0) && (!fromStart || shape.x < flow.cutoff) && !shape.locked) {
            PrecisePoint target = new PrecisePoint(shape.position.x + shapeDx, shape.position.y + shapeDy);
            // Shapes that wrap text move only with anchorType 4 or 2; shapes in front of or behind
            // text move whatever their anchor type.
            if (shape.getWrapType() != TextWrapMode.INFRONTOFTEXT && shape.getWrapType() != TextWrapMode.BEHINDTEXT) {
              if (shape.anchorType == 4 || shape.anchorType == 2) {
                shape.moveTo(target, flow);
              }
            } else {
              shape.moveTo(target, flow);
            }
          }
        }
      }
    }
  }

  /** Collects the wrapping floats of this page into the layout's box list. */
  public final void collectFloats(FlowLayout flow, Vector floats, boolean fromStart) {
    if (floats != null) {
      for (int i = 0; i < floats.size(); i++) {
        FlowItem item = (FlowItem) floats.elementAt(i);
        Box shape = ((ShapeLayoutItem) item).shape;
        // Selection follows the same wrap and anchor rule as adjustFloats; each chosen shape is
        // removed from flow.boxes before being added, and the list is then sorted with
        // PathOrderComparator.
        if ((!fromStart || shape.x < flow.cutoff) && pageIndex == shape.w
            && shape.getWrapType() != TextWrapMode.INFRONTOFTEXT && shape.getWrapType() != TextWrapMode.BEHINDTEXT
            && (shape.anchorType == 4 || shape.anchorType == 2)) {
          shape.removeFrom(flow.boxes);
          flow.boxes.addElement(item);
        }
      }
      Collections.sort(flow.boxes, new PathOrderComparator());
    }
  }

  /** Returns the alignment of the tab stop at the given position, or -1. */
  public final int findTabIndex(double position, FlowLayout flow) {
    // Relative stops are stored without the left margin base, so the position loses it before
    // comparing.
    if (tabsRelative) position -= (double) flow.context.getLeftMarginBase();
    // Positions must match exactly; with no match, a lone stop still answers for any position.
    for (int i = 0; i < tabCount; i++) {
      if (tabPositions[i] == position) {
        return tabAlignments[i];
      }
    }
    if (tabCount == 1) return tabAlignments[0];
    else return -1;
  }

  /** Returns 0 for single spacing, 1 for scaled, 2 for at-least and 3 for exact spacing. */
  public final int getAlignKind() {
    int kind = 0;
    // A ratio of exactly 0 or 1, as with firstIndent 240, counts as single spacing even when
    // alignMode is positive, while 360 gives 1.5 and kind 1. With alignMode 0 or less, a negative
    // firstIndent gives 3 whatever hasFirstLineIndent holds.
    if (alignMode > 0) {
      float ratio = (float) (firstIndent / 240.0);
      if (ratio != 0.0F && ratio != 1.0F) kind = 1;
    }
    else if (firstIndent < 0) kind = 3;
    else if (hasFirstLineIndent && firstIndent > 0) kind = 2;
    return kind;
  }

  public final double computeIndentShift(FlowLayout flow, short which, double scale) {
    double indent = spaceBefore;
    FlowItem item = flow.getTopItem();
    int index = item != null ? item.getIndex() : 0;
    // spaceBefore and spaceAfter are read as percentages of scale. For example, spaceAfter = 200 with which = 1 and scale 0.5
    // gives -1.0. which = 0 gives 0 on the first item.
    return which == 0 && index <= 0 ? 0.0 : -(which == 1 ? spaceAfter : indent) / 100.0 * scale;
  }

  /**
   * Moves a line position by spacing kind; the float spaceBefore and spaceAfter are the
   * parameters, not the fields. Scaled: position 100, lineWidth 18 and ascent 10 give 108. Single
   * adds both spaces; at-least and exact add spaceBefore only on a page that already has blocks.
   */
  public final double adjustLinePosition(double position, float lineWidth, LightSampler metrics,
                                         float spaceBefore, float spaceAfter) {
    int kind = getAlignKind();
    float ascent = metrics.leftPad;
    float descent = metrics.rightPad;
    float leading = metrics.topPad;
    if (kind == 1) {
      position = lineWidth + position - ascent;
    } else if (kind == 0) {
      position = spaceBefore + position + spaceAfter;
    } else if ((kind == 2 || kind == 3) && layout.context.blocksOnPage > 0) {
      position += (double) spaceBefore;
    }
    return position;
  }

  /**
   * Finds a line's bottom by spacing kind. Scaled with ratio 1.5 and metrics 10, 3, 2 adds 22.5 to
   * position plus offset and removes the ascent; single adds descent and leading; at-least and
   * exact add the descent only.
   */
  public final double adjustLineBottom(double position, double offset, LightSampler metrics) {
    int kind = getAlignKind();
    float ascent = metrics.leftPad;
    float descent = metrics.rightPad;
    float leading = metrics.topPad;
    if (kind == 1) {
      position = computeLineWidth(descent + ascent + leading, ascent, descent, leading) + (position + offset) - ascent;
    } else if (kind == 0) {
      position = position + offset + descent + leading;
    } else if (kind == 2 || kind == 3) {
      position = position + offset + descent;
    }
    return position;
  }

  /**
   * Removes from the draw list the lines of this paragraph below the given
   * position and returns the first of them.
   */
  public final LineBox trimLines(FlowLayout flow, double bottom, boolean includeCurrent, boolean keepFloating) {
    Vector lines = flow.getDrawList();
    Vector kept = new Vector<>();
    LineBox found = null;
    int size = lines != null ? lines.size() : 0;
    for (int j = 0; j < size; j++) {
      LineBox line = (LineBox) lines.elementAt(j);
      // Lines of earlier pages are kept. With includeCurrent, lines of this or a later page at or
      // below bottom are dropped, floating ones only when keepFloating, and the first dropped one
      // is returned; without it, all lines of this or later pages go and the result is null.
      if (line.paragraph.pageIndex < pageIndex || includeCurrent) {
        if (line.paragraph.pageIndex >= pageIndex && includeCurrent && line.position.y >= bottom
            && (keepFloating || !line.floating)) {
          if (found == null) found = line;
        } else {
          kept.addElement(line);
        }
      }
    }
    // The list is cleared and refilled in place, so holders of the same Vector see the trimmed
    // lines.
    if (lines != null) {
      lines.removeAllElements();
      SectionLayout.appendAllItems(kept, lines);
    }
    if (flow.floatsEnabled) {
      if (flow.markers != null) {
        flow.markers.size();
      }
      // kept is reused as a scratch list of markers and anchored items.
      if (kept.size() > 0) {
        kept.removeAllElements();
      }
      SectionLayout.appendAllItems(flow.markers, kept);
      SectionLayout.appendAllItems(flow.anchoredItems, kept);
      int count = kept.size();
      for (int i = 0; i < count; i++) {
        ShapeLayoutItem item = (ShapeLayoutItem) kept.elementAt(i);
        if (item.shape.w >= pageIndex) {
          // Shapes of this or later pages are detached: set to anchorType 4, taken out of markers
          // (or anchoredItems when not found in markers) and out of boxes. With includeCurrent
          // only shapes past the returned line's baseIndent go; without it all such shapes go.
          if (found != null) {
            if (includeCurrent && item.shape.x > found.baseIndent) {
              if (flow.markers != null && !item.shape.removeFrom(flow.markers)) {
                item.shape.removeFrom(flow.anchoredItems);
              }
              item.shape.anchorType = 4;
              item.shape.removeFrom(flow.boxes);
            }
          } else if (!includeCurrent) {
            if (flow.markers != null && !item.shape.removeFrom(flow.markers)) {
              item.shape.removeFrom(flow.anchoredItems);
            }
            item.shape.anchorType = 4;
            item.shape.removeFrom(flow.boxes);
          }
        }
      }
    }
    return found;
  }

  /** Checks whether a tab can be placed at this location. */
  public final boolean canPlaceTab(boolean checkBottom, double height) {
    boolean allowed = true;
    boolean retVal = false;
    layout.getTopItem();

    // A blocked paragraph returns false. Kept lines while pending allow a tab until the layout
    // ends; widow control refuses in a compact layout, applies the checks below on column 1, and
    // elsewhere allows only column 2 in phase 64. Without either setting the answer is false.
    if (!isBlocked()) {
      if (keepLines && pending) {
        if (layout.endReached) return retVal;
      }
      else if (widowControl) {
        if (layout.isCompact) return retVal;
        if (columnIndex == 1) {
          // On column 1 the tab is refused when the layout has a first-line indent in column mode
          // 1, exactly one empty block remains, or, when checking the bottom, the last floating
          // line of this page plus height passes the bottom boundary.
          if (layout.hasFirstLineIndent && layout.context.columnMode == 1
              || layout.context.getEmptyBlockCount() == 1
              || findLastMatch(layout.getDrawList()) != null
                 && findLastMatch(layout.getDrawList()).endPos + height > layout.context.getBottomBoundary(layout) && checkBottom) {
            return retVal;
          }
        }
        else {
          short phase = layout.layoutPhase;
          ElementFormat frame = layout.defaultFrame;
          if (phase != 64 || columnIndex <= 0 || columnIndex > 2) allowed = false;
        }
      }
      else allowed = false;
      retVal = allowed;
    }
    return (retVal);
  }

  /**
   * Scans backward for the last floating line on this page; null when there is none.
   */
  private LineBox findLastMatch(Vector lines) {
    LineBox line = null;
    for (int i = lines.size() - 1; i >= 0; i--) {
      line = (LineBox) lines.elementAt(i);
      if (line.paragraph.pageIndex == pageIndex && line.floating)
        return line;
    }
    return null;
  }

  /**
   * True only for a compact paragraph whose current font name, compared exactly, is none of the
   * six names listed.
   */
  public final boolean hasWideFont() {
    boolean f = false;
    if (isCompact) {
      f = true;
      if (layout.charMetrics.getFontName().equals("Calibri")) {
        f = false;
      }
      if (layout.charMetrics.getFontName().equals("Constantia")) {
        f = false;
      }
      if (layout.charMetrics.getFontName().equals("Cambria")) {
        f = false;
      }
      if (layout.charMetrics.getFontName().equals("Candara")) {
        f = false;
      }
      if (layout.charMetrics.getFontName().equals("Palatino-Linotype")) {
        f = false;
      }
      if (layout.charMetrics.getFontName().equals("Times-New-Roman")) {
        f = false;
      }
    }
    return (f);
  }

  /** Marks the wrapping floats of this page that overlap the paragraph as displaced. */
  public final void clearFloats(FlowLayout flow) {
    Vector items = new Vector<>();
    Vector candidates = new Vector<>();
    // Floats are moved first, anchored items before markers, before this call marks any shape
    // displaced, since adjustFloats skips displaced shapes.
    adjustFloats(flow, flow.anchoredItems, false);
    adjustFloats(flow, flow.markers, false);
    if (flow.markers != null) {
      flow.markers.size();
    }
    SectionLayout.appendAllItems(flow.markers, items);
    if (flow.anchoredItems != null) {
      SectionLayout.appendAllItems(flow.anchoredItems, items);
    }
    int size = items.size();
    boolean overlap = false;
    for (int i = 0; i < size; i++) {
      Box shape = ((ShapeLayoutItem) items.elementAt(i)).shape;
      // Candidates are wrapping shapes of this page with anchorType 4; one overlaps when
      // comparePage against the completed pages is negative or its y lies between the origin and
      // the bottom boundary.
      if (shape.w == pageIndex && shape.anchorType == 4
          && shape.wrapType != TextWrapMode.INFRONTOFTEXT && shape.wrapType != TextWrapMode.BEHINDTEXT) {
        candidates.add(items.elementAt(i));
        if (shape.comparePage(flow.context.completedPages) < 0) {
          shape.displaced = true;
          overlap = true;
        }
        else if (shape.position.y >= origin.y && shape.position.y <= flow.context.getBottomBoundary(flow)) {
          shape.displaced = true;
          overlap = true;
        }
      }
    }
    // One overlap marks every candidate displaced.
    if (overlap) {
      for (int i = 0; i < candidates.size(); i++) {
        Box shape = ((ShapeLayoutItem) candidates.elementAt(i)).shape;
        if (shape.wrapType != TextWrapMode.INFRONTOFTEXT && shape.wrapType != TextWrapMode.BEHINDTEXT) {
          shape.displaced = true;
        }
      }
    }
  }

  /**
   * True only for an unblocked, unsuppressed paragraph with widow control in a non-compact layout,
   * in phase 64, on column 3 or later, with no more laid-out lines than minLines.
   */
  public final boolean isTabLeaderNeeded(boolean suppress) {
    boolean retVal = false;
    if (!isBlocked() && !suppress && widowControl && !layout.isCompact) {
      short phase = layout.layoutPhase;
      ElementFormat frame = layout.defaultFrame;
      if (phase == 64 && columnIndex >= 3 && layout.lineCount <= minLines) {
        retVal = true;
      }
    }
    return retVal;
  }

  /**
   * A capturable top item blocks outright; otherwise the paragraph is blocked when closed or when
   * the layout is compact or has reached its end.
   */
  private boolean isBlocked() {
    FlowItem item = layout.getTopItem();
    FlowLayout.hasVisibleLine(layout.getDrawList());
    boolean blocked = closed || layout.isCompact || layout.endReached;
    return item == null || !layout.getTopItem().isCapturable() ? blocked : true;
  }

  /** Records the origin of the paragraph and starts its pending line. */
  public final void updatePosition(boolean skip, FlowLayout flow) {
    FlowItem item = flow.getTopItem();
    // With useOrigin off nothing is recorded or moved, but a pendingLine still opens at the
    // current point.
    if (!useOrigin) skip = true;
    if (origin != null && !skip) {
      origin.x = flow.context.currentX;
      origin.y = flow.context.currentY;
    }

    // The space above from computeIndent moves y down first; ItemAdapter items get none.
    if (!(item instanceof ItemAdapter) && !skip) {
      flow.context.setPosition(new PrecisePoint(flow.context.currentX,
                                          flow.context.currentY + computeIndent(flow)));
    }

    if (!skip) {
      double startX = flow.context.currentX;
      double startY = flow.context.currentY;
      // Borders take the start x before the left indent shift below.
      computeBorderOffset(startX, flow);
      if (!(item instanceof ItemAdapter)) {
        // A floating paragraph shifts only by indentOffset, without the hanging indent.
        if (!isFloating)
          flow.context.currentX += (double) getLeftOffset();
        else flow.context.currentX += (double) indentOffset;
      }

      if (!(item instanceof ItemAdapter)) {
        // labelPos.y starts from the top margin, less the flow's space after and the active
        // paragraph's top border width; an ItemAdapter uses the bare top margin. Then
        // topBorderGap, or spaceBefore when useLineCount is off, is taken off.
        labelPos.y = flow.context.getTopMargin(flow.context.level) - flow.spaceAfter - flow.activeEquation.borderSpec.getWidth(0);
      }
      else labelPos.y = flow.context.getTopMargin(flow.context.level);

      if (useLineCount) {
        labelPos.y -= (double) topBorderGap;
      } else labelPos.y -= (double) spaceBefore;
    }
    // pendingLine opens at the indented x and the lowered y, and pending marks the paragraph as
    // started.
    pendingLine = new LineBox(flow.context.currentX, flow.context.currentY, this);
    pending = true;
    flow.context.setPosition(new PrecisePoint(flow.context.currentX, flow.context.currentY));
  }

  public final PrecisePoint getOrigin() {
    return origin;
  }

  public final PrecisePoint getEnd() {
    return endPos;
  }

  /**
   * Computes the alignment style for the current tab expansion.
   * 0 == left, 1 == center, 2 == right
   */
  public final int getTabAlignment() {
    int alignment = 2;
    FlowItem item = layout.getTopItem();
    int defaultAlignment = defaultAlign;
    int itemLevel;
    if (item != null) {
      itemLevel = item.getLevel();
    } else {
      itemLevel = 0;
    }
    // For a SpanAdapter at a nonzero level, the item's priority (when its route is hidden) or
    // defaultAlign picks the result: 0 gives left except at level 2, where it gives right; 2 gives
    // right except at level 2, where it gives left; 1 is center. Other values, and other items,
    // give defaultAlign.
    if (itemLevel != 0 && item instanceof SpanAdapter) {
      int fallback = defaultAlign;
      switch (item.getRoute().hidden ? item.getPriority() : fallback) {
        case 0:
          if (itemLevel != 2) alignment = 0;
          return alignment;
        case 1:
          return 1;
        case 2:
          if (itemLevel == 2) alignment = 0;
          return alignment;
        default:
          break;
      }
    }
    alignment = defaultAlignment;
    return (alignment);
  }

  /**
   * Returns the last line of this page, scanning backward; if none matches it returns the element
   * at index 0, the last one examined, and null only for an empty list.
   */
  private LineBox findLastOnLine(Vector lines) {
    LineBox line = null;
    for (int i = lines.size() - 1; i >= 0; i--) {
      line = (LineBox) lines.elementAt(i);
      if (line.paragraph.pageIndex == pageIndex)
        break;
    }
    return line;
  }

  /** Finds the amount of space added as spacing for this paragraph. */
  final float getSpacingWidth() {
    float adjustment = 0.0F;
    LineBox last = findLastOnLine(layout.getDrawList());
    // Scaled spacing with a ratio other than 1 and a line on the page gives the stored height
    // minus the ascent, or minus all three metrics when that line's heightValue is 0. Otherwise
    // single spacing gives descent plus leading and at-least or exact gives the descent: metrics
    // 10, 3, 2 give 5 or 3.
    if (spacing != null) {
      if (getAlignKind() == 1) {
        if ((float) (firstIndent / 240.0) != 1.0F && last != null) {
          adjustment = last.heightValue != 0.0F
              ? lastPosition - spacing.leftPad
              : lastPosition - (spacing.leftPad + spacing.rightPad + spacing.topPad);
        }
      } else {
        adjustment = getAlignKind() != 3 && getAlignKind() != 2 ? spacing.rightPad + spacing.topPad : spacing.rightPad;
      }
    }
    return adjustment;
  }

  public final void setSpacing(LightSampler spacing) {
    this.spacing = spacing;
  }

  /**
   * Gives each shape of this page whose x is -1 and that is relative on both axes the
   * pendingLine's baseIndent as x.
   */
  public final void attachFloats(Vector floats) {
    for (int i = 0; i < floats.size(); i++) {
      FlowItem item = (FlowItem) floats.elementAt(i);
      if (item instanceof ShapeLayoutItem) {
        Box shape = ((ShapeLayoutItem) item).shape;
        if (shape.w == pageIndex && shape.x == -1 && shape.isHorizontalRelative() && shape.isVerticalRelative()) {
          shape.x = pendingLine.baseIndent;
        }
      }
    }
  }

  /**
   * True for a justified paragraph on its first line while the context's x is at or left of 0.
   */
  final boolean shouldIndent(SectionLayout context) {
    return isJustified && columnIndex <= 0 && context.currentX <= 0;
  }

  public final void addExtraSpace(double width) {
    if (extraSpaces == null) extraSpaces = new ArrayList<>();
    extraSpaces.add(new Double(width));
  }

  /**
   * Indent taken off placeLineAt's margin offset: the full left offset on a justified first line,
   * indentOffset on later justified lines in equal columns, the hanging indent on other first
   * lines, else 0.
   */
  public final double getIndentWidth() {
    int width = 0;
    if (isJustified) {
      if (columnIndex <= 0) {
        width = getLeftOffset();
      }
      else if (layout.equalColumns) {
        width = indentOffset;
      }
    }
    else if (columnIndex <= 0) {
      width = hangingIndent;
    }
    return width;
  }

  /**
   * Resets the column; on a different page it reopens the paragraph with updatePosition and makes
   * it the flow's active one in phase 128. An exception from that is caught and dropped, and
   * pageIndex is left as it was.
   */
  public final void setColumn(FlowLayout flow, int page) {
    columnIndex = 0;
    try {
      if (pageIndex != page) {
        updatePosition(false, flow);
        flow.layoutPhase = 128;
        flow.activeEquation = this;
      }
    } catch (Exception e) {}
  }

  /**
   * Takes this paragraph's lines that start at or below y off the page, so they are laid out
   * again on the next page or column. Returns the first line taken off, or null.
   */
  public final LineBox removeOverflow(FlowLayout flow, double y, boolean keepLeader, boolean fromColumn) {
    LineBox first = null;
    Vector lines = flow.baseList;
    for (int i = 0; i < lines.size(); i++) {
      Object item = lines.elementAt(i);
      if (!(item instanceof LineBox)) continue;
      LineBox line = (LineBox) item;
      // A line goes when it belongs to this paragraph and its top, y less its ascent, is at or
      // below y; i is stepped back after each removal so the next element is not skipped.
      if (line.paragraph == this && line.position.y - line.ascent >= y) {
        if (first == null) first = line;
        lines.removeElementAt(i--);
      }
    }
    return first;
  }

  /** Laying out this paragraph goes on after a page or column break. */
  public final void resume(FlowLayout flow, int contentId) {
    // The flow's paragraph and active paragraph both point here, and pending is set as
    // updatePosition sets it.
    flow.paragraph = this;
    flow.activeEquation = this;
    pending = true;
  }

  /** Alignment (0 left, 1 centre, 2 right, 3 decimal) of the tab stop at or after position. */
  public final int getAlignment(double position, FlowLayout flow) {
    // findTabIndex yields an alignment or -1, and -1 becomes 0.
    int index = findTabIndex(position, flow);
    return index >= 0 ? index : 0;
  }
}
