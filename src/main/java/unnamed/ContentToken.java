/*
 * Holds the operands read before one operator on a stack, so popOperand returns them last-first
 * and returns null once none remain.
 */
package unnamed;

import java.util.Stack;

final class ContentToken {

    private final Stack operands = new Stack();

    private String operator;

    ContentToken() {
    }

    final String getOperator() {
        return operator;
    }

    final Object popOperand() {
        return operands.empty() ? null : operands.pop();
    }

    final void setOperator(String operator) {
        this.operator = operator;
    }

    final void pushOperand(Object operand) {
        operands.push(operand);
    }
}
