package com.selmetix.shell.jsintf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a delegate method that a web page calls by its action name. The method takes no
 * argument or one Map of the call's parameters, and may return a value for the page.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSBridge {
    String action();
}
