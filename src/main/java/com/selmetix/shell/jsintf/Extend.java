package com.selmetix.shell.jsintf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a delegate class that adds to its parent's bridge actions: the parent's JSBridge
 * methods stay callable, and the class's own ones of the same action name take their place.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Extend {
}
