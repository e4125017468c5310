/*
 * Stand-in: the expression library's operator type (exp4j's Operator, served as
 * net.objecthunter:exp4j) under the shrunk name that expression.RpnConverter names; it is exp4j's own.
 */
package operator;

import net.objecthunter.exp4j.operator.Operator;

public abstract class OperatorDef extends Operator {
    public OperatorDef(String symbol, int numberOfOperands, boolean leftAssociative, int precedence) {
        super(symbol, numberOfOperands, leftAssociative, precedence);
    }
}
