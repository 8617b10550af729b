/*
 * Orders File objects by last-modified time, most recent first, and casts each element to File.
 * Files with equal times compare equal. A file that does not exist reports 0 and so sorts last.
 */
package app.billing;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

/**
 * Same ordering as NewestFirstComparator. It is used for status files.
 */
public final class StatusNewestFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Negation turns newest-first into an ascending comparison of the negated values.
        return ComparisonsKt.compareValues(-((File) first).lastModified(), -((File) second).lastModified());
    }
}
