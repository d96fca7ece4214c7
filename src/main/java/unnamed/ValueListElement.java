/*
 * Collects the values of a list element. startElement records the optional ObjectType attribute as
 * an enum. attachChild turns each child with id 32 into either a BigInteger or a String, chosen by
 * the context's type id, and appends it to one list held in a public field. Children that match no
 * case fall back to XmlElement2.attachChild.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final
class ValueListElement
    extends XmlElement2
{

    public
    ValueListElement(int id,final ParseContext context)
    {
        super(id,context);
    }



    /**
     * A raw list of Serializable entries that mixes BigInteger and String in arrival order. It
     * stays null until the first value child is attached, so a list element with no matching
     * children leaves it null rather than empty.
     */
    @SuppressWarnings({ "unchecked" })
    public List values;

    /**
     * Creates the list lazily on first use and then appends; duplicates are kept, so two identical
     * children yield two entries.
     */
    private
    void addValue(final Serializable value) {
        if (values ==null) {
            values =new ArrayList();
        }
        values.add(value);
    }



    /**
     * Set from the ObjectType attribute only when that attribute is present; otherwise left null.
     */
    public ObjectTypeEnum          objectType;



    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String tmp;




            // The attribute name is the capitalised ObjectType, and getValue by qualified name is
            // case-sensitive, so objecttype would not be found.
            tmp=attrs.getValue("ObjectType");
            if (tmp!=null) {
                this.objectType=ObjectTypeEnum.fromValue(tmp);
            }
            // The base call follows the ObjectType lookup, so objectType is already set when
            // XmlElement2.startElement runs.
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    /**
     * Each matched case returns at once, so a value child is never also passed to the base class.
     * The cast to XmlElement2 requires every child handler here to be of that class, or a
     * ClassCastException follows.
     */
    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler child) {

        // Value children are collected as numbers or strings, depending on the context type
        if (id == 32) {
            // The context type id, not the child, picks the reading. For example, id 32 under type
            // 24 appends child.getBigInteger() and under type 27 appends child.getString(), so
            // after both the list holds [BigInteger, String].
            switch(context.getTypeId()) {
                // Types 1 and 2 both take the numeric reading.
                case 1:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 2:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                // From type 4 through 19, every listed type takes the string reading.
                case 4:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 9:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 10:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 11:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 12:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 17:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 18:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 19:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Type 24 is numeric, while 27 and 28 after it are strings.
                case 24:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 27:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 28:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Type 29 is numeric; the types 40 to 50 that follow are strings.
                case 29:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 40:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 44:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 45:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 49:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 50:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Types 53 and 55 read numbers, with 54 between them read as text.
                case 53:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 54:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 55:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                // Types 60 through 66 form an unbroken run of string readings, followed by 71 and
                // 73.
                case 60:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 61:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 62:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 63:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 64:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 65:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 66:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 71:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 73:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Type 76 is numeric; types 84 through 99 below all read strings.
                case 76:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 84:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 86:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 91:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 92:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 93:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 99:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Types 100 and 103 read numbers, then 106 to 111 read strings.
                case 100:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 103:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 106:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 107:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 108:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 110:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 111:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Type 116 is numeric, and so is 222 further down; types 208, 214, 223 and 226 are
                // strings.
                case 116:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 208:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 214:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 222:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 223:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 226:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Types 227 and 228 read numbers, 229 and 230 read strings, and then 231 reads a
                // number again.
                case 227:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 228:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 229:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 230:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 231:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                // Types 232 through 318 below all read strings.
                case 232:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 236:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 306:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 307:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 316:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 318:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Types 319 and 320 read numbers, while 321 and 324 read strings.
                case 319:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 320:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

                case 321:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                case 324:
                    this.addValue(((XmlElement2)child).getString());
                    return;

                // Type 326, the last listed, is numeric.
                case 326:
                    this.addValue(((XmlElement2)child).getBigInteger());
                    return;

            }
        }
        // Reached for any id other than 32, and for id 32 under a type id with no case (for
        // example 3 or 5); the base class then handles the child.
        super.attachChild(id,context,child);
    }// - attachChild

}
