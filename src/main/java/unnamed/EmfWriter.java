/*
 * Turns drawing calls into records and appends them to an EmfOutput in call order. Pens, brushes
 * and pattern images go through cacheObject, which hands out handles from 1 upward and reuses the
 * handle of an equal cached object. Once handles reach 4096, it deletes an older object to free a
 * handle. clipRect, set by setPageBounds, is shared by the header and by the path, Bezier and clip
 * records. writeHeader adds the end record and fills the header, and does nothing after its first
 * call.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class EmfWriter {
    private final EmfOutput output;
    private final String documentName;
    /**
     * Null until setPageBounds; records that carry it need it set before they are written.
     */
    private EmfRect clipRect;
    private int pageWidth;
    private int pageHeight;
    /**
     * Handle the next new object will take; it only grows, and stops at 4096.
     */
    private int nextHandle;
    private int maxHandle;
    /**
     * Last handle passed to selectObject (and, in the next field, to selectBrush);
     * clearObjectCache won't delete these.
     */
    private int stockPenHandle;
    private int stockBrushHandle;
    private int stockFontHandle;
    private boolean headerWritten;
    /**
     * Counter stamped on each object passed to cacheObject; sorting by it orders the cache for
     * eviction.
     */
    private int objectIndex;
    /**
     * ObjectRecords written and not yet deleted, searched for an equal object before a new one is
     * written.
     */
    private final ArrayList objectCache;

    public EmfWriter() {
        this.pageWidth = 300;
        this.pageHeight = 300;
        this.nextHandle = 1;
        this.maxHandle = 1;
        this.objectCache = new ArrayList();
        this.documentName = "EmfPage";
        this.output = new EmfOutput();
    }

    public final void setPageBounds(final int n, final int n2, final int n3, final int n4) {
        this.pageWidth = n;
        this.pageHeight = n2;
        // Left and top are always 0, and right and bottom are n3 and n4 percent of the page.
        // Example: width 300 and n3 = 50 give round(300 * 50 / 100.0f) = 150.
        this.clipRect = new EmfRect(Math.round(this.pageWidth * 0 / 100.0f), Math.round(this.pageHeight * 0 / 100.0f), Math.round(this.pageWidth * n3 / 100.0f), Math.round(this.pageHeight * n4 / 100.0f));
    }

    public final void beginPage() {
        // Emits four records in order: black background color, black text color, background mode 1
        // and text alignment 24.
        this.setBlackBackgroundColor();
        this.setBlackTextColor();
        this.setBkMode(1);
        this.setTextAlign();
    }

    public final void writeHeader() throws UnsupportedEncodingException {
        // The guard keeps repeated calls from adding a second end record.
        if (!this.headerWritten) {
            final EofRecord eofRecord = new EofRecord();
            // Adding a record first makes EmfOutput create the header that setHeaderImage fills.
            this.output.addRecord(eofRecord);
            // "EmfPage" in UTF-16LE is 14 bytes.
            this.output.setHeaderImage(this.clipRect, this.pageWidth, this.pageHeight, this.documentName.getBytes("UTF-16LE"));
            this.headerWritten = true;
        }
    }

    public final void lineTo(final float n, final float n2) {
        // Math.round rounds halves up: 10.5 becomes 11 and -10.5 becomes -10.
        this.output.addRecord(new PointRecord(new EmfPoint(Math.round(n), Math.round(n2)), 54));
    }

    public final void moveTo(final float n, final float n2) {
        this.output.addRecord(new PointRecord(new EmfPoint(Math.round(n), Math.round(n2)), 27));
    }

    private void setBlackTextColor() {
        this.setTextColor(new RgbQuad(0, 0, 0));
    }

    private void setTextColor(final RgbQuad rgbQuad) {
        this.output.addRecord(new ColorRecord(rgbQuad, 24));
    }

    private void setBlackBackgroundColor() {
        this.output.addRecord(new ColorRecord(new RgbQuad(0, 0, 0), 25));
    }

    public final void setBkMode(final int n) {
        this.output.addRecord(new ModeRecord(18, n));
    }

    private void setTextAlign() {
        this.output.addRecord(new ModeRecord(22, 24));
    }

    public final void setPolyFillMode(final int n) {
        this.output.addRecord(new ModeRecord(19, n));
    }

    public final void bezierTo(final float[] array) {
        try {
            // Only the first six values, three points, are used; fewer than six throws
            // IOException, which sneakyThrow rethrows unchecked.
            if (array.length < 6) {
                throw new IOException("Bezier - array too small");
            }
            final PolygonRecord polygonRecord = new PolygonRecord();
            polygonRecord.addPoint(new EmfPoint(Math.round(array[0]), Math.round(array[1])));
            polygonRecord.addPoint(new EmfPoint(Math.round(array[2]), Math.round(array[3])));
            polygonRecord.addPoint(new EmfPoint(Math.round(array[4]), Math.round(array[5])));
            polygonRecord.setBounds(this.clipRect);
            this.output.addRecord(polygonRecord);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private int createDib(final int n, final int n2, final RgbQuad rgbQuad, final int[] array) throws IOException {
        // The new DibRecord takes the current nextHandle and is cached under type 2.
        return this.cacheObject(new DibRecord(this.nextHandle(), new PenRecord(n, n2, rgbQuad, array)), 2);
    }

    private void selectObject(final int n) {
        this.output.addRecord(new IntRecord(n, 37));
        // Stored so that clearObjectCache won't delete the selected object.
        this.stockPenHandle = n;
    }

    public final void drawDib(final int n, final int n2, final RgbQuad rgbQuad, final int[] array) throws IOException {
        this.selectObject(this.createDib(n, n2, rgbQuad, array));
    }

    public final void selectStockPen() {
        // A fixed negative handle, outside the 1 to 4096 range that cacheObject hands out.
        this.selectObject(-2147483640);
    }

    private void selectBrush(final int n) {
        this.output.addRecord(new IntRecord(n, 37));
        this.stockBrushHandle = n;
    }

    private int createBrush(final IndexedRect indexedRect) {
        // Solid and pattern brushes share cache type 3, so eviction for either may pick either.
        return this.cacheObject(new BrushObject(this.nextHandle(), indexedRect), 3);
    }

    private int createPatternBrush(final ImageRaster imageRaster) {
        return this.cacheObject(new ImageObject(this.nextHandle(), imageRaster), 3);
    }

    public final void setSolidBrush(final RgbQuad rgbQuad) {
        this.setBrush(new IndexedRect(rgbQuad));
    }

    public final void setPatternBrush(final ImageRaster imageRaster) {
        this.selectBrush(this.createPatternBrush(imageRaster));
    }

    public final void selectStockBrush() {
        this.selectBrush(-2147483643);
    }

    private void setBrush(final IndexedRect indexedRect) {
        this.selectBrush(this.createBrush(indexedRect));
    }

    public final void beginPath() {
        this.writeSimpleRecord(59);
    }

    public final void closePath() {
        this.writeSimpleRecord(60);
    }

    public final void endPath() {
        this.writeSimpleRecord(61);
    }

    /**
     * Used for the path begin, close and end records, types 59 to 61.
     */
    private void writeSimpleRecord(final int n) {
        this.output.addRecord(new EmptyRecord(n));
    }

    public final void strokeAndFillPath() {
        this.writeClipRecord(64);
    }

    public final void strokePath() {
        this.writeClipRecord(62);
    }

    public final void fillPath() {
        this.writeClipRecord(63);
    }

    /**
     * The stroke and fill records, types 62 to 64, carry the current clipRect.
     */
    private void writeClipRecord(final int n) {
        this.output.addRecord(new ClipRectRecord(n, this.clipRect));
    }

    public final void setTransform(final AffineMatrix matrix2) {
        this.output.addRecord(new WorldTransformRecord(new TransformData(matrix2)));
    }

    public final void drawImage(final ImageData imageData, final EmfRect rect) throws IOException {
        final BitmapRecord bitmapRecord = new BitmapRecord();
        bitmapRecord.setBounds(rect);
        // Example: rect 10,20,110,70 gives destination 10,20 and a size of 100 by 50.
        bitmapRecord.setDestPosition(rect.getLeft(), rect.getTop());
        bitmapRecord.setDestSize(rect.getRight() - rect.getLeft(), rect.getBottom() - rect.getTop());
        bitmapRecord.setRop(13369376);
        bitmapRecord.setSourceSize(imageData.getDimension().width, imageData.getDimension().height);
        final ImageRaster raster = new ImageRaster();
        // The raster is loaded and marked done before setImage, which reads its sizes to place the
        // header and pixels.
        raster.load(imageData);
        raster.markDone();
        bitmapRecord.setImage(raster);
        this.output.addRecord(bitmapRecord);
    }

    /**
     * Each EmfRect in the list becomes one rectangle of the region. ClipRegionRecord throws
     * IllegalArgumentException for a mode outside 1 to 5.
     */
    public final void setClipRegion(final int n, final ArrayList list) {
        final RectListRecord regionData = new RectListRecord();
        final Iterator<EmfRect> iterator = list.iterator();
        while (iterator.hasNext()) {
            regionData.addRect(iterator.next());
        }
        this.output.addRecord(new ClipRegionRecord(n, regionData));
    }

    public final void setMapModeText() {
        this.output.addRecord(new ModeRecord(67, 1));
    }

    public final void setClipRect() {
        final ArrayList<EmfRect> list = new ArrayList<EmfRect>();
        list.add(this.clipRect);
        // Mode 5 is the only mode ClipRegionRecord allows without data; here the list still holds
        // clipRect.
        this.setClipRegion(5, list);
    }

    private void incrementHandle() {
        ++this.nextHandle;
        // maxHandle keeps the highest handle reached.
        this.maxHandle = Math.max(this.nextHandle, this.maxHandle);
    }

    private int nextHandle() {
        // Returns the handle without advancing it. cacheObject advances only when an object is
        // actually written, so an object found in the cache uses up no handle.
        return this.nextHandle;
    }

    // Reuses the handle of an equal cached object, or writes the object under a new handle
    private int cacheObject(final ObjectRecord objectRecord, final int n) {
        // A fresh object arrives holding nextHandle. Finding an equal cached object swaps in that
        // object's handle, which never equals nextHandle, so the test below tells a hit from a
        // miss. Example: with nextHandle 5 and an equal brush cached under 3, the method returns 3
        // and writes nothing.
        int handle = objectRecord.getHandle();
        final Iterator<ObjectRecord> iterator = this.objectCache.iterator();
        while (iterator.hasNext()) {
            final ObjectRecord objectRecord2 = iterator.next();
            if (objectRecord2.equals(objectRecord)) {
                handle = objectRecord2.getHandle();
                break;
            }
        }
        if (handle == this.nextHandle()) {
            // Handle table is full: free a cached object and reuse its handle
            if (handle == 4096) {
                handle = this.clearObjectCache(n);
            }
            else {
                this.incrementHandle();
            }
            // The handle is set before writing because writeData emits it.
            objectRecord.setHandle(handle);
            this.output.addRecord(objectRecord);
            this.objectCache.add(objectRecord);
            objectRecord.setType(n);
        }
        // On a hit, the index goes to the discarded candidate, so a cached object keeps the index
        // it got when it was written.
        objectRecord.setCacheIndex(this.objectIndex);
        ++this.objectIndex;
        return handle;
    }

    // Deletes the oldest cached object, preferring one of the given type, and returns its handle
    private int clearObjectCache(final int n) {
        try {
            int n2 = -1;
            // compareTo subtracts cache indexes, so the list ends up oldest first.
            Collections.sort(this.objectCache);
            final Iterator<ObjectRecord> iterator = this.objectCache.iterator();
            while (iterator.hasNext()) {
                final ObjectRecord objectRecord = iterator.next();
                if (objectRecord.getType() != n) {
                    continue;
                }
                n2 = objectRecord.getHandle();
                this.output.addRecord(new DeleteObjectRecord(n2));
                // Removing and then breaking at once means the iterator is never used after the
                // list changes.
                this.objectCache.remove(objectRecord);
                break;
            }
            if (n2 == -1) {
                // When no object has the wanted type, fall back to the oldest one whose handle
                // isn't a currently selected pen, brush or font.
                final Iterator<ObjectRecord> iterator2 = this.objectCache.iterator();
                while (iterator2.hasNext()) {
                    final ObjectRecord objectRecord2 = iterator2.next();
                    n2 = objectRecord2.getHandle();
                    if (this.stockPenHandle == n2 || this.stockBrushHandle == n2 || this.stockFontHandle == n2) {
                        continue;
                    }
                    this.output.addRecord(new DeleteObjectRecord(n2));
                    this.objectCache.remove(objectRecord2);
                    break;
                }
            }
            // n2 is still -1 only when neither loop assigned it, for example with an empty cache.
            if (n2 == -1) {
                throw new IOException("Problem clearing object cache");
            }
            return n2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final EmfOutput getOutput() {
        return this.output;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call, so a checked exception passes through
        // undeclared; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
