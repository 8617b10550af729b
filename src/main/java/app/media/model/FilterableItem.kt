/*
 * Value type holding a recovered file's path, kind and time.
 */
package app.media.model

/**
 * A recovered file. RecoveredMediaAdapter.getItemViewType maps the ordinal of MediaType to a row kind, so
 * the order of the constants is fixed.
 */
data class FilterableItem(@JvmField val path: String, @JvmField val type: MediaType, @JvmField val timestamp: Long) {
    /**
     * Ordinals run from VIDEO at 0 to GIF at 6.
     */
    enum class MediaType { VIDEO, DOCUMENT, IMAGE, AUDIO, VOICE, STICKER, GIF }
}
