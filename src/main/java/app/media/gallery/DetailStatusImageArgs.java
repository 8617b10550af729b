/*
 * Holds the navigation arguments of the image detail screen: a required non-null status path and
 * an optional saved flag. fromBundle rebuilds them from a Bundle, rejecting a missing or null path
 * and defaulting saved to false. Equality and hashing use both fields, so two instances with the
 * same path and flag compare equal.
 */
package app.media.gallery;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class DetailStatusImageArgs implements NavArgs {
  public final String statusPath;
  public final boolean saved;

  public static final DetailStatusImageArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // The class loader is set before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(DetailStatusImageArgs.class.getClassLoader());
    if (!bundle.containsKey("statusPath")) {
      throw new IllegalArgumentException("Required argument \"statusPath\" is missing and does not have an android:defaultValue");
    } else {
      String statusPath = bundle.getString("statusPath");
      // A key that is present but holds null is rejected separately from a missing key, with its
      // own message.
      if (statusPath == null) {
        throw new IllegalArgumentException(
            "Argument \"statusPath\" is marked as non-null but was passed a null value.");
      } else {
        boolean saved = false;
        // Only an explicitly stored saved key changes the default; without it the flag stays
        // false.
        if (bundle.containsKey("saved")) {
          saved = bundle.getBoolean("saved");
        }

        return new DetailStatusImageArgs(statusPath, saved);
      }
    }
  }

  public DetailStatusImageArgs(String statusPath, boolean saved) {
    Intrinsics.checkNotNullParameter(statusPath, "statusPath");
    this.statusPath = statusPath;
    this.saved = saved;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof DetailStatusImageArgs) {
        DetailStatusImageArgs otherArgs = (DetailStatusImageArgs)other;
        if (Intrinsics.areEqual(this.statusPath, otherArgs.statusPath) && this.saved == otherArgs.saved) {
          return true;
        }
      }

      return false;
    }
  }


  public int hashCode() {
    String path = this.statusPath;
    // Result is pathHash * 31 + (saved ? 1 : 0); for path "a" (hash 97) with saved true that is 97
    // * 31 + 1 = 3008.
    int result = (path != null ? path.hashCode() : 0) * 31;
    boolean isSaved = this.saved;
    int savedHash;
    if (isSaved) {
      savedHash = 1;
    } else {
      savedHash = isSaved ? 1 : 0;
    }

    return result + savedHash;
  }

  public String toString() {
    return "DetailStatusImageFragmentArgs(statusPath=" + this.statusPath + ", saved=" + this.saved + ")";
  }
}
