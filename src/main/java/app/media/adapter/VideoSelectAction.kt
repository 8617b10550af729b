/*
 * Handles a long press on a video row. It starts the hosting activity's action mode with the
 * adapter's callback, toggles this row's item in the selection, and returns true.
 */
package app.media.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media.model.FilterableItem

class VideoSelectAction(
    private val owner: RecoveredMediaAdapter.VideoViewHolder,
    private val item: FilterableItem,
) : (View) -> Boolean {
    /**
     * Requires an AppCompatActivity context for the cast. Starts action mode, then toggles this
     * item's selection.
     */
    override fun invoke(v: View): Boolean {
        val context: Context = v.getContext()
        (context as AppCompatActivity).startSupportActionMode(owner.owner.actionModeCallback)
        owner.toggleSelection(item)
        return true
    }
}
