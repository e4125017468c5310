package com.selmetix.messagechannel.processor;

import com.selmetix.messagechannel.util.ThreadType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * com.selmetix.lib.messagechannel.processor.Receiver under the name some callers import; the
 * channel honours both.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Receiver {
    ThreadType threadType() default ThreadType.POSTING;

    boolean sticky() default false;
}
