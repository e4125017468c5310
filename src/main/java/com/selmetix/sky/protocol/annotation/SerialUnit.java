package com.selmetix.sky.protocol.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The slot of a field in a sky record: its index in the record under one protocol version
 * (0 unless told). Used inside SerialUnits.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface SerialUnit {
    int value();

    int version() default 0;
}
