package com.dorbevo.common.utils.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe collection checks: a null collection counts as empty.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * An empty list in place of null, so a for-each over the result never throws.
     */
    public static <T> List<T> safeFor(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
