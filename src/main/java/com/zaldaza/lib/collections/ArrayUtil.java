package com.zaldaza.lib.collections;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {

    /** The non-null elements, in order. */
    public static <T> List<T> removeNulls(T[] array) {
        List<T> result = new ArrayList<T>();
        for (T t : array) {
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }

    /** The element at index, or null when the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
