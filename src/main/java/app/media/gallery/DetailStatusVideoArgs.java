/*
 * Holds the navigation arguments of the video detail screen: a status path that must be present
 * and non-null, and a saved flag. fromBundle throws IllegalArgumentException for a missing or null
 * path and uses false when saved is absent. equals and hashCode both cover path and flag, so equal
 * pairs give equal hashes.
 */
package app.media.gallery;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class DetailStatusVideoArgs implements NavArgs {
  public final String statusPath;
  public final boolean saved;

  public static final DetailStatusVideoArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Setting the class loader first lets the bundle unparcel values using this app's classes.
    bundle.setClassLoader(DetailStatusVideoArgs.class.getClassLoader());
    if (!bundle.containsKey("statusPath")) {
      throw new IllegalArgumentException("Required argument \"statusPath\" is missing and does not have an android:defaultValue");
    } else {
      String statusPath = bundle.getString("statusPath");
      // The key can exist with a null value; that case fails here with a message distinct from the
      // missing-key one.
      if (statusPath == null) {
        throw new IllegalArgumentException(
            "Argument \"statusPath\" is marked as non-null but was passed a null value.");
      } else {
        boolean saved = false;
        // saved keeps its false default unless the bundle stores the key.
        if (bundle.containsKey("saved")) {
          saved = bundle.getBoolean("saved");
        }

        return new DetailStatusVideoArgs(statusPath, saved);
      }
    }
  }

  public DetailStatusVideoArgs(String statusPath, boolean saved) {
    Intrinsics.checkNotNullParameter(statusPath, "statusPath");
    this.statusPath = statusPath;
    this.saved = saved;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof DetailStatusVideoArgs) {
        DetailStatusVideoArgs otherArgs = (DetailStatusVideoArgs)other;
        if (Intrinsics.areEqual(this.statusPath, otherArgs.statusPath) && this.saved == otherArgs.saved) {
          return true;
        }
      }

      return false;
    }
  }


  public int hashCode() {
    String path = this.statusPath;
    // Computes pathHash * 31 plus 1 or 0 for saved; path "a" (hash 97) with saved false gives
    // 3007.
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
    return "DetailStatusVideoFragmentArgs(statusPath=" + this.statusPath + ", saved=" + this.saved + ")";
  }
}
