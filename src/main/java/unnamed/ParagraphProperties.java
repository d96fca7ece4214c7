/*
 * Computes a paragraph's effective properties by applying property lists in a fixed order. The
 * order is the sheet's document-wide paragraph deltas, then the paragraph deltas of the type-3
 * style named by the property set, then the named paragraph style with its base chain, or the
 * default paragraph style. The paragraph's own deltas come last. Each layer goes through
 * applyDeltas, which overwrites fields from PropertyEntry items, edits the tab-stop list from
 * PositionMarker items, and clears paired values that the layer supersedes. The getters read the
 * final state, treating 32768 as unset and falling back from one field of a pair to the other.
 */
package unnamed;

import java.util.Iterator;

public final class ParagraphProperties extends StyleResolver
{
    /**
     * One bit for each override entry type seen in the current applyDeltas pass: 1 for type 12,
     * doubling up to 0x80 for type 19.
     */
    private byte appliedFlags;
    private int rightIndentSpecial;
    private int rightIndent;
    private int leftIndentSpecial;
    private int leftIndent;
    private int level;
    private byte levelFlag;
    private int alignment;
    private int keepLines;
    private int keepNext;
    private int lineSpacing;
    private int spacingBefore;
    private int inTable;
    public int tableDepth;
    /**
     * Final and edited in place, so every layer's markers build on the same list.
     */
    private final MarkerList tabStops;
    private int tabPosA;
    private int tabPosB;
    private int spacingA;
    private int spacingB;
    private int spacingC;
    private int spacingD;
    private int spacingE;
    private int spacingF;
    /**
     * While false, entry types 12 to 19 are skipped; the constructor sets it for the earlier
     * layers and then forces it true for the paragraph's own deltas.
     */
    private boolean applyOverrides;
    /**
     * Passed to UnitConverter.scaleTwips with each marker position, so inserts and removals in the
     * same paragraph scale identically.
     */
    private final int paragraphIndex;
    private final String styleName;

    // 32768 marks a value as unset
    {
        // Both start at -1 but are overwritten by the constructor from the raw values in the
        // deltas.
        level = -1;
        levelFlag = -1;
        alignment = 0;
        keepLines = 0;
        keepNext = 0;
        // Default line spacing, kept unless some layer supplies a type 2 entry.
        lineSpacing = 240;
        spacingBefore = 0;
        inTable = 0;
        tableDepth = 0;
        tabStops = new MarkerList();
        tabPosA = 32768;
        tabPosB = 32768;
        spacingA = 32768;
        spacingB = 32768;
        spacingC = 32768;
        spacingD = 32768;
        spacingE = 32768;
        spacingF = 32768;
        applyOverrides = true;
    }

    /**
     * Later layers overwrite earlier ones, so the paragraph's own deltas win for every field they
     * set.
     */
    public ParagraphProperties(int paragraphIndex, ParagraphPropertyList deltas, PropertySet propertySet, StyleSheet styleSheet)
    {
        super(styleSheet);
        // A null style sheet is already rejected by the superclass constructor before this check
        // runs.
        if (deltas == null)
        {
            throw new IllegalArgumentException("Paragraph deltas is null");
        }
        level = deltas.getRawLevel();
        levelFlag = deltas.getRawLevelFlag();
        this.paragraphIndex = paragraphIndex;
        styleName = deltas.name;
        // A raw level of 0 suppresses override entries from the sheet and style layers; for
        // example, a type 14 entry in the base style leaves spacingA at 32768.
        applyOverrides = (level != 0);
        // The sheet's deltas may be null, which applyDeltas ignores.
        applyDeltas(styleSheet.getParagraphDeltas());
        if (propertySet != null)
        {
            // findStyle matches only type-3 styles and returns null for a null name or no match,
            // so this layer is then skipped.
            StyleDefinition style = findStyle(propertySet.name);
            if (style != null)
            {
                applyDeltas(style.paragraphDelta);
            }
        }
        // Applies the paragraph style named by the deltas with its bases first, or the default
        // paragraph style when no ID matches.
        applyStyleByName(deltas.name, (byte)1);
        applyOverrides = true;
        applyDeltas(deltas);
    }

