/*
 * Long-press action for a document row. It opens the adapter's contextual mode through the hosting
 * activity, then flips the item's selection, which also invalidates the mode so the title count
 * refreshes.
 */
package app.media.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media.model.FilterableItem

class DocumentSelectAction(
    private val owner: RecoveredMediaAdapter.DocumentViewHolder,
    private val item: FilterableItem,
) : (View) -> Boolean {
    /**
     * The cast throws unless the context is an AppCompatActivity. Action mode starts before this
     * item is toggled.
     */
    override fun invoke(v: View): Boolean {
        val context: Context = v.getContext()
        (context as AppCompatActivity).startSupportActionMode(owner.owner.actionModeCallback)
        owner.toggleSelection(item)
        return true
    }
}
