/*
 * Builds the region-selection record, type 75, from a mode and an optional RectListRecord. The
 * constructor checks the pair, so a bad combination fails before anything is written.
 */
package unnamed;

public final class ClipRegionRecord extends Record {
    private final int regionMode;
    private final RectListRecord regionData;

    public ClipRegionRecord(final int regionMode, final RectListRecord regionData) {
        super(75);
        this.regionMode = regionMode;
        this.regionData = regionData;
        // Mode 5 accepts null data, modes 1 to 4 require data, and any other value throws
        // IllegalArgumentException.
        switch (regionMode) {
            case 5: {
                break;
            }
            case 1:
            case 2:
            case 3:
            case 4: {
                if (regionData != null) {
                    break;
                }
                throw new IllegalArgumentException("Null region data only valid for RegionMode.RGN_COPY");
            }
            default: {
                throw new IllegalArgumentException("Unrecognised region mode");
            }
        }
    }

    @Override
    public final long getSize() {
        // 16 fixed bytes plus the region, so null data gives 16.
        return 16L + ((this.regionData != null) ? this.regionData.getSize() : 0L);
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        // The region's byte count goes first, then the mode; null data writes 0 here and nothing
        // after the mode.
        dataWriter.writeUnsignedInt((this.regionData != null) ? this.regionData.getSize() : 0L);
        dataWriter.writeInt(this.regionMode);
        if (this.regionData != null) {
            this.regionData.write(dataWriter);
        }
    }
}