    @Override
    protected final void applyStyle(StyleDefinition style)
    {
        // Only paragraph styles are accepted; any other type throws instead of being applied.
        if (style.type != 1)
        {
            throw new IllegalArgumentException("Expecting paragraph style type");
        }
        applyDeltas(style.paragraphDelta);
    }

    /**
     * A null list changes nothing, including the applied flags from the previous pass.
     */
    public final void applyDeltas(ParagraphPropertyList deltas)
    {
        if (deltas != null)
        {
            // Reset per layer so resetUnusedFlags sees only the overrides this list supplied.
            appliedFlags = 0;
            Iterator iterator = deltas.iterator();
            while (iterator.hasNext())
            {
                Object item = iterator.next();
                // Exact class checks: subclasses of PropertyEntry and items of any other class are
                // ignored.
                if (item.getClass() == PropertyEntry.class)
                {
                    PropertyEntry entry = (PropertyEntry)item;
                    switch (entry.type)
                    {
                    // Types 1 to 11 overwrite their field unconditionally, and unknown types fall
                    // to the default branch.
                    case 1:
                        alignment = entry.value;
                        break;

                    case 2:
                        lineSpacing = entry.value;
                        break;

                    case 3:
                        spacingBefore = entry.value;
                        break;

                    case 4:
                        leftIndentSpecial = entry.value;
                        break;

                    case 5:
                        leftIndent = entry.value;
                        break;

                    case 6:
                        keepNext = entry.value;
                        break;

                    case 7:
                        rightIndentSpecial = entry.value;
                        break;

                    case 8:
                        rightIndent = entry.value;
                        break;

                    case 9:
                        keepLines = entry.value;
                        break;

                    case 10:
                        inTable = entry.value;
                        break;

                    case 11:
                        tableDepth = entry.value;
                        break;

                    // Types 12 to 19 form the override pairs and groups that resetUnusedFlags
                    // later settles.
                    case 12:
                        if (applyOverrides)
                        {
                            tabPosA = entry.value;
                            appliedFlags |= 1;
                        }
                        break;

                    case 13:
                        if (applyOverrides)
                        {
                            tabPosB = entry.value;
                            appliedFlags |= 2;
                        }
                        break;

                    case 14:
                        if (applyOverrides)
                        {
                            spacingA = entry.value;
                            appliedFlags |= 4;
                        }
                        break;

                    case 15:
                        if (applyOverrides)
                        {
                            spacingB = entry.value;
                            appliedFlags |= 8;
                        }
                        break;

                    case 16:
                        if (applyOverrides)
                        {
                            spacingC = entry.value;
                            appliedFlags |= 0x10;
                        }
                        break;

                    case 17:
                        if (applyOverrides)
                        {
                            spacingD = entry.value;
                            appliedFlags |= 0x20;
                        }
                        break;

                    case 18:
                        if (applyOverrides)
                        {
                            spacingE = entry.value;
                            appliedFlags |= 0x40;
                        }
                        break;

                    case 19:
                        if (applyOverrides)
                        {
                            spacingF = entry.value;
                            appliedFlags |= 0x80;
                        }
                        break;

                    default:
                        break;
                    }
                    continue;
                }
                if (item.getClass() == PositionMarker.class)
                {
                    PositionMarker positionMarker = (PositionMarker)item;
                    int pos = positionMarker.getPos();
                    // type 4 removes the tab stop at this position
                    if (positionMarker.getType() == 4)
                    {
                        // Uses the same scaling as an insert, so the lookup finds a stop added by
                        // an earlier layer; if none is found, the list stays unchanged.
                        int index = tabStops.indexOfPosition(UnitConverter.scaleTwips(paragraphIndex, pos));
                        if (index != -1)
                        {
                            tabStops.remove(index);
                        }
                    } else
                    {
                        // Any marker type other than 4 adds a stop, with its type and subtype
                        // mapped to marker styles.
                        tabStops.insert(new Marker(UnitConverter.scaleTwips(paragraphIndex, pos), MarkerStyles.fromType(positionMarker.getType()), MarkerStyles.fromSubtype(positionMarker.getSubtype()), true));
                    }
                }
            }
            // With no override entries in this pass the flags are 0 and nothing is cleared.
            resetUnusedFlags();
        }
    }

