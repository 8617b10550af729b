/*
 * Re-exports five resource IDs under their resource names, so that code in this package can use
 * them without going through R.
 */
package app.media.gallery;

import com.weldeza.deleted.messages.status.restoremessages.R;

/**
 * Maps the names of the views the adapters look up to their ids.
 */
public final class ViewIds {
    public static final int app_icon = R.id.app_icon;
    public static final int hideimage = R.id.hideimage;
    public static final int msg = R.id.msg;
    public static final int thumbnail = R.id.thumbnail;
    public static final int ts = R.id.ts;
}
