/*
 * Orders File objects by descending lastModified by negating both times. For example, times 100
 * and 200 become -100 and -200, so the 200 file comes first.
 */
package app.billing;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(-((File) first).lastModified(), -((File) second).lastModified());
    }
}
