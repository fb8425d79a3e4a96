/*
 * Stands in for Play services' ArrayUtils (com.google.android.gms.common.util), of which the app
 * calls one method; this avoids bringing in the whole services library and its resources.
 */
package com.google.android.gms.common.util;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> ArrayList<T> toArrayList(T[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
