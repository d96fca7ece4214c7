/*
 * Turns one embedded picture record (a blip) into drawing items on a CommandBuffer. The
 * constructors find the payload: one walks a record header inside an OleStream and skips prefix
 * fields that depend on the signature, and the others sniff the first four bytes of a byte array.
 * convertShape then extracts the payload and inflates it if it is deflated. A raster picture goes
 * to an ImageWriter as a single shape. WMF and EMF data are wrapped in a group and replayed by
 * playMetafile or playEmf, whose records become OfficeShape items through drawLine, fillRect,
 * strokeRect, drawText and the polygon helpers. Playback shares pen, brush, font, currentState and
 * the target size held in shapeLeft/shapeTop; EMF is played twice, first to measure coordinate
 * extents with drawing off and then to draw.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class BlipImage {
    /**
     * Class-wide counter that the static initializer sets to zero when the class loads.
     */
    private static int blipCounter;
    /**
     * Class-wide cache of raster pictures keyed by an object the caller chooses. storeBlip clears
     * it before each insert, so it holds at most one entry; clearCache replaces the whole table.
     */
    private static Hashtable blipCache;
    /**
     * Height of the logical window. EMF playback takes it from the header bounds and WMF
     * SETWINDOWEXT sets it. The WMF bitmap records throw when it is not positive.
     */
    private int windowHeight;
    /**
     * Text colour taken from SETTEXTCOLOR in either format; drawText copies it into every run it
     * emits.
     */
    private int textColor;
    /**
     * Charset byte of the most recent font, refreshed on WMF SELECTOBJECT. Text records read
     * values 0, 1 and 2 as ASCII, decode 128 with TextDecoder and drop any other charset as an
     * empty string.
     */
    private int fontCharset;
    /**
     * EMF header frame edges read from offsets 24 to 36; the horizontal pair sets scaleX and
     * frameOffsetX, the vertical pair sets scaleY and frameOffsetY.
     */
    private int frameLeft;
    private int frameRight;
    private int frameBottom;
    private int frameTop;
    /**
     * Despite its name, this holds the target shape's width (right minus left) once convertShape
     * runs, and every coordinate mapper scales horizontally against it; cropping can enlarge it.
     */
    private int shapeLeft;
    /**
     * Target shape height (bottom minus top), the vertical counterpart of shapeLeft used by every
     * y mapping and by the font scaling.
     */
    private int shapeTop;
    /**
     * EMF header bounds; windowWidth and windowHeight are derived as the differences from
     * boundsOriginX and boundsOriginY.
     */
    private int boundsLeft;
    private int boundsTop;
    /**
     * EMF window extents from SETWINDOWEXTEX; record 32 rescales them in map mode 8 and stores
     * them into currentState.ratio.
     */
    private int windowExtentX;
    /**
     * Pass flag. While false the mappers only record coordinate extents and the draw helpers emit
     * nothing; while true, items are emitted to layoutSink.
     */
    private boolean drawEnabled;
    private String fontName;
    private int boundsOriginX;
    private int backgroundColor;
    /**
     * Horizontal extent measured by the first EMF pass (maxDeviceX minus minDeviceX); mapX divides
     * by it when the map mode is neither 8 nor 1.
     */
    private int sourceWidth;
    private int boundsOriginY;
    private int windowExtentY;
    private int sourceHeight;
    /**
     * Alignment value from SETTEXTALIGN; drawText treats 8 as a bottom-anchored box, 26 and 30 as
     * anchored at the bottom right, and 24 as needing an ascender shift.
     */
    private int textAlign;
    /**
     * EMF frame origin converted into the same units as scaleX/scaleY, subtracted in mapX/mapY so
     * the frame's corner lands at shape coordinate zero.
     */
    private long frameOffsetX;
    private long frameOffsetY;
    /**
     * EMF frame width converted by the header's size fields; mapX divides by it to turn picture
     * units into shape units.
     */
    private float scaleX;
    private float scaleY;
    /**
     * WMF object table indexed by handle; addObject fills it and reuses slots listed in freeSlots,
     * and SELECTOBJECT looks handles up here.
     */
    private Vector objectTable;
    /**
     * Handles freed by WMF DELETEOBJECT, held as Integer objects until addObject reuses the lowest
     * one.
     */
    private Vector freeSlots;
    /**
     * Brush that is currently selected. The draw helpers fill only when its columnIndex is not 1,
     * take the fill colour from rowIndex, and use pixelData, if set, as a pattern.
     */
    PictureRecord fillBrush;
    /**
     * Currently selected pen; its index supplies outline colours and lastOffset the line width,
     * and a cp value of 5 makes the helpers hide outlines.
     */
    FieldMarker penPen;
    MetafileFont font;
    /**
     * Set by EMF record 75 and cleared by ENDPATH; together with inPath it makes POLYGON16 keep
     * its shape only as a pending clip.
     */
    private boolean pathClosed;
    /**
     * Copy of the last polygon built by drawPolyPoints while it is kept for clipping;
     * SELECTCLIPPATH emits it as a clip item.
     */
    private OfficeShape pendingShape;
    private int windowWidth;
    /**
     * Offset of the payload inside sourceBuffer, fixed by the OleStream constructor after all
     * header fields are skipped.
     */
    private int blipOffset = 0;
    /**
     * Index of the record type above the first accepted type, or a value assigned by parseHeader;
     * 2 routes to EMF playback and 3 to WMF playback.
     */
    int blipType = 1;
    /**
     * True only for the metafile signatures whose header carries compression fields; convertShape
     * inflates only when this is set and compression is 0.
     */
    private boolean compressed = false;
    private int windowOriginX = 0;
    private int windowOriginY = 0;
    private int viewportOriginX = 0;
    private int viewportOriginY = 0;
    private int viewportExtentX = 0;
    private int viewportExtentY = 0;
    /**
     * Horizontal factor from WMF SCALEVIEWPORTEXT, applied by toDeviceX, the bitmap size code and
     * font scaling in map mode 8.
     */
    private double stretchX = 1.0;
    private double stretchY = 1.0;
    /**
     * Font height in the current font record's units before scaling; EXTCREATEFONTINDIRECTW
     * substitutes 20 when the record gives zero.
     */
    private int fontHeight = 32;
    /**
     * Coordinate extents collected by mapX/mapY during the measuring pass. They start at zero, so
     * the measured range always includes the origin.
     */
    private int minDeviceX = 0;
    private int maxDeviceX = 0;
    private int minDeviceY = 0;
    private int maxDeviceY = 0;
    /**
     * Current graphics state: map mode, window origin and extent, viewport, clip rectangle and
     * world transform; the mappers dereference it, so it must be set before any coordinate is
     * mapped.
     */
    private ShapeState currentState = null;
    /**
     * Raster operation values; drawDibRect and the rectangle helpers copy it into each shape they
     * emit.
     */
    private ColorSetting rasterOp = new ColorSetting();
    /**
     * True between EMF BEGINPATH and ENDPATH; MOVETOEX, LINETO and the polygon helpers then add
     * vertices to a PolygonBuilder instead of drawing.
     */
    private boolean inPath = false;
    private int mapMode = 1;
    /**
     * Set when SELECTCLIPPATH emits a clip item, so the next EMF RESTOREDC emits the matching
     * closing item.
     */
    private boolean pendingFill = false;
    /**
     * Tracks whether the current path has a start vertex yet; LINETO adds the current point first
     * when it does not.
     */
    private boolean pathStarted = false;
    /**
     * Destination for every item this class produces; each appendDrawingItem is followed by
     * appendEndDrawingItem.
     */
    private CommandBuffer layoutSink;
    /**
     * Signature from bits 4 to 15 of the record header; it decides which prefix fields are skipped
     * and whether the payload is treated as WMF, EMF or a raster image.
     */
    private int blipSignature;
    private String typeName;
    private OleStream sourceBuffer;
    /**
     * Number of payload bytes between blipOffset and the end of the record.
     */
    private int blipLength;
    /**
     * Size that the inflated payload must reach exactly; convertShape throws on any other length.
     */
    private int uncompressedSize;
    private int compression;
    private int filter;
    private ByteSource sourceStream;
    /**
     * Payload bytes. readDibPixels also overwrites this field with each decoded bitmap, so
     * convertShape saves the payload before playback and restores it afterwards.
     */
    private byte[] blipBytes;
    /**
     * Length of the data being played; readDibPixels rejects bitmaps whose palette or pixel rows
     * would need more bytes than this.
     */
    private int streamLength;

    /**
     * Reads a record header at blipOffset and moves past the signature-dependent prefix to the
     * payload without copying it; convertShape copies it later. A record type outside the accepted
     * range sets blipType 0 and stops early.
     */
    public BlipImage(OleStream sourceBuffer, CommandBuffer layoutSink, int blipOffset) {
        this.layoutSink = layoutSink;
        // The first int packs the signature into bits 4 to 15 and the record type into bits 16 to
        // 31; the next int is the payload size.
        int blipHeader = sourceBuffer.readInt(blipOffset);
        blipOffset += 4;
        this.blipSignature = blipHeader >> 4 & 0xFFF;
        int recordType = blipHeader >> 16 & 0xFFFF;
        // Only 256 record types are accepted, and blipType is the offset from the lowest; for
        // example, type 61466 gives blipType 2, named "EMF" below.
        if (recordType < 61464 || recordType > 61719) {
            DebugLog.log(1, "Wrong record type creating Blip\n");
            this.blipType = 0;
            return;
        }
        this.blipType = recordType - 61464;
        // The name is used for logging and becomes the ImageWriter label for raster pictures.
        switch (this.blipType) {
        case 0: {
            this.typeName = "loading error";
            break;
        }
        case 1: {
            this.typeName = "unknown";
            break;
        }
        case 2: {
            this.typeName = "EMF";
            break;
        }
        case 3: {
            this.typeName = "WMF";
            break;
        }
        case 4: {
            this.typeName = "Macintosh PICT";
            break;
        }
        case 5: {
            this.typeName = "JFIF/JPEG";
            break;
        }
        case 6: {
            this.typeName = "PNG/GIF";
            break;
        }
        case 7: {
            this.typeName = "Windows DIB";
            break;
        }
        case 17: {
            this.typeName = "TIFF";
            break;
        }
        case 18: {
            this.typeName = "JPEG data in YCCK or CMYK color space";
            break;
        }
        default: {
            if (this.blipType < 32 && this.blipType < 0xFF) {
                this.typeName = "illegal";
            } else {
                this.typeName = "client-defined";
            }
            break;
        }
        }
        // limit marks the record end: the start offset plus the 8-byte header plus the size. The
        // 16 bytes skipped next precede any signature-specific data.
        int blipSize = sourceBuffer.readInt(blipOffset);
        blipOffset += 4;
        int limit = blipOffset + blipSize;
        blipOffset += 16;
        // One more 16-byte block is skipped when exactly one of these holds: the type is 0 or 1,
        // or the signature is zero.
        boolean isUnknownType = this.blipType == 1 || this.blipType == 0;
        boolean isNullSignature = this.blipSignature == 0;
        if ((isUnknownType && !isNullSignature) || (!isUnknownType && isNullSignature)) {
            blipOffset += 16;
        }
        // These signatures carry a second 16-byte block, skipped here before the format-specific
        // header.
        if (this.blipSignature == 1763) { // 0x6E3
            blipOffset += 16;
        } else if (this.blipSignature == 1131) { // 0x46B
            blipOffset += 16;
        } else if (this.blipSignature == 1131) { // 0x46B
            blipOffset += 16;
        } else if (this.blipSignature == 981) { // 0x3D5
            blipOffset += 16;
        } else if (this.blipSignature == 535) { // 0x217
            blipOffset += 16;
        } else if (this.blipSignature == 1765) { // 0x6E5
            blipOffset += 16;
        } else if (this.blipSignature == 1347) { // 0x543
            blipOffset += 16;
        } else if (this.blipSignature == 1961) { // 0x7A9
            blipOffset += 16;
        }

        // Places the offset at the payload. Metafile signatures have a 34-byte header (4 size, 16
        // bounds, 8 EMU size, 4 compressed size, one compression byte, one filter byte); raster
        // signatures have one tag byte, and 1761 has 16 more bytes before it.
        switch (this.blipSignature) {
        case 534: // 0x216
        case 535: // 0x217
        case 980: // 0x3D4
        case 981: // 0x3D5
        case 1346: // 0x542
        case 1347: { // 0x543
            this.compressed = true;
            this.uncompressedSize = sourceBuffer.readInt(blipOffset);
            DebugLog.logInt(0, "uncompressed size: %d\n", this.uncompressedSize);
            blipOffset += 4;
            // Drawing bounds
            int left = sourceBuffer.readInt(blipOffset);
            int top = sourceBuffer.readInt(blipOffset + 4);
            int right = sourceBuffer.readInt(blipOffset + 8);
            int bottom = sourceBuffer.readInt(blipOffset + 12);
            DebugLog.logIntIntIntInt(0, "drawing bounds: (%d, %d) - (%d, %d)\n", left, top, right, bottom);
            blipOffset += 16;
            // Drawing size in EMUs
            int widthEMU = sourceBuffer.readInt(blipOffset);
            int heightEMU = sourceBuffer.readInt(blipOffset + 4);
            DebugLog.logIntInt(0, "drawing size in EMUs: w=%d, h=%d", widthEMU, heightEMU);
            // 914400 EMUs make one inch, so these values exist only for the inch figures in the
            // log.
            float widthInches = widthEMU / 914400.0f;
            float heightInches = heightEMU / 914400.0f;
            DebugLog.logf(0, "(%f in x ", widthInches);
            DebugLog.logf(0, "%f in)\n", heightInches);
            blipOffset += 8;
            // Compressed size
            int compressedSize = sourceBuffer.readInt(blipOffset);
            DebugLog.logInt(0, "compressed size: %d\n", compressedSize);
            blipOffset += 4;
            DebugLog.log(0, "MSOBLIPCOMPRESSION: ");
            // Only compression value 0 makes convertShape inflate; any other value leaves the
            // bytes as they are.
            this.compression = sourceBuffer.byteAt(blipOffset);
            switch (this.compression) {
            case 0: {
                DebugLog.log(0, "msocompressionDeflate\n");
                break;
            }
            case 254: {
                DebugLog.log(0, "msocompressionNone\n");
                break;
            }
            case 255: {
                DebugLog.log(0, "msocompressionTest\n");
                break;
            }
            default: {
                DebugLog.logInt(0, "%d - ILLEGAL!!!\n", sourceBuffer.byteAt(blipOffset));
                break;
            }
            }
            ++blipOffset;
            DebugLog.log(0, "MSOBLIPFILTER: ");
            this.filter = sourceBuffer.byteAt(blipOffset);
            switch (this.filter) {
            case 0: {
                DebugLog.log(0, "msofilterAdaptive\n");
                break;
            }
            case 254: {
                DebugLog.log(0, "msofilterNone\n");
                break;
            }
            case 255: {
                DebugLog.log(0, "msofilterTest\n");
                break;
            }
            default: {
                DebugLog.logInt(0, "%d - ILLEGAL!!!\n", sourceBuffer.byteAt(blipOffset));
                break;
            }
            }
            ++blipOffset;
            break;
        }
        case 1761: // 0x6E1
            blipOffset += 16;
            // falls through
        case 1130: // 0x46A
        case 1131: // 0x46B
        case 1760: // 0x6E0
        case 1762: // 0x6E2
        case 1763: // 0x6E3
        case 1764: // 0x6E4
        case 1765: // 0x6E5
        case 1960: // 0x7A8
        case 1961: // 0x7A9
            ++blipOffset;
            break;

        // An unknown signature leaves the offset just after the 16-byte blocks, and the payload is
        // read from there.
        default: {
            DebugLog.logInt(2, "!!! wrong BLIP signature %x - don't know where the bitmap starts!\n", this.blipSignature);
            break;
        }
        }
        this.sourceBuffer = sourceBuffer;
        this.blipOffset = blipOffset;
        // Worked example for signature 1760 at offset 0 with size 1017: the header ends at 8,
        // limit is 1025, one 16-byte block and one tag byte put the payload at 25, so blipLength
        // is 1000.
        this.blipLength = limit - blipOffset;
        DebugLog.logIntIntIntInt(0, "  New BLIP location=0x%x size=%d type=%d signature=0x%x\n", this.blipOffset, this.blipLength, this.blipType, this.blipSignature);
    }

    /**
     * Builds from a stream by reading all of it into blipBytes and sniffing its type; sourceBuffer
     * stays null, so convertShape keeps these bytes rather than copying from an OleStream.
     */
    public BlipImage(ByteSource stream, CommandBuffer layoutSink) {
        this.layoutSink = layoutSink;
        this.sourceStream = stream;
        this.sourceBuffer = null;
        this.compressed = false;
        this.blipBytes = this.sourceStream.toBytes();
        this.parseHeader(this.blipBytes);
    }

    /**
     * Wraps an existing array, storing the reference itself; lookupBlip relies on this to build a
     * new instance on the cached bytes.
     */
    public BlipImage(byte[] bytes, CommandBuffer layoutSink) {
        this.layoutSink = layoutSink;
        this.blipBytes = bytes;
        this.blipLength = this.blipBytes.length;
        this.sourceBuffer = null;
        this.compressed = false;
        this.parseHeader(bytes);
    }

    /**
     * Guesses the format from the first four bytes read little-endian. WMF gets signature 534 and
     * EMF gets 980, which are the values convertShape tests to send the data to metafile playback.
     * Any other prefix is treated as a raster picture with signature 1130.
     */
    private void parseHeader(byte[] data) {
        this.typeName = "no BLIP";
        // Null or shorter-than-four-byte input yields type 0 and signature 0, so convertShape
        // treats it as a raster picture labelled "no BLIP".
        if (data == null) {
            this.blipType = 0;
            this.blipSignature = 0;
            return;
        }
        if (data.length < 4) {
            this.blipType = 0;
            this.blipSignature = 0;
            return;
        }
        int signature = (data[0] & 0xFF) + ((data[1] & 0xFF) << 8) + ((data[2] & 0xFF) << 16) + ((data[3] & 0xFF) << 24);
        // placeable WMF key or plain WMF header
        if (signature == 0x9AC6CDD7 || signature == 0x90001) {
            this.blipType = 3;
            this.blipSignature = 534;
            return;
        }
        // A leading value of 1 is taken as EMF; compressed stays false, so the bytes are played as
        // they are.
        if (signature == 1) {
            this.blipType = 2;
            this.blipSignature = 980;
            return;
        }
        this.blipType = 5;
        this.blipSignature = 1130;
    }

    /**
     * Caches a raster picture under key, dropping whatever was cached before. A null key, a WMF
     * (type 3) or an EMF (type 2) is not stored. The image must be non-null.
     */
    public static void storeBlip(Object key, BlipImage image) {
        if (key != null && image.blipType != 3 && image.blipType != 2) {
            BlipImage.blipCache.clear();
            BlipImage.blipCache.put(key, image);
        }
    }

    /**
     * Returns a new instance built on the cached entry's byte array and layout sink, so the caller
     * gets fresh drawing state while sharing the bytes; it also carries over the stream reference.
     * A null or unknown key gives null.
     */
    public static BlipImage lookupBlip(Object key) {
        if (key == null) {
            return null;
        }
        Object object = BlipImage.blipCache.get(key);
        if (object != null) {
            BlipImage img = (BlipImage) object;
            BlipImage out = new BlipImage(img.blipBytes, img.layoutSink);
            out.sourceStream = img.sourceStream;
            return out;
        }
        return null;
    }

    /**
     * Empties the cache by replacing the table; a key stored earlier no longer resolves.
     */
    public static void clearCache() {
        BlipImage.blipCache = new Hashtable();
    }

    /** The device context in use: its pen, brush, font, clip rectangle and transform. */
    final ShapeState getState() {
        return this.currentState;
    }

    /**
     * Converts shape and emits its items without a size-only run, wrapping it in a ShapeRecord and
     * discarding the result.
     */
    public final void drawShape(OfficeShape shape, boolean testing) {
        this.convertShape(new ShapeRecord(shape), true, testing);
    }

    /**
     * Emits the items for this picture into layoutSink. The result is false only when a raster
     * picture's ImageWriter is prepared with emitEndGroup false; every other path emits items and
     * returns true. With testing set, the group and fill items are still emitted but no metafile
     * records are played.
     */
    public final boolean convertShape(ShapeRecord shape, boolean emitEndGroup, boolean testing) {
        // An instance backed by an OleStream copies its payload byte by byte into blipBytes on
        // every call and points sourceStream at the same range.
        if (this.sourceBuffer != null) {
            this.blipBytes = new byte[this.blipLength];
            for (int i = 0; i < this.blipLength; ++i) {
                this.blipBytes[i] = (byte) this.sourceBuffer.byteAt(this.blipOffset + i);
            }
            this.sourceStream = new SliceByteSource(this.sourceBuffer, this.blipOffset, this.blipLength);
        }

        byte[] inflated = null;
        // Only deflated payloads are expanded; a negative expected size is rejected before any
        // work is done.
        if (this.compressed && this.compression == 0) {
            if (this.uncompressedSize < 0) {
                throw new SeekableDataException("Uncompressed size mismatch");
            }
            ByteArrayOutputStream inflatedOut = new ByteArrayOutputStream();
            if (ConversionConfig.autoDetect) {
                try {
                    // When ConversionConfig.autoDetect is set, bytes are pulled one at a time
                    // until the expected size is reached or the stream ends early; any failure is
                    // rethrown as SeekableDataException.
                    FastInflaterInputStream ain = new FastInflaterInputStream(new ByteArrayInputStream(this.blipBytes));
                    for (int count = 0; count < this.uncompressedSize; count++) {
                        int bt = ain.read();
                        if (bt < 0) {
                            break;
                        }
                        inflatedOut.write(bt);
                    }
                    ain.close();
                } catch (Exception e) {
                    throw new SeekableDataException(e.toString(), e);
                }
            } else {
                // Inflates into fixed 8 KB chunks, each capped at the bytes still expected, so
                // output never exceeds uncompressedSize; for 20000 expected bytes the reads are
                // 8192, 8192 and 3616.
                final Inflater inflator = new Inflater();
                inflator.setInput(this.blipBytes, 0, this.blipLength);
                final byte[] chunk = new byte[8192];
                try {
                    while (inflatedOut.size() < this.uncompressedSize) {
                        int n = inflator.inflate(chunk, 0, Math.min(chunk.length, this.uncompressedSize - inflatedOut.size()));
                        // A call that produces nothing while the inflater is finished, needs input
                        // or needs a dictionary ends the loop; without this, truncated data would
                        // spin forever.
                        if (n == 0 && (inflator.finished() || inflator.needsInput() || inflator.needsDictionary())) {
                            break;
                        }
                        inflatedOut.write(chunk, 0, n);
                    }
                } catch (DataFormatException ex) {
                    // end() releases the Inflater's native memory on both failure paths and on
                    // success.
                    inflator.end();
                    throw new SeekableDataException(ex.toString(), ex);
                } catch (RuntimeException ex2) {
                    inflator.end();
                    throw ex2;
                }
                inflator.end();
            }
            inflated = inflatedOut.toByteArray();
            // A short result from either branch throws, so truncated data fails here instead of
            // being played partially.
            if (inflated.length != this.uncompressedSize) {
                throw new SeekableDataException("Uncompressed size mismatch");
            }
        }

        // Width and height of the target shape; for left 1000 and right 5000, shapeLeft becomes
        // 4000. All later scaling maps picture coordinates onto these sizes.
        this.shapeLeft = shape.transform.getRight(0) - shape.transform.getLeft(0);
        this.shapeTop = shape.transform.getBottom(0) - shape.transform.getTop(0);
        // Indent level saved so the nested log output of the metafile path can be undone at its
        // end.
        int index = DebugLog.indentLevels[2];
        boolean isWmf = this.blipType == 3 && (this.blipSignature == 534 || this.blipSignature == 535);
        boolean isEmf = this.blipType == 2 && this.blipSignature == 980 || this.blipSignature == 981;
        // Anything not recognised as WMF or EMF is handed over whole as a raster picture.
        boolean isPicture = !isEmf && !isWmf;

        if (isPicture) {
            // A raster picture becomes one shape whose ImageWriter reads from sourceStream when
            // one exists, or otherwise from the raw bytes.
            shape.transform.imageWriter = new ImageWriter(shape.transform);
            if (this.sourceStream != null) {
                shape.transform.imageWriter.source = this.sourceStream;
                shape.transform.imageWriter.rawData = null;
                shape.transform.imageWriter.dataLength = 0;
            } else {
                shape.transform.imageWriter.rawData = this.blipBytes;
                shape.transform.imageWriter.dataLength = this.blipBytes.length;
            }
            shape.transform.imageWriter.label = this.typeName;
            if (!emitEndGroup) {
                return false;
            }
            DrawingShape item2 = new DrawingShape(shape.transform);
            DebugLog.logIntInt(2, ">Shape [Blip.convert()] type=%d blipNum=%d ", shape.transform.shapeType, shape.length);
            DebugLog.logIntIntIntInt(2, "LTRB=%d/%d/%d/%d\n", shape.transform.getLeft(0), shape.transform.getTop(0), shape.transform.getRight(0), shape.transform.getBottom(0));
            this.layoutSink.appendDrawingItem(item2);
            // WordArt text is written inside the same drawing item, before it is closed.
            if (shape.transform.isWordArt()) {
                shape.transform.writeWordArtText(this.layoutSink);
            }
            this.layoutSink.appendEndDrawingItem();
        } else {
            // Metafiles are drawn inside a group whose coordinate space spans the target shape, so
            // items placed from 0 to shapeLeft/shapeTop line up with it.
            DrawingGroup group = new DrawingGroup(shape.transform);
            DebugLog.log(2, ">Group for blip [Blip.convert()]\n");
            group.groupLeft = 0;
            group.groupTop = 0;
            group.groupRight = this.shapeLeft;
            group.groupBottom = this.shapeTop;
            this.layoutSink.appendDrawingGroup(group);
            PrecisePoint outDimensions = new PrecisePoint(0, 0);
            PrecisePoint outOffset = new PrecisePoint(0, 0);
            // For cropped shapes, computeCropOffsets fills outDimensions and outOffset, and the
            // group box is moved by outDimensions while keeping its size.
            if (shape.transform.isCropped()) {
                shape.transform.computeCropOffsets(this.shapeLeft, this.shapeTop, outDimensions, outOffset);
                group.groupLeft = (int) outDimensions.x;
                group.groupTop = (int) outDimensions.y;
                group.groupRight = (int) (this.shapeLeft + outDimensions.x);
                group.groupBottom = (int) (this.shapeTop + outDimensions.y);
            }
            DebugLog.setIndent(2, index + 4);
            DrawingShape itm = null;
            OfficeShape shrinkedRect = null;
            // A cropped picture gets a clipping rectangle over the visible area, emitted with
            // fillType 12 and clipped set. The drawing size is then enlarged by the crop amounts;
            // for example width 4000 with outDimensions.x of -500 and outOffset.x of 1000 becomes
            // 4500. The fillType 13 copy emitted after playback is its partner.
            if (shape.transform.isCropped()) {
                shrinkedRect = new OfficeShape();
                shrinkedRect = shape.transform.copy();
                shrinkedRect.geometry = new GuideTable();
                shrinkedRect.setLeft((int) outDimensions.x);
                shrinkedRect.setTop((int) outDimensions.y);
                shrinkedRect.setRight((int) (this.shapeLeft + outDimensions.x));
                shrinkedRect.setBottom((int) (this.shapeTop + outDimensions.y));
                shrinkedRect.rotation = 0;
                shrinkedRect.shapeType = 1;
                shrinkedRect.fillStyle.clipped = true;
                this.shapeLeft = (int) (this.shapeLeft + outDimensions.x + outOffset.x);
                double skewedTop = this.shapeTop + outDimensions.y;
                this.shapeTop = (int) (outOffset.y + skewedTop);
                shrinkedRect.fillStyle.fillType = 12;
                itm = new DrawingShape(shrinkedRect);
                DebugLog.log(2, ">WMF/EMF");
                this.layoutSink.appendDrawingItem(itm);
                this.layoutSink.appendEndDrawingItem();
            }
            OfficeShape fillShape;
            // A visible fill on the frame becomes a background rectangle covering the whole
            // drawing, emitted before the metafile content so it sits underneath.
            if (shape.transform.fillStyle.isVisible()) {
                fillShape = new OfficeShape();
                fillShape = shape.transform.copy();
                fillShape.setLeft(0);
                fillShape.setTop(0);
                fillShape.setRight(this.shapeLeft);
                fillShape.setBottom(this.shapeTop);
                int fillType = shape.transform.fillStyle.fillType;
                // With shading flagged as changed and a fill type other than 1, 2 or 3, an extra
                // copy of the fill shape is emitted first, together with its WordArt text.
                if (shape.transform.fillStyle.shadingDirty && fillType != 1 && fillType != 2 && fillType != 3) {
                    final OfficeShape out = new OfficeShape();
                    final OfficeShape inShape = fillShape.copy();
                    itm = new DrawingShape(inShape);
                    this.layoutSink.appendDrawingItem(itm);
                    if (shape.transform.isWordArt()) {
                        shape.transform.writeWordArtText(this.layoutSink);
                    }
                    this.layoutSink.appendEndDrawingItem();
                }
                // Shapes of type 75, the type drawDibRect gives to bitmaps, get no background
                // item. Otherwise the fillType 12 item opened here is matched by the fillType 13
                // copy emitted after playback.
                if (fillShape.shapeType != 75) {
                    fillShape.fillStyle.fillType = 12;
                    itm = new DrawingShape(fillShape);
                    // The logged transparency is derived from strokeWidth against 65536: a
                    // strokeWidth of 65536 gives 100 - 100 = 0 percent.
                    DebugLog.logIntInt(2, ">WMF/EMF Fill; color=0x%x transparency=%d%%\n", fillShape.fillStyle.color, 100 - (int) (100.0 * fillShape.fillStyle.strokeWidth / 65536.0 + 0.5));
                    this.layoutSink.appendDrawingItem(itm);
                    if (shape.transform.isWordArt()) {
                        shape.transform.writeWordArtText(this.layoutSink);
                    }
                    this.layoutSink.appendEndDrawingItem();
                }
            } else {
                // When the frame has no visible fill, the caller's shape is changed in place: fill
                // enabled, type 0, colour 0xFFFFFF, strokeWidth 65536.
                shape.transform.fillStyle.setFillEnabled(true);
                shape.transform.fillStyle.fillType = 0;
                shape.transform.fillStyle.color = 16777215;
                shape.transform.fillStyle.strokeWidth = 65536;
                fillShape = null;
            }

            // Bitmap records replace blipBytes with decoded pixels during playback, so the payload
            // is saved here and restored once playback ends.
            final byte[] sourceBytes = this.blipBytes;
            if (inflated == null) {
                inflated = this.blipBytes;
            }
            OleStream ostream = new MemoryStream(inflated);
            // WMF playback takes the raw or inflated bytes; EMF first reads its header to set up
            // the frame-based scaling.
            if (this.blipType == 3 && !testing) {
                this.playMetafile(ostream, inflated.length, shape.transform.colorizer);
            } else if (this.blipType == 2 && !testing) {
                int cofsNew = inflated.length;
                PictureColorizer colorizer = shape.transform.colorizer;
                this.resetState();
                ostream.readInt(0);
                // The header size read at offset 4 is also where the first EMF record starts; the
                // bounds and frame rectangles follow at offsets 8 to 36.
                int cbHeader = ostream.readInt(4);
                this.boundsOriginX = ostream.readInt(8);
                this.boundsOriginY = ostream.readInt(12);
                this.boundsLeft = ostream.readInt(16);
                this.boundsTop = ostream.readInt(20);
                this.frameLeft = ostream.readInt(24);
                this.frameBottom = ostream.readInt(28);
                this.frameRight = ostream.readInt(32);
                this.frameTop = ostream.readInt(36);
                int dwSignature = ostream.readInt(40);
                long mmpw = ostream.readInt(72);
                long mmph = ostream.readInt(76);
                long dpmmpw = ostream.readInt(80);
                long dpmmph = ostream.readInt(84);
                int dw2 = this.frameRight - this.frameLeft;
                int dh2 = this.frameTop - this.frameBottom;
                // The frame size is converted with the size pairs read from offsets 72 to 84,
                // using long arithmetic that drops fractions before storing into the float. For
                // example, a frame width of 1000 with 3 and 2 gives 3000 / 200 = 15. A zero
                // divisor throws ArithmeticException.
                this.scaleX = dw2 * mmpw / (100L * dpmmpw);
                this.scaleY = dh2 * mmph / (100L * dpmmph);
                this.frameOffsetX = mmpw * this.frameLeft / (dpmmpw * 100L);
                this.frameOffsetY = this.frameBottom * mmph / (100L * dpmmph);
                DebugLog.logIntIntIntInt(0, "Frame l/r/w=%d/%d/%d width=%d in\n", this.frameLeft, this.frameRight, dw2, (int) (dw2 / 100 / 25.4));
                // Window extents come from the header bounds; scalePenWidth divides by windowWidth
                // in map mode 1.
                this.windowWidth = this.boundsLeft - this.boundsOriginX;
                this.windowHeight = this.boundsTop - this.boundsOriginY;
                // The signature is checked only after the header fields are read, so a wrong value
                // still throws before any record is played.
                if (dwSignature != 0x464D4520) {
                    throw new SeekableDataException("Wrong EMF signature");
                }
                // first pass only measures the device extents, second pass draws
                this.drawEnabled = false;
                this.playEmf(ostream, cbHeader, cofsNew, colorizer);
                // The extents collected in the first pass become the divisors for coordinates in
                // map modes other than 8 and 1.
                this.sourceWidth = this.maxDeviceX - this.minDeviceX;
                this.sourceHeight = this.maxDeviceY - this.minDeviceY;
                this.drawEnabled = true;
                // Clip state is cleared between passes so that the drawing pass starts with no
                // pending clip item.
                this.pendingFill = false;
                this.pendingShape = null;
                this.playEmf(ostream, cbHeader, cofsNew, colorizer);
            }
            this.blipBytes = sourceBytes;
            // Closes the background fill opened earlier with a fillType 13 copy; itm is set only
            // when a crop or fill item was emitted.
            if (shape.transform.fillStyle.isVisible() && fillShape != null && itm != null && shape.transform.shapeType != 75) {
                OfficeShape shapeCopy = fillShape.copy();
                shapeCopy.fillStyle.fillType = 13;
                DrawingShape itemCopy = new DrawingShape(shapeCopy);
                this.layoutSink.appendDrawingItem(itemCopy);
                this.layoutSink.appendEndDrawingItem();
            }
            // Closes the crop clip opened before playback, pairing with the fillType 12 rectangle.
            if (shape.transform.isCropped()) {
                OfficeShape groupShape = shrinkedRect.copy();
                groupShape.fillStyle.fillType = 13;
                DrawingShape groupItem = new DrawingShape(groupShape);
                this.layoutSink.appendDrawingItem(groupItem);
                this.layoutSink.appendEndDrawingItem();
            }
            DebugLog.setIndent(2, index);
            this.layoutSink.appendEndDrawingGroup();
        }
        return true;
    }

    /**
     * Plays WMF records from the header to the END record. Each record starts with a 4-byte size
     * in 16-bit words and a 2-byte type, and parameters from offset 6 on are mostly 16-bit values
     * that the code sign-extends. Objects go into objectTable by handle, and drawing goes through
     * toDeviceX/toDeviceY, which need currentState.
     */
    private void playMetafile(OleStream stream, int streamLen, PictureColorizer colorizer) {
        this.streamLength = streamLen;
        // The object table and free list are rebuilt for each playback, so handles never carry
        // over between pictures.
        this.objectTable = new Vector();
        this.freeSlots = new Vector();
        this.resetState();
        int headerOffset = 0;
        int signature = stream.readInt(0);
        // The 22-byte placeable header precedes the standard header, which is 18 bytes long;
        // records begin after both.
        if (signature == 0x9AC6CDD7) {
            headerOffset = 22;
        }
        int header1 = stream.readUnsignedShort(headerOffset);
        int byteAligned = stream.readUnsignedShort(headerOffset + 2);
        int version = stream.readUnsignedShort(headerOffset + 4);
        int sizeInWords = stream.readInt(headerOffset + 6);
        int tableObjects = stream.readUnsignedShort(headerOffset + 10);
        int maxRecordSizeInWords = stream.readInt(headerOffset + 12);
        int numParams = stream.readUnsignedShort(headerOffset + 16);
        DebugLog.logIntInt(0, "Metafile header version=0x%x numObj=%d\n", version, tableObjects);
        int offset = headerOffset + 18;
        int nextX = 0;
        int nextY = 0;
        int fgColor = 0;
        int index = DebugLog.indentLevels[2];
        this.currentState = new ShapeState();
        ShapeState nextState = new ShapeState();
        // Saved states for SAVEDC/RESTOREDC, held as copies so later changes to currentState do
        // not alter them.
        ArrayList stack = new ArrayList();
        this.drawEnabled = true;
        // Record example: a record of size 5 at offset 18 spans 10 bytes, so the next one starts
        // at 28.
        while (offset < streamLen) {
            int size = stream.readInt(offset);
            int type = stream.readUnsignedShort(offset + 4);
            DebugLog.logIntIntInt(0, "%d Metafile record type=0x%x(" + wmfRecordName(type) + ") size=%d\n", offset, type, size);
            switch (type) {
            case 0: {
                break;
            }
            // SAVEDC pushes a copy of the current state; a state of null is not pushed.
            case 30: {
                nextState = new ShapeState();
                if (this.currentState != null) {
                    stack.add(ShapeState.copy(this.currentState));
                }
                break;
            }
            // Palette and region records get a placeholder object so that handles of later objects
            // keep matching their slots in objectTable.
            case 247: // 0xF7
            case 505: // 0x1F9
            case 1791: { // 0x6FF
                this.addObject(new DefaultRecordHandler());
                DebugLog.logIntInt(2, "!!! Unimplemented Metafile record 0x%x(" + wmfRecordName(type) + ") size=%d\n", type, size);
                ++BlipStore.metafileNameTable[0];
                break;
            }
            case 258: {
                DebugLog.logInt(0, "Background mode=0x%x\n", stream.readUnsignedShort(offset + 6));
                break;
            }
            case 259: {
                // The mode is stored in the state; toDeviceX/toDeviceY and the bitmap sizing apply
                // the SCALEVIEWPORTEXT stretch only when it is 8.
                int mapMode = stream.readUnsignedShort(offset + 6);
                if (this.currentState != null) {
                    this.currentState.mode = mapMode;
                }
                if (mapMode != 1 && mapMode != 8) {
                    DebugLog.log(0, "Warning: mapmode other than 8 or 1 are not supported \n");
                }
                break;
            }
            case 260: {
                // ROP2 value 11 sets penPen.cp to 5, which hides outlines in the draw helpers.
                // Value 13 writes back the cp read at the start of this record, leaving it as it
                // was.
                int oldROP2 = this.penPen.cp;
                this.rasterOp.setFixedColor(stream.readUnsignedShort(offset + 6));
                if (this.rasterOp.getFixedColor() == 11) {
                    this.penPen.cp = 5;
                }
                if (this.rasterOp.getFixedColor() == 13) {
                    this.penPen.cp = oldROP2;
                }
                DebugLog.logInt(0, "(SETROP2) Foreground mode=0x%x\n", this.rasterOp.getFixedColor());
                break;
            }
            case 3907: {
                // Reads raster op, colour usage, source and destination sizes and positions as
                // signed 16-bit fields; the bitmap header starts at offset 28.
                int rop3 = stream.readInt(offset + 6);
                this.rasterOp.setPaletteColor(rop3);
                int usage3 = stream.readUnsignedShort(offset + 10);
                int srcHeight = toSigned16(stream.readUnsignedShort(offset + 12));
                int srcWidth = toSigned16(stream.readUnsignedShort(offset + 14));
                int ySrc = toSigned16(stream.readUnsignedShort(offset + 16));
                int xSrc = toSigned16(stream.readUnsignedShort(offset + 18));
                int destHeight = toSigned16(stream.readUnsignedShort(offset + 20));
                int destWidth = toSigned16(stream.readUnsignedShort(offset + 22));
                boolean flipV = false;
                boolean flipH = false;
                // A sign mismatch between source and destination size flips the image; for
                // srcHeight 100 and destHeight -200 the picture is mirrored vertically.
                if ((srcHeight > 0 && destHeight < 0) || (srcHeight < 0 && destHeight > 0)) {
                    flipV = true;
                }
                if ((srcWidth > 0 && destWidth < 0) || (srcWidth < 0 && destWidth > 0)) {
                    flipH = true;
                }
                if (this.windowHeight <= 0) {
                    throw new SeekableDataException("Bogus Blip windowHeight");
                }
                if (this.windowWidth <= 0) {
                    throw new SeekableDataException("Bogus Blip windowWidth");
                }
                if (this.currentState != null) {
                    int h2;
                    int w2;
                    // The destination size is scaled to shape units: shapeTop 4000, |destHeight|
                    // 200 and window height 1000 give 800, multiplied by stretchY in map mode 8.
                    if (this.currentState.mode == 8) {
                        h2 = (int) ((int) (this.shapeTop * Math.abs(destHeight) / this.currentState.ratio.y) * this.stretchY);
                        w2 = (int) ((int) (this.shapeLeft * Math.abs(destWidth) / this.currentState.ratio.x) * this.stretchX);
                    } else {
                        h2 = (int) (this.shapeTop * Math.abs(destHeight) / this.currentState.ratio.y);
                        w2 = (int) (this.shapeLeft * Math.abs(destWidth) / this.currentState.ratio.x);
                    }
                    int destY = toSigned16(stream.readUnsignedShort(offset + 24));
                    int destX = toSigned16(stream.readUnsignedShort(offset + 26));
                    // For a flipped axis the anchor moves by the signed extent, so the mapped box
                    // starts at the other edge.
                    if (flipH) {
                        destX += destWidth;
                    }
                    if (flipV) {
                        destY += destHeight;
                    }
                    final int destXNew = this.toDeviceX(destX);
                    final int destYNew = this.toDeviceY(destY);
                    final PrecisePoint dimensions = new PrecisePoint(srcHeight, srcWidth);
                    // readDibPixels replaces dimensions with the header's width and height, which
                    // drawDibRect receives as the source size; a decoding failure only logs.
                    if (this.readDibPixels(stream, offset + 28, 0, dimensions, usage3, null, flipV, flipH, false)) {
                        this.drawDibRect(Math.abs((int) dimensions.y), Math.abs((int) dimensions.x), h2, w2, destXNew, destYNew, colorizer);
                    } else {
                        DebugLog.log(2, "DIBitmap Read Failed");
                    }
                    DebugLog.logIntInt(2, "    DIBitmap op=0x%x colorUsage=%d\n", this.rasterOp.getColor(), usage3);
                    DebugLog.logIntIntIntInt(2, "    srcHW=%d/%d srcXY=%d/%d", this.sourceHeight, this.sourceWidth, xSrc, ySrc);
                    DebugLog.logIntIntIntInt(2, "    destHW=%d/%d destXY=%d/%d", h2, w2, destX, destY);
                    DebugLog.logInt(2, "    %d bytes of data\n", size * 2 - 28);
                    break;
                }
            }
            // without a current state STRETCHDIB is reported as unimplemented
            case 261: // 0x105
            case 564: // 0x234
            case 1045: { // 0x415
                DebugLog.logIntInt(2, "!!! Unimplemented Metafile record 0x%x(" + wmfRecordName(type) + ") size=%d\n", type, size);
                ++BlipStore.metafileNameTable[0];
                break;
            }
            case 262: {
                if (this.currentState != null) {
                    // The polygon fill mode is kept in state.position; drawPolyPolyPoints copies
                    // it into the fill's strokeWidth.
                    this.currentState.position = stream.readUnsignedShort(offset + 6);
                }
                break;
            }
            case 263: {
                int stretchBltMode = stream.readUnsignedShort(offset + 6);
                break;
            }
            case 295: {
                // A positive level restores saved entry level-1 counted from the bottom; a
                // negative one counts back from the top. The chosen entry and all above it are
                // removed. With three saved states, -1 restores index 2 and leaves two; 1 restores
                // index 0 and empties the stack. A level outside the stack makes ArrayList throw.
                int levelDelta = (short) stream.readUnsignedShort(offset + 6);
                if (levelDelta > 0) {
                    --levelDelta;
                    nextState = (ShapeState) stack.get(levelDelta);
                } else {
                    levelDelta += stack.size();
                    nextState = (ShapeState) stack.get(levelDelta);
                }
                while (stack.size() > levelDelta) {
                    stack.remove(stack.size() - 1);
                }
                if (nextState != null) {
                    this.currentState = ShapeState.copy(nextState);
                    break;
                }
                this.currentState = null;
                break;
            }
            case 300: {
                int regionMode = stream.readUnsignedShort(offset + 6);
                // The clip-region mode is stored in state.index; drawPolyPoints uses a nonzero
                // value to size pattern fills to the clip rectangle.
                this.currentState.index = regionMode;
                break;
            }
            case 301: {
                final int handle = stream.readUnsignedShort(offset + 6);
                int elementsLength = this.objectTable.size();
                // The object at the handle is applied through its handle method; an unknown handle
                // makes Vector throw. Afterwards the charset is reread from the current font so
                // text records decode with it.
                final RecordHandler handler = (RecordHandler) this.objectTable.elementAt(handle);
                handler.handle(this);
                DebugLog.logInt(0, "Selected Object=%s\n", handle);
                this.fontCharset = this.font.index;
                break;
            }
            case 302: {
                this.textAlign = stream.readUnsignedShort(offset + 6);
                DebugLog.logInt(0, "Text align mode=0x%x\n", this.textAlign);
                break;
            }
            case 322: {
                int brushStyle = stream.readUnsignedShort(offset + 6);
                int usage = stream.readUnsignedShort(offset + 8);
                PictureRecord newBrush = new PictureRecord();
                // The pattern is decoded into blipBytes and the brush keeps that array as
                // pixelData, or null if decoding fails; readDibPixels also stores the pattern
                // height and width in opCode and flags for attachPatternFill.
                final boolean decoded = this.readDibPixels(stream, offset + 10, 0, null, usage, newBrush, false, false, false);
                newBrush.columnIndex = brushStyle;
                newBrush.pixelData = decoded ? this.blipBytes : null;
                this.addObject(newBrush);
                break;
            }
            case 496: {
                int handle = stream.readUnsignedShort(offset + 6);
                // Deleting only marks the handle free; the object stays in its slot until
                // addObject reuses that slot.
                this.freeSlots.addElement(new Integer(handle));
                break;
            }
            case 513: {
                int bgColor = stream.readInt(offset + 6);
                DebugLog.logInt(0, "Background color=0x%x\n", bgColor);
                break;
            }
            case 521: {
                this.textColor = stream.readInt(offset + 6);
                DebugLog.logInt(0, "Text color=0x%x\n", this.textColor);
                break;
            }
            case 522: {
                break;
            }
            case 523: {
                // Y comes before x in the record; both are sign-extended and also become the
                // state's window origin, which toDeviceX/toDeviceY subtract.
                this.windowOriginY = (short) stream.readUnsignedShort(offset + 6);
                this.windowOriginX = (short) stream.readUnsignedShort(offset + 8);
                if (this.currentState != null) {
                    this.currentState.offset.y = this.windowOriginY;
                    this.currentState.offset.x = this.windowOriginX;
                }
                DebugLog.logIntInt(0, "Window origin x/y=%d/%d\n", this.windowOriginX, this.windowOriginY);
                break;
            }
            case 524: {
                // The extents become the state's ratio, which divides every coordinate in
                // toDeviceX/toDeviceY; a zero extent is accepted here.
                this.windowWidth = (short) stream.readUnsignedShort(offset + 8);
                this.windowHeight = (short) stream.readUnsignedShort(offset + 6);
                if (this.currentState != null) {
                    this.currentState.ratio.x = this.windowWidth;
                    this.currentState.ratio.y = this.windowHeight;
                }
                DebugLog.logIntInt(0, "Window extent x/y=%d/%d\n", this.windowWidth, this.windowHeight);
                break;
            }
            case 531: {
                // Draws from the current point to the mapped destination and makes it the new
                // current point; both points are kept in device units.
                short destY = (short) stream.readUnsignedShort(offset + 6);
                short destX = (short) stream.readUnsignedShort(offset + 8);
                DebugLog.logIntIntIntInt(0, "Lineto from x/y=%d/%d to x/y=%d/%d ", nextX, nextY, destX, destY);
                DebugLog.logInt(0, "color=%x\n", fgColor);
                if (this.currentState != null) {
                    final int deviceX = this.toDeviceX(destX);
                    final int deviceY = this.toDeviceY(destY);
                    this.drawLine(nextX, nextY, deviceX, deviceY, this.penPen.index);
                    nextX = deviceX;
                    nextY = deviceY;
                }
                break;
            }
            case 532: {
                // Sets the current point in device units; without a state, the point is left
                // unchanged.
                short rawY = (short) stream.readUnsignedShort(offset + 6);
                short rawX = (short) stream.readUnsignedShort(offset + 8);
                if (this.currentState != null) {
                    nextX = this.toDeviceX(rawX);
                    nextY = this.toDeviceY(rawY);
                    DebugLog.logIntInt(0, "MoveTo x/y=%d/%x\n", nextX, nextY);
                }
                break;
            }
            case 762: {
                int penStyle = stream.readUnsignedShort(offset + 6);
                // The pen width is scaled into shape units and stored multiplied by 635, with 635
                // used for width zero. For width 2, shapeLeft 4000 and window width 1000 it
                // becomes 8, giving 5080.
                int stride = (short) stream.readUnsignedShort(offset + 8);
                if (this.currentState != null && this.currentState.ratio.x > 0.0) {
                    stride = (int) (stride * this.shapeLeft / this.currentState.ratio.x);
                }
                fgColor = stream.readInt(offset + 12);
                // Pen colours pass through the picture's colorizer when it has adjustments, so
                // recoloured pictures also recolour their lines.
                if (colorizer.hasAdjustments()) {
                    fgColor = colorizer.recolorPixel(fgColor);
                }
                final FieldMarker pen = new FieldMarker(penStyle, fgColor);
                pen.lastOffset = stride == 0 ? 635 : stride * 635;
                this.addObject(pen);
                break;
            }
            case 763: {
                // The fields after the height are read at fixed offsets from the record start:
                // escapement, orientation, weight, and the italic, underline, strike and charset
                // bytes.
                this.fontHeight = (short) stream.readUnsignedShort(offset + 6);
                final int h = stream.readUnsignedShort(offset + 6 + 2);
                final double w = (short) stream.readUnsignedShort(offset + 6 + 4) / 10.0;
                // kind is the orientation divided by 10, or the rounded escapement when the
                // orientation is zero; an escapement of 900 and orientation 0 give kind 90, which
                // drawText applies as a rotation.
                int kind = (short) stream.readUnsignedShort(offset + 6 + 6) / 10;
                if (w != 0.0 && kind == 0) {
                    kind = (int) Math.round(w);
                }
                final int weight = stream.readUnsignedShort(offset + 6 + 8);
                final int italic = stream.byteAt(offset + 6 + 10);
                final int underline = stream.byteAt(offset + 6 + 10 + 1);
                final int strike = stream.byteAt(offset + 6 + 10 + 2);
                // The charset byte is taken only when the record is longer than 19 bytes;
                // otherwise the previous charset stays.
                if ((17 + 2) < (size << 1)) {
                    this.fontCharset = stream.byteAt(offset + 6 + 10 + 3);
                }
                stream.byteAt(offset + 6 + 10 + 4);
                stream.byteAt(offset + 6 + 10 + 5);
                // The height is scaled by the smaller of the horizontal and vertical factors and
                // then divided by 10. For height -240 with factors 3.0 and 4.0: -240 times
                // 3000/1000 is -720, (-720 << 1) / 20 is -72, and the sign is dropped below to
                // give 72.
                if (this.currentState != null && this.currentState.ratio.y != 0.0 && this.currentState.ratio.x != 0.0) {
                    if (this.currentState.mode == 8) {
                        double ww = this.stretchY * (this.shapeTop / Math.abs(this.currentState.ratio.y));
                        double ww2 = -1.0;
                        if (this.currentState.ratio.x != 0.0) {
                            ww2 = this.shapeLeft / this.currentState.ratio.x * this.stretchX;
                        }
                        if (ww2 < ww && ww2 != -1.0) {
                            this.fontHeight = (int) ((int) (this.fontHeight * this.shapeLeft / Math.abs(this.currentState.ratio.x)) * this.stretchX);
                        } else {
                            this.fontHeight = (int) ((int) (this.fontHeight * this.shapeTop / Math.abs(this.currentState.ratio.y)) * this.stretchY);
                        }
                        this.fontHeight = (this.fontHeight << 1) / 20;
                    } else {
                        float ww3 = (float) (this.shapeTop / Math.abs(this.currentState.ratio.y));
                        float ww4 = -1.0f;
                        if (this.currentState.ratio.x != 0.0) {
                            ww4 = (float) (this.shapeLeft / this.currentState.ratio.x);
                        }
                        if (ww4 < ww3 && ww4 != -1.0f) {
                            this.fontHeight = (int) (this.fontHeight * this.shapeLeft / Math.abs(this.currentState.ratio.x));
                        } else {
                            this.fontHeight = (int) (this.fontHeight * this.shapeTop / Math.abs(this.currentState.ratio.y));
                        }
                        this.fontHeight = (this.fontHeight << 1) / 20;
                    }
                }
                if (this.fontHeight < 0) {
                    this.fontHeight = -this.fontHeight;
                }
                // The face name is a zero-terminated ASCII string 18 bytes into the parameters.
                this.fontName = stream.readAsciiZ(offset + 6 + 18);
                final MetafileFont fnt = new MetafileFont();
                fnt.size = this.fontHeight;
                fnt.text = this.fontName;
                fnt.index = this.fontCharset;
                // Only weight 700 exactly counts as bold. italic, underline and strike go to
                // isHeader, isDate and isFooter, which drawText reads back as italic, underline
                // and strikeout.
                fnt.isField = (weight == 700);
                fnt.kind = kind;
                if (italic == 1) {
                    fnt.isHeader = true;
                }
                if (underline == 1) {
                    fnt.isDate = true;
                }
                if (strike == 1) {
                    fnt.isFooter = true;
                }
                this.addObject(fnt);
                DebugLog.logString(0, "Font=%s\n", this.fontName);
                break;
            }
            case 764: {
                // A solid brush is created from style and colour, with the colour passed through
                // the colorizer like pen colours.
                int kind3 = stream.readUnsignedShort(offset + 6);
                int color3 = stream.readInt(offset + 8);
                if (colorizer.hasAdjustments()) {
                    color3 = colorizer.recolorPixel(color3);
                }
                this.addObject(new PictureRecord(kind3, color3));
                DebugLog.logInt(2, ">%x brushColor\n", color3);
                break;
            }
            case 804: {
                // A polygon is drawn closed and filled with the current brush.
                int polyX = stream.readUnsignedShort(offset + 6);
                if (this.currentState != null) {
                    this.drawPolyPoints(stream, offset + 8, polyX, this.penPen.index, this.fillBrush.rowIndex, false, true, true, false, false);
                }
                DebugLog.logInt(2, ">%d lines [metafile polygon]\n", polyX - 1);
                break;
            }
            case 805: {
                // A polyline is drawn as open line work with no fill.
                int polyX = stream.readUnsignedShort(offset + 6);
                this.drawPolyPoints(stream, offset + 8, polyX, this.penPen.index, 0, false, false, false, false, true);
                DebugLog.logInt(2, ">%d lines [metafile polyline]\n", polyX - 1);
                break;
            }
            case 1042: {
                // The fields are read in reverse order: y denominator, y numerator, x denominator,
                // x numerator. For x numerator 2 and denominator 1, stretchX becomes 2.0. A zero
                // denominator gives Infinity or NaN, not an exception.
                int yDenom = toSigned16(stream.readUnsignedShort(offset + 6));
                int yNum = toSigned16(stream.readUnsignedShort(offset + 8));
                int xDenom = toSigned16(stream.readUnsignedShort(offset + 10));
                this.stretchX = (double) toSigned16(stream.readUnsignedShort(offset + 12)) / xDenom;
                this.stretchY = (double) yNum / yDenom;
                break;
            }
            case 1046: {
                if (this.currentState != null) {
                    int bottom = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 6)));
                    int right = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 8)));
                    int top = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 10)));
                    int left = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 12)));
                    DebugLog.logIntIntIntInt(0, "Rectangle BRTL=%d/%d/%d/%d\n", bottom, right, top, left);
                    // The new rectangle is intersected with the current clip: (0,0)-(100,100) and
                    // (50,50)-(200,200) leave (50,50)-(100,100). When they do not overlap, the new
                    // rectangle becomes the clip; with no clip yet, it is used as given.
                    if (this.currentState.startPoint != null) {
                        PrecisePoint clipStart = new PrecisePoint(0, 0);
                        PrecisePoint clipEnd = new PrecisePoint(0, 0);
                        double newLeft = left;
                        double newTop = top;
                        double newRight = right;
                        double newBottom = bottom;
                        boolean intersects;
                        if (!(newLeft >= this.currentState.endPoint.x) && !(newTop >= this.currentState.endPoint.y)
                                && !(newRight <= this.currentState.startPoint.x) && !(newBottom <= this.currentState.startPoint.y)) {
                            clipStart.x = Math.max(newLeft, this.currentState.startPoint.x);
                            clipStart.y = Math.max(newTop, this.currentState.startPoint.y);
                            clipEnd.x = Math.min(newRight, this.currentState.endPoint.x);
                            clipEnd.y = Math.min(newBottom, this.currentState.endPoint.y);
                            intersects = true;
                        } else {
                            intersects = false;
                        }
                        if (!intersects) {
                            this.currentState.startPoint = new PrecisePoint(left, top);
                            this.currentState.endPoint = new PrecisePoint(right, bottom);
                            break;
                        }
                        this.currentState.startPoint = PrecisePoint.copyOf(clipStart);
                        this.currentState.endPoint = PrecisePoint.copyOf(clipEnd);
                        break;
                    }
                    this.currentState.startPoint = new PrecisePoint(left, top);
                    this.currentState.endPoint = new PrecisePoint(right, bottom);
                }
                break;
            }
            case 1048: {
                if (this.currentState != null) {
                    // Edges come in bottom, right, top, left order; fillRect then draws them as an
                    // ellipse with the current brush and pen.
                    int bottom = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 6)));
                    int right = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 8)));
                    int top = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 10)));
                    this.fillRect(this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 12))), top, right, bottom, this.fillBrush.rowIndex, this.penPen.index);
                }
                break;
            }
            case 1051: {
                if (this.currentState != null) {
                    // A rectangle is drawn with both fill and outline through strokeRect.
                    int bottom = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 6)));
                    int right = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 8)));
                    int top = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 10)));
                    int left = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 12)));
                    this.strokeRect(left, top, right, bottom, this.fillBrush.rowIndex, this.penPen.index, true);
                    DebugLog.logIntIntIntInt(0, "Rectangle BRTL=%d/%d/%d/%d\n", bottom, right, top, left);
                }
                break;
            }
            case 1313: {
                // The string length precedes the text, which is padded to an even length; the y
                // and x position follow it.
                final int count = toSigned16(stream.readUnsignedShort(offset + 6));
                final String txt = stream.readAsciiBounded(offset + 8, count);
                int charOffset = offset + 8 + count;
                if (count % 2 != 0) {
                    charOffset = offset + 8 + count + 1;
                }
                if (this.currentState != null) {
                    final int y3 = this.toDeviceY(toSigned16(stream.readUnsignedShort(charOffset)));
                    charOffset += 2;
                    final int x2 = this.toDeviceX(toSigned16(stream.readUnsignedShort(charOffset)));
                    this.drawText(Math.abs(x2), Math.abs(y3), txt, null, null);
                    DebugLog.logIntInt(0, "Text x/y=%d/%d ", x2, y3);
                }
                DebugLog.logString(0, "text=%s\n", txt);
                break;
            }
            // The counts are 16-bit words followed by 4-byte points. currentOffset must end
            // exactly at the record end: polygons of 3 and 4 points end at offset + 8 + 4 + 28 =
            // offset + 40, so size must be 20.
            case 1336: {
                int polyCount = stream.readUnsignedShort(offset + 6);
                int pointCount = 0;
                int poly = 0;
                int currentOffset = offset + 8 + polyCount * 2;
                while (poly < polyCount) {
                    int count = stream.readUnsignedShort(offset + 8 + poly * 2);
                    pointCount += count;
                    DebugLog.log(0, "Polygon:");
                    poly++;
                    currentOffset = (count << 2) + currentOffset;
                }
                if (this.currentState != null) {
                    this.drawPolyPolyPoints(stream, offset + 8, polyCount, pointCount, false);
                }
                if (currentOffset != size * 2 + offset) {
                    throw new SeekableDataException("blip record size mismatch");
                }
                break;
            }
            case 1564: {
                // The first two parameter words are read and ignored; the four after them give the
                // rectangle, drawn as shape type 2 with the current pen and brush.
                stream.readUnsignedShort(offset + 6);
                stream.readUnsignedShort(offset + 8);
                if (this.currentState != null) {
                    int bottom = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 10)));
                    int right = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 12)));
                    int top = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 14)));
                    int left = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 16)));
                    int fillColor = this.fillBrush.rowIndex;
                    int penColor = this.penPen.index;
                    if (this.drawEnabled) {
                        OfficeShape shape = new OfficeShape();
                        DebugLog.logInt(2, "fillcolor %x\n", fillColor);
                        shape.shapeType = 2;
                        shape.fillText = true;
                        if (shape.fillStyle != null) {
                            shape.fillStyle.setFillEnabled(false);
                        }
                        shape.setLeft(left);
                        shape.setRight(right);
                        shape.setTop(top);
                        shape.setBottom(bottom);
                        if (this.penPen.cp != 5) {
                            shape.lineStyle.hidden = false;
                            shape.lineStyle.color = penColor;
                        } else {
                            shape.lineStyle.hidden = true;
                        }
                        if (this.fillBrush.columnIndex != 1) {
                            if (shape.fillStyle == null) {
                                shape.fillStyle = new FillStyle();
                            }
                            shape.fillStyle.color = fillColor;
                            shape.fillStyle.setFillEnabled(true);
                            if (this.fillBrush.pixelData != null) {
                                shape.fillStyle.fillType = 1;
                                this.attachPatternFill(shape, this.fillBrush.opCode, this.fillBrush.flags);
                            }
                        }
                        shape.lineStyle.width = this.penPen.lastOffset;
                        DrawingShape item = new DrawingShape(shape);
                        DebugLog.log(2, ">DrawingItem [EMF]\n");
                        // A box whose edges are reversed is logged and not sent to layout.
                        if (left <= right && top <= bottom) {
                            this.layoutSink.appendDrawingItem(item);
                            this.layoutSink.appendEndDrawingItem();
                        } else {
                            DebugLog.log(0, "rectangle - bad geometry, not sending it to layout\n");
                        }
                    }
                    DebugLog.logIntIntIntInt(0, "Rectangle BRTL=%d/%d/%d/%d\n", bottom, right, top, left);
                }
                break;
            }
            case 1565: {
                // The raster op is stored and the area painted with the current brush, without an
                // outline; the size fields are mapped like positions.
                int rop3 = stream.readInt(offset + 6);
                this.rasterOp.setPaletteColor(rop3);
                if (this.currentState != null) {
                    int sizeH = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 10)));
                    int sizeW = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 12)));
                    int yDest = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 14)));
                    int xDest = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 16)));
                    this.strokeRect(xDest, yDest, sizeW + xDest, yDest + sizeH, this.fillBrush.rowIndex, this.penPen.index, false);
                }
                break;
            }
            case 1574: {
                DebugLog.logInt(0, "META_ESCAPE 0x%x\n", stream.readUnsignedShort(offset + 6));
                break;
            }
            // The four corner points are passed to drawArc in the reverse of their record order.
            case 2071: {
                if (this.currentState != null) {
                    int y1 = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 6)));
                    int x1 = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 8)));
                    int y2 = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 10)));
                    int x2 = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 12)));
                    int y3 = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 14)));
                    int x3 = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 16)));
                    int y4 = this.toDeviceY(toSigned16(stream.readUnsignedShort(offset + 18)));
                    int x4 = this.toDeviceX(toSigned16(stream.readUnsignedShort(offset + 20)));
                    int fillColor = this.fillBrush.rowIndex;
                    this.drawArc(x4, y4, x3, y3, x2, y2, x1, y1, this.penPen.index);
                }
                break;
            }
            case 2074: {
                if (this.currentState != null) {
                    // The values are read as 32-bit ints at 2-byte steps, and toSigned16 keeps
                    // only their low 16 bits before mapping.
                    int y1 = this.toDeviceY(toSigned16(stream.readInt(offset + 6)));
                    int x1 = this.toDeviceX(toSigned16(stream.readInt(offset + 8)));
                    int y2 = this.toDeviceY(toSigned16(stream.readInt(offset + 10)));
                    int x2 = this.toDeviceX(toSigned16(stream.readInt(offset + 12)));
                    int y3 = this.toDeviceY(toSigned16(stream.readInt(offset + 14)));
                    int x3 = this.toDeviceX(toSigned16(stream.readInt(offset + 16)));
                    int y4 = this.toDeviceY(toSigned16(stream.readInt(offset + 18)));
                    this.drawPie(this.toDeviceX(toSigned16(stream.readInt(offset + 20))), y4, x3, y3, x2, y2, x1, y1, this.fillBrush.rowIndex, this.penPen.index);
                }
                break;
            }
            case 2368: {
                // A blit record: the size is compared with the high byte of the type to detect
                // records that carry no bitmap, and the bitmap header starts at offset 22.
                int recordSize = stream.readInt(offset);
                int function = stream.readUnsignedShort(offset + 4);
                this.rasterOp.setPaletteColor(stream.readInt(offset + 6));
                stream.readUnsignedShort(offset + 10);
                stream.readUnsignedShort(offset + 12);
                int height = toSigned16(stream.readUnsignedShort(offset + 14));
                int width = toSigned16(stream.readUnsignedShort(offset + 16));
                int yDest = toSigned16(stream.readUnsignedShort(offset + 18));
                int xDest = toSigned16(stream.readUnsignedShort(offset + 20));
                boolean flipV = false;
                boolean flipH = false;
                if ((height > 0 && height < 0) || (height < 0 && height > 0)) {
                    flipV = true;
                }
                if ((width > 0 && width < 0) || (width < 0 && width > 0)) {
                    flipH = true;
                }
                if (this.windowHeight <= 0) {
                    throw new SeekableDataException("Bogus Blip windowHeight");
                }
                if (this.windowWidth <= 0) {
                    throw new SeekableDataException("Bogus Blip windowWidth");
                }
                if (this.currentState != null) {
                    int w2;
                    int h2;
                    // Size scaling follows the same rule as STRETCHDIB: shape size times
                    // destination size over the window extent, with stretch applied in map mode 8.
                    if (this.currentState.mode == 8) {
                        h2 = (int) ((int) (this.shapeTop * Math.abs(height) / this.currentState.ratio.y) * this.stretchY);
                        w2 = (int) ((int) (this.shapeLeft * Math.abs(width) / this.currentState.ratio.x) * this.stretchX);
                    } else {
                        h2 = (int) (this.shapeTop * Math.abs(height) / this.currentState.ratio.y);
                        w2 = (int) (this.shapeLeft * Math.abs(width) / this.currentState.ratio.x);
                    }
                    if (flipH) {
                        xDest += width;
                    }
                    if (flipV) {
                        yDest += height;
                    }
                    int xDestNew = this.toDeviceX(xDest);
                    int yDestNew = this.toDeviceY(yDest);
                    // records without bitmap data are skipped
                    if (recordSize != (function >> 8) + 3) {
                        final byte[] functionBytes = { (byte) function, (byte) (function >> 8) };
                        final PrecisePoint dimensions = new PrecisePoint(height, width);
                        if (this.readDibPixels(stream, offset + 22, 0, dimensions, 0, null, flipV, flipH, false)) {
                            this.drawDibRect(Math.abs((int) dimensions.y), Math.abs((int) dimensions.x), h2, w2, xDestNew, yDestNew, colorizer);
                            break;
                        }
                        DebugLog.log(2, "DIBitmap Read Failed");
                    }
                }
                break;
            }
            case 2610: {
                // Position, character count and options come first. When option bits 2 or 4 are
                // set, a four-word rectangle precedes the string; option bit 4 alone asks for
                // clipping to the current clip.
                int y2 = toSigned16(stream.readUnsignedShort(offset + 6));
                int x = toSigned16(stream.readUnsignedShort(offset + 8));
                int count = toSigned16(stream.readUnsignedShort(offset + 10));
                int options = stream.readUnsignedShort(offset + 12);
                int ny = 0;
                int nw = 0;
                int nh = 0;
                int charOffset2 = offset + 14;
                final boolean clipped = (options >> 2 & 0x1) == 0x1;
                int nx;
                if ((options & 0x6) != 0x0) {
                    nx = toSigned16(stream.readUnsignedShort(charOffset2));
                    ny = toSigned16(stream.readUnsignedShort(charOffset2 + 2));
                    nw = toSigned16(stream.readUnsignedShort(charOffset2 + 4));
                    nh = toSigned16(stream.readUnsignedShort(charOffset2 + 6));
                    charOffset2 += 8;
                } else {
                    nx = 0;
                }
                PrecisePoint clip;
                PrecisePoint clipEnd;
                if (clipped && this.currentState != null && this.currentState.startPoint != null) {
                    clip = PrecisePoint.copyOf(this.currentState.startPoint);
                    clipEnd = PrecisePoint.copyOf(this.currentState.endPoint);
                } else {
                    clip = null;
                    clipEnd = null;
                }
                String txt2;
                // Charsets 0 to 2 are read as ASCII and 128 is decoded by TextDecoder; any other
                // charset drops the text.
                if (this.fontCharset != 0 && this.fontCharset != 1 && this.fontCharset != 2) {
                    if (this.fontCharset == 128) {
                        byte[] b = new byte[count];
                        stream.readBytes(charOffset2, b, count);
                        txt2 = TextDecoder.decode(b);
                    } else {
                        DebugLog.log(1, "!!! Unsupported charset; skipping...\n");
                        txt2 = "";
                    }
                } else {
                    txt2 = stream.readAsciiBounded(charOffset2, count);
                }
                if (this.currentState != null) {
                    final int xDest4 = this.toDeviceX(x);
                    final int yDest3 = this.toDeviceY(y2);
                    DebugLog.logIntIntInt(0, "Text x/y=%d/%d opts=0x%x ", xDest4, yDest3, options);
                    DebugLog.logIntIntIntInt(0, "Rect=%d/%d/%d/%d ", nx, ny, nw, nh);
                    DebugLog.logString(0, ">>%s\n", txt2);
                    // Arial is recorded as the face name when no font has been created yet.
                    if (this.fontName == null) {
                        this.fontName = "Arial";
                    }
                    this.drawText(xDest4, yDest3, txt2, clip, clipEnd);
                }
                break;
            }
            case 2881: {
                // Another blit form with separate source and destination sizes; the bitmap header
                // starts at offset 26.
                int recordSize = stream.readInt(offset);
                int function = stream.readUnsignedShort(offset + 4);
                this.rasterOp.setPaletteColor(stream.readInt(offset + 6));
                int srcHeight = toSigned16(stream.readUnsignedShort(offset + 10));
                int srcWidth = toSigned16(stream.readUnsignedShort(offset + 12));
                stream.readUnsignedShort(offset + 14);
                stream.readUnsignedShort(offset + 16);
                int h3 = toSigned16(stream.readUnsignedShort(offset + 18));
                int w3 = toSigned16(stream.readUnsignedShort(offset + 20));
                int yDest = toSigned16(stream.readUnsignedShort(offset + 22));
                int xDest = toSigned16(stream.readUnsignedShort(offset + 24));
                boolean flipV = false;
                boolean flipH = false;
                // A flip comes from a sign mismatch between source and destination size, as in
                // STRETCHDIB.
                if ((srcHeight > 0 && h3 < 0) || (srcHeight < 0 && h3 > 0)) {
                    flipV = true;
                }
                if ((srcWidth > 0 && w3 < 0) || (srcWidth < 0 && w3 > 0)) {
                    flipH = true;
                }
                if (this.windowHeight <= 0) {
                    throw new SeekableDataException("Bogus Blip windowHeight");
                }
                if (this.windowWidth <= 0) {
                    throw new SeekableDataException("Bogus Blip windowWidth");
                }
                if (this.currentState != null) {
                    int w2;
                    int h2;
                    if (this.currentState.mode == 8) {
                        h2 = (int) ((int) (this.shapeTop * Math.abs(h3) / this.currentState.ratio.y) * this.stretchY);
                        w2 = (int) ((int) (this.shapeLeft * Math.abs(w3) / this.currentState.ratio.x) * this.stretchX);
                    } else {
                        h2 = (int) (this.shapeTop * Math.abs(h3) / this.currentState.ratio.y);
                        w2 = (int) (this.shapeLeft * Math.abs(w3) / this.currentState.ratio.x);
                    }
                    if (flipH) {
                        xDest += w3;
                    }
                    if (flipV) {
                        yDest += h3;
                    }
                    int xDestNew = this.toDeviceX(xDest);
                    int yDestNew = this.toDeviceY(yDest);
                    if (recordSize != (function >> 8) + 3) {
                        final byte[] functionBytes = { (byte) function, (byte) (function >> 8) };
                        final PrecisePoint dimensions = new PrecisePoint(srcHeight, srcWidth);
                        if (this.readDibPixels(stream, offset + 26, 0, dimensions, 0, null, flipV, flipH, false)) {
                            this.drawDibRect(Math.abs((int) dimensions.y), Math.abs((int) dimensions.x), h2, w2, xDestNew, yDestNew, colorizer);
                            break;
                        }
                        DebugLog.log(2, "DIBitmap Read Failed");
                    }
                }
                break;
            }
            default: {
                // Unhandled records are logged, and slot 0 of BlipStore.metafileNameTable is
                // incremented for each one.
                DebugLog.logIntInt(2, "!!! Unimplemented Metafile record 0x%x(" + wmfRecordName(type) + ") size=%d\n", type, size);
                ++BlipStore.metafileNameTable[0];
                break;
            }
            }
            // A zero or negative size on any record other than END would stall the loop, so it
            // throws.
            if (size <= 0 && type != 0) {
                throw new SeekableDataException("blip record size mismatch");
            }
            offset = size * 2 + offset;
            // END restores the log indent and returns; reaching the end of the data without it
            // throws below.
            if (type == 0) {
                DebugLog.setIndent(2, index);
                return;
            }
        }
        throw new SeekableDataException("Metafile missing end record");
    }

    /**
     * Decodes a bitmap header and its pixels into a packed buffer with 3 bytes per pixel and no
     * row padding, stored in blipBytes. The header fields read are size, width, height, planes,
     * bit depth, compression and colours used. It writes dimensions and record before checking
     * anything, so callers see the header sizes even when it returns false. When colorTable is
     * false, pBits is ignored and recomputed from the header.
     */
    private boolean readDibPixels(OleStream stream, int bChunk, int pBits, PrecisePoint dimensions, int colorUsage, PictureRecord record, boolean flipV, boolean flipH, boolean colorTable) {
        int headersize = stream.readInt(bChunk);
        int w = stream.readInt(bChunk + 4);
        int h = stream.readInt(bChunk + 8);
        // A negative height forces a vertical flip, added to any flip the caller asked for.
        if (h < 0) {
            flipV = true;
        }
        int planes = stream.readUnsignedShort(bChunk + 12);
        int pixelDepth = stream.readUnsignedShort(bChunk + 14);
        int compressionType = stream.readInt(bChunk + 16);
        stream.readInt(bChunk + 20);
        int colorsUsed = stream.readInt(bChunk + 32);
        stream.readInt(bChunk + 36);
        // Rows are padded to a multiple of 4 bytes: 10 pixels at 24 bits are 240 bits, rounded up
        // to 256, giving 32 bytes per row.
        final int correction = (planes * w * pixelDepth + 31 & ~0x1F) / 8;
        final int correctedImageSize = Math.abs(h) * correction;
        final int imageOffset = bChunk + headersize;
        // Without an explicit pixel offset, pixels follow the palette. 16 and 24 bits have none,
        // depths up to 8 with no count have 2^depth four-byte entries, and otherwise colorsUsed
        // entries. 8 bits with a count of 0 gives 1024 bytes after the header.
        if (!colorTable) {
            if (pixelDepth != 16 && pixelDepth != 24) {
                if (colorsUsed == 0 && pixelDepth <= 8) {
                    pBits = (int) (imageOffset + Math.pow(2.0, pixelDepth) * 4.0);
                } else {
                    pBits = imageOffset + (colorsUsed << 2);
                }
            } else {
                pBits = imageOffset;
            }
        }
        if (dimensions != null) {
            dimensions.x = w;
            dimensions.y = h;
        }
        if (record != null) {
            record.opCode = h;
            record.flags = w;
        }
        // Headers of size 12, non-zero colour usage, any compression, or a zero width or height
        // are refused, and slot 5 of BlipStore.metafileNameTable is incremented.
        if (headersize == 12 || colorUsage != 0 || compressionType != 0 || h == 0 || w == 0) {
            ++BlipStore.metafileNameTable[5];
            return false;
        }
        final long absH = Math.abs((long) h);
        final long absW = Math.abs((long) w);
        // Refuses sizes whose 3-byte output would overflow an int, and colour counts that need
        // more bytes than the stream holds.
        if (absH > Integer.MAX_VALUE / 3 / absW || colorsUsed < 0 || colorsUsed > this.streamLength / 4) {
            ++BlipStore.metafileNameTable[5];
            return false;
        }
        final long stride = ((long) planes * absW * pixelDepth + 31 & ~0x1FL) / 8;
        // Refuses images whose padded pixel rows alone exceed the stream length.
        if (absH * stride > this.streamLength) {
            ++BlipStore.metafileNameTable[5];
            return false;
        }
        h = Math.abs(h);
        w = Math.abs(w);
        final byte[] imageBytes = new byte[h * w * 3];
        switch (pixelDepth) {
        case 1: {
            // One-bit pixels use a two-entry palette; each byte expands to eight pixels, most
            // significant bit first, storing the three low bytes of the palette value in
            // increasing significance.
            final int[] rgbQ = new int[2];
            for (int q = 0; q < 2; q++) {
                rgbQ[q] = stream.readInt((q << 2) + imageOffset);
            }
            // For width 10, a row holds 4 bytes: 22 padding bits give 2 whole padding bytes and
            // restBits 6. Only 2 bytes are read per row, and the second stops after shift 6,
            // giving 8 + 2 = 10 pixels.
            int imageLine = correctedImageSize / h;
            int rest = (imageLine << 3) - w;
            int restBytesInt = rest / 8;
            int restBits = rest - (restBytesInt << 3);
            int j = 0;
            int p = 0;
            int linecy = 0;
            int bytesInLineCy = imageLine - restBytesInt;
            while (linecy < h) {
                for (int i = j; i < bytesInLineCy; ++i) {
                    int bb = stream.byteAt(pBits + i) & 0xFF;
                    for (int shift = 7; shift >= 0; --shift) {
                        int color = rgbQ[bb >> shift & 0x1];
                        imageBytes[p++] = (byte) color;
                        imageBytes[p++] = (byte) (color >> 8);
                        imageBytes[p++] = (byte) (color >> 16);
                        if (i == bytesInLineCy - 1 && shift == restBits) {
                            break;
                        }
                    }
                }
                // A horizontal flip reverses each row as soon as it is decoded.
                if (flipH) {
                    flipRows(linecy * w * 3, (linecy + 1) * w * 3, imageBytes);
                }
                j = bytesInLineCy + restBytesInt;
                ++linecy;
                bytesInLineCy = j + imageLine - restBytesInt;
            }
            this.blipBytes = imageBytes;
            break;
        }
        case 4: {
            // A colour count of zero means the full 16-entry palette.
            if (colorsUsed == 0) {
                colorsUsed = 16;
            }
            final int[] rgbQ = new int[colorsUsed];
            for (int q = 0; q < colorsUsed; q++) {
                rgbQ[q] = stream.readInt((q << 2) + imageOffset);
            }
            // Each byte holds two pixels, high nibble first; for width 6 and 4-byte rows, 3 bytes
            // are read and 1 skipped per row.
            int imageLine = correctedImageSize / h;
            int rest = imageLine - w / 2;
            int j = 0;
            int p = 0;
            int bytesInLineCy2 = imageLine - rest;
            for (int linecy = 0; linecy < h; ++linecy) {
                for (int i = j; i < bytesInLineCy2; ++i) {
                    int bb = stream.byteAt(pBits + i) & 0xFF;
                    int color = rgbQ[bb >> 4 & 0xF];
                    int color2 = rgbQ[bb & 0xF];
                    imageBytes[p++] = (byte) color;
                    imageBytes[p++] = (byte) (color >> 8);
                    imageBytes[p++] = (byte) (color >> 16);
                    imageBytes[p++] = (byte) color2;
                    imageBytes[p++] = (byte) (color2 >> 8);
                    imageBytes[p++] = (byte) (color2 >> 16);
                }
                if (flipH) {
                    flipRows(linecy * w * 3, (linecy + 1) * w * 3, imageBytes);
                }
                j = bytesInLineCy2 + rest;
                bytesInLineCy2 = j + imageLine - rest;
            }
            this.blipBytes = imageBytes;
            break;
        }
        case 8: {
            // A colour count of zero means the full 256-entry palette; each byte indexes it
            // directly.
            if (colorsUsed == 0) {
                colorsUsed = 256;
            }
            final int[] rgbQ = new int[colorsUsed];
            for (int q = 0; q < colorsUsed; q++) {
                rgbQ[q] = stream.readInt((q << 2) + imageOffset);
            }
            int imageLine = correctedImageSize / h;
            int rest = imageLine - w;
            int j = 0;
            int p = 0;
            int bytesInLineCy2 = imageLine - rest;
            for (int linecy = 0; linecy < h; ++linecy) {
                for (int i = j; i < bytesInLineCy2; ++i) {
                    int color = rgbQ[stream.byteAt(pBits + i) & 0xFF];
                    imageBytes[p++] = (byte) color;
                    imageBytes[p++] = (byte) (color >> 8);
                    imageBytes[p++] = (byte) (color >> 16);
                }
                if (flipH) {
                    flipRows(linecy * w * 3, (linecy + 1) * w * 3, imageBytes);
                }
                j = bytesInLineCy2 + rest;
                bytesInLineCy2 = j + imageLine - rest;
            }
            this.blipBytes = imageBytes;
            break;
        }
        case 16: {
            // Each 16-bit pixel is split into three 5-bit fields, lowest first, each shifted left
            // by 3; 0x7FFF yields 0xF8 for all three.
            int rest2 = correctedImageSize / h - (w << 1);
            int j2 = w << 1;
            int p = 0;
            int i2 = 0;
            for (int linecy2 = 0; linecy2 < h; ++linecy2) {
                for (; i2 < j2; i2 += 2) {
                    final int c = stream.readUnsignedShort(pBits + i2);
                    imageBytes[p++] = (byte) ((c & 0x1F) << 3);
                    imageBytes[p++] = (byte) ((c >> 5 & 0x1F) << 3);
                    imageBytes[p++] = (byte) ((c >> 10 & 0x1F) << 3);
                }
                if (flipH) {
                    flipRows(linecy2 * w * 3, (linecy2 + 1) * w * 3, imageBytes);
                }
                i2 = j2 + rest2;
                j2 = (w << 1) + i2;
            }
            this.blipBytes = imageBytes;
            break;
        }
        case 24: {
            // 24-bit rows are copied byte for byte, skipping only the row padding.
            int rest2 = correctedImageSize / h - w * 3;
            int j2 = 0;
            int p = 0;
            int i2 = w * 3;
            for (int linecy2 = 0; linecy2 < h; ++linecy2) {
                for (int quad = j2; quad < i2; ++quad) {
                    imageBytes[p++] = (byte) stream.byteAt(pBits + quad);
                }
                if (flipH) {
                    flipRows(linecy2 * w * 3, (linecy2 + 1) * w * 3, imageBytes);
                }
                j2 = i2 + rest2;
                i2 = w * 3 + j2;
            }
            this.blipBytes = imageBytes;
            break;
        }
        case 32: {
            // Each 32-bit pixel advances quad by four, three times inside the loop body and once
            // in the loop header.
            int rest2 = correctedImageSize / h - (w << 2);
            int j2 = 0;
            int p = 0;
            int i2 = w << 2;
            for (int linecy2 = 0; linecy2 < h; ++linecy2) {
                // copies three colour bytes and skips the fourth
                for (int quad = j2; quad < i2; quad++) {
                    for (int it = 0; it < 3; ++it) {
                        imageBytes[p++] = (byte) stream.byteAt(pBits + quad);
                        ++quad;
                    }
                }
                if (flipH) {
                    flipRows(linecy2 * w * 3, (linecy2 + 1) * w * 3, imageBytes);
                }
                j2 = i2 + rest2;
                i2 = (w << 2) + j2;
            }
            this.blipBytes = imageBytes;
            break;
        }
        default:
            break;
        }
        // Swaps whole rows from the outside in; for height 3, rows 0 and 2 swap and row 1 stays.
        if (flipV) {
            final int bhi = w * 3;
            final byte[] tmp = new byte[bhi];
            int bwi = 0;
            for (int bwk = (h - 1) * bhi; bwk > bwi; bwk -= bhi, bwi += bhi) {
                System.arraycopy(this.blipBytes, bwk, tmp, 0, bhi);
                System.arraycopy(this.blipBytes, bwi, this.blipBytes, bwk, bhi);
                System.arraycopy(tmp, 0, this.blipBytes, bwi, bhi);
            }
        }
        return true;
    }

    /**
     * Default objects for WMF playback: a brush and a pen built from zeros, and a 32-unit font
     * face.
     */
    private void resetState() {
        this.fillBrush = new PictureRecord(0, 0);
        this.penPen = new FieldMarker(0, 0);
        this.font = new MetafileFont();
        this.font.text = "TimesNewRoman";
        this.font.size = 32;
    }

    /**
     * Emits a decoded bitmap as a shape of type 75 placed at the destination with the scaled size,
     * its ImageWriter reading the current blipBytes. Later bitmaps are decoded into new arrays, so
     * this shape keeps its own pixels. The colorizer and raster op are taken through a constructor
     * and copy() respectively.
     */
    private void drawDibRect(int srcHeight, int srcWidth, int newHeight, int newWidth, int xDest, int yDest, PictureColorizer colorizer) {
        final OfficeShape shape = new OfficeShape();
        shape.shapeType = 75;
        shape.fillText = true;
        shape.lineStyle.hidden = true;
        shape.fillStyle.setFillEnabled(false);
        shape.setLeft(xDest);
        shape.setRight(shape.getLeft(0) + newWidth);
        shape.setTop(yDest);
        shape.setBottom(shape.getTop(0) + newHeight);
        shape.colorizer = new PictureColorizer(colorizer);
        shape.colorSetting = this.rasterOp.copy();
        shape.imageWriter = new ImageWriter(shape);
        shape.imageWriter.rawData = this.blipBytes;
        shape.imageWriter.dataLength = this.blipBytes.length;
        shape.imageWriter.height = srcHeight;
        shape.imageWriter.width = srcWidth;
        shape.imageWriter.boxHeight = newHeight;
        shape.imageWriter.boxWidth = newWidth;
        shape.imageWriter.colorType = 3;
        shape.imageWriter.bitDepth = 8;
        shape.imageWriter.mode = 101;
        final DrawingShape item2 = new DrawingShape(shape);
        DebugLog.logInt(2, ">Shape [Blip.convert()] type=%d", shape.shapeType);
        DebugLog.logIntIntIntInt(2, "LTRB=%d/%d/%d/%d\n", shape.getLeft(0), shape.getTop(0), shape.getRight(0), shape.getBottom(0));
        this.layoutSink.appendDrawingItem(item2);
        this.layoutSink.appendEndDrawingItem();
    }

    /**
     * Reverses the pixel order of one packed row by swapping 3-byte triples from both ends;
     * rowStart is inclusive and row exclusive, so a 3-pixel row swaps pixels 0 and 2.
     */
    private static void flipRows(int rowStart, int row, byte[] imageBytes) {
        int k = rowStart;
        int l = row - 3;
        while (k < l) {
            for (int c = 0; c < 3; ++c) {
                final byte swapbyte = imageBytes[k + c];
                imageBytes[k + c] = imageBytes[l + c];
                imageBytes[l + c] = swapbyte;
            }
            k += 3;
            l -= 3;
        }
    }

    /**
     * Puts an object at the lowest freed handle, or appends it when none is free. With free
     * handles 5 and 2 in a table of 7, it lands at 2 and 2 leaves the free list.
     */
    private void addObject(RecordHandler handler) {
        int freeslot = this.objectTable.size();
        int nFreeSlots = this.freeSlots.size();
        if (nFreeSlots > 0) {
            // reuse the lowest freed slot
            int i = 0;
            int curslot = freeslot;
            while (i < nFreeSlots) {
                final int val = (Integer) this.freeSlots.elementAt(i);
                freeslot = ((val < curslot) ? val : curslot);
                ++i;
                curslot = freeslot;
            }
        } else {
            freeslot = this.objectTable.size();
        }
        if (freeslot != this.objectTable.size()) {
            this.objectTable.setElementAt(handler, freeslot);
            this.freeSlots.remove(new Integer(freeslot));
        } else {
            this.objectTable.addElement(handler);
        }
    }

    /**
     * Maps WMF record types to names for log output only; unlisted types read "UNKNOWN".
     */
    private static String wmfRecordName(int recordtype) {
        String fname = "UNKNOWN";
        switch (recordtype) {
        case 0: { // 0x0
            fname = "END";
            break;
        }
        case 30: { // 0x1E
            fname = "SAVEDC";
            break;
        }
        case 53: { // 0x35
            fname = "REALISEPALETTE";
            break;
        }
        case 247: { // 0xF7
            fname = "CREATEPALETTE";
            break;
        }
        case 258: { // 0x102
            fname = "SETBKMODE";
            break;
        }
        case 259: { // 0x103
            fname = "SETMAPMODE";
            break;
        }
        case 260: { // 0x104
            fname = "SETROP2";
            break;
        }
        case 261: { // 0x105
            fname = "SETRELABS";
            break;
        }
        case 262: { // 0x106
            fname = "SETPOLYFILLMODE";
            break;
        }
        case 263: { // 0x107
            fname = "SETSTRETCHBLTMODE";
            break;
        }
        case 264: { // 0x108
            fname = "SETTEXTCHAREXTRA";
            break;
        }
        case 295: { // 0x127
            fname = "RESTOREDC";
            break;
        }
        case 300: { // 0x12C
            fname = "SELECTCLIPREGION";
            break;
        }
        case 301: { // 0x12D
            fname = "SELECTOBJECT";
            break;
        }
        case 302: { // 0x12E
            fname = "SETTEXTALIGN";
            break;
        }
        case 322: { // 0x142
            fname = "DIBCREATEPATTERNBRUSH";
            break;
        }
        case 496: { // 0x1F0
            fname = "DELETEOBJECT";
            break;
        }
        case 513: { // 0x201
            fname = "SETBKCOLOR";
            break;
        }
        case 521: { // 0x209
            fname = "SETTEXTCOLOR";
            break;
        }
        case 522: { // 0x20A
            fname = "SETTEXTJUSTIFICATION";
            break;
        }
        case 523: { // 0x20B
            fname = "SETWINDOWORG";
            break;
        }
        case 524: { // 0x20C
            fname = "SETWINDOWEXT";
            break;
        }
        case 531: { // 0x213
            fname = "LINETO";
            break;
        }
        case 532: { // 0x214
            fname = "MOVETO";
            break;
        }
        case 564: { // 0x234
            fname = "SELECTPALETTE";
            break;
        }
        case 762: { // 0x2FA
            fname = "CREATEPENINDIRECT";
            break;
        }
        case 763: { // 0x2FB
            fname = "CREATEFONTINDIRECT";
            break;
        }
        case 764: { // 0x2FC
            fname = "CREATEBRUSHINDIRECT";
            break;
        }
        case 804: { // 0x324
            fname = "POLYGON";
            break;
        }
        case 805: { // 0x325
            fname = "POLYLINE";
            break;
        }
        case 1042: { // 0x412
            fname = "SCALEVIEWPORTEXT";
            break;
        }
        case 1045: { // 0x415
            fname = "EXCLUDECLIPRECT";
            break;
        }
        case 1046: { // 0x416
            fname = "INTERSECTCLIPRECT";
            break;
        }
        case 1048: { // 0x418
            fname = "ELLIPSE";
            break;
        }
        case 1051: { // 0x41B
            fname = "RECTANGLE";
            break;
        }
        case 1313: { // 0x521
            fname = "TEXTOUT";
            break;
        }
        case 1336: { // 0x538
            fname = "POLYPOLYGON";
            break;
        }
        case 1565: { // 0x61D
            fname = "PATBLT";
            break;
        }
        case 1574: { // 0x626
            fname = "ESCAPE";
            break;
        }
        case 1791: { // 0x6FF
            fname = "CREATEREGION";
            break;
        }
        case 2071: { // 0x817
            fname = "ARC";
            break;
        }
        case 2610: { // 0xA32
            fname = "EXTTEXTOUT";
            break;
        }
        case 3907: { // 0xF43
            fname = "STRETCHDIB";
            break;
        }
        default:
            break;
        }
        return fname;
    }

    /**
     * Maps a WMF x into shape units: (x minus window origin) times shapeLeft over the window
     * extent, times stretchX in map mode 8. Origin 0, extent 1000, shapeLeft 4000 and x 250 give
     * 1000. The division is in double, so a zero extent yields a clamped int, not an exception.
     */
    private int toDeviceX(int x) {
        if (this.currentState.mode == 8) {
            return (int) ((int) (this.shapeLeft * (x - this.currentState.offset.x) / this.currentState.ratio.x) * this.stretchX);
        }
        return (int) (this.shapeLeft * (x - this.currentState.offset.x) / this.currentState.ratio.x);
    }

    /**
     * Vertical counterpart of toDeviceX, using the window origin y, the window height, shapeTop
     * and stretchY.
     */
    private int toDeviceY(int y) {
        if (this.currentState.mode == 8) {
            return (int) ((int) (this.shapeTop * (y - this.currentState.offset.y) / this.currentState.ratio.y) * this.stretchY);
        }
        return (int) (this.shapeTop * (y - this.currentState.offset.y) / this.currentState.ratio.y);
    }

    /**
     * Plays EMF records from ofs until END (type 14). Each record has a 4-byte type, of which the
     * low 16 bits are read, then a byte size. Objects live in objTab keyed by Long handles, with
     * stock objects preloaded. When drawEnabled is false, the same walk only feeds coordinates to
     * mapX/mapY to measure extents.
     */
    private void playEmf(OleStream stream, int ofs, int streamLen, PictureColorizer colorizer) {
        this.streamLength = streamLen;
        this.currentState = new ShapeState();
        ShapeState nextState = new ShapeState();
        ArrayList stack = new ArrayList();
        this.mapMode = 1;
        Hashtable objTab = new Hashtable();
        final PictureRecord stock_default = new PictureRecord(0, 16777215);
        final PictureRecord stock_ltgray = new PictureRecord(0, 12632256);
        final PictureRecord stock_gray = new PictureRecord(0, 8421504);
        final PictureRecord stock_dkgray = new PictureRecord(0, 4210752);
        final PictureRecord stock_black = new PictureRecord(0, 0);
        final PictureRecord stock_null = new PictureRecord(1, 16777215);
        final FieldMarker stock_white_pen = new FieldMarker(0, 16777215);
        final FieldMarker stock_black_pen = new FieldMarker(0, 0);
        final FieldMarker stock_null_pen = new FieldMarker(5, 16777215);
        // stock object handles have the high bit set
        objTab.put(new Long(-2147483648L), stock_default);
        objTab.put(new Long(-2147483647L), stock_ltgray);
        objTab.put(new Long(-2147483646L), stock_gray);
        objTab.put(new Long(-2147483645L), stock_dkgray);
        objTab.put(new Long(-2147483644L), stock_black);
        objTab.put(new Long(-2147483643L), stock_null);
        objTab.put(new Long(-2147483642L), stock_white_pen);
        objTab.put(new Long(-2147483641L), stock_black_pen);
        objTab.put(new Long(-2147483640L), stock_null_pen);
        // Starts with the entries stored as stock_black and stock_black_pen selected and an Arial
        // font.
        this.loadStockObjects(objTab);
        int offset = ofs;
        PolygonBuilder polygon = null;
        int nextY = 0;
        int nextX = 0;
        int etype;
        do {
            // Running past the data without an END record throws instead of reading beyond the
            // buffer.
            if (offset >= streamLen) {
                throw new SeekableDataException("EMF missing end record");
            }
            etype = stream.readUnsignedShort(offset);
            int size = stream.readInt(offset + 4);
            DebugLog.logIntIntInt(0, "%d EMF record type=0x%x(" + emfRecordName(etype) + ") size=%d\n", offset, etype, size);
            switch (etype) {
            case 6: {
                // This record only logs its point count; no shape is produced.
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                DebugLog.logInt(2, ">%d lines [EMF POLYGON16]\n", stream.readInt(offset + 24) - 1);
                break;
            }
            case 9: {
                final int left = stream.readInt(offset + 8);
                final int top = stream.readInt(offset + 12);
                // The x extent is stored as an absolute value while y keeps its sign, so a
                // negative y extent mirrors mapY.
                this.windowExtentX = Math.abs(left);
                this.windowExtentY = top;
                this.currentState.ratio.x = this.windowExtentX;
                this.currentState.ratio.y = this.windowExtentY;
                DebugLog.logIntInt(0, "Window extent x/y=%d/%d\n", left, top);
                break;
            }
            case 10: {
                this.windowOriginX = stream.readInt(offset + 8);
                this.windowOriginY = stream.readInt(offset + 12);
                this.currentState.offset.x = this.windowOriginX;
                this.currentState.offset.y = this.windowOriginY;
                DebugLog.logIntInt(0, "Window origin x/y=%d/%d\n", this.windowOriginX, this.windowOriginY);
                break;
            }
            case 11: {
                this.viewportExtentX = stream.readInt(offset + 8);
                this.viewportExtentY = stream.readInt(offset + 12);
                this.currentState.scale.x = this.viewportExtentX;
                this.currentState.scale.y = this.viewportExtentY;
                DebugLog.logIntInt(0, "Viewport extent x/y=%d/%d\n", this.viewportExtentX, this.viewportExtentY);
                break;
            }
            case 12: {
                this.viewportOriginX = stream.readInt(offset + 8);
                this.viewportOriginY = stream.readInt(offset + 12);
                this.currentState.origin.x = this.viewportOriginX;
                this.currentState.origin.y = this.viewportOriginY;
                DebugLog.logIntInt(0, "Viewport origin x/y=%d/%d\n", this.viewportOriginX, this.viewportOriginY);
                break;
            }
            case 13: {
                // The brush origin is read and ignored.
                final int xOriginUnused = stream.readInt(offset + 8);
                final int yOriginUnused = stream.readInt(offset + 12);
                break;
            }
            case 14: {
                break;
            }
            case 17: {
                // The mode is kept both in the field and in the current state; the mappers read
                // the state, and record 32 reads the field.
                this.mapMode = stream.readInt(offset + 8);
                this.currentState.mode = this.mapMode;
                DebugLog.logInt(0, "Map mode=%d\n", stream.readInt(offset + 8));
                break;
            }
            case 19: {
                this.currentState.position = stream.readInt(offset + 8);
                DebugLog.logInt(0, "polyFill mode=%d\n", stream.readInt(offset + 8));
                break;
            }
            case 20: {
                this.rasterOp.setFixedColor(stream.readInt(offset + 8));
                DebugLog.logInt(0, "Raster Operation mode=%d\n", this.rasterOp.getFixedColor());
                break;
            }
            case 22: {
                this.textAlign = stream.readInt(offset + 8);
                DebugLog.logInt(0, "Text Alignment=0x%x\n", this.textAlign);
                break;
            }
            case 24: {
                this.textColor = stream.readInt(offset + 8);
                DebugLog.logInt(0, "Text color=0x%x\n", this.textColor);
                break;
            }
            case 25: {
                this.backgroundColor = stream.readInt(offset + 8);
                DebugLog.logInt(0, "BG color=0x%x\n", this.backgroundColor);
                break;
            }
            case 27: {
                // In the measuring pass mapX only records the value and returns it unchanged.
                // Inside a path in the drawing pass, the point starts a new subpath with vertex
                // code 2.
                nextX = this.mapX(stream.readInt(offset + 8));
                nextY = this.mapY(stream.readInt(offset + 12));
                if (this.drawEnabled && this.inPath) {
                    polygon.addVertex(new int[] { nextX, nextY }, (short) 2);
                    this.pathStarted = true;
                }
                break;
            }
            case 30: {
                // Replaces the clip with this rectangle in shape units, without intersecting it
                // with the previous clip.
                final int xTopNew = this.mapX(stream.readInt(offset + 8));
                final int yTopNew = this.mapY(stream.readInt(offset + 12));
                final int xBottomNew = this.mapX(stream.readInt(offset + 16));
                final int yBottomNew = this.mapY(stream.readInt(offset + 20));
                this.currentState.startPoint = new PrecisePoint(xTopNew, yTopNew);
                this.currentState.endPoint = new PrecisePoint(xBottomNew, yBottomNew);
                break;
            }
            case 32: {
                final int xNum = stream.readInt(offset + 8);
                final int xDen = stream.readInt(offset + 12);
                final int yNum = stream.readInt(offset + 16);
                final int yDen = stream.readInt(offset + 20);
                // In map mode 8 the window extents are scaled by integer fractions: 1000 times 3
                // over 2 gives 1500. A zero denominator throws ArithmeticException.
                if (this.mapMode == 8) {
                    this.windowExtentX = xNum * this.windowExtentX / xDen;
                    this.windowExtentY = this.windowExtentY * yNum / yDen;
                    this.currentState.ratio = new PrecisePoint(this.windowExtentX, this.windowExtentY);
                }
                break;
            }
            case 33: {
                nextState = new ShapeState();
                stack.add(ShapeState.copy(this.currentState));
                break;
            }
            case 34: {
                final int itemref = stream.readInt(offset + 8);
                // The negative relative index counts from the top: with three saved states, -1
                // restores index 2. Only that entry is removed, not those above it.
                nextState = (ShapeState) stack.get(stack.size() + itemref);
                if (nextState != null) {
                    this.currentState = ShapeState.copy(nextState);
                }
                stack.remove(stack.size() + itemref);
                // A clip opened by SELECTCLIPPATH is closed here with a fillType 13 item.
                if (this.pendingFill) {
                    final OfficeShape shape = new OfficeShape();
                    shape.fillStyle.fillType = 13;
                    this.pendingFill = false;
                    this.pendingShape = null;
                    final DrawingShape item = new DrawingShape(shape);
                    this.layoutSink.appendDrawingItem(item);
                    this.layoutSink.appendEndDrawingItem();
                }
                break;
            }
            case 35: {
                // The six matrix values are stored as raw float bits; hexToFloat reinterprets
                // them.
                float m11 = hexToFloat(stream.readInt(offset + 8));
                float m12 = hexToFloat(stream.readInt(offset + 12));
                float m21 = hexToFloat(stream.readInt(offset + 16));
                float m22 = hexToFloat(stream.readInt(offset + 20));
                float dx = hexToFloat(stream.readInt(offset + 24));
                float dy = hexToFloat(stream.readInt(offset + 28));
                this.currentState.worldTransform = new WorldTransform(m11, m12, m21, m22, dx, dy);
                break;
            }
            case 36: {
                float m11 = hexToFloat(stream.readInt(offset + 8));
                float m12 = hexToFloat(stream.readInt(offset + 12));
                float m21 = hexToFloat(stream.readInt(offset + 16));
                float m22 = hexToFloat(stream.readInt(offset + 20));
                float dx = hexToFloat(stream.readInt(offset + 24));
                float dy = hexToFloat(stream.readInt(offset + 28));
                WorldTransform transform = new WorldTransform(m11, m12, m21, m22, dx, dy);
                int modifyMode = stream.readInt(offset + 32);
                // Mode 1 resets to identity, 2 prepends, 3 appends and 4 replaces the transform;
                // any other mode is ignored.
                if (modifyMode == 1) {
                    this.currentState.worldTransform = new WorldTransform();
                    break;
                }
                if (modifyMode == 2) {
                    this.currentState.worldTransform.prepend(transform);
                    break;
                }
                if (modifyMode == 3) {
                    this.currentState.worldTransform.append(transform);
                    break;
                }
                if (modifyMode == 4) {
                    this.currentState.worldTransform = new WorldTransform(m11, m12, m21, m22, dx, dy);
                }
                break;
            }
            case 37: {
                final long iObject = stream.readInt(offset + 8);
                final RecordHandler handler2 = (RecordHandler) objTab.get(new Long(iObject));
                // Unknown or deleted handles are ignored, so the selection in force stays.
                if (handler2 != null) {
                    handler2.handle(this);
                }
                DebugLog.logInt(0, "select %x\n", (int) iObject);
                break;
            }
            case 38: {
                final long iobject = stream.readInt(offset + 8);
                final int typeStyle = stream.readInt(offset + 12);
                final int thick = stream.readInt(offset + 16);
                // Style, width and colour are read at offsets 12, 16 and 24; the colour goes
                // through the colorizer like WMF pen colours.
                int penColor = stream.readInt(offset + 24);
                if (colorizer.hasAdjustments()) {
                    penColor = colorizer.recolorPixel(penColor);
                }
                final FieldMarker pen = new FieldMarker(typeStyle, penColor);
                pen.index = penColor;
                // Style 0 with a non-zero width is drawn as width 1 before scaling. A scaled width
                // of 0 or 1 is stored as 1270, and any other value times 635, so a scaled width of
                // 4 gives 2540.
                int w2 = this.scalePenWidth((typeStyle == 0 && thick != 0) ? 1 : thick);
                pen.lastOffset = w2 != 0 && w2 != 1 ? w2 * 635 : 1270;
                objTab.put(new Long(iobject), pen);
                DebugLog.logInt(0, "Pen style %x\n", typeStyle);
                break;
            }
            case 39: {
                final long iobject = stream.readInt(offset + 8);
                final int typeStyle = stream.readInt(offset + 12);
                int brushColor = stream.readInt(offset + 16);
                if (colorizer.hasAdjustments()) {
                    brushColor = colorizer.recolorPixel(brushColor);
                }
                // A solid brush is stored under its handle; it takes effect only once SELECTOBJECT
                // picks it.
                final PictureRecord brush = new PictureRecord(typeStyle, brushColor);
                objTab.put(new Long(iobject), brush);
                DebugLog.logInt(0, "Brush color %x\n", brushColor);
                break;
            }
            case 40: {
                final long iObject = stream.readInt(offset + 8);
                // Deleting drops the handle from objTab; the selected pen or brush itself is left
                // in place.
                objTab.remove(new Long(iObject));
                break;
            }
            case 42: {
                // An ellipse is mapped from its bounding box and drawn with fillRect.
                this.fillRect(this.mapX(stream.readInt(offset + 8)), this.mapY(stream.readInt(offset + 12)), this.mapX(stream.readInt(offset + 16)), this.mapY(stream.readInt(offset + 20)), this.fillBrush.rowIndex, this.penPen.index);
                break;
            }
            case 43: {
                this.strokeRect(this.mapX(stream.readInt(offset + 8)), this.mapY(stream.readInt(offset + 12)), this.mapX(stream.readInt(offset + 16)), this.mapY(stream.readInt(offset + 20)), this.fillBrush.rowIndex, this.penPen.index, true);
                break;
            }
            case 47: {
                this.drawPie(this.mapX(stream.readInt(offset + 8)), this.mapY(stream.readInt(offset + 12)), this.mapX(stream.readInt(offset + 16)), this.mapY(stream.readInt(offset + 20)),
                        this.mapX(stream.readInt(offset + 24)), this.mapY(stream.readInt(offset + 28)), this.mapX(stream.readInt(offset + 32)), this.mapY(stream.readInt(offset + 36)), this.fillBrush.rowIndex,
                        this.penPen.index);
                break;
            }
            case 54: {
                final int xEnd = stream.readInt(offset + 8);
                final int yEnd = stream.readInt(offset + 12);
                DebugLog.logIntInt(0, "Lineto x/y=%d/%d\n", xEnd, yEnd);
                // Inside a path the segment is added as a line vertex, preceded by the current
                // point if the path has no start yet; outside a path it is drawn at once.
                final int xStartNew = this.mapX(xEnd);
                final int yStartNew = this.mapY(yEnd);
                if (this.drawEnabled && this.inPath) {
                    if (!this.pathStarted) {
                        polygon.addVertex(new int[] { nextX, nextY }, (short) 2);
                        this.pathStarted = true;
                    }
                    polygon.addVertex(new int[] { xStartNew, yStartNew }, (short) 0);
                } else {
                    this.drawLine(nextX, nextY, xStartNew, yStartNew, this.penPen.index);
                }
                nextY = yStartNew;
                nextX = xStartNew;
                break;
            }
            case 59: {
                // A new path builder is started and will collect vertices until ENDPATH.
                this.inPath = true;
                this.pathStarted = false;
                polygon = new PolygonBuilder();
                break;
            }
            case 60: {
                this.inPath = false;
                this.pathClosed = false;
                // Ending the path adds a close code, vertex code 3, to the collected outline.
                polygon.addVertex(null, (short) 3);
                break;
            }
            case 61: {
                break;
            }
            case 62: {
                if (this.drawEnabled) {
                    // The two flags follow the record: FILLPATH passes false/true,
                    // STROKEANDFILLPATH true/true and STROKEPATH true/false. The path is discarded
                    // afterwards in both passes.
                    polygon.emitPolygon(this.fillBrush, this.penPen, false, true, this.layoutSink, this.shapeLeft, this.shapeTop, this.currentState);
                }
                polygon = null;
                break;
            }
            case 63: {
                if (this.drawEnabled) {
                    polygon.emitPolygon(this.fillBrush, this.penPen, true, true, this.layoutSink, this.shapeLeft, this.shapeTop, this.currentState);
                }
                polygon = null;
                break;
            }
            case 64: {
                if (this.drawEnabled) {
                    polygon.emitPolygon(this.fillBrush, this.penPen, true, false, this.layoutSink, this.shapeLeft, this.shapeTop, this.currentState);
                }
                polygon = null;
                break;
            }
            case 67: {
                final int clipMode = stream.readInt(offset + 8);
                // The last polygon kept for clipping is emitted as a clip item, and pendingFill
                // makes the next RESTOREDC close it.
                if (this.pendingShape != null) {
                    final OfficeShape shape2 = this.pendingShape.copy();
                    shape2.fillStyle.fillType = 12;
                    shape2.fillStyle.clipped = true;
                    this.pendingFill = true;
                    final DrawingShape item2 = new DrawingShape(shape2);
                    this.layoutSink.appendDrawingItem(item2);
                    this.layoutSink.appendEndDrawingItem();
                }
                break;
            }
            case 70: {
                break;
            }
            case 75: {
                // Marks that a clip region was selected; POLYGON16 inside a path then keeps its
                // shape only for clipping.
                this.pathClosed = true;
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                break;
            }
            case 76: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                // Destination position and size are read, then the raster op, and the source
                // transform values follow; negative scale values in the transform flip the bitmap.
                int xDest = stream.readInt(offset + 24);
                int yDest = stream.readInt(offset + 28);
                final int cxDest = stream.readInt(offset + 32);
                final int cyDest = stream.readInt(offset + 36);
                this.rasterOp.setPaletteColor(stream.readInt(offset + 40));
                stream.readInt(offset + 44);
                stream.readInt(offset + 48);
                float m11 = hexToFloat(stream.readInt(offset + 52));
                hexToFloat(stream.readInt(offset + 56));
                hexToFloat(stream.readInt(offset + 60));
                float m22 = hexToFloat(stream.readInt(offset + 64));
                hexToFloat(stream.readInt(offset + 68));
                hexToFloat(stream.readInt(offset + 72));
                stream.readInt(offset + 76);
                final int colorUsage = stream.readInt(offset + 80);
                final int cbBmiSrc = stream.readInt(offset + 84);
                stream.readInt(offset + 88);
                final int cbBitsSrc = stream.readInt(offset + 92);
                stream.readInt(offset + 96);
                boolean flipV = false;
                boolean flipH = false;
                if ((cyDest > 0 && cyDest < 0) || (cyDest < 0 && cyDest > 0)) {
                    flipV = true;
                }
                if ((cxDest > 0 && cxDest < 0) || (cxDest < 0 && cxDest > 0)) {
                    flipH = true;
                }
                if (m22 < 0.0f) {
                    flipV = true;
                }
                if (m11 < 0.0f) {
                    flipH = true;
                }
                if (flipH) {
                    xDest += cxDest;
                }
                if (flipV) {
                    yDest += cyDest;
                }
                final int left2 = this.mapX(xDest);
                final int top = this.mapY(yDest);
                // The width comes from scaleHeight, which applies the x factors, and the height
                // from scaleWidth, which applies the y factors; zero results become 1 so the
                // bitmap stays visible.
                int w = this.scaleHeight(Math.abs(cxDest));
                int h = this.scaleWidth(Math.abs(cyDest));
                if (h == 0) {
                    h = 1;
                }
                if (w == 0) {
                    w = 1;
                }
                final PrecisePoint bitmapSize = new PrecisePoint(cyDest, cxDest);
                if (this.drawEnabled) {
                    // Pixel data is located by the offsets in the record relative to its start;
                    // bitmaps are decoded only in the drawing pass.
                    final boolean isDIB_MUST_SUCCEED = this.readDibPixels(stream, offset + cbBmiSrc, offset + cbBitsSrc, bitmapSize, colorUsage, null, flipV, flipH, true);
                    if (Math.abs(cxDest) != Math.abs(bitmapSize.x) || Math.abs(cyDest) != Math.abs(bitmapSize.y)) {
                        DebugLog.log(0, "Warning DIB header source info does not match, source info read from the record");
                    }
                    if (isDIB_MUST_SUCCEED) {
                        this.drawDibRect(Math.abs((int) bitmapSize.y), Math.abs((int) bitmapSize.x), Math.abs(h), Math.abs(w), left2, top, colorizer);
                        break;
                    }
                    // PATCOPY without a bitmap paints the brush
                    if (this.rasterOp.getPaletteColor() == 15728673) {
                        this.strokeRect(left2, top, left2 + w, top + h, this.fillBrush.rowIndex, this.penPen.index, false);
                        break;
                    }
                    DebugLog.log(2, "DIBitmap Read Failed");
                }
                break;
            }
            case 77: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                // Only the PATCOPY form is drawn, as a brush-filled rectangle; the size is mapped
                // as coordinates, and every other raster op is counted as unimplemented.
                final int left3 = this.mapX(stream.readInt(offset + 24));
                final int top2 = this.mapY(stream.readInt(offset + 28));
                final int width2 = this.mapX(stream.readInt(offset + 32));
                final int height2 = this.mapY(stream.readInt(offset + 36));
                this.rasterOp.setPaletteColor(stream.readInt(offset + 40));
                this.mapX(stream.readInt(offset + 44));
                this.mapY(stream.readInt(offset + 48));
                stream.readInt(offset + 52);
                stream.readInt(offset + 56);
                stream.readInt(offset + 60);
                stream.readInt(offset + 64);
                stream.readInt(offset + 68);
                stream.readInt(offset + 72);
                stream.readInt(offset + 76);
                stream.readInt(offset + 80);
                stream.readInt(offset + 84);
                stream.readInt(offset + 88);
                stream.readInt(offset + 92);
                stream.readInt(offset + 96);
                this.mapX(stream.readInt(offset + 100));
                this.mapY(stream.readInt(offset + 104));
                final PrecisePoint bitmap = new PrecisePoint(0, 0);
                if (this.drawEnabled) {
                    if (this.rasterOp.getPaletteColor() == 15728673) {
                        this.strokeRect(left3, top2, left3 + width2, height2 + top2, this.fillBrush.rowIndex, this.penPen.index, false);
                        break;
                    }
                    if (this.drawEnabled) {
                        DebugLog.logIntInt(2, "!!! Unimplemented EMF record 0x%x(" + emfRecordName(etype) + ") size=%d\n", etype, size);
                        ++BlipStore.metafileNameTable[0];
                    }
                }
                break;
            }
            case 81: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                int xDest2 = stream.readInt(offset + 24);
                final int yDest2 = stream.readInt(offset + 28);
                stream.readInt(offset + 32);
                stream.readInt(offset + 36);
                final int cxSrc = stream.readInt(offset + 40);
                final int cySrc = stream.readInt(offset + 44);
                final int cbBmiDib = stream.readInt(offset + 48);
                stream.readInt(offset + 52);
                final int cbBitsDib = stream.readInt(offset + 56);
                stream.readInt(offset + 60);
                final int colorUsage3 = stream.readInt(offset + 64);
                this.rasterOp.setPaletteColor(stream.readInt(offset + 68));
                final int cxDest = stream.readInt(offset + 72);
                final int cyDest = stream.readInt(offset + 76);
                boolean flipV2 = false;
                boolean flipH2 = false;
                // A flip comes from a sign mismatch between source and destination size, or from a
                // negative world scale. A negative destination height together with a negative
                // window extent or world y scale cancels the vertical flip.
                if ((cySrc > 0 && cyDest < 0) || (cySrc < 0 && cyDest > 0)) {
                    flipV2 = true;
                }
                if ((cxSrc > 0 && cxDest < 0) || (cxSrc < 0 && cxDest > 0)) {
                    flipH2 = true;
                }
                if (this.currentState.worldTransform.scaleY < 0.0f) {
                    flipV2 = true;
                }
                if (this.currentState.worldTransform.scaleX < 0.0f) {
                    flipH2 = true;
                }
                if ((this.currentState.ratio.y < 0.0 && cyDest < 0) || (this.currentState.worldTransform.scaleY < 0.0f && cyDest < 0)) {
                    flipV2 = false;
                }
                if (flipH2) {
                    xDest2 += cxDest;
                }
                // The anchor moves by the signed destination size on a flipped axis, and the size
                // is scaled as in record 76.
                int dibYNew = flipV2 ? yDest2 + cyDest : yDest2;
                final int w2 = this.scaleHeight(Math.abs(cxDest));
                final int scaledH = this.scaleWidth(Math.abs(cyDest));
                int h2 = scaledH == 0 ? 1 : scaledH;
                int width2 = w2 == 0 ? 1 : w2;
                final int left4 = this.mapX(xDest2);
                final int top3 = this.mapY(dibYNew);
                final PrecisePoint bitmap2 = new PrecisePoint(cySrc, cxSrc);
                if (this.drawEnabled) {
                    final boolean isDIB_MUST_SUCCEED = this.readDibPixels(stream, offset + cbBmiDib, offset + cbBitsDib, bitmap2, colorUsage3, null, flipV2, flipH2, true);
                    if (Math.abs(cxSrc) != Math.abs(bitmap2.x) || Math.abs(cySrc) != Math.abs(bitmap2.y)) {
                        DebugLog.log(0, "Warning DIB header source info does not match, source info read from the record");
                    }
                    if (isDIB_MUST_SUCCEED) {
                        this.drawDibRect(Math.abs((int) bitmap2.y), Math.abs((int) bitmap2.x), Math.abs(h2), Math.abs(width2), left4, top3, colorizer);
                        break;
                    }
                    DebugLog.log(2, "DIBitmap Read Failed");
                }
                break;
            }
            case 82: {
                final long iFont = stream.readInt(offset + 8);
                // A negative height is made positive and zero becomes 20; scaling and the division
                // by 10 happen only in the drawing pass, so both passes keep the unscaled height.
                this.fontHeight = stream.readInt(offset + 12);
                // Escapement and orientation are divided by 10; orientation wins unless it is
                // zero, as in the WMF font record.
                double angle = stream.readInt(offset + 20) / 10.0;
                int degree = stream.readInt(offset + 24) / 10;
                if (angle != 0.0 && degree == 0) {
                    degree = (int) Math.round(angle);
                }
                final int weight = stream.readInt(offset + 28);
                final int italic = stream.byteAt(offset + 32);
                final int underline = stream.byteAt(offset + 33);
                final int strike = stream.byteAt(offset + 34);
                this.fontCharset = stream.byteAt(offset + 35);
                if (this.fontHeight <= 0) {
                    if (this.fontHeight < 0) {
                        this.fontHeight = -this.fontHeight;
                    } else {
                        this.fontHeight = 20;
                    }
                }
                if (this.drawEnabled) {
                    this.fontHeight = this.scaleFontHeight(this.fontHeight);
                    this.fontHeight /= 10;
                }
                // The face name is UTF-16 at offset 40, and fixFontName swaps certain Japanese
                // names for Latin ones.
                this.fontName = stream.readUtf16Z(offset + 40);
                this.fixFontName();
                final MetafileFont fnt = new MetafileFont();
                fnt.text = this.fontName;
                fnt.index = this.fontCharset;
                fnt.size = this.fontHeight;
                // Weights of 700 and above count as bold here, while the WMF font record needs
                // exactly 700.
                fnt.isField = (weight >= 700);
                fnt.kind = degree;
                if (italic == 1) {
                    fnt.isHeader = true;
                }
                if (underline == 1) {
                    fnt.isDate = true;
                }
                if (strike == 1) {
                    fnt.isFooter = true;
                }
                objTab.put(new Long(iFont), fnt);
                DebugLog.logInt(0, "EMF font size=%d name=" + this.fontName + "\n", this.fontHeight);
                break;
            }
            case 83: {
                // The reference point and character count are at offsets 36 and 44, and the 8-bit
                // text starts at offset 76; the charset rules match WMF EXTTEXTOUT.
                final int refX = stream.readInt(offset + 36);
                final int refY = stream.readInt(offset + 40);
                final int xAlt = this.mapX(refX);
                final int yAlt = this.mapY(refY);
                final int textLength = stream.readInt(offset + 44);
                final byte[] textBytes = new byte[textLength];
                for (int it2 = 0; it2 < textLength; ++it2) {
                    textBytes[it2] = (byte) stream.byteAt(offset + 76 + it2);
                }
                String text2;
                if (this.fontCharset != 0 && this.fontCharset != 1 && this.fontCharset != 2) {
                    if (this.fontCharset == 128) {
                        text2 = TextDecoder.decode(textBytes);
                    } else {
                        DebugLog.log(1, "!!! Unsupported charset; skipping...\n");
                        text2 = "";
                    }
                } else {
                    text2 = stream.readAsciiBounded(offset + 76, textLength);
                }
                DebugLog.logString(0, "EMF String **%s** ", text2);
                DebugLog.logIntInt(0, "x/y=%d/%d\n", xAlt, yAlt);
                this.drawText(xAlt, yAlt, text2, null, null);
                break;
            }
            case 84: {
                stream.readInt(offset + 4);
                stream.readInt(offset + 24);
                hexToFloat(stream.readInt(offset + 28));
                hexToFloat(stream.readInt(offset + 32));
                final int refX = stream.readInt(offset + 36);
                final int refY = stream.readInt(offset + 40);
                final int xDestOffcal = this.mapX(refX);
                final int yDestOffcal = this.mapY(refY);
                final int nChars = stream.readInt(offset + 44);
                final int options = stream.readInt(offset + 52);
                stream.readInt(offset + 72);
                // UTF-16 text at offset 76; only the logging is skipped in the measuring pass, and
                // drawText itself does nothing then.
                final String text = stream.readUtf16Bounded(offset + 76, nChars);
                if (this.drawEnabled) {
                    DebugLog.logString(0, "EMF String **%s** ", text);
                    DebugLog.logIntInt(0, "x/y=%d/%d\n", xDestOffcal, yDestOffcal);
                }
                // ETO_CLIPPED
                if ((options & 4) != 0) {
                    this.drawText(xDestOffcal, yDestOffcal, text, this.currentState.startPoint, this.currentState.endPoint);
                    break;
                }
                this.drawText(xDestOffcal, yDestOffcal, text, null, null);
                break;
            }
            case 85: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                final int nPolys = stream.readInt(offset + 24);
                // Cubic curves are drawn as a standalone shape, starting with a move to the first
                // point.
                this.drawPolyPath(stream, offset + 28, nPolys, this.penPen.index, nextX, nextY, polygon, false);
                DebugLog.logInt(2, ">%d lines [EMF POLYGON16]\n", nPolys - 1);
                break;
            }
            case 86: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                final int nPolys = stream.readInt(offset + 24);
                // Inside a path after a clip region was selected, the polygon is kept only as the
                // pending clip shape and not emitted.
                if (this.inPath && this.pathClosed) {
                    this.drawPolyPoints(stream, offset + 28, nPolys, this.penPen.index, this.fillBrush.rowIndex, true, true, true, true, false);
                } else {
                    this.drawPolyPoints(stream, offset + 28, nPolys, this.penPen.index, this.fillBrush.rowIndex, true, true, true, false, false);
                }
                DebugLog.logInt(2, ">%d lines [EMF POLYGON16]\n", nPolys - 1);
                break;
            }
            case 87: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                final int nPolys = stream.readInt(offset + 24);
                // A polyline is emitted as open line work whatever the path state.
                this.drawPolyPoints(stream, offset + 28, nPolys, this.penPen.index, this.fillBrush.rowIndex, true, false, false, false, true);
                DebugLog.logInt(2, ">%d lines [EMF POLYLINE16]\n", nPolys - 1);
                break;
            }
            case 88: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                final int nPolys = stream.readInt(offset + 24);
                // Curves continue from the current point, or add to the open path when one exists.
                this.drawPolyPath(stream, offset + 28, nPolys, this.penPen.index, nextX, nextY, polygon, true);
                DebugLog.logInt(2, ">%d lines [EMF POLYGON16]\n", nPolys - 1);
                break;
            }
            case 89: {
                stream.readInt(offset + 8);
                stream.readInt(offset + 12);
                stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                final int nPolys = stream.readInt(offset + 24);
                // Line segments are added to the open path, or drawn as one closed shape when no
                // path is open.
                this.drawPolyLines(stream, offset + 28, nPolys, polygon);
                DebugLog.logInt(2, ">%d lines [EMF POLYLINETO16]\n", nPolys - 1);
                break;
            }
            case 90: {
                final int npolys = stream.readInt(offset + 24);
                final int totalpts = stream.readInt(offset + 28);
                // A brush with columnIndex 1 is swapped in so the polylines come out unfilled, and
                // the previous brush is put back afterwards.
                final PictureRecord savedBrush = this.fillBrush;
                this.fillBrush = new PictureRecord(1, 16777215);
                final int polyEnd = this.drawPolyPolyPoints(stream, offset + 32, npolys, totalpts, true);
                this.fillBrush = savedBrush;
                // The returned end offset must equal the record end, catching point counts that
                // disagree with the record size.
                if (polyEnd != offset + size) {
                    throw new SeekableDataException("Invalid POLYPOLYLINE16 length");
                }
                DebugLog.logInt(2, ">%d lines [EMF POLYPOLYLINE16]\n", totalpts);
                break;
            }
            case 91: {
                final int npolys = stream.readInt(offset + 24);
                final int totalpts = stream.readInt(offset + 28);
                if (this.drawPolyPolyPoints(stream, offset + 32, npolys, totalpts, true) != offset + size) {
                    throw new SeekableDataException("Invalid POLYPOLYGON16 length");
                }
                DebugLog.logInt(2, ">%d lines [EMF POLYPOLYGON16]\n", totalpts);
                break;
            }
            case 94: {
                final long iobject2 = stream.readInt(offset + 8);
                final int usage = stream.readInt(offset + 12);
                final int offBmi = stream.readInt(offset + 16);
                stream.readInt(offset + 20);
                final int offBits = stream.readInt(offset + 24);
                stream.readInt(offset + 28);
                final PictureRecord brush = new PictureRecord();
                // The offsets to the header and bits are relative to the record start; the brush
                // keeps the decoded pixels, or null on failure, and gets columnIndex 6.
                final boolean decoded = this.readDibPixels(stream, offset + offBmi, offset + offBits, null, usage, brush, false, false, true);
                brush.columnIndex = 6;
                brush.pixelData = decoded ? this.blipBytes : null;
                objTab.put(new Long(iobject2), brush);
                break;
            }
            case 95: {
                stream.readInt(offset);
                final long iobject3 = stream.readInt(offset + 8);
                final int styleMask = stream.readInt(offset + 28);
                int penWidth = stream.readInt(offset + 32);
                stream.readInt(offset + 36);
                final int penColor2 = stream.readInt(offset + 40);
                final FieldMarker pen2 = new FieldMarker(styleMask, penColor2);
                // Style 0 forces width 1. Widths 0 and 1 become 1270 and others width times 635,
                // with no scaling and no recolouring, unlike record 38.
                if (styleMask == 0) {
                    penWidth = 1;
                }
                int size2;
                if (penWidth != 0 && penWidth != 1) {
                    size2 = penWidth * 635;
                } else {
                    size2 = 1270;
                }
                if (size2 > 0) {
                    pen2.lastOffset = size2;
                }
                objTab.put(new Long(iobject3), pen2);
                break;
            }
            case 98: {
                final int icmMode = stream.readInt(offset + 8);
                break;
            }
            case 118: {
                // Vertices are 16 bytes each and their coordinates are mapped, so the measuring
                // pass records them. A mode field of 2 selects triangles with three 4-byte indices
                // each; any other value selects rectangles with two.
                boolean rectMode = true;
                this.mapX(stream.readInt(offset + 8));
                this.mapY(stream.readInt(offset + 12));
                this.mapX(stream.readInt(offset + 16));
                this.mapY(stream.readInt(offset + 20));
                final long totalVertexes = stream.readInt(offset + 24);
                final long totalTriangle = stream.readInt(offset + 28);
                if (stream.readInt(offset + 32) == 2L) {
                    rectMode = false;
                }
                final ArrayList sectorList = new ArrayList();
                for (int it2 = 0; it2 < totalVertexes; ++it2) {
                    final SectorGeometry sg = new SectorGeometry((byte) 0);
                    sg.length = this.mapX(stream.readInt(offset + 36 + (it2 << 4)));
                    sg.sectorSize = this.mapY(stream.readInt(offset + 40 + (it2 << 4)));
                    sg.shift = stream.byteAt(offset + 45 + (it2 << 4));
                    sg.sectorMask = stream.byteAt(offset + 47 + (it2 << 4));
                    sg.sectorShift = stream.byteAt(offset + 49 + (it2 << 4));
                    stream.byteAt(offset + 51 + (it2 << 4));
                    sectorList.add(sg);
                }
                // The index list starts directly after the vertex array, 36 bytes into the record
                // plus 16 per vertex.
                final int trianglePos = (int) (16L * totalVertexes + (offset + 36));
                final int trianglePosInc = (!rectMode) ? 12 : 8;
                int nextTriangle = -1;
                for (int it2 = 0; it2 < totalTriangle; ++it2) {
                    final int vertex1 = stream.readInt(it2 * trianglePosInc + trianglePos);
                    final int vertex2 = stream.readInt(trianglePos + 4 + it2 * trianglePosInc);
                    if (!rectMode) {
                        nextTriangle = stream.readInt(trianglePos + 8 + it2 * trianglePosInc);
                    }
                    this.drawGradientTriangle(vertex1, vertex2, nextTriangle, rectMode, sectorList);
                }
                break;
            }
            default: {
                if (this.drawEnabled) {
                    DebugLog.logIntInt(2, "!!! Unimplemented EMF record 0x%x(" + emfRecordName(etype) + ") size=%d\n", etype, size);
                    ++BlipStore.metafileNameTable[0];
                }
                break;
            }
            }
            // A zero or negative size on any record other than END would stall the loop, so it
            // throws.
            if (size <= 0 && etype != 14) {
                throw new SeekableDataException("EMF record size mismatch");
            }
            offset += size;
        } while (etype != 14);
    }

    /**
     * Fills one gradient element with the first vertex's colour only, built from three vertex
     * bytes as low, middle and high byte. Rectangle mode paints the two-corner box without an
     * outline; triangle mode draws a move and two line commands, plus closing commands when the
     * brush fills.
     */
    private void drawGradientTriangle(int first, int second, int third, boolean rectMode, ArrayList vertices) {
        SectorGeometry v1 = (SectorGeometry) vertices.get(first);
        SectorGeometry v2 = (SectorGeometry) vertices.get(second);
        SectorGeometry v3;
        if (!rectMode) {
            v3 = (SectorGeometry) vertices.get(third);
        } else {
            v3 = null;
        }
        int red = v1.shift;
        int color = ((v1.sectorMask & 0xff) << 8) + ((v1.sectorShift & 0xff) << 16) + (red & 0xff);
        if (rectMode) {
            this.strokeRect(v1.length, v1.sectorSize, v2.length, v2.sectorSize, color, 0, false);
        } else if (this.drawEnabled) {
            int commandCount = 3;
            if (this.fillBrush.columnIndex != 1) {
                commandCount = 5;
            }
            OfficeShape shape = new OfficeShape();
            shape.setLeft(0);
            shape.setTop(0);
            shape.setRight(this.shapeLeft);
            shape.setBottom(this.shapeTop);
            shape.shapeType = 0;
            shape.lineStyle.hidden = false;
            shape.lineStyle.hidden = true;
            shape.lineStyle.color = 0;
            GuideTable path = shape.geometry;
            path.pairFirst = new short[commandCount];
            path.pairCount = commandCount;
            path.pairSecond = new short[commandCount];
            path.valueRefs = new int[6];
            path.valueCount = 6;
            path.width = this.shapeLeft;
            path.height = this.shapeTop;
            path.pairFirst[0] = 2;
            path.pairSecond[0] = 1;
            path.valueRefs[0] = v1.length;
            path.valueRefs[1] = v1.sectorSize;
            path.pairFirst[1] = 0;
            path.pairSecond[1] = 1;
            path.valueRefs[2] = v2.length;
            path.valueRefs[3] = v2.sectorSize;
            path.pairFirst[2] = 0;
            path.pairSecond[2] = 1;
            path.valueRefs[4] = v3.length;
            path.valueRefs[5] = v3.sectorSize;
            if (this.fillBrush.columnIndex != 1) {
                shape.fillStyle.color = color;
                shape.fillStyle.setFillEnabled(true);
                path.pairFirst[3] = 3;
                path.pairFirst[4] = 4;
                DebugLog.logIntInt(0, "drawPoly16 filltype=%d, color=0x%x\n", shape.fillStyle.fillType, shape.fillStyle.color);
            } else {
                shape.fillStyle.setFillEnabled(false);
            }
            if (this.penPen.cp == 5) {
                shape.lineStyle.hidden = true;
            }
            shape.lineStyle.width = this.penPen.lastOffset;
            DrawingShape item = new DrawingShape(shape);
            this.layoutSink.appendDrawingItem(item);
            this.layoutSink.appendEndDrawingItem();
        }
    }

    /**
     * Converts a vertical size into shape units. In map mode 8 with non-zero extents it applies
     * the viewport-to-window ratio, with integer division first (100 times 3 over 2 gives 150),
     * then the world y scale and shapeTop over scaleY. Map mode 1 skips the ratio, and other modes
     * scale by the measured height, giving 0 if none was measured.
     */
    private int scaleWidth(int value) {
        int mode = this.currentState.mode;
        int windowY = (int) this.currentState.ratio.y;
        int viewportY = (int) this.currentState.scale.y;
        if (windowY != 0 && viewportY != 0 && mode == 8) {
            return (int) ((double) (value * viewportY / windowY * this.currentState.worldTransform.scaleY) * this.shapeTop / this.scaleY);
        }
        if (mode == 1) {
            return (int) ((double) (value * this.currentState.worldTransform.scaleY) * this.shapeTop / this.scaleY);
        }
        return this.sourceHeight == 0 ? 0 : this.shapeTop * value / this.sourceHeight;
    }

    /**
     * Horizontal counterpart of scaleWidth using the x factors and shapeLeft over scaleX; modes
     * other than 8 and 1 return the value unchanged.
     */
    private int scaleHeight(int value) {
        int mode = this.currentState.mode;
        int windowX = (int) this.currentState.ratio.x;
        int viewportX = (int) this.currentState.scale.x;
        if (windowX != 0 && viewportX != 0 && mode == 8) {
            value = (int) ((double) (value * this.currentState.worldTransform.scaleX) * viewportX / windowX * this.shapeLeft / this.scaleX);
        } else if (mode == 1) {
            value = (int) ((double) (value * this.currentState.worldTransform.scaleX) * this.shapeLeft / this.scaleX);
        }
        return value;
    }

    /**
     * Map mode 1 scales by shapeLeft over windowWidth in integer arithmetic: width 2, shapeLeft
     * 4000 and windowWidth 1000 give 8; a zero windowWidth throws. Map mode 8 scales by world x
     * scale and shapeLeft over the window extent.
     */
    private int scalePenWidth(int value) {
        if (this.currentState.mode == 1) {
            value = this.shapeLeft * value / this.windowWidth;
        }
        return this.currentState.ratio.x != 0.0 && this.currentState.mode == 8 ? (int) (value * this.currentState.worldTransform.scaleX * this.shapeLeft / this.currentState.ratio.x) : value;
    }

    /**
     * Reinterprets the low 32 bits of bits as an IEEE float through a hex round trip; 0x3F800000
     * yields 1.0f, and negative ints keep their bit pattern.
     */
    private static float hexToFloat(long bits) {
        String s = Integer.toHexString(new Long(bits).intValue());
        return Float.intBitsToFloat(new Long(Long.parseLong(s, 16)).intValue());
    }

    // maps Japanese font names to their Latin names
    private void fixFontName() {
        // Only exact matches are replaced; other face names pass through unchanged.
        if (this.fontName.equals("\uff2d\uff33 \uff30\u30b4\u30b7\u30c3\u30af")) {
            this.fontName = "MS PGothic";
        }
        if (this.fontName.equals("\uff2d\uff33 \u30b4\u30b7\u30c3\u30af")) {
            this.fontName = "MS Gothic";
        }
        if (this.fontName.equals("\uff2d\uff33 \u660e\u671d")) {
            this.fontName = "MS Mincho";
        }
        if (this.fontName.equals("\uff2d\uff33 \uff30\u660e\u671d")) {
            this.fontName = "MS PMincho";
        }
    }

    /**
     * Emits an arc whose eight coordinates are given in shape units inside a path box covering the
     * whole drawing; the arc is never filled, and the outline follows the current pen.
     */
    private void drawArc(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int penColor) {
        if (this.drawEnabled) {
            OfficeShape shape = new OfficeShape();
            shape.setLeft(0);
            shape.setTop(0);
            shape.setRight(this.shapeLeft);
            shape.setBottom(this.shapeTop);
            shape.shapeType = 0;
            GuideTable path = shape.geometry;
            path.pairFirst = new short[1];
            path.pairCount = 1;
            path.pairSecond = new short[1];
            path.valueRefs = new int[8];
            path.valueCount = 8;
            path.width = this.shapeLeft;
            path.height = this.shapeTop;
            path.valueRefs[0] = x1;
            path.valueRefs[1] = y1;
            path.valueRefs[2] = x2;
            path.valueRefs[3] = y2;
            path.valueRefs[4] = x3;
            path.valueRefs[5] = y3;
            path.valueRefs[6] = x4;
            path.valueRefs[7] = y4;
            path.pairFirst[0] = 24;
            path.pairSecond[0] = 1;
            shape.fillStyle.setFillEnabled(false);
            if (this.penPen.cp == 5) {
                shape.lineStyle.hidden = true;
            } else {
                shape.lineStyle.hidden = false;
                shape.lineStyle.color = penColor;
            }
            DrawingShape item = new DrawingShape(shape);
            this.layoutSink.appendDrawingItem(item);
            this.layoutSink.appendEndDrawingItem();
        }
    }

    /**
     * Emits a pie slice with its box at the given bounds and path coordinates relative to the
     * box's top-left: centre, corners, then the two radial points. For box (100,200)-(300,400),
     * the centre is (100,100) and a start point at (150,200) becomes (50,0). Fill commands are
     * appended only when the brush fills.
     */
    private void drawPie(int left, int top, int right, int bottom, int xStart, int yStart, int xEnd, int yEnd, int fillColor, int penColor) {
        if (this.drawEnabled) {
            int commandCount = 2;
            if (this.fillBrush.columnIndex != 1) {
                commandCount = 4;
            }
            OfficeShape shape = new OfficeShape();
            shape.setLeft(left);
            shape.setTop(top);
            shape.setRight(right);
            shape.setBottom(bottom);
            shape.shapeType = 0;
            GuideTable path = shape.geometry;
            path.pairFirst = new short[commandCount];
            path.pairCount = commandCount;
            path.pairSecond = new short[commandCount];
            path.valueRefs = new int[10];
            path.valueCount = 10;
            path.originY = 0;
            path.originX = 0;
            path.width = right - left;
            path.height = bottom - top;
            path.valueRefs[0] = path.width / 2;
            path.valueRefs[1] = path.height / 2;
            path.valueRefs[2] = 0;
            path.valueRefs[3] = 0;
            path.valueRefs[4] = right - left;
            path.valueRefs[5] = bottom - top;
            path.valueRefs[6] = xStart - left;
            path.valueRefs[7] = yStart - top;
            path.valueRefs[8] = xEnd - left;
            path.valueRefs[9] = yEnd - top;
            path.pairFirst[0] = 2;
            path.pairFirst[1] = 23;
            path.pairSecond[0] = 1;
            path.pairSecond[1] = 1;
            if (this.fillBrush.columnIndex != 1) {
                shape.fillStyle.color = fillColor;
                shape.fillStyle.setFillEnabled(true);
                path.pairFirst[2] = 3;
                path.pairFirst[3] = 4;
            } else {
                shape.fillStyle.setFillEnabled(false);
            }
            if (this.penPen.cp == 5) {
                shape.lineStyle.hidden = true;
            } else {
                shape.lineStyle.hidden = false;
                shape.lineStyle.color = penColor;
            }
            DrawingShape item = new DrawingShape(shape);
            this.layoutSink.appendDrawingItem(item);
            this.layoutSink.appendEndDrawingItem();
        }
    }

    /**
     * Selects the entries stored as stock_black (brush) and stock_black_pen and an Arial font as
     * the starting objects.
     */
    private void loadStockObjects(Hashtable objTab) {
        this.fillBrush = (PictureRecord) objTab.get(new Long(-2147483644L));
        this.penPen = (FieldMarker) objTab.get(new Long(-2147483641L));
        this.font = new MetafileFont("Arial");
    }

    /**
     * In the measuring pass, records x in the extents and returns it raw. In map mode 8 it applies
     * the world x scale and offset, the window-to-viewport mapping and frameOffsetX, then
     * shapeLeft over scaleX; map mode 1 skips the viewport step. Shear terms are not applied.
     * Other modes scale by the measured extents. For x 500, frame offset 100, shapeLeft 4000 and
     * scaleX 1000, mode 1 gives 1600.
     */
    private int mapX(int x) {
        if (!this.drawEnabled) {
            if (x < this.minDeviceX) {
                this.minDeviceX = x;
            }
            if (x > this.maxDeviceX) {
                this.maxDeviceX = x;
            }
        } else {
            int mode = this.currentState.mode;
            int windowX = (int) this.currentState.ratio.x;
            int viewportX = (int) this.currentState.scale.x;
            int windowOrgX = (int) this.currentState.offset.x;
            int viewportOrgX = (int) this.currentState.origin.x;
            if (windowX != 0 && viewportX != 0 && mode == 8) {
                x = (int) ((viewportX * ((double) (x * this.currentState.worldTransform.scaleX + this.currentState.worldTransform.translateX) - windowOrgX) / windowX + viewportOrgX - this.frameOffsetX) * this.shapeLeft / this.scaleX);
            } else if (mode == 1) {
                x = (int) (((double) (x * this.currentState.worldTransform.scaleX + this.currentState.worldTransform.translateX) - windowOrgX - this.frameOffsetX) * this.shapeLeft / this.scaleX);
            } else if (x - this.minDeviceX == 0) {
                x = 0;
            } else {
                x = this.shapeLeft * (x - this.minDeviceX) / this.sourceWidth;
            }
        }
        return x;
    }

    /**
     * Vertical counterpart of mapX using the y transform terms, frameOffsetY, shapeTop, scaleY and
     * the measured y extents.
     */
    private int mapY(int y) {
        if (!this.drawEnabled) {
            if (y < this.minDeviceY) {
                this.minDeviceY = y;
            }
            if (y > this.maxDeviceY) {
                this.maxDeviceY = y;
            }
        } else {
            int mode = this.currentState.mode;
            int windowY = (int) this.currentState.ratio.y;
            int viewportY = (int) this.currentState.scale.y;
            int windowOrgY = (int) this.currentState.offset.y;
            int viewportOrgY = (int) this.currentState.origin.y;
            if (windowY != 0 && viewportY != 0 && mode == 8) {
                y = (int) ((viewportY * ((double) (y * this.currentState.worldTransform.scaleY + this.currentState.worldTransform.translateY) - windowOrgY) / windowY + viewportOrgY - this.frameOffsetY) * this.shapeTop / this.scaleY);
            } else if (mode == 1) {
                y = (int) (((double) (y * this.currentState.worldTransform.scaleY + this.currentState.worldTransform.translateY) - windowOrgY - this.frameOffsetY) * this.shapeTop / this.scaleY);
            } else if (y - this.minDeviceY == 0) {
                y = 0;
            } else {
                y = this.shapeTop * (y - this.minDeviceY) / this.sourceHeight;
            }
        }
        return y;
    }

    /**
     * Scales an EMF font height into shape units. Map mode 1 uses the smaller of the vertical and
     * horizontal ratios so text fits both ways: height 200 with ratios 20 and 15 gives 3000, which
     * the caller divides by 10.
     */
    private int scaleFontHeight(int height) {
        int mode = this.currentState.mode;
        int windowY = (int) this.currentState.ratio.y;
        int viewportY = (int) this.currentState.scale.y;
        int scaled;
        if (windowY != 0 && viewportY != 0 && mode == 8) {
            scaled = (int) ((double) (height * viewportY / windowY * this.currentState.worldTransform.scaleY) * this.shapeTop / this.scaleY);
        } else if (mode == 1) {
            double transformed = height * this.currentState.worldTransform.scaleY;
            double ratioY = (double) this.shapeTop / this.scaleY;
            double ratioX = (double) this.shapeLeft / this.scaleX;
            scaled = ratioY < ratioX ? (int) (transformed * ratioY) : (int) (transformed * ratioX);
        } else {
            scaled = height - this.minDeviceY == 0 ? 0 : this.shapeTop * height / this.sourceHeight;
        }
        return scaled;
    }

    /**
     * Sign-extends a 16-bit field: 0xFFFE becomes -2.
     */
    private static int toSigned16(int value) {
        return (short) value;
    }

    /**
     * Emits a line as a box with its edges sorted and flip flags recording the direction: from
     * (300,100) to (100,200) gives left 100, right 300 and flipH, with no flipV.
     */
    private void drawLine(int x1, int y1, int x2, int y2, int penColor) {
        if (this.drawEnabled) {
            OfficeShape shape = new OfficeShape();
            shape.shapeType = 20;
            if (x1 <= x2) {
                shape.setLeft(x1);
                shape.setRight(x2);
            } else {
                shape.setLeft(x2);
                shape.setRight(x1);
                shape.flipH = true;
            }
            if (y1 <= y2) {
                shape.setTop(y1);
                shape.setBottom(y2);
            } else {
                shape.setTop(y2);
                shape.setBottom(y1);
                shape.flipV = true;
            }
            shape.lineStyle.hidden = false;
            shape.lineStyle.width = this.penPen.lastOffset;
            if (this.penPen.cp == 5) {
                shape.lineStyle.hidden = true;
            }
            shape.lineStyle.color = penColor;
            DrawingShape item = new DrawingShape(shape);
            this.layoutSink.appendDrawingItem(item);
            this.layoutSink.appendEndDrawingItem();
        }
    }

    /**
     * Emits an ellipse in the given box; a brush with pixelData turns the fill into a pattern
     * tinted with the pen colour, and a box with reversed edges is logged instead of emitted.
     */
    private void fillRect(int left, int top, int right, int bottom, int fillColor, int penColor) {
        if (this.drawEnabled) {
            OfficeShape shape = new OfficeShape();
            DebugLog.logInt(2, "fillcolor %x\n", fillColor);
            shape.shapeType = 3;
            shape.fillText = true;
            if (shape.fillStyle != null) {
                shape.fillStyle.setFillEnabled(false);
            }
            shape.setLeft(left);
            shape.setRight(right);
            shape.setTop(top);
            shape.setBottom(bottom);
            if (this.penPen.cp != 5) {
                shape.lineStyle.hidden = false;
                shape.lineStyle.color = penColor;
            } else {
                shape.lineStyle.hidden = true;
            }
            if (this.fillBrush.columnIndex != 1) {
                if (shape.fillStyle == null) {
                    shape.fillStyle = new FillStyle();
                }
                shape.fillStyle.color = fillColor;
                shape.fillStyle.setFillEnabled(true);
                if (this.fillBrush.pixelData != null) {
                    shape.fillStyle.fillType = 1;
                    shape.fillStyle.color = penColor;
                    this.attachPatternFill(shape, this.fillBrush.opCode, this.fillBrush.flags);
                }
            }
            shape.lineStyle.width = this.penPen.lastOffset;
            shape.colorSetting = this.rasterOp.copy();
            DrawingShape item = new DrawingShape(shape);
            DebugLog.log(2, ">DrawingItem [EMF]\n");
            if (left <= right && top <= bottom) {
                this.layoutSink.appendDrawingItem(item);
                this.layoutSink.appendEndDrawingItem();
            } else {
                DebugLog.log(0, "rectangle - bad geometry, not sending it to layout\n");
            }
        }
    }

    /**
     * Emits a rectangle filled by the current brush. The outline is shown only when outlined is
     * true and the pen's cp is not 5. As in fillRect, pattern brushes and reversed boxes are
     * handled the same way.
     */
    private void strokeRect(int left, int top, int right, int bottom, int fillColor, int penColor, boolean outlined) {
        if (this.drawEnabled) {
            OfficeShape shape = new OfficeShape();
            DebugLog.logInt(2, "fillcolor %x\n", fillColor);
            DebugLog.logInt(2, "pencolor %x\n", penColor);
            shape.shapeType = 1;
            shape.fillText = true;
            if (shape.fillStyle != null) {
                shape.fillStyle.setFillEnabled(false);
            }
            shape.setLeft(left);
            shape.setRight(right);
            shape.setTop(top);
            shape.setBottom(bottom);
            if (outlined && this.penPen.cp != 5) {
                shape.lineStyle.hidden = false;
                shape.lineStyle.color = penColor;
            } else {
                shape.lineStyle.hidden = true;
            }
            if (this.fillBrush.columnIndex != 1) {
                if (shape.fillStyle == null) {
                    shape.fillStyle = new FillStyle();
                }
                shape.fillStyle.color = fillColor;
                shape.fillStyle.setFillEnabled(true);
                if (this.fillBrush.pixelData != null) {
                    shape.fillStyle.fillType = 1;
                    shape.fillStyle.color = penColor;
                    this.attachPatternFill(shape, this.fillBrush.opCode, this.fillBrush.flags);
                }
            }
            shape.lineStyle.width = this.penPen.lastOffset;
            shape.colorSetting = this.rasterOp.copy();
            DrawingShape item = new DrawingShape(shape);
            DebugLog.log(2, ">DrawingItem [EMF]\n");
            if (left <= right && top <= bottom) {
                this.layoutSink.appendDrawingItem(item);
                this.layoutSink.appendEndDrawingItem();
            } else {
                DebugLog.log(0, "rectangle - bad geometry, not sending it to layout\n");
            }
        }
    }

    /**
     * Gives the shape an ImageWriter over the brush's pattern pixels, using the pattern height and
     * width as the source size and the shape's box as the target; the pixel array is shared with
     * the brush.
     */
    private void attachPatternFill(OfficeShape shape, int patternHeight, int patternWidth) {
        int boxHeight = shape.getBottom(0) - shape.getTop(0);
        int boxWidth = shape.getRight(0) - shape.getLeft(0);
        ImageWriter writer = new ImageWriter(shape);
        writer.dataLength = this.fillBrush.pixelData.length;
        writer.height = patternHeight;
        writer.width = patternWidth;
        writer.boxHeight = boxHeight;
        writer.boxWidth = boxWidth;
        writer.colorType = 3;
        writer.bitDepth = 8;
        writer.mode = 101;
        shape.imageWriter = writer;
        shape.imageWriter.rawData = this.fillBrush.pixelData;
        shape.imageWriter.boxHeight = shape.getBottom(0) - shape.getTop(0);
        shape.imageWriter.boxWidth = shape.getRight(0) - shape.getLeft(0);
    }

    /**
     * Emits text in its own box: formatting, drawing item, paragraph, text, then the closing calls
     * in reverse order, so the sink receives balanced pairs. The style comes from
     * currentState.colorState, and alignment decides which corner the point anchors. A clip
     * rectangle cuts the box and clears fillText. Rotated text gets a 1-by-1 box.
     */
    private void drawText(int x, int y, String text, PrecisePoint clipStart, PrecisePoint clipEnd) {
        if (this.drawEnabled) {
            RunStyle format = new RunStyle(this.layoutSink.target);
            MetafileFont style = this.currentState.colorState;
            format.layout = this.layoutSink.target;
            if (style.text == null) {
                style.text = "Arial";
            }
            format.setFontName(style.text);
            format.fontSize = style.size;
            format.color = this.textColor;
            format.bold = style.isField;
            format.italic = style.isHeader;
            format.strikeout = style.isFooter;
            if (style.isDate) {
                format.underline = true;
            }
            this.layoutSink.appendFormatting(format);
            OfficeShape box = new OfficeShape();
            box.shapeType = 1;
            box.fillText = true;
            box.lineStyle.hidden = true;
            box.fillStyle.setFillEnabled(false);
            if (style.kind != 0) {
                // Rotation is stored in 16.16 fixed point counting the other way round: kind 90
                // becomes 270 << 16.
                box.setRotation((360 - style.kind) << 16);
            }
            box.wrapText = false;
            RunStyle saved = new RunStyle(this.layoutSink.target);
            format.layout = this.layoutSink.target;
            saved.copyFrom(format);
            format.updateMetrics();
            box.setLeft(x);
            box.setRight(LayoutUnits.snap(box.getLeft(0) + format.measureWidth(text, false)));
            // Alignment 8 anchors the bottom-left at the point, 26 and 30 the bottom-right, and
            // any other value the top-left.
            if (this.textAlign == 8) {
                box.setBottom(y);
                box.setTop(LayoutUnits.snapEnd(box.getBottom(0) - format.getLineHeight()));
            } else if (this.textAlign != 30 && this.textAlign != 26) {
                box.setTop(y);
                box.setBottom(LayoutUnits.snapEnd(box.getTop(0) + format.getLineHeight()));
            } else {
                box.setRight(x);
                box.setLeft(LayoutUnits.snap(box.getRight(0) - format.measureWidth(text, false)));
                box.setBottom(y);
                box.setTop(LayoutUnits.snapEnd(box.getBottom(0) - format.getLineHeight()));
            }
            if (clipStart != null) {
                // Unrotated text with a negative edge that lies entirely outside the clip is
                // dropped, and nothing of it is emitted.
                if (style.kind == 0 && (box.getLeft(0) < 0 || box.getRight(0) < 0 || box.getTop(0) < 0 || box.getBottom(0) < 0) && (box.getLeft(0)
                        + (box.getRight(0) - box.getLeft(0)) < clipStart.x || box.getLeft(0) > clipStart.x + (clipEnd.x - clipStart.x)
                        || box.getTop(0) + (box.getBottom(0) - box.getTop(0)) < clipStart.y
                        || box.getTop(0) > clipStart.y + (clipEnd.y - clipStart.y))) {
                    return;
                }
                if (box.getTop(0) > 0 && clipStart.y > 0.0 && box.getTop(0) < clipStart.y) {
                    box.setTop((int) clipStart.y);
                    box.fillText = false;
                }
                if (box.getTop(0) > clipEnd.y) {
                    box.setTop((int) clipEnd.y);
                    box.fillText = false;
                }
                if (box.getLeft(0) < clipStart.x) {
                    box.setLeft((int) clipStart.x);
                    box.fillText = false;
                }
                if (box.getLeft(0) > clipEnd.x) {
                    box.setLeft((int) clipEnd.x);
                    box.fillText = false;
                }
                box.setRight(LayoutUnits.snap(box.getLeft(0) + format.measureWidth(text, false)));
                box.setBottom(LayoutUnits.snapEnd(box.getTop(0) + format.getLineHeight()));
                if (box.getBottom(0) > clipEnd.y) {
                    box.setBottom((int) clipEnd.y);
                    box.fillText = false;
                }
                if (box.getRight(0) > clipEnd.x) {
                    box.setRight((int) clipEnd.x);
                    box.fillText = false;
                }
            }
            // With alignment 24 the point is a baseline, so the box moves up by the ascender.
            if (this.textAlign == 24 && style.kind == 0) {
                box.setTop(LayoutUnits.snap(box.getTop(0) - format.ascender));
                box.setBottom(LayoutUnits.snapEnd(box.getTop(0) + format.getLineHeight()));
            }
            int rotation = style.kind;
            if (this.textAlign == 24 && rotation > 0 && rotation % 90 != 0) {
                box.setRight(box.getLeft(0) + 1);
                box.setBottom(box.getTop(0) + 1);
            } else if (this.textAlign != 24 && rotation > 0) {
                box.setRight(box.getLeft(0) + 1);
                box.setBottom(box.getTop(0) + 1);
            }
            box.insetLeft = 0;
            box.insetTop = 0;
            box.insetRight = 0;
            box.insetBottom = 0;
            DrawingShape item = new DrawingShape(box);
            DebugLog.log(2, ">DrawingItem [EMF]\n");
            this.layoutSink.appendDrawingItem(item);
            DebugLog.addIndent(2, 4);
            Paragraph paragraph = new Paragraph();
            paragraph.inTextBox = true;
            DebugLog.log(2, ">Para [EMF]\n");
            this.layoutSink.appendParagraph(paragraph);
            DebugLog.addIndent(2, 4);
            DebugLog.logString(2, "[%s]\n", text);
            this.layoutSink.appendText(text, format);
            DebugLog.addIndent(2, -4);
            this.layoutSink.appendEndParagraph();
            DebugLog.addIndent(2, -4);
            this.layoutSink.appendEndDrawingItem();
        }
    }

    /**
     * Builds one path shape from count 16-bit points. When not drawing, only EMF coordinates are
     * fed to the extents. Fill adds two closing commands and replaces close; close alone also adds
     * two, so 4 filled points give 6 commands. A copy becomes pendingShape and is cleared only
     * where the shape is emitted.
     */
    private void drawPolyPoints(OleStream stream, int offset, int count, int penColor, int fillColor, boolean emfCoords, boolean close, boolean fill, boolean clipPath, boolean lineOnly) {
        if (!this.drawEnabled) {
            if (emfCoords) {
                for (int it = 0; it < count; it++) {
                    this.mapX((short) stream.readUnsignedShort(offset));
                    this.mapY((short) stream.readUnsignedShort(offset + 2));
                    offset += 4;
                }
            }
        } else if (count != 0) {
            int commandCount;
            if (fill && this.fillBrush.columnIndex != 1) {
                commandCount = count + 2;
                close = false;
            } else {
                commandCount = count;
            }
            if (close) {
                commandCount += 2;
            }
            OfficeShape shape = new OfficeShape();
            shape.setLeft(0);
            shape.setTop(0);
            shape.setRight(this.shapeLeft);
            shape.setBottom(this.shapeTop);
            shape.shapeType = 0;
            shape.lineStyle.hidden = false;
            shape.lineStyle.color = penColor;
            GuideTable path = shape.geometry;
            path.pairFirst = new short[commandCount];
            path.pairCount = commandCount;
            path.pairSecond = new short[commandCount];
            path.valueRefs = new int[count * 2];
            path.valueCount = count * 2;
            path.width = this.shapeLeft;
            path.height = this.shapeTop;
            int point = 0;
            int coord = 0;
            int command = 0;
            while (point < count) {
                int x;
                int y;
                if (!emfCoords) {
                    x = this.toDeviceX((short) stream.readUnsignedShort(offset));
                    y = this.toDeviceY((short) stream.readUnsignedShort(offset + 2));
                } else {
                    x = this.mapX((short) stream.readUnsignedShort(offset));
                    y = this.mapY((short) stream.readUnsignedShort(offset + 2));
                }
                if (point == 0) {
                    path.pairFirst[command] = 2;
                } else {
                    path.pairFirst[command] = 0;
                }
                path.pairSecond[command] = 1;
                path.valueRefs[coord++] = x;
                path.valueRefs[coord++] = y;
                offset += 4;
                point++;
                command++;
            }
            if (fill && this.fillBrush.columnIndex != 1) {
                shape.fillStyle.color = fillColor;
                shape.fillStyle.setFillEnabled(true);
                path.pairFirst[command++] = 3;
                path.pairFirst[command++] = 4;
                if (this.fillBrush.pixelData != null) {
                    shape.fillStyle.fillType = 1;
                    shape.fillStyle.color = fillColor;
                    // A WMF pattern fill with a clip region selected, and a point count other than
                    // 5, is stretched over the current clip rectangle.
                    if (!emfCoords && this.currentState.startPoint != null && this.currentState.endPoint != null && this.currentState.index != 0 && count != 5) {
                        shape.setLeft((int) this.currentState.startPoint.x);
                        shape.setTop((int) this.currentState.startPoint.y);
                        shape.setRight((int) this.currentState.endPoint.x);
                        shape.setBottom((int) this.currentState.endPoint.y);
                    }
                    this.attachPatternFill(shape, this.fillBrush.opCode, this.fillBrush.flags);
                }
                DebugLog.logIntInt(0, "drawPoly16 filltype=%d, color=0x%x\n", shape.fillStyle.fillType, shape.fillStyle.color);
            } else {
                shape.fillStyle.setFillEnabled(false);
            }
            if (close) {
                path.pairFirst[command++] = 3;
                path.pairFirst[command] = 4;
            }
            if (this.penPen.cp == 5) {
                shape.lineStyle.hidden = true;
            }
            shape.lineStyle.width = this.penPen.lastOffset;
            shape.colorSetting = this.rasterOp.copy();
            this.pendingShape = shape.copy();
            // Polylines are emitted right away; clip polygons are never emitted here; others are
            // emitted outside a path. Inside a path they are emitted only for a filling brush of
            // colour 0xFFFFFF with pen width 0, and otherwise stay pending for SELECTCLIPPATH.
            if (lineOnly) {
                this.pendingShape = null;
                DrawingShape item = new DrawingShape(shape);
                this.layoutSink.appendDrawingItem(item);
                this.layoutSink.appendEndDrawingItem();
            } else if (!clipPath) {
                if (!this.inPath) {
                    this.pendingShape = null;
                    DrawingShape item = new DrawingShape(shape);
                    this.layoutSink.appendDrawingItem(item);
                    this.layoutSink.appendEndDrawingItem();
                } else if (this.inPath && this.fillBrush.columnIndex != 1 && this.fillBrush.rowIndex == 16777215 && this.penPen.lastOffset == 0) {
                    this.pendingShape = null;
                    DrawingShape item = new DrawingShape(shape);
                    this.layoutSink.appendDrawingItem(item);
                    this.layoutSink.appendEndDrawingItem();
                }
            }
        }
    }

    /**
     * Points go into the open path as line vertices when one exists; otherwise they form one shape
     * whose commands are all line segments, with no initial move, followed by the two closing
     * commands.
     */
    private void drawPolyLines(OleStream stream, int offset, int count, PolygonBuilder polygon) {
        int point = 0;
        if (!this.drawEnabled) {
            for (; point < count; point++) {
                this.mapX((short) stream.readUnsignedShort(offset));
                this.mapY((short) stream.readUnsignedShort(offset + 2));
                offset += 4;
            }
        } else if (count != 0) {
            if (polygon != null) {
                for (int it = 0; it < count; it++) {
                    polygon.addVertex(new int[] { this.mapX((short) stream.readUnsignedShort(offset)), this.mapY((short) stream.readUnsignedShort(offset + 2)) }, (short) 0);
                    offset += 4;
                }
            } else {
                int commandCount = count + 2;
                OfficeShape shape = new OfficeShape();
                shape.setLeft(0);
                shape.setTop(0);
                shape.setRight(this.shapeLeft);
                shape.setBottom(this.shapeTop);
                shape.shapeType = 0;
                shape.lineStyle.hidden = false;
                shape.lineStyle.color = this.penPen.index;
                GuideTable path = shape.geometry;
                path.pairFirst = new short[commandCount];
                path.pairCount = commandCount;
                path.pairSecond = new short[commandCount];
                path.valueRefs = new int[count * 2];
                path.valueCount = count * 2;
                path.width = this.shapeLeft;
                path.height = this.shapeTop;
                int command = 0;
                int coord = 0;
                for (int it = 0; it < count; it++) {
                    int x = this.mapX((short) stream.readUnsignedShort(offset));
                    int y = this.mapY((short) stream.readUnsignedShort(offset + 2));
                    path.pairFirst[command] = 0;
                    path.pairSecond[command] = 1;
                    command++;
                    path.valueRefs[coord++] = x;
                    path.valueRefs[coord++] = y;
                    offset += 4;
                }
                if (this.fillBrush.columnIndex != 1) {
                    shape.fillStyle.color = this.fillBrush.rowIndex;
                    shape.fillStyle.setFillEnabled(true);
                    if (this.fillBrush.pixelData != null) {
                        shape.fillStyle.fillType = 1;
                        shape.fillStyle.color = this.penPen.index;
                        this.attachPatternFill(shape, this.fillBrush.opCode, this.fillBrush.flags);
                    }
                    DebugLog.logIntInt(0, "drawPoly16 filltype=%d, color=0x%x\n", shape.fillStyle.fillType, shape.fillStyle.color);
                } else {
                    shape.fillStyle.setFillEnabled(false);
                }
                path.pairFirst[command] = 3;
                command++;
                path.pairFirst[command] = 4;
                if (this.penPen.cp == 5) {
                    shape.lineStyle.hidden = true;
                }
                shape.lineStyle.width = this.penPen.lastOffset;
                shape.colorSetting = this.rasterOp.copy();
                DrawingShape item = new DrawingShape(shape);
                this.layoutSink.appendDrawingItem(item);
                this.layoutSink.appendEndDrawingItem();
            }
        }
    }

    /**
     * Draws several polygons as one shape and returns the offset just past the last point so
     * callers can check the record length. Counts are 4-byte for EMF and 2-byte for WMF; with two
     * EMF polygons of 3 points, the points start at offset + 8 and end at offset + 32. A zero
     * count stops early and returns the offset reached.
     */
    private int drawPolyPolyPoints(OleStream stream, int offset, int polyCount, int totalPoints, boolean emfCoords) {
        int countSize = 4;
        if (!emfCoords) {
            countSize = 2;
        }
        int pointOffset = countSize * polyCount + offset;
        if (this.drawEnabled) {
            OfficeShape shape = new OfficeShape();
            int command = 0;
            int coord = 0;
            int commandCount;
            if (this.fillBrush.columnIndex != 1) {
                commandCount = totalPoints + 2;
            } else {
                commandCount = totalPoints;
            }
            shape.setLeft(0);
            shape.setTop(0);
            shape.setRight(this.shapeLeft);
            shape.setBottom(this.shapeTop);
            shape.shapeType = 0;
            shape.lineStyle.hidden = false;
            shape.lineStyle.color = this.penPen.index;
            GuideTable path = shape.geometry;
            path.pairFirst = new short[commandCount];
            path.pairCount = commandCount;
            path.pairSecond = new short[commandCount];
            path.valueRefs = new int[totalPoints * 2];
            path.valueCount = totalPoints * 2;
            path.width = this.shapeLeft;
            path.height = this.shapeTop;
            int poly = 0;
            while (poly < polyCount) {
                int points;
                if (emfCoords) {
                    points = stream.readInt(offset);
                } else {
                    points = stream.readUnsignedShort(offset);
                }
                if (points == 0) {
                    return pointOffset;
                }
                int p = pointOffset;
                int k = 0;
                while (k < points) {
                    int x;
                    int y;
                    if (!emfCoords) {
                        x = this.toDeviceX((short) stream.readUnsignedShort(p));
                        y = this.toDeviceY((short) stream.readUnsignedShort(p + 2));
                    } else {
                        x = this.mapX((short) stream.readUnsignedShort(p));
                        y = this.mapY((short) stream.readUnsignedShort(p + 2));
                    }
                    if (k == 0) {
                        path.pairFirst[command] = 2;
                    } else {
                        path.pairFirst[command] = 0;
                    }
                    path.pairSecond[command] = 1;
                    command++;
                    path.valueRefs[coord++] = x;
                    path.valueRefs[coord++] = y;
                    k++;
                    p += 4;
                }
                offset += countSize;
                poly++;
                pointOffset = (points << 2) + pointOffset;
            }
            // Fill commands are added once after all polygons, and the fill takes the polygon fill
            // mode kept in state.position.
            if (this.fillBrush.columnIndex != 1) {
                shape.fillStyle.color = this.fillBrush.rowIndex;
                shape.fillStyle.strokeWidth = this.currentState.position;
                shape.fillStyle.setFillEnabled(true);
                shape.geometry.pairFirst[command] = 3;
                shape.geometry.pairFirst[command + 1] = 4;
                if (this.fillBrush.pixelData != null) {
                    shape.fillStyle.fillType = 1;
                    shape.fillStyle.color = this.penPen.index;
                    this.attachPatternFill(shape, this.fillBrush.opCode, this.fillBrush.flags);
                }
                DebugLog.logIntInt(0, "drawPoly16 filltype=%d, color=0x%x\n", shape.fillStyle.fillType, shape.fillStyle.color);
            } else {
                shape.fillStyle.setFillEnabled(false);
            }
            if (this.penPen.cp == 5) {
                shape.lineStyle.hidden = true;
            }
            shape.lineStyle.width = this.penPen.lastOffset;
            shape.colorSetting = this.rasterOp.copy();
            DrawingShape item = new DrawingShape(shape);
            this.layoutSink.appendDrawingItem(item);
            this.layoutSink.appendEndDrawingItem();
            return pointOffset;
        }
        // In the measuring pass, EMF points feed the extents and are skipped over; WMF points are
        // not read, so the returned offset is just past the counts.
        if (emfCoords) {
            int k = 0;
            while (k < totalPoints) {
                this.mapX((short) stream.readUnsignedShort(pointOffset));
                this.mapY((short) stream.readUnsignedShort(pointOffset + 2));
                k++;
                pointOffset += 4;
            }
        }
        return pointOffset;
    }

    /**
     * Maps EMF record types to names for log output only; unlisted types read "UNKNOWN".
     */
    private static String emfRecordName(int recordtype) {
        String fname = "UNKNOWN";
        switch (recordtype) {
        case 1:
            fname = "HEADER";
            break;
        case 9:
            fname = "SETWINDOWEXTEX";
            break;
        case 10:
            fname = "SETWINDOWORGEX";
            break;
        case 11:
            fname = "SETVIEWPORTEXTEX";
            break;
        case 12:
            fname = "SETVIEWPORTORGEX";
            break;
        case 13:
            fname = "SETBRUSHORGEX";
            break;
        case 14:
            fname = "END";
            break;
        case 17:
            fname = "SETMAPMODE";
            break;
        case 18:
            fname = "SETBKMODE";
            break;
        case 19:
            fname = "SETPOLYFILLMODE";
            break;
        case 20:
            fname = "SETROP2";
            break;
        case 21:
            fname = "SETSTRETCHBLTMODE";
            break;
        case 22:
            fname = "SETTEXTALIGN";
            break;
        case 24:
            fname = "SETTEXTCOLOR";
            break;
        case 25:
            fname = "SETBKCOLOR";
            break;
        case 27:
            fname = "MOVETOEX";
            break;
        case 28:
            fname = "SETMETARGN";
            break;
        case 29:
            fname = "EXCLUDECLIPRECT";
            break;
        case 30:
            fname = "INTERSECTCLIPRECT";
            break;
        case 33:
            fname = "SAVEDC";
            break;
        case 34:
            fname = "RESTOREDC";
            break;
        case 35:
            fname = "SETWORLDTRANSFORM";
            break;
        case 36:
            fname = "MODIFYWORLDTRANSFORM";
            break;
        case 37:
            fname = "SELECTOBJECT";
            break;
        case 38:
            fname = "CREATEPEN";
            break;
        case 39:
            fname = "CREATEBRUSHINDIRECT";
            break;
        case 40:
            fname = "DELETEOBJECT";
            break;
        case 42:
            fname = "ELLIPSE";
            break;
        case 43:
            fname = "RECTANGLE";
            break;
        case 48:
            fname = "SELECTPALETTE";
            break;
        case 49:
            fname = "CREATEPALETTE";
            break;
        case 52:
            fname = "REALIZEPALETTE";
            break;
        case 54:
            fname = "LINETO";
            break;
        case 58:
            fname = "SETMITERLIMIT";
            break;
        case 59:
            fname = "BEGINPATH";
            break;
        case 60:
            fname = "ENDPATH";
            break;
        case 61:
            fname = "CLOSEFIGURE";
            break;
        case 62:
            fname = "FILLPATH";
            break;
        case 63:
            fname = "STROKEANDFILLPATH";
            break;
        case 64:
            fname = "STROKEPATH";
            break;
        case 67:
            fname = "SELECTCLIPPATH";
            break;
        case 70:
            fname = "COMMENT";
            break;
        case 75:
            fname = "EXTSELECTCLIPRGN";
            break;
        case 76:
            fname = "BITBLT";
            break;
        case 77:
            fname = "STRETCHBLT";
            break;
        case 81:
            fname = "STRETCHDIBITS";
            break;
        case 82:
            fname = "EXTCREATEFONTINDIRECTW";
            break;
        case 83:
            fname = "EXTTEXTOUTA";
            break;
        case 84:
            fname = "EXTTEXTOUTW";
            break;
        case 85:
            fname = "POLYBEZIER16";
            break;
        case 86:
            fname = "POLYGON16";
            break;
        case 87:
            fname = "POLYLINE16";
            break;
        case 88:
            fname = "POLYBEZIER16";
            break;
        case 89:
            fname = "POLYLINETO16";
            break;
        case 91:
            fname = "POLYPOLYGON16";
            break;
        case 94:
            fname = "CREATEDIBPATTERNBRUSHPT";
            break;
        case 95:
            fname = "EXTCREATEPEN";
            break;
        case 98:
            fname = "SETICMMODE";
            break;
        case 115:
            fname = "SETLAYOUT";
            break;
        case 118:
            fname = "GRADIENTFILL";
            break;
        default:
            break;
        }
        return fname;
    }

    /**
     * Builds Bezier geometry from count 16-bit points. The curve command's count is count / 3, so
     * 6 points give 2 segments. bezierTo outside a path starts with a move to the current point;
     * inside an open path a single curve command is written. With a path builder, the commands,
     * counts and coordinates are appended to it instead of emitted.
     */
    private void drawPolyPath(OleStream stream, int offset, int count, int penColor, int startX, int startY, PolygonBuilder polygon, boolean bezierTo) {
        if (!this.drawEnabled) {
            for (int it = 0; it < count; it++) {
                this.mapX((short) stream.readUnsignedShort(offset));
                this.mapY((short) stream.readUnsignedShort(offset + 2));
                offset += 4;
            }
        } else if (count != 0) {
            OfficeShape shape = new OfficeShape();
            shape.setLeft(0);
            shape.setTop(0);
            shape.setRight(this.shapeLeft);
            shape.setBottom(this.shapeTop);
            shape.shapeType = 0;
            shape.lineStyle.hidden = false;
            shape.lineStyle.color = penColor;
            GuideTable path = shape.geometry;
            path.pairCount = 4;
            if (bezierTo) {
                if (polygon != null && this.inPath) {
                    path.pairCount = 1;
                    path.valueCount = count * 2;
                } else {
                    path.valueCount = (count << 1) + 2;
                }
            } else {
                path.valueCount = count << 1;
            }
            path.valueRefs = new int[path.valueCount];
            path.pairFirst = new short[path.pairCount];
            path.pairSecond = new short[path.pairCount];
            path.width = this.shapeLeft;
            path.height = this.shapeTop;
            int coord = 0;
            int command = 0;
            for (int point = 0; point < count; point++) {
                int x = this.mapX((short) stream.readUnsignedShort(offset));
                int y = this.mapY((short) stream.readUnsignedShort(offset + 2));
                if (point == 0) {
                    if (bezierTo) {
                        if (!this.inPath) {
                            path.valueRefs[coord++] = startX;
                            path.valueRefs[coord++] = startY;
                            path.pairFirst[command] = 2;
                            path.pairSecond[command] = 1;
                            command++;
                        }
                        path.valueRefs[coord++] = x;
                        path.valueRefs[coord++] = y;
                        path.pairFirst[command] = 1;
                        path.pairSecond[command] = (short) (count / 3);
                        command++;
                    } else {
                        path.valueRefs[coord++] = x;
                        path.valueRefs[coord++] = y;
                        path.pairFirst[command] = 2;
                        path.pairSecond[command] = 1;
                        command++;
                        path.pairFirst[command] = 1;
                        path.pairSecond[command] = (short) (count / 3);
                        command++;
                    }
                    offset += 4;
                } else {
                    path.valueRefs[coord++] = x;
                    path.valueRefs[coord++] = y;
                    offset += 4;
                }
            }
            shape.fillStyle.setFillEnabled(false);
            if (!bezierTo) {
                path.pairFirst[command] = 3;
                path.pairSecond[command] = 1;
                int next = command + 1;
                path.pairFirst[next] = 4;
                path.pairSecond[next] = 1;
            }
            if (this.penPen.cp == 5) {
                shape.lineStyle.hidden = true;
            }
            shape.lineStyle.width = this.penPen.lastOffset;
            if (polygon == null) {
                DrawingShape item = new DrawingShape(shape);
                this.layoutSink.appendDrawingItem(item);
                this.layoutSink.appendEndDrawingItem();
            } else {
                // inside a path the segments are collected instead of drawn
                int[] coords = shape.geometry.valueRefs;
                short[] commands = shape.geometry.pairFirst;
                short[] counts = shape.geometry.pairSecond;
                if (commands != null) {
                    for (int k = 0; k < commands.length; k++) {
                        polygon.vertexCodes.addElement(new Short(commands[k]));
                    }
                }
                if (counts != null && commands != null) {
                    for (int k = 0; k < commands.length; k++) {
                        polygon.pointFlags.addElement(new Short(counts[k]));
                    }
                }
                if (coords != null) {
                    for (int k = 0; k < coords.length; k++) {
                        polygon.pointValues.addElement(new Integer(coords[k]));
                    }
                }
            }
        }
    }

    /**
     * Returns the same state object as getState.
     */
    final ShapeState getCurrentState() {
        return this.currentState;
    }

    static {
        // The cache starts empty, so lookupBlip returns null until storeBlip is called.
        BlipImage.blipCounter = 0;
        BlipImage.blipCache = new Hashtable();
    }

}
