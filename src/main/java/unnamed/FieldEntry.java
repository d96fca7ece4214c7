/*
 * Plain record for one field: text, name, width limits, flags and format settings, looked up by
 * kind or by name in RecordGroup.
 */
package unnamed;

public final class FieldEntry {
    public String text;
    public byte kind;
    public byte alignment;
    public byte style;
    public byte mode;
    public MarkedPropertyList styleOptions;
    public int maxWidth;
    public int minWidth;
    public String fieldName;
    public byte widthType;
    public FieldFormat formatOptions;
    public boolean hiddenFlag;
    public int sortOrder;
    public boolean readOnly;

    /**
     * Kind and alignment start at -1; each entry gets its own format and option objects.
     */
    public FieldEntry() {
        this.kind = -1;
        this.mode = 0;
        this.alignment = -1;
        this.style = 1;
        this.widthType = 2;
        this.formatOptions = new FieldFormat();
        this.styleOptions = new MarkedPropertyList();
    }
}
