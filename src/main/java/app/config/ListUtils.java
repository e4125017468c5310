package app.config;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class ListUtils {

    /**
     * Adds the item to the end of the list; false when there is no list.
     */
    public static <T> boolean add(List<? super T> list, T item) {
        if (list == null) {
            return false;
        }
        return list.add(item);
    }

    /** Same as add(list, item); for the callers that use this name. */
    public static <T> boolean safeAdd(List<? super T> list, T item) {
        return add(list, item);
    }

    /** Same as insert(list, index, item); for the callers that use this name. */
    public static <T> boolean add(List<T> list, int index, T item) {
        return insert(list, index, item);
    }

    /** Whether the array has elements; false for null. */
    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /** The array's length; 0 for null. */
    public static int length(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * Whether the list holds at least one element; false when there is no list.
     */
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Same as add; for the callers that use this name.
     */
    public static <T> boolean addItem(List<T> list, T item) {
        return add(list, item);
    }

    /** Same as add; for the callers that add one item under this name. */
    public static <T> boolean addItems(List<T> list, T item) {
        return add(list, item);
    }

    /** Same as addAll; for the callers that use this name. */
    public static <T> boolean addItems(List<T> list, Collection<? extends T> items) {
        return addAll(list, items);
    }

    /**
     * Same as getOrNull; for the callers that use this name.
     */
    public static <T> T getItem(T[] array, int index) {
        return getOrNull(array, index);
    }

    /** Same as get(list, index); for the callers that use this name. */
    /** The list's size; 0 for null. */
    public static int getSize(java.util.Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    /** Same as get(list, index); for the callers that use this name. */
    public static <T> T itemAt(List<T> list, int index) {
        return get(list, index);
    }

    /** Same as getOrNull; for the callers that read an array under the name get. */
    public static <T> T get(T[] array, int index) {
        return getOrNull(array, index);
    }

    /** Same as getOrNull, for a String array; for the callers that use this name. */
    public static String getString(String[] array, int index) {
        return getOrNull(array, index);
    }

    /** The int array's element at the index; 0 when there is no array or the index is outside it. */
    public static int getInt(int[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return 0;
        }
        return array[index];
    }

    /** The double array's element at the index; NaN when there is no array or the index is outside it. */
    public static double getValue(double[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return Double.NaN;
        }
        return array[index];
    }

    /** Same as size; for the callers that use this name. */
    public static int sizeOf(Collection<?> collection) {
        return size(collection);
    }

    /**
     * The array's element at the index; null when there is no array or the index is outside it.
     */
    public static <T> T getOrNull(T[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /** The array's value at the index; 0 when there is no array or the index is outside it. */
    public static double getDouble(double[] array, int index) {
        return array == null || index < 0 || index >= array.length ? 0 : array[index];
    }

    /** Puts item at the index in place of the element there; nothing when the index is outside the list. */
    public static <T> void set(List<T> list, T item, int index) {
        if (list != null && index >= 0 && index < list.size()) {
            list.set(index, item);
        }
    }

    /**
     * The list's element at the index; null when there is no list or the index is outside it.
     */
    public static <T> T get(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * The number of elements; 0 when there is no collection.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** A list's size for a log line, e.g. "3 items"; "null" when there is no list. */
    public static String describe(Collection<?> collection) {
        return collection == null ? "null" : collection.size() + " items";
    }

    /**
     * Same as size; for the callers that use this name.
     */
    public static int count(Collection<?> collection) {
        return size(collection);
    }

    /**
     * Removes and returns the element at the index; null when there is no list or the index is
     * outside it.
     */
    public static <T> T removeByIndex(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.remove(index);
    }

    /**
     * Removes the first occurrence of the item; false when there is no list or no such item.
     */
    public static <T> boolean remove(List<T> list, T item) {
        return list != null && list.remove(item);
    }

    /**
     * Same as removeByIndex; for the callers that remove by position.
     */
    public static <T> T remove(List<T> list, int index) {
        return removeByIndex(list, index);
    }

    /**
     * Same as remove; for the callers that use this name.
     */
    public static <T> boolean tryRemove(List<T> list, T item) {
        return remove(list, item);
    }

    /**
     * Inserts the item at the index, clamped to the list's bounds; false when there is no list.
     */
    public static <T> boolean insert(List<T> list, int index, T item) {
        if (list == null) {
            return false;
        }
        list.add(Math.max(0, Math.min(index, list.size())), item);
        return true;
    }

    /**
     * Same as insert with the index last; for the callers that use this order.
     */
    public static <T> boolean insert(List<T> list, T item, int index) {
        return insert(list, index, item);
    }

    /** Same as insert(list, item, index); for the callers that use this name. */
    public static <T> boolean insertAt(List<T> list, T item, int index) {
        return insert(list, index, item);
    }

    /** Same as insert(list, index, item); for the callers that use this name and order. */
    public static <T> boolean insertAt(List<T> list, int index, T item) {
        return insert(list, index, item);
    }

    /** Same as insert(list, item, index); for the callers that use this name. */
    public static <T> boolean addAt(List<T> list, T item, int index) {
        return insert(list, index, item);
    }

    /**
     * Inserts the items at the index, clamped to the list's bounds, in their order; false when
     * there is no list or nothing to insert.
     */
    public static <T> boolean addAllAt(List<T> list, Collection<? extends T> items, int index) {
        if (list == null || items == null) {
            return false;
        }
        return list.addAll(Math.max(0, Math.min(index, list.size())), items);
    }

    /** Same as remove(list, item): takes the item out of the list. */
    public static <T> boolean detach(List<T> list, T item) {
        return remove(list, item);
    }

    /**
     * Same as removeByIndex; for the callers that use this name.
     */
    public static <T> T removeAt(List<T> list, int index) {
        return removeByIndex(list, index);
    }

    /**
     * Same as get for a list; for the callers that use this name.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        return get(list, index);
    }

    /**
     * Same as get for a list; for the callers that use this name.
     */
    public static <T> T getAt(List<T> list, int index) {
        return get(list, index);
    }

    /** The array's length; 0 for none. */
    public static int size(Object[] array) {
        return length(array);
    }

    /** Adds the items as one row (a menu row: icon, pressed icon, label) to the list. */
    public static boolean addAllItems(List<Object[]> list, Object... row) {
        return list != null && list.add(row);
    }

    /** Same as get for an array; for the callers that use this name. */
    public static <T> T getAt(T[] array, int index) {
        return get(array, index);
    }

    /**
     * Adds all items to the end of the list; false when there is no list or no items.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean addAll(List list, Collection<? extends T> items) {
        if (list == null || items == null) {
            return false;
        }
        return list.addAll(items);
    }

    /**
     * The list's items in an array: in the given one when it is large enough, else in a new one
     * of its type; an empty array for a missing list.
     */
    public static <T> T[] toArray(List<T> list, T[] array) {
        if (list == null) {
            return java.util.Arrays.copyOf(array, 0);
        }
        return list.toArray(array);
    }

    /**
     * Whether the collection is there and holds the item (equals).
     */
    /** The position of item in list, -1 when the list is null or lacks it. */
    public static int indexOf(List<?> list, Object item) {
        return list == null ? -1 : list.indexOf(item);
    }

    public static boolean contains(Collection<?> collection, Object item) {
        return collection != null && collection.contains(item);
    }

    /**
     * Whether the collection is missing or holds no element.
     */
    public static <T> boolean isEmpty(Collection<? extends T> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The same as isEmpty. */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    /**
     * The list's element at the index; null when there is no list or the index is outside it.
     */
    public static <T> T safeGet(List<T> list, int index) {
        return get(list, index);
    }

    /** Empties list; a null list is left alone. */
    public static void clear(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    /** Whether array is null or has no elements. */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** Whether the list holds at least one element. */
    public static boolean hasItems(java.util.Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** The element at index when it is a HashMap; null otherwise or outside the list. */
    public static java.util.HashMap getMap(List<?> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        Object item = list.get(index);
        return item instanceof java.util.HashMap ? (java.util.HashMap) item : null;
    }

    /** Whether both lists hold equal items in the same order; two missing lists are equal. */
    public static boolean isEqual(List<?> a, List<?> b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equals(b);
    }

    /** Same as getOrNull, the index a long; for the callers that use this name. */
    public static <T> T getSafely(T[] array, long index) {
        return index < 0 || index > Integer.MAX_VALUE ? null : getOrNull(array, (int) index);
    }

    /** Same as add; for the callers that use this name. */
    public static <T> boolean addSafely(List<? super T> list, T item) {
        return add(list, item);
    }

    /** Same as addAll; for the callers that use this name. */
    public static <T> boolean addAllSafely(List<? super T> list, Collection<? extends T> items) {
        return addAll(list, items);
    }

    /** Same as getOrNull; for the callers that use this name. */
    public static <T> T getFromList(List<T> list, int index) {
        return getOrNull(list, index);
    }

    /** Same as isEmpty; for the callers that use this name. */
    public static boolean isArrayEmpty(Object[] array) {
        return isEmpty(array);
    }

    /** Same as isEmpty; for the callers that use this name. */
    public static boolean isEmptyArray(Object[] array) {
        return isEmpty(array);
    }

    /** Same as isNotEmpty for an array; for the callers that use this name. */
    public static boolean isNotEmptyArray(Object[] array) {
        return isNotEmpty(array);
    }

    /** Same as isNotEmpty for an array; for the callers that use this name. */
    public static boolean isValidArray(Object[] array) {
        return isNotEmpty(array);
    }

    /** The item at index as a plain object; null when the list is null or the index is outside it. */
    public static Object getRaw(List<?> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
