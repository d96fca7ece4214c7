package unnamed;

/**
 * This class represents a field entry on the field parsing stack. A field has
 * a type code, an instruction part and a result part. When the field ends,
 * its result is appended to the enclosing field, if any.
 */
final class FieldStackEntry
{
    int type = -1;
    String value = null;
    String instructions = "";
    String result = "";
    boolean inInstruction = false;

}
