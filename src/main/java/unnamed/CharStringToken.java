/*
 * One decoded charstring entry: a numeric operand or an operator code.
 */
package unnamed;

final class CharStringToken {
    int value;
    boolean isNumber;
    int operator;

    private CharStringToken() {
    }

    CharStringToken(byte ignored) {
        this();
    }
}
