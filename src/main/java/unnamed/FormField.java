package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The FormField class represents a form field in a PDF document.
 * It also provides access to the properties associated with a PDF
 * form field.
 */
public class FormField {

    private int formatType;
    private boolean simpleCalculate;
    PdfDictionaryValue actions;

    private AppearanceStringParser defaultAppearance;
    private AppearanceStringParser formDefaultAppearance;
    private PdfDictionaryValue resources;

    private String partialName, alternateName, mappingName;

    private FieldValue value, defaultValue;

    private Object[] options;

    private String[] exportValues;
    private Integer maxLength;
    private PdfBooleanValue comb;
    private PdfDictionary dictionary;

    private WidgetGeometry geometry;
    private final PdfReference objectRef;
    private final int type;
    private int quadding;
    private int flags;

    private final FormField parent;
    private final Map children;

    private final FieldBuilder node;

    /**
     * Reads the specified PDF object and creates a polymorphic instance
     * depending on the field type.
     */
    private static FormField createField(PdfReference objectRef, PdfDictionary dict, FormField parent) {
        int type = 0;
        Object name = null;
        if (dict != null) {
            name = dict.lookup("/FT");
            type = name instanceof String ? parseFieldType((String) name) : 0;
        }

        FormField field = null;

        switch (type) {
            case 1:
                field = new LeafNode(objectRef, type, parent);
                break;
            case 3:
                field = new ChoiceField(objectRef, type, parent);
                break;
            default:
                field = new FormField(objectRef, type, parent);
        }

        field.node.name = (String) name;
        field.applyDictionary(dict);

        return field;
    }

    FormField(PdfReference objectRef, int type, FormField parent) {
        this.objectRef = objectRef;
        this.type = type;
        quadding = -1;
        flags = 0;
        this.parent = parent;
        children = new LinkedHashMap();
        node = new FieldBuilder(this);
    }

    /**
     * If this value of this field's FT entry is nonempty, return the value.
     * Otherwise, walk up the parent chain until we find a nonempty FT entry
     * for one of our ancestors.
     *
     * @return The integer value of this field's FT entry.
     */
    public final int getType() {
        for (FormField after : (Iterable<FormField>) ancestors()) {
            if (after.type != 0) return after.type;
        }

        return 0;
    }

    /**
     * Return the partial field name.
     *
     * @return The partial field name.
     */
    private String getPartialName() {
        return partialName;
    }

    /**
     * Walk up the object hierarchy and find the first nonempty Ff value.
     *
     * @return The integer value of this field's Ff entry.
     */
    private int getFlags() {
        for (FormField ancestor : (Iterable<FormField>) ancestors()) {
            if (ancestor.flags != 0) return ancestor.flags;
        }

        return 0;
    }

    /**
     * @return The parent field if this field has a parent field, or null.
     */
    public final FormField getParent() {
        return this.parent;
    }

    /**
     * Retrieve the child entries of this field.
     */
    public final Iterable getChildren() {
        return children.values();
    }

    /**
     * Return this field's fully qualified name. The fully qualified name is the
     * concatenation of every ancestor field's PdfName followed by this PdfName.
     * Distinct entries are separated by '.' characters.
     *
     * <PRE>
     *            Ref    T                    FullName
     *           ------- ------------------   -------------------------------
     *           1 2 R    "dialog"             "dialog"
     *           8 0 R    "greeting_message"   "dialog.greeting_message"
     *           12 0 R   "details"            "dialog.details"
     *           11 0 R   "address"            "dialog.details.address"
     * </PRE>
     *
     * @return The fully qualified name.
     */
    public final String getFullName() {
        String string = null;
        for (FormField after : (Iterable<FormField>) ancestors()) {
            String name = after.getPartialName();
            if (name != null && name.length() > 0) {
                // remove the array index, if any, from the name
                Matcher matcher = Pattern.compile("(.+)\\[[0-9]+\\]$").matcher(name);
                if (matcher.matches()) {
                    name = matcher.group(1);
                }

                // Names equal to #subform are skipped.
                if (string == null) {
                    if (!name.equals("#subform"))
                        string = name;
                } else {
                    if (!name.equals("#subform"))
                        string = name + '.' + string;
                }
            }
        }

        return string;
    }

    /**
     * Tests the 0x10000 bit of the inherited field flags.
     */
    public final boolean isRadioFlagged() {
        return (getFlags() & 0x10000) != 0;
    }

    /**
     * @return True if this object is a leaf form node.
     */
    public boolean isLeaf() {
        return false;
    }

