// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.wavestudio.core.tools.interfaces.ContentConverter;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * A new list with each source item converted, in the same order and length.
     */
    public static <R, T> List<R> listToList(List<T> source, ContentConverter<R, T> converter) {
        List<R> result = new ArrayList<>(source.size());
        for (T item : source) {
            result.add(converter.convert(item));
        }
        return result;
    }

    /**
     * The first item that matches key, or null.
     */
    public static <T, K> T findByCondition(List<T> list, K key, Condition<T, K> condition) {
        for (T item : list) {
            if (condition.match(item, key)) return item;
        }
        return null;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public interface Condition<T, K> {
        boolean match(T item, K key);
    }
}
