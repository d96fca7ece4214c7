/*
 * Reads 16-bit and 32-bit table-stream values relative to a base held in the main stream, up to a
 * limit also held there.
 */
package unnamed;

public final class StreamReader {

    private DocumentModel owner;
    
    StreamReader(DocumentModel ctx) {
        owner = ctx;
    }
    
    final int readWord(int offset) {
        int startOfs = owner.mainStream.readInt(0x192);
        int maxOfs   = owner.mainStream.readInt(0x196);
        // check limits
        if ((offset+2) > maxOfs) return 0x00;
        return owner.tableStream.readUnsignedShort(startOfs + offset);
    }
    
    final int readDword(int offset) {
        int startOfs = owner.mainStream.readInt(0x192);
        int maxOfs   = owner.mainStream.readInt(0x196);
        if ((offset+4) > maxOfs) return 0x00;
        return owner.tableStream.readInt(startOfs + offset);
    }
    
}
