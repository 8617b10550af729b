/*
 * Long-press action for an audio row. It opens the adapter's contextual mode through the hosting
 * activity, then toggles the pressed item. Returning true consumes the press. One instance serves
 * the row and its play button.
 */
package app.media.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media.model.FilterableItem

class AudioSelectAction(
    private val owner: RecoveredMediaAdapter.AudioViewHolder,
    private val item: FilterableItem,
) : (View) -> Boolean {
    /**
     * Needs an AppCompatActivity context or the cast throws; starts action mode, then toggles this
     * item.
     */
    override fun invoke(v: View): Boolean {
        val context = v.context
        val activity = context as AppCompatActivity
        activity.startSupportActionMode(owner.owner.actionModeCallback)

        owner.toggleSelection(item)
        return true
    }
}
