package com.selmetix.sky.protocol.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.annotation.ElementType;

/**
 * Binds a field of a sky record (a SkySerialList) to its slots, one SerialUnit per protocol
 * version. SkySerialUtil.findUnits reads them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerialUnits {
    SerialUnit[] value();
}
