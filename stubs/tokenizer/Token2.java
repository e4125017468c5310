/*
 * Stand-in: a token of the expression library's tokenizer (exp4j's Token, served as
 * net.objecthunter:exp4j) under the shrunk name that expression.RpnConverter names; it hands on to
 * exp4j's token. Types: 1 number, 2 operator, 3 function, 4 and 5 left and right bracket,
 * 6 variable, 7 argument separator.
 */
package tokenizer;

import net.objecthunter.exp4j.tokenizer.Token;

public class Token2 {
    private final Token token;

    Token2(Token token) {
        this.token = token;
    }

    public int getType() {
        return token.getType();
    }

    /** exp4j's own token. */
    public Token getToken() {
        return token;
    }
}
