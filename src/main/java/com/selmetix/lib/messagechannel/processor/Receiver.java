package com.selmetix.lib.messagechannel.processor;

import com.selmetix.lib.messagechannel.util.ThreadType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of one parameter that MessageChannel calls with each posted message of that
 * parameter's type. A sticky receiver also gets, when it registers, the last message of that
 * type posted before.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Receiver {
    ThreadType threadType() default ThreadType.POSTING;

    boolean sticky() default false;
}
