package unnamed;

/**
 * The host side of an OfficeArt drawing: DrawingParser hands the host-defined records of a shape
 * (its text, location and data records, its blip) to the document format that holds the drawing,
 * and asks it about the state of the page being drawn. OfficeShape asks it to resolve scheme colors and
 * font colors. HostPptHandler serves slides, XlsDataHandler sheets and BlipHandler Word documents.
 * <p>
 * A host that has no slide state keeps the defaults here: no master pass, no placeholders, no
 * stored shapes, colors unchanged, and every shape renderable.
 */
public abstract class CallbackHandler
{
    /** Draws the text attached to a shape (its text box) at the shape's location. */
    abstract void convertTextBox(ShapeRecord shape);

    /** Reads a host-defined text record of a shape. */
    abstract void parseHostText(OleStream dataStream, int p, int lim, ShapeRecord shape);

    /** Returns the shape type to draw a host-defined shape (type 201) with. */
    abstract int chooseShapeType(ShapeRecord shape);

    /** Reads a host-defined location record of a shape. */
    abstract void parseHostLocation(OleStream dataStream, int p, int lim, ShapeRecord shape);

    /** Reads a host-defined data record. */
    abstract void parseHostData(OleStream dataStream, int p, int lim);

    /** Returns the location of a shape that has no anchor: the whole page. */
    abstract SectorLayout createDefaultLocation();

    /** Draws the blip of a picture shape; returns whether it was drawn. */
    abstract boolean loadBlip(OleStream dataStream, ShapeRecord shape);

    /** Takes the child anchor of a shape. */
    void storeLocation(ShapeRecord shape)
    {
    }

    /** Makes the shape the current shape of the host. */
    void setCurrentShape(ShapeRecord shape)
    {
    }

    /** Prepares a new shape of a group. */
    void markHidden(OfficeShape shape)
    {
    }

    /** Returns the placeholder index a text id stands for, or -1. */
    int checkIndex(int textId)
    {
	return -1;
    }

    /** Returns whether the shape is drawn now. */
    boolean isIndexValid(ShapeRecord shape)
    {
	return true;
    }

    /** Resolves a scheme color reference; a plain color is returned unchanged. */
    public int resolveColor(int rawColor)
    {
	return rawColor;
    }

    /** Resolves the color of a font; the host without a scheme keeps it. */
    public void resolveFontColor(RunStyle font)
    {
    }

    /** Whether the page follows the master's background. */
    public boolean isDrawingEnabled()
    {
	return false;
    }

    /** Keeps a copy of a background shape. */
    void saveAnchor(OfficeShape shape)
    {
    }

    /** Returns the background shape kept by saveAnchor, or null. */
    public OfficeShape getSavedAnchor()
    {
	return null;
    }

    /** Whether the background has already been drawn on this page. */
    public boolean isLocalStyle()
    {
	return false;
    }

    /** Notes that the background has been drawn on this page. */
    public void enableLocalStyle()
    {
    }

    /** Whether the page shows the master's objects. */
    boolean isFrozen()
    {
	return false;
    }

    /** Whether the master's objects are being replayed onto a page. */
    boolean isTextMode()
    {
	return false;
    }

    /** Whether the master itself is being read. */
    boolean isMasterMode()
    {
	return false;
    }

    /** Keeps a shape under its shape id. */
    void storeShape(int key, OfficeShape shape)
    {
    }

    /** Returns the shape kept under a shape id, or null. */
    OfficeShape getShape(int key)
    {
	return null;
    }

    /** Returns the placeholder index of the last host data record, or -1. */
    int getLastIndex()
    {
	return -1;
    }

    /** Returns the shape that fills a placeholder, or null. */
    ShapeRecord getPlaceholder(int key)
    {
	return null;
    }

    /** Fills the pending placeholder with the shape; returns whether it is drawn. */
    boolean tryFillPlaceholder(ShapeRecord shape)
    {
	return false;
    }
}
