/*
 * Shows a list of AppEntry rows, each with a checkbox labelled by title and an icon loaded through
 * Glide, and narrows the list by title text. allItems is the full set and filteredItems is the set
 * on screen: the filter builds a new list on a worker thread, and publishResults copies it into
 * filteredItems and redraws. Each toggled checkbox reports the on-screen entry and its new state
 * through onClick.
 */
package app.media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.gallery.ViewIds
import app.media.gallery.model.AppEntry
import app.ui.binding.SelectableItemBinding
import com.bumptech.glide.Glide
import com.weldeza.deleted.messages.status.restoremessages.R
import java.util.Locale

class AppListAdapter(private val onClick: (item: AppEntry, isChecked: Boolean) -> Unit) :
    RecyclerView.Adapter<AppListAdapter.ViewHolder>(), Filterable {

    /**
     * Nothing in this class writes allItems, so callers must fill it before filtering shows any
     * rows.
     */
    val allItems: MutableList<AppEntry> = mutableListOf()
    /**
     * Positions from the adapter index into this list, so it must match getItemCount and change
     * only on the main thread.
     */
    val filteredItems: MutableList<AppEntry> = mutableListOf()

    class ViewHolder(binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val checkBox: CheckBox = binding.checkBox
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_app, parent, false)
        // Bind the views by hand and report the first one that is missing
        var missingId = R.id.app_checkbox
        val checkBox = view.findViewById<CheckBox>(R.id.app_checkbox)
        if (checkBox != null) {
            missingId = R.id.app_icon
            val icon = view.findViewById<ImageView>(R.id.app_icon)
            if (icon != null) {
                val binding = SelectableItemBinding(
                    view as ConstraintLayout,
                    checkBox,
                    icon
                )

                val holder = ViewHolder(binding)
                // Attached once per holder, so setting isChecked while binding also fires this
                // whenever the recycled box's state differs from the entry's.
                holder.checkBox.setOnCheckedChangeListener{ _, isChecked ->
                    // A row being removed or relaid out has no position.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION)
                        onClick(filteredItems[holder.adapterPosition], isChecked)
                }
                return holder
            }
        }
        // Reached only when a lookup fails; missingId then names the failing view, for example
        // app_icon when the checkbox was found but the icon was not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filteredItems[position]

        holder.checkBox.text = item.title
        holder.checkBox.isChecked = item.checked
        Glide.with(holder.itemView).load(item.icon).into(holder.itemView.findViewById<ImageView>(ViewIds.app_icon))
    }

    override fun getFilter(): Filter {
        return AppListFilter()
    }

    /**
     * Filtering for [Filterable]
     */
    private inner class AppListFilter : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            // A null constraint becomes the text "null", which is not empty and so filters by that
            // word.
            val charString = sequence.toString()
            // Filled on the worker thread; the rows the list reads change only in publishResults.
            val filteredItems = mutableListOf<AppEntry>()

            if (charString.isEmpty()) {
                filteredItems.addAll(allItems)
            } else {
                val filteredList = allItems.filter {
                    // Both sides are lowercased in the default locale, so "chat" matches a title
                    // of "WhatsChat".
                    it.title.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))
                }
                filteredItems.addAll(filteredList)
            }

            val results = FilterResults()
            results.values = filteredItems
            return results
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            // If results is null or not a list, the screen ends up empty rather than keeping old
            // rows.
            filteredItems.clear()
            @Suppress("UNCHECKED_CAST")
            (results?.values as? List<AppEntry>)?.let { filteredItems.addAll(it) }
            notifyDataSetChanged()
        }

    }
}
