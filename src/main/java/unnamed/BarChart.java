/*
 * Collects the direct child records of a chart element while a parser builds it. createChild makes
 * concrete handlers for two record types at depth 1, and attachChild then keeps each finished
 * child in a typed field or appends it to a list. Records at any other depth, and record types not
 * listed, go to the XmlElement2 base for both steps. A few record types are accepted and dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BarChart extends XmlElement2
{
    /**
     * Holds BarSeries records and is created on the first one attached, so null means none were
     * seen.
     */
    public List itemRecords;
    /**
     * Holds PropertyHolder records and is created lazily like itemRecords, so null means none were
     * attached.
     */
    private List footerRecords;
    public BarDirection headerRecord;
    public IntValueElement propertyRecord;
    public ChartGroupingElement pageRecord;
    /**
     * Holds LongValueElement records and is created lazily, so null means none were attached.
     */
    private List childRecords;
    public ByteValue fontRecord;

    @Override
    public final void attachChild(final int recordDepth, final ParseContext parseContext, final ElementHandler childRecord) {
        // Only direct children (depth 1) are handled here; deeper records are passed to the base
        // unchanged.
        if (recordDepth != 1) {
            super.attachChild(recordDepth, parseContext, childRecord);
            return;
        }
        // Each case casts childRecord to the class expected for its record type, so a handler of
        // another class throws ClassCastException. Single-valued fields keep the last record of
        // their type.
        switch (parseContext.getRecordType()) {
            case 1165: {
                this.propertyRecord = (IntValueElement)childRecord;
                break;
            }
            case 1197: {
                this.pageRecord = (ChartGroupingElement)childRecord;
                break;
            }
            case 1955: {
                final BarSeries record = (BarSeries)childRecord;
                if (this.itemRecords == null) {
                    this.itemRecords = new ArrayList();
                }
                this.itemRecords.add(record);
                break;
            }
            case 471: {
                this.headerRecord = (BarDirection)childRecord;
                break;
            }
            case 1957: {
                final PropertyHolder record2 = (PropertyHolder)childRecord;
                if (this.footerRecords == null) {
                    this.footerRecords = new ArrayList();
                }
                this.footerRecords.add(record2);
                break;
            }
            // Record types 2358, 1036 and 813 are consumed without being stored, so they never
            // reach the base class.
            case 2358: {
                break;
            }
            case 1644: {
                this.fontRecord = (ByteValue)childRecord;
                break;
            }
            case 1036: {
                break;
            }
            case 453: {
                final LongValueElement record3 = (LongValueElement)childRecord;
                if (this.childRecords == null) {
                    this.childRecords = new ArrayList();
                }
                this.childRecords.add(record3);
                break;
            }
            case 813: {
                break;
            }
            default: {
                super.attachChild(recordDepth, parseContext, childRecord);
                break;
            }
        }
    }

    @Override
    public final ElementHandler createChild(final int recordDepth, final ParseContext parseContext) {
        if (recordDepth != 1) {
            return super.createChild(recordDepth, parseContext);
        }
        // Only types 1197 and 1955 get handlers here; the other types that attachChild stores,
        // such as 1165 or 471, get their handlers from super.createChild.
        switch (parseContext.getRecordType()) {
            case 1197: {
                return new ChartGroupingElement(recordDepth, parseContext);
            }
            case 1955: {
                return new BarSeries(recordDepth, parseContext);
            }
            default: {
                return super.createChild(recordDepth, parseContext);
            }
        }
    }

    public BarChart(final int recordDepth, final ParseContext parseContext) {
        super(recordDepth, parseContext);
    }
}
