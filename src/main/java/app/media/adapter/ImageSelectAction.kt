/*
 * Long-press action for an image row. It asks the hosting activity to open the adapter's
 * contextual mode, then toggles the pressed image. Returning true marks the press as consumed.
 */
package app.media.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media.model.FilterableItem

class ImageSelectAction(
    private val owner: RecoveredMediaAdapter.ImageViewHolder,
    private val item: FilterableItem,
) : (View) -> Boolean {
    /**
     * Throws on the cast unless the context is an AppCompatActivity. Action mode starts, then this
     * item toggles.
     */
    override fun invoke(v: View): Boolean {
        val context: Context = v.getContext()
        (context as AppCompatActivity).startSupportActionMode(owner.owner.actionModeCallback)
        owner.toggleSelection(item)
        return true
    }
}
