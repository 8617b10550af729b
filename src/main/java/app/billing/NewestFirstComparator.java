package app.billing;

import rewards.core.b91;

import java.io.File;
import java.util.Comparator;

/**
 * Elements must be File instances, or compare throws ClassCastException.
 */
public final class NewestFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Negating both timestamps makes larger lastModified values count as smaller.
        return b91.V(-((File) first).lastModified(), -((File) second).lastModified());
    }
}
