package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class encapsulates the field parser state. A field parser is a simple
 * push-down parser. During parsing, it maintains a stack of field entries used
 * for nested fields.
 * 
 *
 */
public final class FieldParser
{
    private static String[] fieldNames = null;
    private FieldStackEntry[] stack;
    private DocumentModel owner;

    private int depth = -1;
    private int code = 0;
    private FieldStackEntry current = null;

    /**
     * Construct a new field parser that shares the document context state.
     * 
     * @param pptDoc
     *        the document context associated with this parser.
     */
    FieldParser(DocumentModel pptDoc)
    {
	owner = pptDoc;
	stack = new FieldStackEntry[3];
	if (FieldParser.fieldNames == null)
	{
	    FieldParser.fieldNames = new String[256];
	    FieldParser.fieldNames[3] = "REF";
	    FieldParser.fieldNames[12] = "SEQ";
	    FieldParser.fieldNames[13] = "TOC";
	    FieldParser.fieldNames[22] = "SAVEDATE";
	    FieldParser.fieldNames[26] = "NUMPAGES";
	    FieldParser.fieldNames[29] = "FILENAME";
	    FieldParser.fieldNames[33] = "PAGE";
	    FieldParser.fieldNames[34] = "=";
	    FieldParser.fieldNames[37] = "PAGEREF";
	    FieldParser.fieldNames[49] = "EQ";
	    FieldParser.fieldNames[50] = "MACROBUTTON";
	    FieldParser.fieldNames[51] = "GOTOBUTTON";
	    FieldParser.fieldNames[57] = "SYMBOL";
	    FieldParser.fieldNames[58] = "EMBED";
	    FieldParser.fieldNames[58] = "MERGEFIELD";
	    FieldParser.fieldNames[71] = "FORMCHECKBOX";
	    FieldParser.fieldNames[83] = "FORMDROPDOWN";
	    FieldParser.fieldNames[88] = "HYPERLINK";
	    FieldParser.fieldNames[88] = "GREETINGLINE";
	}

    }

    /**
     * Start a new field
     * 
     * @param type
     *        field type code
     */
    final void startField(int type)
    {
	if (depth + 1 >= stack.length)
	    throw new SeekableDataException("Field level error");
	depth++;
	if (depth == 0)
	{
	    stack[0] = new FieldStackEntry();
	    stack[1] = new FieldStackEntry();
	    stack[2] = new FieldStackEntry();
	}
	current = stack[depth];
	current.instructions = "";
	current.result = "";
	current.type = type;
	current.inInstruction = true;
	printIndent();
	DebugLog.log(0, "**Field Start ");
	DebugLog.logInt(0, "type=%d", current.type);
	if (FieldParser.fieldNames[current.type] != null)
	    DebugLog.logString(0, " (%s)", FieldParser.fieldNames[current.type]);
	DebugLog.log(0, "\n");
    }

    /**
     * Switch the current field from its instruction part to its result part.
     */
    final void markSeparator()
    {
	fixPageField();
	current.inInstruction = false;
	printIndent();
	DebugLog.log(0, "**Separator\n");
    }

    /**
     * Finish the field.
     */
    final void endField()
    {
	fixPageField();
	computeResult(current);
	FieldStackEntry child = current;
	printIndent();
	DebugLog.log(0, "**Field End ");
	DebugLog.logInt(0, "type=%d   ", current.type);
	DebugLog.logString(0, "%s  $$  ", current.instructions);
	DebugLog.logString(0, "%s\n", current.result);
	depth--;
	if (depth >= 0)
	{
	    current = stack[depth];
	    if (current.inInstruction)
		current.instructions += child.result;
	    else
		current.result += child.result;
	} else
	    current = null;

    }

    /**
     * Invalidate the tentative field type.
     */
    final void resetFieldType()
    {
	current.type = 0;
    }

    final int getFieldType()
    {
	return current.type;
    }

    /**
     * Tests the open fields for a volatile status.
     * 
     * @return true if field has volatile content.
     */
    final boolean hasVolatileField()
    {
	boolean rc = false;
	if (depth >= 0)
	    for (int k = 0; k <= depth; k++)
	    {
		int dx = stack[k].type;
		// an enclosing MACROBUTTON field is not checked
		if (dx == 50 && k < depth)
		    continue;
		if (dx == 22 || dx == 29 || dx == 31 ||
		        dx == 33 || dx == 51 || stack[k].inInstruction)
		    return true;
	    }
	return rc;
    }

    final int getDepth()
    {
	return depth;
    }

    /**
     * Insert some content in current field.
     * 
     * @param subString
     *        the content to be appended to the field in parse at the
     *        appropriate place.
     */
    final void appendText(String subString)
    {
	if (depth >= 0)
	{
	    if (current.inInstruction)
		current.instructions += subString;
	    else
		current.result += subString;
	    printIndent();
	    if (hasVolatileField())
		DebugLog.logString(0, "  <<< %s >>>\n", subString);
	    else
		DebugLog.logString(0, "  << %s >>\n", subString);
	}
    }

    private void computeResult(FieldStackEntry entry)
    {
	int dx = entry.type;
	if (dx == 22)
	{
	    // grab date and set the result
	    int lo = (int) (owner.mainStream.readInt(850) & 0xffffffffL);
	    int hi = (int) (owner.mainStream.readInt(854) & 0xffffffffL);
	    long raw = hi;
	    raw <<= 32;
	    raw &= ~0xffffffffL;
	    raw |= (lo & 0xffffffffL);
	    raw -= 116444736000000000L;
	    raw /= 10000L;
	    Date tim = new Date(raw);
	    String mask = "MM/dd/yy";
	    String[] parts = current.instructions.split("\"");
	    if (parts.length > 1 && parts[1] != null)
		mask = parts[1];
	    SimpleDateFormat tenFormat = new SimpleDateFormat(mask);
	    entry.value = tenFormat.format(tim);
	} else if (dx == 29)
	{
	    if (FileNameUtil.fileName == null || FileNameUtil.fileName.equals(""))
		entry.value = entry.result;
	    else
		entry.value = FileNameUtil.fileName;
	} else if (dx == 51)
	{
	    String[] parts = current.instructions.split(" ");
	    int len = parts.length;
	    if (len > 1)
	    {
		len--;
		entry.value = parts[len];
	    }
	}
    }

    /**
     * Check for the current field being a technically-correct but non-standard
     * PAGE field.
     */
    private void fixPageField()
    {
	if (current.type == 0xff && current.instructions.startsWith(" PAGE "))
	    current.type = 33;
    }

    /**
     * Return the field result value at this point in the field parse.
     * 
     * @return the field result, if any
     */
    final String getFieldResult()
    {
	computeResult(current);
	return current.value;
    }

    private void printIndent()
    {
	for (int k = 0; k <= depth; k++)
	    DebugLog.log(0, "    ");
    }

}
