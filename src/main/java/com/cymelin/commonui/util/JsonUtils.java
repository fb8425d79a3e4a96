package com.cymelin.commonui.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.invoke.MethodType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON to beans and back with Gson; field names are the JSON keys. The "Html" variants leave
 * characters such as '=' and '&' unescaped, for device-state strings kept inside other JSON.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();
    private static final Gson htmlGson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T jsonToBean(String json, Class<? super T> cls) {
        return gson.fromJson(json, (Type) cls);
    }

    /**
     * Parses a generic wrapper such as ResultJson whose type argument is inner.
     */
    public static <T> T jsonToBean(String json, Class<? super T> wrapper, Class<?>... inner) {
        Type[] arguments = new Type[inner.length];
        for (int i = 0; i < inner.length; i++) {
            // A primitive (Kotlin's Int::class.java) stands for its boxed class.
            arguments[i] = inner[i].isPrimitive() ? MethodType.methodType(inner[i]).wrap().returnType() : inner[i];
        }
        return gson.fromJson(json, TypeToken.getParameterized(wrapper, arguments).getType());
    }

    public static <T> String beanToJson(T bean) {
        return gson.toJson(bean);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static Map<String, Object> jsonToHtmlMap(String json) {
        return htmlGson.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }

    public static String beanToHtmlJson(Object bean) {
        return htmlGson.toJson(bean);
    }
}
