/*
 * Tracks endnote references and writes the endnote text as its own section. The constructor reads
 * table positions from the main-stream header and maps each reference ID to its auto-number flag.
 * recordNote and increment run once per reference; processNotes later emits each note not yet
 * written, paragraph by paragraph, through cpTable. Numbering uses a static counter shared by all
 * instances, and savedCounter carries the count from one batch to the next.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class EndNoteTable {
    
    /**
     * Static, so every instance and both reset methods act on one value.
     */
    private static int counter    = 0;  // endnote counter
    private boolean running = false;  // generating endnotes
    private int currentIndex;
    /**
     * Maps Long reference IDs to Integer flags; a non-zero flag marks an auto-numbered reference.
     */
    private HashMap autoNumberMap = null;
    private ArrayList numbers   = null;
    private ArrayList labels    = null;
    private int processed    = 0;  // endnotes processed
    private int noteCount    = 0;
    private boolean enabled  = true;
    private int numberFormat= 2;
    private int savedCounter = 0;
    private boolean restart  = false;
    // =true:  restarting
    // =false: continuing
    private int sequence     = 0;
    // running total
    private DocumentModel document;
    private TextCursor textReader;
    private int baseOffset;
    private int noteLimit;
    protected boolean inNote; // we are converting an endnote
    
    EndNoteTable(DocumentModel ctx, int baseOfs) {
        document = ctx;
        baseOffset = baseOfs;
        this.inNote = false;
        textReader = new TextCursor(ctx);
        int tbpLen = ctx.mainStream.readInt(0x20A/*522*/);
        int tbpPlc = ctx.mainStream.readInt(0x20E/*526*/);
        ctx.mainStream.readInt(0x212/*530*/);
        int blaPlc = ctx.mainStream.readInt(0x216/*534*/);
        // The table holds one more 4-byte position than there are notes; e.g. 20 bytes give 4
        // notes.
        noteLimit = (blaPlc - 4) / 4;
        loadNotes(tbpLen, tbpPlc);
    }
    
    // update note numbering
    final void recordNote(int fld) {
        if (this.numbers == null)
            this.numbers = new ArrayList();
        if (this.labels == null)
            this.labels = new ArrayList();
        // The map must hold fld: for an unknown ID, intValue is called on null and throws
        // NullPointerException. The label stays null for references that are not auto-numbered.
        String number = null;
        // a non-zero entry means the reference is auto-numbered
        if (((Integer) autoNumberMap.get(
                new Long(fld))).intValue() != 0) {
            number = formatNumber();// generate the label
        }
        // Entries are added in call order, and processNotes reads labels by note index, so
        // recordNote must run once per note, in order.
        numbers.add(new Integer(noteCount));
        labels.add(number);
    }
    
    final void advance() {
        if (!inNote) {
            // step the autonumber counter:
            counter++;
        }
    }
    
    // Writes the endnotes recorded since the last call
    public final void processNotes() {
        // Nothing is written once noteLimit notes are done, or when no note was added since the
        // last call.
        if (processed >= noteLimit || processed == noteCount)
            return;
        // start a new (end-) notes section:
        document.exporter.appendBeginSectionStory();
        // Resumes numbering from the previous batch; e.g. savedCounter 3 and notes 3..5 leave
        // counter at 6.
        counter = savedCounter;
        for (int k=processed; k<noteCount; k++) {
            running = true;
            this.currentIndex = k;
            if (k >= 0) {
                this.inNote = true;
                OleStream stream = document.tableStream;
                int refBase = document.mainStream.readInt(0x212);
                if (k < (document.mainStream.readInt(0x216) - 4) / 4) {
                    // Note text spans the gap between consecutive positions, offset by baseOffset;
                    // e.g. positions 10 and 25 with base 1000 give text 1010..1025.
                    int noteOfs = this.baseOffset
                        + stream.readInt(refBase + k*4);
                    int noteLen = stream.readInt(
                        refBase + k*4 + 4) - stream.readInt(
                        refBase + k*4);
                    // now generate text for this (end-) note
                    if (noteLen > 0) {
                        DebugLog.logInt(
                            2, ">EndNotes refID=%d\n", k);
                        textReader.seek(noteOfs);
                        textReader.setLimit(noteOfs+noteLen);
                        int indent = DebugLog.indentLevels[2];
                        DebugLog.setIndent(2, indent+4);
                        while (textReader.hasMore()) {
                            ParagraphContext ps
                                = document.cpTable.readParagraph(textReader);
                            ps.paraProps.keepTogether = false;
                            // A valid charContext sends the paragraph through processTable first,
                            // then to processFrame or processParagraph depending on inList.
                            if (ps.charContext.valid) {
                                document.cpTable.processTable(textReader, ps);
                            }
                            if (ps.inList) {
                                document.cpTable.processFrame(
                                    textReader, ps);
                            } else {
                                document.cpTable.processParagraph(
                                    textReader, ps);
                            }
                        }
                        DebugLog.setIndent(2, indent);
                    }
                    inNote = false;
                }
            }
            counter++;
        }
        processed = noteCount;
        savedCounter = counter;
        document.exporter.appendEndSectionStory();
        running = false;
    }
    
    private void loadNotes(int blaOfs, int blaRef) {
        OleStream stream = document.tableStream;
        if (autoNumberMap == null)
            autoNumberMap = new HashMap();
        // The table is n+1 4-byte IDs followed by n 16-bit flags, 6n+4 bytes in all; e.g. 22 bytes
        // give n=3, with IDs at +0, +4, +8 and flags at +16, +18, +20.
        int refsLen   = (blaRef-4) / 6;
        int  refsBase = blaOfs + ((refsLen+1) << 2);
        for (int k=0; k<refsLen; k++)
        {
            Long id = new Long(
                stream.readInt(
                    blaOfs + (k<<2)));
            Integer autonum = new Integer(
                stream.readUnsignedShort(
                    refsBase + (k<<1)));
            autoNumberMap.put(id, autonum);
        }
    }
    
    final boolean hasRef(int ref) {
        // Gives the same result as one containsKey, and false for a null or empty map.
        boolean present = false;
        Long id = null;
        if (autoNumberMap != null) 
            search:
        for (int k=0; k<autoNumberMap.size(); k++) {
            id = new Long((long) ref);
            if ((present = autoNumberMap.containsKey(id)))
                break search;
        }
        return present;
    }

    final void increment() {
        noteCount++;
        // sequence is not reset in this class and feeds the continuation value in setRestart.
        sequence++;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean mode) {
        enabled = mode;
    }

    public final void setFormat(int uiFormat) {
        numberFormat = uiFormat;
    }

    public final String formatNumber() {
        String result;
        // While processNotes runs, the label recorded for the current note is returned; otherwise
        // counter+1 is formatted.
        if (!running || currentIndex == -1
            || labels == null) {
            int value = counter+1;
            switch (numberFormat)
            {
                case 0:
                default: {
                    result = Integer.toString(value);
                    break;
                }
                case 1:
                case 2: {
                    // Formats 1 and 2 give Roman numerals, with 2 lowercased; 2 is the starting
                    // format, and unknown formats give decimal.
                    result = NodeFactory.toRomanString(value);
                    if (numberFormat == 2)
                        result = result.toLowerCase();
                    break;
                }
                case 3:
                case 4: {
                    // Formats 3 and 4 map the value to one letter: 1 gives 'A' for 3 and 'a' for
                    // 4.
                    value += 0x60;
                    if (numberFormat == 3)
                        value -= 0x20;
                    result = Character.toString((char) value);
                    break;
                }
                case 5:
                case 6:
                case 7: {
                    result = Integer.toString(value);
                    break;
                }
                case 8: {
                    result = Integer.toHexString(value);
                    break;
                }
            }
        } else {
            // label recorded for the current endnote
            result = (String) labels.get(currentIndex);
        }
        return result;
    }
    
    // Sets the restart flag on or off
    public final void setRestart(boolean restart, int start) {
        this.restart = restart;
        if (this.restart)
            counter = savedCounter = 0;
        else if (start != -1) {
            // Continuing sets the counter so the next number is sequence+start; e.g. sequence 4
            // and start 1 give counter 4, so formatNumber yields 5. A start of -1 leaves the
            // counters unchanged.
            counter = sequence + start - 1;
            savedCounter = counter;
        }
    }
    
    public static void resetCounter() {
        EndNoteTable.counter = 0;
    }

    public static void resetAll() {
        EndNoteTable.counter = 0;
    }
    
}
