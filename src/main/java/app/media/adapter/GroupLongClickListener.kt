/*
 * Starts selection in the chat list from a long press. The activity opens the adapter's action
 * mode, and onCreateActionMode stores it. select then adds the pressed chat and invalidates that
 * mode, so the count appears at once.
 */
package app.media.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media.model.AppNotification

class GroupLongClickListener(
    private val owner: GroupListAdapter.ViewHolder,
    private val item: AppNotification,
) : View.OnLongClickListener {
    /**
     * Needs an AppCompatActivity context or the cast throws. Starts action mode before selecting;
     * true consumes the click.
     */
    override fun onLongClick(v: View): Boolean {
        val context: Context = v.getContext()
        (context as AppCompatActivity).startSupportActionMode(owner.adapter.actionModeCallback)
        owner.select(item)
        return true
    }
}
