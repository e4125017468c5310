package com.selmetix.sky.protocol.processor;

import com.selmetix.sky.api.BaseHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives a business object's interface, made by its implementation's constructor (BaseHandle). The
 * object made for no module is shared; one for a given module is made anew.
 */
public class InterfaceFactory {
    private static final Map<Class<?>, Object> SHARED = new HashMap<>();

    public static synchronized <I> I getInterface(Class<I> iface, Class<? extends I> impl, BaseHandle handle) {
        try {
            if (handle != null) {
                return impl.getConstructor(BaseHandle.class).newInstance(handle);
            }
            Object shared = SHARED.get(impl);
            if (shared == null) {
                shared = impl.getConstructor(BaseHandle.class).newInstance(new BaseHandle());
                SHARED.put(impl, shared);
            }
            return iface.cast(shared);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + impl.getName(), e);
        }
    }
}
