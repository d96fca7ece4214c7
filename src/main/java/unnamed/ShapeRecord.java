/*
 * Bundles a shape's indices, flags, name, fill, transform, clip path and raw bytes in public
 * mutable fields. The copy constructor, which copy() calls, copies scalars and the name directly
 * and calls copy() on fill, transform and clipPath, keeping nulls as null.
 */
package unnamed;

public final class ShapeRecord
{   public int length = -1;
    public int sectorSize = -1;
    /** The shape's text id (OfficeArt lTxid); the host's text index is sectorSize. */
    public int textId;
    public int shift;
    public String name;
    public boolean hidden = false;
    public boolean locked = false;
    public boolean selected = false;
    public boolean expanded = false;
    public BulletInfo fill = null;
    public int startIndex;
    public int endIndex;
    public int depth;
    public int order;
    public OfficeShape transform;
    public OfficeShape clipPath = null;
    public byte[] data;

    public ShapeRecord()
    { transform = new OfficeShape();
    }

    public ShapeRecord(ShapeRecord other)
    { length = other.length;
        sectorSize = other.sectorSize;
        textId = other.textId;
        shift = other.shift;
        name = other.name;
        locked = other.locked;
        hidden = other.hidden;
        selected = other.selected;
        expanded = other.expanded;
        if (other.fill == null) fill = null;
        else fill = other.fill.copy();
        startIndex = other.startIndex;
        endIndex = other.endIndex;
        depth = other.depth;
        order = other.order;
        if (other.transform == null) transform = null;
        else transform = other.transform.copy();
        if (other.clipPath == null) clipPath = null;
        else clipPath = other.clipPath.copy();
        // The new record's data is still null here, so the copy always gets a fresh array of the
        // source's length; a null source array leaves data null.
        if (other.data != null)
        { if (data == null)
            data = new byte[other.data.length];
            System.arraycopy(other.data, 0, data, 0, other.data.length);
        }
    }

    /**
     * Stores the given OfficeShape itself, not a copy, so caller and record share it.
     */
    public ShapeRecord(OfficeShape aff)
    { transform = aff;
    }

    public final ShapeRecord copy()
    { return new ShapeRecord(this);
    }
}
