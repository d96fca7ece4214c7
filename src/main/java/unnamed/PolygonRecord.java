/*
 * Builds a record of type 5 that holds a bounding rectangle and a list of points;
 * EmfWriter.bezierTo adds three points and uses the page clip rectangle as the bounds. Two point
 * lists exist, and getSize and writeData each use whichever list is non-empty, checking them in
 * opposite order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The fixed part is 28 bytes: 8 for type and size, 16 for the bounds and 4 for the count. Each
 * EmfPoint adds 8 bytes, so three points give 52.
 */
public final class PolygonRecord extends Record
{
    private EmfRect bounds;
    private final ArrayList points;
    private final ArrayList shortPoints;

    public PolygonRecord() {
        super(5);
        this.points = new ArrayList();
        this.shortPoints = new ArrayList();
    }

    public final void setBounds(final EmfRect bounds) {
        this.bounds = bounds;
    }

    public final void addPoint(final EmfPoint point2) {
        this.points.add(point2);
    }

    @Override
    public final long getSize() {
        long n = 28L;
        // Each ShortPoint adds 4 bytes and each EmfPoint adds 2 × 4.
        if (this.shortPoints.size() != 0) {
            n = 28L + this.shortPoints.size() * 4L;
        }
        else if (this.points.size() != 0) {
            n = 28L + this.points.size() * 2 * 4L;
        }
        return n;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        // bounds has to be set before writing.
        this.bounds.write(dataWriter);
        if (this.points.size() != 0) {
            dataWriter.writeInt(this.points.size());
            final Iterator<EmfPoint> iterator = this.points.iterator();
            while (iterator.hasNext()) {
                iterator.next().write(dataWriter);
            }
        }
        else if (this.shortPoints.size() != 0) {
            dataWriter.writeInt(this.shortPoints.size());
            final Iterator<ShortPoint> iterator2 = this.shortPoints.iterator();
            while (iterator2.hasNext()) {
                iterator2.next().write(dataWriter);
            }
        }
        else {
            // No points: a count of 0 and nothing more, matching the 28-byte size.
            dataWriter.writeInt(0);
        }
    }
}
