package com.cymelin.mvp.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model that a screen names as its superclass's type arguments.
 */
public class ReflectUtil {

    /**
     * Instantiates the i-th type argument of o's generic superclass through its no-argument
     * constructor. Returns null when the superclass has no such argument or it cannot be created.
     */
    public static <T> T getT(Object o, int i) {
        Class<?> cls = o.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (i < args.length && args[i] instanceof Class) {
                    try {
                        return (T) ((Class<?>) args[i]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        return null;
                    }
                }
                return null;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
