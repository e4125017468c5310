package com.selmetix.lib.messagechannel.processor;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's message channel: objects register, and each posted message reaches every registered
 * method marked @Receiver (of this package or of com.selmetix.messagechannel.processor) whose
 * parameter takes it, on the thread the receiver asks for.
 */
public class MessageChannel {
    private static final MessageChannel DEFAULT = new MessageChannel();

    private final Map<Object, List<Subscription>> subscribers = new IdentityHashMap<>();
    private final Map<Class<?>, Object> lastMessages = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MessageChannel getDefault() {
        return DEFAULT;
    }

    public static final class Subscription {
        public final Object target;
        public final Method method;
        public final Class<?> messageType;
        public final boolean onMain;
        public final boolean sticky;

        Subscription(Object target, Method method, boolean onMain, boolean sticky) {
            this.target = target;
            this.method = method;
            this.messageType = wrap(method.getParameterTypes()[0]);
            this.onMain = onMain;
            this.sticky = sticky;
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriber != null && subscribers.containsKey(subscriber);
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Subscription> found = findReceivers(subscriber);
        List<Object[]> stickyCalls = new ArrayList<>();
        synchronized (this) {
            if (subscribers.containsKey(subscriber)) {
                return;
            }
            subscribers.put(subscriber, found);
            for (Subscription subscription : found) {
                if (!subscription.sticky) {
                    continue;
                }
                for (Object message : lastMessages.values()) {
                    if (subscription.messageType.isInstance(message)) {
                        stickyCalls.add(new Object[]{subscription, message});
                    }
                }
            }
        }
        for (Object[] call : stickyCalls) {
            deliver((Subscription) call[0], call[1]);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (subscriber != null) {
            subscribers.remove(subscriber);
        }
    }

    public void post(Object message) {
        if (message == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            lastMessages.put(message.getClass(), message);
            for (List<Subscription> list : subscribers.values()) {
                for (Subscription subscription : list) {
                    if (subscription.messageType.isInstance(message)) {
                        targets.add(subscription);
                    }
                }
            }
        }
        for (Subscription subscription : targets) {
            deliver(subscription, message);
        }
    }

    private void deliver(Subscription subscription, Object message) {
        if (subscription.onMain && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> invoke(subscription, message));
        } else {
            invoke(subscription, message);
        }
    }

    private void invoke(Subscription subscription, Object message) {
        synchronized (this) {
            // A receiver that unregistered before a delayed delivery no longer gets it.
            if (!subscribers.containsKey(subscription.target)) {
                return;
            }
        }
        try {
            subscription.method.invoke(subscription.target, message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static List<Subscription> findReceivers(Object subscriber) {
        List<Subscription> found = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            for (Method method : type.getDeclaredMethods()) {
                if (method.getParameterTypes().length != 1) {
                    continue;
                }
                Receiver receiver = method.getAnnotation(Receiver.class);
                com.selmetix.messagechannel.processor.Receiver other =
                        method.getAnnotation(com.selmetix.messagechannel.processor.Receiver.class);
                if (receiver == null && other == null) {
                    continue;
                }
                boolean onMain = receiver != null
                        ? receiver.threadType() == com.selmetix.lib.messagechannel.util.ThreadType.MAIN
                        : other.threadType() == com.selmetix.messagechannel.util.ThreadType.MAIN;
                boolean sticky = receiver != null ? receiver.sticky() : other.sticky();
                method.setAccessible(true);
                found.add(new Subscription(subscriber, method, onMain, sticky));
            }
        }
        return found;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