    // Clears the counterpart values that the flags set in the last pass override
    private void resetUnusedFlags()
    {
        int bit128 = 1;
        int bit1 = (appliedFlags & 1) == 1 ? 1 : 0;
        int bit2 = (appliedFlags & 2) == 2 ? 1 : 0;
        int bit4 = (appliedFlags & 4) == 4 ? 1 : 0;
        int bit8 = (appliedFlags & 8) == 8 ? 1 : 0;
        int bit16 = (appliedFlags & 0x10) == 16 ? 1 : 0;
        int bit32 = (appliedFlags & 0x20) == 32 ? 1 : 0;
        int bit64 = (appliedFlags & 0x40) == 64 ? 1 : 0;
        if ((appliedFlags & 0x80) != 128)
        {
            bit128 = 0;
        }
        // Pair A/B: if both are set in one pass, A is cleared so B wins; if only A is set, B is
        // cleared so getTabPosB falls back to A. If only B is set, nothing is cleared, and the
        // getter prefers B anyway.
        if (bit1 != 0)
        {
            if (bit2 != 0)
            {
                tabPosA = 32768;
            } else
            {
                tabPosB = 32768;
            }
        }
        // Same rule for spacingA and spacingB as for the tab-position pair above.
        if (bit4 != 0)
        {
            if (bit8 != 0)
            {
                spacingA = 32768;
            } else
            {
                spacingB = 32768;
            }
        }
        // Group C, D, E, F: after any pass that sets members of this group, exactly one survives,
        // by priority F, then D, then E, then C. For example, flags 0x10|0x40 clear C, D and F
        // here, then the E block keeps E.
        if (bit16 != 0)
        {
            if (bit64 != 0 || bit128 != 0 || bit32 != 0)
            {
                spacingC = 32768;
            }
            if (bit64 == 0)
            {
                spacingE = 32768;
            }
            if (bit128 == 0)
            {
                spacingF = 32768;
            }
            if (bit32 == 0)
            {
                spacingD = 32768;
            }
        }
        // D clears C and E, and clears itself when F is also set, otherwise F; the F block then
        // settles D against F.
        if (bit32 != 0)
        {
            spacingC = 32768;
            spacingE = 32768;
            if (bit128 != 0)
            {
                spacingD = 32768;
            } else
            {
                spacingF = 32768;
            }
        }
        // E always clears C, clears itself if D or F was set, and clears whichever of D and F this
        // pass left unset.
        if (bit64 != 0)
        {
            spacingC = 32768;
            if (bit128 != 0 || bit32 != 0)
            {
                spacingE = 32768;
            }
            if (bit128 == 0)
            {
                spacingF = 32768;
            }
            if (bit32 == 0)
            {
                spacingD = 32768;
            }
        }
        // F clears the other three unconditionally, so it beats anything set alongside it.
        if (bit128 != 0)
        {
            spacingD = 32768;
            spacingE = 32768;
            spacingC = 32768;
        }
    }

    public final int getLevel()
    {
        // A raw level of 0 is reported as -1, the same as the unset default.
        return level == 0 ? -1 : level;
    }

    public final byte getLevelFlag()
    {
        return levelFlag;
    }

    public final byte getAlignment()
    {
        // Truncates the stored int to a byte.
        return (byte)alignment;
    }

    public final int getLineSpacing()
    {
        return lineSpacing;
    }

    public final int getSpacingBefore()
    {
        return spacingBefore;
    }