    /**
     * Configure fields based on dictionary entries.
     */
    private void applyDictionary(PdfDictionary dict) {
        dictionary = dict;

        geometry = new WidgetGeometry(dictionary.getDocument(), objectRef.getObjectNumber(),
                objectRef.getGeneration());

        // Parent reference.
        Object obParent = dict.lookupUnresolved("/Parent");
        if (obParent instanceof PdfReference) {
            node.reference = (PdfReference) obParent;
        }

        // Partial name.
        Object obName = dict.lookup("/T");
        if (obName instanceof PdfString) {
            partialName = decodeText(((PdfString) obName).getString());
        }

        // Alternate name.
        obName = dict.lookup("/TU");
        if (obName instanceof PdfString) {
            alternateName = ((PdfString) obName).getString();
        }

        // Mapping name.
        obName = dict.lookup("/TM");
        if (obName instanceof PdfString) {
            mappingName = ((PdfString) obName).getString();
        }

        // Field value.
        Object obValue = dict.lookup("/V");
        if (obValue != null) {
            value = toFieldValue(obValue);
        }

        // Default field value.
        obValue = dict.lookup("/DV");
        if (obValue != null) {
            defaultValue = toFieldValue(obValue);
        }

        // Actions.
        Object obActions = dict.lookup("/AA");
        if (obActions instanceof PdfDictionary) {
            actions = (PdfDictionaryValue) PdfValue.wrap(obActions);
            String javascript = getFormatScript((PdfDictionary) obActions);
            if (javascript != null && javascript.length() > 0) {
                formatType = parseFormatType(javascript);
            }

            javascript = getCalculateScript((PdfDictionary) obActions);
            if (javascript != null && javascript.length() > 0) {
                simpleCalculate = isSimpleCalculate(javascript);
            }
        }

        // Field flags.
        Object obFlags = dict.lookup("/Ff");
        if (obFlags instanceof Integer) {
            flags = ((Integer) obFlags).intValue();
        }

        // PDF form export items.
        Object obLabels = dict.lookup("/Opt");
        if (obLabels instanceof PdfArray) {
            options = toStringArray((PdfArray) obLabels);
            exportValues = readExportValues((PdfArray) obLabels);
        }

        // Default appearance string.
        Object obAppearance = dict.lookup("/DA");
        if (obAppearance instanceof PdfString) {
            defaultAppearance = new AppearanceStringParser();
            defaultAppearance.parse(((PdfString) obAppearance).getString());
        }

        // Quadding.
        Object obQuad = dict.lookup("/Q");
        if (obQuad instanceof Integer) {
            quadding = ((Integer) obQuad).intValue();
        }

        // Maximum length.
        Object obMax = dict.lookup("/MaxLen");
        if (obMax instanceof Integer) {
            maxLength = ((Integer) obMax).intValue();
        }

        // Comb flag.
        Object obComb = dict.lookup("/comb");
        if (obComb instanceof Boolean) {
            comb = new PdfBooleanValue(obComb);
        }

        // Reference hierarchy.
        if (children != null) {
            Object referenceItem = dict.lookup("/Kids");
            if (referenceItem instanceof PdfArray) {
                PdfArray values = (PdfArray) referenceItem;
                for (int i = 0; i < values.getLength(); ++i) {
                    Object value = values.getUnresolved(i);
                    if (value instanceof PdfReference) {
                        Object obNext = values.get(i);
                        if (obNext instanceof PdfDictionary) {
                            boolean gotKids = ((PdfDictionary) obNext).lookup("/Subtype") instanceof String;
                            boolean gotFields = ((PdfDictionary) obNext).lookup("/FT") instanceof String;

                            if (!gotKids || (gotKids && gotFields)) {
                                FormField child = FormField.createField((PdfReference) value, (PdfDictionary) obNext, this);
                                children.put(value.toString(), new ChildLink(this, child));
                            }
                        }
                    }
                }
                node.values = values;
            }
        }
    }

    private static String getFormatScript(PdfDictionary actions) {
        Object action = actions.lookup("/F");
        if (action instanceof PdfDictionary) {
            action = ((PdfDictionary) action).lookup("/JS");
            if (action instanceof PdfString) {
                return ((PdfString) action).getString();
            }
        }

        return null;
    }

    private static String getCalculateScript(PdfDictionary actions) {
        Object action = actions.lookup("/C");
        if (action instanceof PdfDictionary) {
            Object object = ((PdfDictionary) action).lookup("/JS");
            if (object instanceof PdfString) {
                return ((PdfString) object).getString();
            }
        }

        return null;
    }

    private static int parseFormatType(String script) {
        int formatType = 0;

        if (script.indexOf("AFNumber") != -1) {
            return 1;
        }

        if (script.indexOf("AFPercent") != -1) {
            return 2;
        }

        if (script.indexOf("AFDate") != -1) {
            return 3;
        }

        if (script.indexOf("AFTime") != -1) {
            return 4;
        }

        if (script.indexOf("AFPercent") != -1) {
            return 2;
        }

        String afSpecial = null;
        Matcher matcher = Pattern.compile("AFSpecial_Format\\(([0-3])\\);").matcher(script);
        if (matcher.matches()) {
            afSpecial = matcher.group(1);
        }

        if (afSpecial != null && afSpecial.length() > 0) {

            // Maps the AFSpecial_Format argument to a format type.
            switch (afSpecial.charAt(0)) {
                case '0':
                    formatType = 5;
                    break;

                case '1':
                    formatType = 6;
                    break;

                case '2':
                    formatType = 7;
                    break;

                case '3':
                    formatType = 8;
                    break;

                default:
                    formatType = 0;
                    break;
            }
        }

        return formatType;
    }

