/*
 * Stand-in: the expression library's tokenizer (exp4j's Tokenizer, served as
 * net.objecthunter:exp4j) under the shrunk name that expression.RpnConverter names; it hands on to
 * exp4j's tokenizer, with the caller's functions and operators, and implicit multiplication
 * ("2x") when tolerant.
 */
package tokenizer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import function.FunctionDef;
import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;
import net.objecthunter.exp4j.tokenizer.Token;
import operator.OperatorDef;

public class Tokenizer {
    private final net.objecthunter.exp4j.tokenizer.Tokenizer tokenizer;

    public Tokenizer(String expression, Map<String, FunctionDef> functions, Map<String, OperatorDef> operators,
                     Set<String> variables, boolean tolerant) {
        Map<String, Function> userFunctions = functions == null ? null : new HashMap<String, Function>(functions);
        Map<String, Operator> userOperators = operators == null ? null : new HashMap<String, Operator>(operators);
        tokenizer = new net.objecthunter.exp4j.tokenizer.Tokenizer(expression, userFunctions, userOperators,
                variables, tolerant);
    }

    public boolean hasNext() {
        return tokenizer.hasNext();
    }

    public Token2 nextToken() {
        Token token = tokenizer.nextToken();
        if (token instanceof net.objecthunter.exp4j.tokenizer.OperatorToken) {
            return new OperatorToken((net.objecthunter.exp4j.tokenizer.OperatorToken) token);
        }
        return new Token2(token);
    }
}