    public final boolean hasSpacingF()
    {
        return spacingF != 32768;
    }

    /**
     * Also true when only F is set, because getSpacingE returns F in preference to E.
     */
    public final boolean hasSpacingE()
    {
        return hasSpacingF() || spacingE != 32768;
    }

    /**
     * Returns F if set, else E, else 0; for example F=32768 and E=120 gives 120.
     */
    public final int getSpacingE()
    {
        int value = 0;
        if (hasSpacingF())
        {
            value = spacingF;
        } else
        if (spacingE != 32768)
        {
            value = spacingE;
        }
        return value;
    }

    public final boolean hasSpacingD()
    {
        return spacingD != 32768;
    }

    /**
     * Returns D if set, else C, else 0; there is no separate check for C.
     */
    public final int getSpacingD()
    {
        int value = 0;
        if (hasSpacingD())
        {
            value = spacingD;
        } else
        if (spacingC != 32768)
        {
            value = spacingC;
        }
        return value;
    }

    public final boolean hasTabPosB()
    {
        return tabPosB != 32768;
    }

    /**
     * Returns B if set, else A, else 0.
     */
    public final int getTabPosB()
    {
        int value = 0;
        if (hasTabPosB())
        {
            value = tabPosB;
        } else
        if (tabPosA != 32768)
        {
            value = tabPosA;
        }
        return value;
    }

    public final boolean hasSpacingB()
    {
        return spacingB != 32768;
    }

    /**
     * Returns B if set, else A, else 0.
     */
    public final int getSpacingB()
    {
        int value = 0;
        if (hasSpacingB())
        {
            value = spacingB;
        } else
        if (spacingA != 32768)
        {
            value = spacingA;
        }
        return value;
    }

    /**
     * True only when the chosen field is exactly 1; keepLines is checked when lines is true,
     * keepNext otherwise.
     */
    public final boolean isKeepFlag(boolean lines)
    {
        boolean result = true;
        if (lines)
        {
            if (keepLines != 1)
            {
                result = false;
            }
        } else
        if (keepNext != 1)
        {
            result = false;
        }
        return result;
    }

    /**
     * Only strictly positive indents count, so 0 and negative values report false.
     */
    public final boolean hasIndent(boolean right)
    {
        boolean result = true;
        if (right)
        {
            if (rightIndent <= 0)
            {
                result = false;
            }
        } else
        if (leftIndent <= 0)
        {
            result = false;
        }
        return result;
    }

    /**
     * Uses the same strictly-positive rule as hasIndent, applied to the special indents.
     */
    public final boolean hasSpecialIndent(boolean right)
    {
        boolean result = true;
        if (right)
        {
            if (rightIndentSpecial <= 0)
            {
                result = false;
            }
        } else
        if (leftIndentSpecial <= 0)
        {
            result = false;
        }
        return result;
    }

    /**
     * Returns 0 when isKeepFlag(right) is true. Otherwise it returns the plain indent if positive,
     * else the special indent if positive, else 0. For example, right=false, keepNext=0,
     * leftIndent=0 and leftIndentSpecial=360 give 360.
     */
    public final int getIndent(boolean right)
    {
        int indent = 0;
        if (!isKeepFlag(right))
        {
            if (hasIndent(right))
            {
                indent = right ? rightIndent : leftIndent;
            } else
            if (hasSpecialIndent(right))
            {
                indent = right ? rightIndentSpecial : leftIndentSpecial;
            }
        }
        return indent;
    }

    public final boolean isInTable()
    {
        // Only the value 1 counts as inside a table.
        return inTable == 1;
    }

    public final boolean isTableDepthOne()
    {
        return tableDepth == 1;
    }

    public final MarkerList getTabStops()
    {
        // Returns the live list, so a caller's edits change this paragraph's stops.
        return tabStops;
    }

    public final String getStyleName()
    {
        // Fixed from the deltas' name at construction.
        return styleName;
    }
}