    private static boolean isSimpleCalculate(String script) {
        return Pattern.compile("AFSimple_Calculate\\(.*\\);").matcher(script).matches();
    }

    FieldValue toFieldValue(Object object) {
        FieldValue value = null;
        if (object instanceof String) {
            String s = (String) object;
            value = s.charAt(0) == '/' ? new FieldValue(this,
                    new PdfNameValue(TextUtil.normalizeNewlines(s))) :
                    new FieldValue(this, (String) object);
        } else if (object instanceof PdfString) {
            String s = ((PdfString) object).getString();
            value = s.length() == 0 || s.charAt(0) != '/' ? new FieldValue(this,
                    TextUtil.normalizeNewlines(s)) : new FieldValue(this, new PdfNameValue(TextUtil.normalizeNewlines(s)));
        }
        return value;
    }

    /**
     * Load all elements of the Fields array (including child array elements).
     */
    final void loadFieldTree(PdfDictionary acroform) {
        FormField field = null;

        // Read in the "Fields" array.
        Object obFields = acroform.lookup("/Fields");
        if (obFields != null) {
            if (obFields instanceof PdfArray) {
                PdfArray items = (PdfArray) obFields;
                for (int i = 0; i < items.getLength(); ++i) {
                    Object objectRef = items.getUnresolved(i);
                    if (objectRef instanceof PdfReference) {
                        Object gotObject = items.get(i);
                        if (gotObject instanceof PdfDictionary) {
                            field = FormField.createField((PdfReference) objectRef, (PdfDictionary) gotObject, this);
                            children.put(objectRef.toString(), new ChildLink(this, field));
                        }
                    }
                }
            }
        }

        Object id = acroform.lookup("/DA");
        if (id instanceof PdfString) {
            formDefaultAppearance = new AppearanceStringParser();
            formDefaultAppearance.parse(((PdfString) id).getString());
        }

        id = acroform.lookup("/DR");
        if (id instanceof PdfDictionary) {
            resources = new PdfDictionaryValue(id);
        }
    }

    private static String decodeText(String string) {
        StringBuffer string2 = new StringBuffer();
        if (string.startsWith("\u00FE\u00FF")) {
            // probably Unicode (we could test for an even number)
            for (int j = 2; j < string.length() - 1; j += 2) {
                string2.append(
                        (char) (((((byte) string.charAt(j)) & 0xFF) << 8) |
                                (((byte) string.charAt(j + 1)) & 0xFF)));

            }
        } else {
            for (int j = 0; j < string.length(); ++j)
                string2.append((char) PdfEncoding.codeTable[((byte) string.charAt(j)) & 0xFF]);
        }
        return string2.toString();
    }

    String[] toStringArray(PdfArray array) {
        return readStrings(array);
    }

    /**
     * Read the values of the array used for export.
     *
     * @param export The PdfArray corresponding to the PDF Opt entry.
     * @return The first string of each nested array entry, if one exists, else null.
     */
    private static String[] readExportValues(PdfArray export) {
        String[] values = null;

        if (export != null && export.getLength() != 0) {
            values = new String[export.getLength()];
            for (int i = 0; i < export.getLength(); ++i) {
                Object obArray = export.get(i);
                if (obArray instanceof PdfArray) {
                    values[i] = ((PdfString) ((PdfArray) obArray).get(0)).getString();
                }
            }
        }

        return values;
    }

    /**
     * Read an array of PDF strings.
     *
     * @param array The PDF array, ideally an array of strings.
     * @return The converted string results. If the array is null or empty, returns null.
     */
    private static String[] readStrings(PdfArray array) {
        String[] values = null;

        if (array != null && array.getLength() != 0) {
            values = new String[array.getLength()];
            for (int i = 0; i < values.length; ++i) {
                Object item = array.get(i);
                if (item instanceof PdfArray) {
                    item = ((PdfArray) item).get(1);
                }
                values[i] = ((PdfString) item).getString();
            }
        }

        return values;
    }

    /**
     * Return the integer representation of the given field type.
     */
    private static int parseFieldType(String string) {
        return string.startsWith("/Btn") ? 1 :
                string.startsWith("/Tx") ? 2 :
                        string.startsWith("/Ch") ? 3 :
                                string.startsWith("/Sig") ? 4 : 0;
    }

    /**
     * Get an iterator that walks up the object hierarchy.
     */
    private Iterable ancestors() {
        return new FormFieldParentIterator(this, this);
    }
}
