/*
 * Holds the single navigation argument of an image detail screen, a media path that must not be
 * null. fromBundle reads and checks it from an argument Bundle, and equals, hashCode and toString
 * all treat that path as the whole value.
 */
package app.media.gallery;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class DetailMediaImageFragmentArgs implements NavArgs {
    public final String mediaPath;

    /**
     * The class loader is set before reading. A missing key and a key mapped to null both throw
     * IllegalArgumentException, so an instance built here never has a null path.
     */
    public static final DetailMediaImageFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(DetailMediaImageFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("mediaPath")) {
            throw new IllegalArgumentException("Required argument \"mediaPath\" is missing and does not have an android:defaultValue");
        } else {
            String mediaPath = bundle.getString("mediaPath");
            if (mediaPath == null) {
                throw new IllegalArgumentException("Argument \"mediaPath\" is marked as non-null but was passed a null value.");
            } else {
                return new DetailMediaImageFragmentArgs(mediaPath);
            }
        }
    }

    public DetailMediaImageFragmentArgs(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DetailMediaImageFragmentArgs) {
                DetailMediaImageFragmentArgs otherArgs = (DetailMediaImageFragmentArgs) other;
                if (Objects.equals(this.mediaPath, otherArgs.mediaPath)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0. fromBundle never produces one, but the public constructor does
        // not check its argument.
        String path = this.mediaPath;
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DetailMediaImageFragmentArgs(mediaPath=" + this.mediaPath + ")";
    }
}
