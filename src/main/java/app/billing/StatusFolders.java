/*
 * Holds two relative folder paths, built with the platform separator. StatusViewModel resolves
 * them against external storage and uses the second as a fallback.
 */
package app.billing;

import android.content.Context;

import java.io.File;

public final class StatusFolders {
    public final String whatsAppStatusPath;
    public final String businessStatusPath;

    public StatusFolders(Context context) {
        this.whatsAppStatusPath = "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
        this.businessStatusPath = "WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses";
    }
}
