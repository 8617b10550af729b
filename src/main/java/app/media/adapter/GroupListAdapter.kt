/*
 * Binds stored notifications to chat rows and runs a selection mode on top of them. A long press
 * goes through GroupLongClickListener, which starts the action mode with actionModeCallback and
 * selects the row. Further taps call ViewHolder.select, which toggles membership and invalidates
 * the mode so the title count updates. The delete action passes the selected ids as strings and
 * finishes the mode, and its destroy callback clears the selection and redraws every row. items is
 * assigned from outside and shows only after a notify call.
 */
package app.media.adapter

import android.content.pm.PackageManager
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.view.ActionMode
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.media.model.AppNotification
import app.ui.binding.TextItemBinding
import com.weldeza.deleted.messages.status.restoremessages.R
import java.text.DateFormat

/**
 * The chat list. A tap opens the chat's messages; while the contextual action mode is open, taps
 * toggle the selection instead, and the action hands the selected group ids to onDeleteClicked.
 */
class GroupListAdapter(private val onDeleteClicked: (groups: List<String?>) -> Unit) :
    RecyclerView.Adapter<GroupListAdapter.ViewHolder>() {

    var items: List<AppNotification> = emptyList()
    /**
     * Membership is decided by AppNotification equals, so a reloaded list with equal items keeps
     * their highlight.
     */
    private val selectedItems: MutableList<AppNotification> = mutableListOf()
    /**
     * Non-null exactly while the contextual bar is open. Row taps read it to choose between
     * selecting and navigating.
     */
    private var actionMode: ActionMode? = null

    val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Storing the mode lets select invalidate it and lets row taps tell that selection is
            // active.
            actionMode = mode
            mode.menuInflater.inflate(R.menu.contextual_selection, menu)
            return true
        }

        // The title shows the selection count
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.title = selectedItems.size.toString()
            // Returning false tells the framework the menu itself was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Every menu item deletes. The ids go out as strings in selection order; for example,
            // picking ids 4 and then 9 sends "4" and "9".
            onDeleteClicked(selectedItems.map { it.id.toString() })
            // Finishing leads to onDestroyActionMode, which clears selectedItems. onDeleteClicked
            // has already received its own list from map, so that list is not emptied.
            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            selectedItems.clear()
            // A full redraw resets every row's background, since any of them may have been
            // highlighted.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_group, parent, false)
        // The binding is built by hand, and the inflated root must be a RelativeLayout or the cast
        // throws.
        val binding = TextItemBinding(
            view as RelativeLayout,
            view.findViewById(R.id.title),
            view.findViewById(R.id.icon),
            view.findViewById(R.id.subtitle),
            view.findViewById(R.id.timestamp)
        )
        // Passing the adapter lets the holder reach selectedItems and actionMode.
        return ViewHolder(this, binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.title.text = item.title
        binding.subtitle.text = item.message
        // formatSameDayTime shows only the time for a timestamp from today and only the date for
        // any other day.
        binding.timestamp.text = DateUtils.formatSameDayTime(
            item.timestamp, System.currentTimeMillis(), DateFormat.SHORT, DateFormat.SHORT
        )
        // The app may have been uninstalled since the chat was recorded
        val icon = try {
            holder.itemView.context.packageManager.getApplicationIcon(item.pkg.orEmpty())
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // A null drawable clears any icon left from the row's previous item.
        binding.icon.setImageDrawable(icon)
        // The background is set on every bind because recycled rows keep their old color.
        binding.root.setBackgroundColor(if (selectedItems.contains(item)) Color.LTGRAY else Color.WHITE)

        // actionMode is read at tap time rather than at bind time, so a row bound before the mode
        // started still selects.
        holder.itemView.setOnClickListener { view: View ->
            if (actionMode != null) {
                holder.select(item)
            } else {
                // The chat's id and title go to the messages screen as arguments, and a null title
                // is sent as an empty string.
                Navigation.findNavController(view).navigate(
                    R.id.action_homeFragment_to_messagesFragment,
                    bundleOf("groupId" to item.id, "title" to item.title.orEmpty())
                )
            }
        }
        // A new listener is created on each bind, so it holds the item now at this position.
        holder.itemView.setOnLongClickListener(GroupLongClickListener(holder, item))
    }

    class ViewHolder(val adapter: GroupListAdapter, val binding: TextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Adds the chat to the selection, or removes it when it is already there.
         */
        fun select(item: AppNotification) {
            val selectedItems = adapter.selectedItems
            // remove returns false when the item was not selected, so one call both tests
            // membership and removes.
            if (!selectedItems.remove(item)) {
                selectedItems.add(item)
            }
            // Reruns onPrepareActionMode so the title shows the new count. When no mode is open,
            // nothing happens.
            adapter.actionMode?.invalidate()
            // Only this row is rebound, at the holder's current position, to pick up its new
            // background.
            adapter.notifyItemChanged(adapterPosition)
        }
    }
}
