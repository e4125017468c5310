package com.selmetix.shell.delegate;

import com.selmetix.log.log1.Logger;
import com.selmetix.shell.jsintf.Extend;
import com.selmetix.shell.jsintf.JSBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A delegate whose actions are the JSBridge methods of a target: a subclass itself, or the
 * object handed to the constructor. The target's class is read, and its parents too while the
 * class read is marked Extend.
 */
public class AnnotationDelegate implements IDelegate {

    private final Object target;
    private Map<String, Method> actions;

    public AnnotationDelegate() {
        this.target = this;
    }

    public AnnotationDelegate(Object target) {
        this.target = target;
    }

    private synchronized Map<String, Method> getActions() {
        if (actions == null) {
            actions = new HashMap<>();
            Class<?> cls = target.getClass();
            while (cls != null && cls != Object.class) {
                for (Method method : cls.getDeclaredMethods()) {
                    JSBridge bridge = method.getAnnotation(JSBridge.class);
                    if (bridge != null && method.getParameterTypes().length <= 1
                            && !actions.containsKey(bridge.action())) {
                        method.setAccessible(true);
                        actions.put(bridge.action(), method);
                    }
                }
                if (!cls.isAnnotationPresent(Extend.class)) {
                    break;
                }
                cls = cls.getSuperclass();
            }
        }
        return actions;
    }

    @Override
    public boolean canHandle(String action) {
        return action != null && getActions().containsKey(action);
    }

    @Override
    public Object execute(String action, Map<String, String> params) {
        Method method = action == null ? null : getActions().get(action);
        if (method == null) {
            return null;
        }
        try {
            if (method.getParameterTypes().length == 0) {
                return method.invoke(target);
            }
            HashMap<String, String> args = new HashMap<>();
            if (params != null) {
                args.putAll(params);
            }
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Logger.getInstance().tryCatchLog(target.getClass().getName(), e.getCause());
        } catch (IllegalAccessException e) {
            Logger.getInstance().tryCatchLog(target.getClass().getName(), e);
        }
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
