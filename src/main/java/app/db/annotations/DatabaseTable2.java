/*
 * Declares a class-level annotation, kept at runtime for reflection, that carries a database name,
 * table name and auto-upgrade flag.
 */
package app.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DatabaseTable2 {
    String db() default "";
    String table() default "";
    boolean isAutoUpgrade() default true;
}
