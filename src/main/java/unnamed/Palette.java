/*
 * Turns palette indexes into packed RGB ints with red in the low byte. customColors is used when
 * set, and a built-in switch table otherwise. The two front methods return -1 for indexes 64 and
 * 65 respectively before any lookup.
 */
package unnamed;

/**
 * When non-null, this replaces the built-in table for every shifted index up to its length; entry
 * 0 serves indexes 0, 1 and 8.
 */
public final class Palette
{   public int[] customColors;

    public Palette()
    {   super();
    }

    /**
     * Index 64 returns -1; every other index goes to lookupColor with -1 as the override.
     */
    public final int colorForIndex(int pIndex)
    {   int result;
        if (pIndex == 64)
            result = -1;
        else
            result = lookupColor(pIndex, -1);
        return result;
    }

    /**
     * Index 65 returns -1; other indexes pass pOverride on, which only index 78 of the built-in
     * table uses.
     */
    public final int colorForIndexOr(int pIndex, int pOverride)
    {   int result;
        if (pIndex == 65)
            result = -1;
        else
            result = lookupColor(pIndex, pOverride);
        return result;
    }

    /**
     * Indexes 8 to 63 are shifted down by 7, so 8 becomes 1 and 63 becomes 56; lower and higher
     * indexes are used unchanged.
     */
    public final int lookupColor(int pIndex, int pOverride)
    {   int result = pOverride;
        int r, g, b;
        int i;
        if (pIndex >= 8 && pIndex <= 63)
            i = pIndex-7;
        else
            i = pIndex;
        // With custom colors, shifted index i picks entry i-1, or entry 0 when i is 0, so index 10
        // gives customColors[2].
        if (customColors != null && i <= customColors.length)
        {   if (i > 0)
            i--;
            result = customColors[i];
        }
        else
        {   switch(i)
        {   case 0:  r = 0;   g = 0;   b = 0;   break;
            case 1:  r = 0;   g = 0;   b = 0;   break;
            case 2:  r = 255; g = 255; b = 255; break;
            case 3:  r = 255; g = 0;   b = 0;   break;
            case 4:  r = 0;   g = 255; b = 0;   break;
            case 5:  r = 0;   g = 0;   b = 255; break;
            case 6:  r = 255; g = 255; b = 0;   break;
            case 7:  r = 255; g = 0;   b = 255; break;
            case 8:  r = 0;   g = 255; b = 255; break;
            case 9:  r = 128; g = 0;   b = 0;   break;
            case 10: r = 0;   g = 128; b = 0;   break;
            case 11: r = 0;   g = 0;   b = 128; break;
            case 12: r = 128; g = 128; b = 0;   break;
            case 13: r = 128; g = 0;   b = 128; break;
            case 14: r = 0;   g = 128; b = 128; break;
            case 15: r = 192; g = 192; b = 192; break;
            case 16: r = 128; g = 128; b = 128; break;
            case 17: r = 153; g = 153; b = 255; break;
            case 18: r = 153; g = 51;  b = 102; break;
            case 19: r = 255; g = 255; b = 204; break;
            case 20: r = 204; g = 255; b = 255; break;
            case 21: r = 102; g = 0;   b = 102; break;
            case 22: r = 255; g = 128; b = 128; break;
            case 23: r = 0;   g = 102; b = 204; break;
            case 24: r = 204; g = 204; b = 255; break;
            case 25: r = 0;   g = 0;   b = 128; break;
            case 26: r = 255; g = 0;   b = 255; break;
            case 27: r = 255; g = 255; b = 0;   break;
            case 28: r = 0;   g = 255; b = 255; break;
            case 29: r = 128; g = 0;   b = 128; break;
            case 30: r = 128; g = 0;   b = 0;   break;
            case 31: r = 0;   g = 128; b = 128; break;
            case 32: r = 0;   g = 0;   b = 255; break;
            case 33: r = 0;   g = 204; b = 255; break;
            case 34: r = 204; g = 255; b = 255; break;
            case 35: r = 204; g = 255; b = 204; break;
            case 36: r = 255; g = 255; b = 153; break;
            case 37: r = 153; g = 204; b = 255; break;
            case 38: r = 255; g = 153; b = 204; break;
            case 39: r = 204; g = 153; b = 255; break;
            case 40: r = 255; g = 204; b = 153; break;
            case 41: r = 51;  g = 102; b = 255; break;
            case 42: r = 51;  g = 204; b = 204; break;
            case 43: r = 153; g = 204; b = 0;   break;
            case 44: r = 255; g = 204; b = 0;   break;
            case 45: r = 255; g = 153; b = 0;   break;
            case 46: r = 255; g = 102; b = 0;   break;
            case 47: r = 102; g = 102; b = 153; break;
            case 48: r = 150; g = 150; b = 150; break;
            case 49: r = 0;   g = 51;  b = 102; break;
            case 50: r = 51;  g = 153; b = 102; break;
            case 51: r = 0;   g = 51;  b = 0;   break;
            case 52: r = 51;  g = 51;  b = 0;   break;
            case 53: r = 153; g = 51;  b = 0;   break;
            case 54: r = 153; g = 51;  b = 102; break;
            case 55: r = 51;  g = 51;  b = 153; break;
            case 56: r = 51;  g = 51;  b = 51;  break;
            // Cases above 56 are reachable only for indexes outside 8..63, which are not shifted.
            case 64:
            case 32767:  r = 0;   g = 0;   b = 0;   break;
            case 65:
            case 77:     r = 255; g = 255; b = 255; break;
            // Index 78 returns the caller's override untouched, or white 0xffffff when the
            // override is negative.
            case 78:     if (result < 0) result = 0xffffff;
                return result;
            // Unknown indexes fall back to white.
            default:     r = 255; g = 255; b = 255; break;
        }
            // packed with red in the low byte
            result = ((((b << 8) + g) << 8) + r);
        }
        // Example: index 24 shifts to 17, whose 153, 153, 255 packs to 0xFF9999.
        return result;
    }

}
