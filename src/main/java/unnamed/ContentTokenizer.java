/*
 * Splits a content string, converted to bytes with the platform default charset, into tokens. A
 * byte index advances across calls to nextToken. Digits start numbers, '/' starts a name operand
 * and whitespace separates; any other byte starts an operator word, which ends the token.
 */
package unnamed;

final class ContentTokenizer {

    private final byte[] content;

    private int index;

    ContentTokenizer(String resource) {
        content = resource.getBytes();
    }

    /**
     * Returns null when the content runs out before an operator is found, and any operands read in
     * that last stretch are dropped.
     */
    final ContentToken nextToken() {
        ContentToken token = new ContentToken();
        for (; index < content.length; ) {
            byte byteInt = content[index];
            if (Character.isDigit(byteInt)) {
                token.pushOperand(readNumber());
            } else if (Character.isWhitespace(byteInt)) {
                ++index;
                continue;
            } else if (byteInt == '/') {
                token.pushOperand(readWord());
            } else {
                token.setOperator(readWord());
                break;
            }
        }

        return token.getOperator() == null ? null : token;
    }

    /**
     * A '.' switches the result to Float and is skipped, so "12.5" gives Float 12.5 and "12" gives
     * Integer 12.
     */
    private Number readNumber() {
        int mark = index;
        boolean realNumber = false;

        int digit = content[index] & 0xFF;
        while (Character.isDigit(digit)) {
            ++index;
            if (index == content.length) break;
            digit = content[index] & 0xFF;
            if (digit != '.') continue;
            realNumber = true;
            ++index;
            if (index == content.length) break;
            digit = content[index] & 0xFF;
        }

        return realNumber ? (Number) Float.valueOf(new String(content, mark, index - mark)) :
                Integer.valueOf(new String(content, mark, index - mark));
    }

    /**
     * Reads up to the next whitespace or the end of the content; names keep their leading '/'.
     */
    private String readWord() {
        int mark = index;
        int b = content[index] & 0xFF;
        while (!Character.isWhitespace(b)) {
            ++index;
            if (index == content.length) break;
            b = content[index] & 0xFF;
        }

        return new String(content, mark, index - mark);
    }
}
