/*
 * Builds one sheet row from its element. startElement reads the row attributes into nullable
 * fields, createChild makes a CellRecord for each cell element, and attachChild appends those
 * records to cells in arrival order. Layout code then reads rowIndex, height, hidden, spans and
 * cells.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A row of a sheet's data (row, CT_Row): its one-based index (r), style index (s), height in points
 * (ht), hidden flag, the ranges of its spans attribute ("1:5 7:9" gives two) and its cells in
 * document order. Each stays null when absent.
 */
public final class WorksheetRowElement extends XmlElement2 {
    public Long rowIndex;
    public Long style;
    public Double height;
    public Boolean hidden;
    public List spans;
    public List cells;

    public WorksheetRowElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("r");
        if (v != null) {
            this.rowIndex = parseLong(v);
        }
        v = attrs.getValue("s");
        if (v != null) {
            this.style = parseLong(v);
        }
        v = attrs.getValue("ht");
        if (v != null) {
            this.height = parseDouble(v);
        }
        v = attrs.getValue("hidden");
        if (v != null) {
            this.hidden = NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("spans");
        if (v != null) {
            // The text is trimmed and split on runs of whitespace, and each piece is kept as text
            // such as "1:5". An attribute of only spaces leaves spans null: trim gives an empty
            // string, whose single split piece is skipped below.
            String[] parts = v.trim().split("\\s+");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() == 0) {
                    continue;
                }
                if (this.spans == null) {
                    this.spans = new ArrayList();
                }
                this.spans.add(parts[i]);
            }
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 578: {
                    final CellRecord o = (CellRecord) child;
                    if (this.cells == null) {
                        this.cells = new ArrayList();
                    }
                    this.cells.add(o);
                    return;
                }
                // Children with id 1036 are accepted and dropped here, so they never reach the
                // base attachChild.
                case 1036:
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        // Cell elements (id 578 in namespace 28) get a CellRecord, which matches the cast in
        // attachChild. Every other child is left to the base class.
        if (namespace == 28 && context.getElementId() == 578) {
            return new CellRecord(namespace, context);
        }
        return super.createChild(namespace, context);
    }
}
