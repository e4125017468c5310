/*
 * Stand-in: an operator token of the expression library's tokenizer (exp4j's OperatorToken, served
 * as net.objecthunter:exp4j) under the shrunk name that expression.RpnConverter names; it hands on
 * to exp4j's token.
 */
package tokenizer;

import net.objecthunter.exp4j.operator.Operator;

public class OperatorToken extends Token2 {
    OperatorToken(net.objecthunter.exp4j.tokenizer.OperatorToken token) {
        super(token);
    }

    public Operator getOperator() {
        return ((net.objecthunter.exp4j.tokenizer.OperatorToken) getToken()).getOperator();
    }
}
