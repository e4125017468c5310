/*
 * Stand-in: the expression library's function type (exp4j's Function, served as
 * net.objecthunter:exp4j) under the shrunk name that expression.RpnConverter names; it is exp4j's own.
 */
package function;

import net.objecthunter.exp4j.function.Function;

public abstract class FunctionDef extends Function {
    public FunctionDef(String name, int numArguments) {
        super(name, numArguments);
    }

    public FunctionDef(String name) {
        super(name);
    }
}
