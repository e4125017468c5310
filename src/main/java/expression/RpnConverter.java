package expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;
import net.objecthunter.exp4j.tokenizer.OperatorToken;
import net.objecthunter.exp4j.tokenizer.Token;
import net.objecthunter.exp4j.tokenizer.Tokenizer;

/**
 * Converts an infix expression to postfix (RPN) token order with an operator stack, so operands
 * precede the operators and functions that use them.
 */
public class RpnConverter {

    /**
     * Returns the tokens in evaluation order, e.g. "a + b * c" becomes a b c * +. Bracket and
     * separator tokens never reach the output.
     */
    public static Token[] toPostfix
        (String expression, Map<String, Function> functions, Map<String, Operator> operators,
         Set<String> variables, boolean tolerant) {
        Stack<Token> stack = new Stack<>();
        List<Token> output = new ArrayList<>();

        Tokenizer tokenizer = new Tokenizer(expression, functions, operators, variables, tolerant);

        while(tokenizer.hasNext()) {
            Token token = tokenizer.nextToken();
            switch (token.getType()) {
                case Token.TOKEN_NUMBER:
                case Token.TOKEN_VARIABLE:
                    output.add(token);
                    break;

                case Token.TOKEN_FUNCTION:
                    // Functions are placed on the stack
                    stack.push(token);
                    break;

                case Token.TOKEN_OPERATOR:

                    // Pops only operators. A left bracket or function on top stops the loop, so
                    // nothing pops across an open bracket.
                    while (!stack.empty() && stack.peek().getType() == Token.TOKEN_OPERATOR) {
                        // Operator tokens are expected to be OperatorToken instances; the cast fails
                        // otherwise.
                        OperatorToken currentOp = (OperatorToken) token;
                        OperatorToken topOfStackOp = (OperatorToken) stack.peek();
                        
                        // A left-associative operator pops an equal-precedence one, so "a - b - c"
                        // becomes a b - c -. A right-associative operator of equal precedence
                        // leaves the stack top in place.
                        if ((currentOp.getOperator().getNumOperands() == 1 &&
                                topOfStackOp.getOperator().getNumOperands() == 2)) {
                            // A one-operand operator never pops a two-operand operator.
                            break;
                        } else if ((currentOp.getOperator().isLeftAssociative() &&
                                    currentOp.getOperator().getPrecedence() <= topOfStackOp.getOperator().getPrecedence()) ||
                                (currentOp.getOperator().getPrecedence() < topOfStackOp.getOperator().getPrecedence())) {
                            // The operator on the stack binds at least as tightly, so it goes to the output first.
                            output.add(stack.pop());
                        } else {
                            // Otherwise, break the loop.
                            break;
                        }
                    }
                    stack.push(token); // Add the current operator to the stack
                    break;

                case Token.TOKEN_PARENTHESES_CLOSE:
                    // Right brackets cause the operations above them on the stack to be placed in the output (until a left bracket is encountered)
                    while (!stack.empty() && stack.peek().getType() != Token.TOKEN_PARENTHESES_OPEN) {

                        output.add(stack.pop());
                    }

                    if (stack.empty()) {
                        throw new IllegalArgumentException("Mismatched parentheses detected. Please check the expression");
                    }

                    // The left bracket is removed from the stack but not added to the output.
                    stack.pop();

                    // A function token under the removed bracket belongs to that bracket, so it is
                    // output right after its arguments.
                    if (!stack.isEmpty() && stack.peek().getType() == Token.TOKEN_FUNCTION) {

                        output.add(stack.pop());
                    }
                    break;

                case Token.TOKEN_PARENTHESES_OPEN:
                    // Left brackets are placed on the stack
                    stack.push(token);
                    break;

                case Token.TOKEN_SEPARATOR:
                    // A separator moves the operations of the current argument to the output, up to the enclosing left bracket
                    while (!stack.empty() && stack.peek().getType() != Token.TOKEN_PARENTHESES_OPEN) {

                        output.add(stack.pop());
                    }
                    
                    // The left bracket stays on the stack; without one the separator is misplaced.
                    if(stack.empty() || stack.peek().getType() != Token.TOKEN_PARENTHESES_OPEN) {
                        throw new IllegalArgumentException("Misplaced function separator ',' or mismatched parentheses");
                    }
                    break;

                default:
                    throw new IllegalArgumentException("Unknown Token type encountered. This should not happen");
            }
        }

        // At end, while there are still tokens on the stack, add them to the output
        while(!stack.empty()) {
            Token token = stack.pop();
            // A left bracket left on the stack was never closed.
            if(token.getType() == Token.TOKEN_PARENTHESES_CLOSE || token.getType() == Token.TOKEN_PARENTHESES_OPEN) {
                throw new IllegalArgumentException("Mismatched parentheses detected. Please check the expression");
            } else {

                output.add(token);
            }
        }
        return output.toArray(new Token[output.size()]);
    }
}
