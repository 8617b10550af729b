/*
 * Holds the two navigation arguments of a messages screen: a long group id and a title that must
 * not be null. fromBundle checks both in a Bundle, and the value methods compare, hash and print
 * both fields.
 */
package app.media.gallery;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class MessagesFragmentArgs implements NavArgs {
    public final long groupId;
    public final String title;

    /**
     * groupId is checked first, so a bundle missing both keys reports groupId. title must be
     * present and non-null; otherwise IllegalArgumentException is thrown.
     */
    public static final MessagesFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(MessagesFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("groupId")) {
            throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
        } else {
            // The key is known to exist here, so getLong falls back to 0 only if the stored value
            // is not a long.
            long groupId = bundle.getLong("groupId");
            String title;
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
                if (title == null) {
                    throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }

            return new MessagesFragmentArgs(groupId, title);
        }
    }

    public MessagesFragmentArgs(long groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MessagesFragmentArgs) {
                MessagesFragmentArgs otherArgs = (MessagesFragmentArgs) other;
                if (this.groupId == otherArgs.groupId && Objects.equals(this.title, otherArgs.title)) {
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
        // The result is 31 times the id's hash plus the title's hash. For groupId 1, Long.hashCode
        // gives 1, so the result is 31 plus the title's hash, or just 31 with a null title.
        int result = Long.hashCode(this.groupId) * 31;
        String titleValue = this.title;
        return result + (titleValue != null ? titleValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MessagesFragmentArgs(groupId=" + this.groupId + ", title=" + this.title + ")";
    }
}
