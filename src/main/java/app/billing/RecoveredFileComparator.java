/*
 * Sorts items newest first by comparing the second item's timestamp to the first's. For example,
 * timestamps 5 and 9 order as 9 then 5. Long.compare avoids the overflow that subtracting the two
 * values could cause.
 */
package app.billing;

import app.media.model.FilterableItem;

import java.util.Comparator;

/**
 * Newest first. Elements must be FilterableItem instances, or compare throws ClassCastException.
 */
public final class RecoveredFileComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return Long.compare(((FilterableItem) second).timestamp, ((FilterableItem) first).timestamp);
    }
}
