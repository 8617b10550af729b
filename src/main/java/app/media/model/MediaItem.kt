/*
 * A reference to a status file, with a media type derived from its path.
 */
package app.media.model

import java.net.URLConnection

/**
 * A status file: the status folder's own (saved = false) or a copy in the saved folder (saved = true).
 */
data class MediaItem(@JvmField val path: String, @JvmField val saved: Boolean = false) {

    enum class Type { VIDEO, IMAGE }

    /**
     * Recomputed on each read and left out of equals. A name with no known extension counts as
     * IMAGE.
     */
    val type: Type
        get() = if (URLConnection.guessContentTypeFromName(path)?.startsWith("video/") == true) Type.VIDEO else Type.IMAGE
}
