/*
 * Holds a single public name field and has no behavior of its own.
 */
package windinfo.android.bussiness.shell.delegate;

public class DelegateConfig {

    public String name;

}
