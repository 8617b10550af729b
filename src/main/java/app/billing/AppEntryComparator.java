/*
 * Sorts app entries alphabetically by title, casting each element to AppEntry before reading it.
 * Kotlin's compareValues places a null title before any non-null title, and two null titles
 * compare equal.
 */
package app.billing;

import app.media.gallery.model.AppEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Elements must be AppEntry instances, or compare throws ClassCastException. Orders by title.
 */
public final class AppEntryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((AppEntry) first).getTitle(), ((AppEntry) second).getTitle());
    }
}
