/*
 * Creates each listed AppModule class through its no-argument constructor and calls onCreate with
 * the same Application, in array order; a null app or a null or empty array does nothing.
 */
package app.init;

import android.app.Application;

public class ModuleLoader {

    /**
     * 加载所有APP模块
     */
    public static void initAll(Application app, Class<? extends AppModule>[] modules) {
        if (app == null) {
            return;
        }
        if (modules == null || modules.length == 0) {
            return;
        }
        for (Class<? extends AppModule> clazz : modules) {
            try {
                // An access or instantiation failure is printed and that class is skipped; an
                // exception thrown from onCreate itself is not caught here and ends the loop.
                AppModule module = clazz.newInstance();
                module.onCreate(app);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }
}
