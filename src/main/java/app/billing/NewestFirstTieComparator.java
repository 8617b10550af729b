package app.billing;

import rewards.core.b91;

import java.io.File;
import java.util.Comparator;

/**
 * Same ordering as NewestFirstComparator. It is used for status files.
 */
public final class NewestFirstTieComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Negation turns newest-first into an ascending comparison of the negated values.
        return b91.V(-((File) first).lastModified(), -((File) second).lastModified());
    }
}
