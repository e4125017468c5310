/*
 * Annotation kept at runtime whose primaryKey flag defaults to false.
 */
package app.db.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
    boolean primaryKey() default false;
}
