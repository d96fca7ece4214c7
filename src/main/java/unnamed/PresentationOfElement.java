/*
 * Turns the list-valued attributes of one presentation-of element into typed lists when it opens.
 * Each of axis, cnt, hideLastTrans, ptType, st and step is a run of tokens. startElement splits
 * each attribute that is present and appends one converted value per token to that attribute's own
 * list, then hands the attributes to the base handler. Children with id 1036 in namespace 4 are
 * consumed; others reach the base handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class PresentationOfElement extends XmlElement2 {
    public List axes;
    public List counts;
    private List hideLastTrans;
    public List ptTypes;
    public List starts;
    private List steps;
    
    private void parseCounts(final String value) {
        // The pattern treats any run of commas and whitespace as one separator, so "1, 2  3"
        // yields the tokens 1, 2 and 3. A leading separator yields an empty first token, and
        // String.split drops trailing empty tokens. An attribute made only of separators yields no
        // tokens and leaves counts null.
        final String[]  parts = value.split("([,]|\\s)+");
        for (int i = 0; i < parts.length; ++i) {
            final Long e;
            e = parseLong( parts[i] );
            // Lists are created at the first token and only appended to, so each list's length
            // equals the number of tokens parsed for its attribute.
            if (this.counts == null) {
                this.counts = new ArrayList();
            }
            this.counts.add(e);
        }
    }

    private void parseHideLastTrans(final String value) {
        final String[]  parts = value.split("([,]|\\s)+");
        for (int i = 0; i < parts.length; ++i) {
            Boolean e;
            e = NodeFactory.toBooleanObject( parts[i] );
            if (this.hideLastTrans == null) {
                this.hideLastTrans = new ArrayList();
            }
            this.hideLastTrans.add(e);
        }
    }

    private void parsePtTypes(final String value) {
        final String[]  parts = value.split("([,]|\\s)+");
        for (int i = 0; i < parts.length; ++i) {
            final NodeTestKind e;
            e = NodeTestKind.fromString( parts[i] );
            if (this.ptTypes == null) {
                this.ptTypes = new ArrayList();
            }
            this.ptTypes.add(e);
        }
    }

    private void parseStarts(final String value) {
        final String[]  parts = value.split("([,]|\\s)+");
        for (int i = 0; i < parts.length; ++i) {
            final Integer e;
            e = parseInteger( parts[i] );
            if (this.starts == null) {
                this.starts = new ArrayList();
            }
            this.starts.add(e);
        }
    }

    private void parseSteps(final String value) {
        final String[]  parts = value.split("([,]|\\s)+");
        for (int i = 0; i < parts.length; ++i) {
            final Integer e;
            e = parseInteger( parts[i] );
            if (this.steps == null) {
                this.steps = new ArrayList();
            }
            this.steps.add(e);
        }
    }

    public PresentationOfElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "axis" ) ) != null ) {
            final String[] array;
            // Tokens are converted one at a time inside the loop, so if a conversion throws
            // partway through, the tokens already converted stay in axes.
            final int length = ( array = attrValue.split("([,]|\\s)+") ).length;
            for (int i = 0; i < length; ++i) {
                final Axis e;
                e = Axis.fromSymbol( array[i] );
                if (this.axes == null) {
                    this.axes = new ArrayList();
                }
                this.axes.add(e);
            }
        }
        if ( ( attrValue = attributes.getValue( "cnt" ) ) != null ) {
            this.parseCounts(attrValue);
        }
        if ( ( attrValue = attributes.getValue( "hideLastTrans" ) ) != null ) {
            this.parseHideLastTrans(attrValue);
        }
        if ( ( attrValue = attributes.getValue( "ptType" ) ) != null ) {
            this.parsePtTypes(attrValue);
        }
        if ( ( attrValue = attributes.getValue( "st" ) ) != null ) {
            this.parseStarts(attrValue);
        }
        if ( ( attrValue = attributes.getValue( "step" ) ) != null ) {
            this.parseSteps(attrValue);
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 1036:
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }
}
