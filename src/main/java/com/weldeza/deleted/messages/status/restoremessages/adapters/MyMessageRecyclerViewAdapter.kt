/*
 * Adapts a list of Message objects to RecyclerView rows. onCreateViewHolder inflates a row, and
 * the holder caches its three views. onBindViewHolder fills the text and time from items, tints
 * the card by deletion state, and stores the message in the row's tag for the shared click
 * listener. Row count and content both come from items, which is read on each call.
 */
package com.weldeza.deleted.messages.status.restoremessages.adapters

import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.gallery.ViewIds
import app.media.model.Message
import com.weldeza.deleted.messages.status.restoremessages.MessagesFragment
import com.weldeza.deleted.messages.status.restoremessages.R
import java.text.DateFormat

/**
 * Shows each message with its time, on a tinted card when the message is deleted.
 */
class MyMessageRecyclerViewAdapter(callbacks: MessagesFragment.Callbacks?) :
    RecyclerView.Adapter<MyMessageRecyclerViewAdapter.MessageViewHolder>() {
    /**
     * May be null; the click listener checks it before use.
     */
    private val listener: MessagesFragment.Callbacks? = callbacks
    /**
     * Starts empty, so no rows show until this list is replaced.
     */
    var items: List<Message> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // attachToRoot must stay false because RecyclerView adds the row itself. Attaching here
        // would give the view a parent too early.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_message, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // position is always below getItemCount, which reads this same items list.
        val item: Message = items.get(position)
        holder.messageText.text = item.msg
        var ts = ""
        // Today's messages show only the time. Older ones get a short date without year first,
        // e.g. "Mar 5, 9:41 AM" in a US locale.
        if (!DateUtils.isToday(item.timestamp)) {
            ts = DateUtils.formatDateTime(
                holder.itemView.context,
                item.timestamp,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            ) + ", "
        }
        // The Long timestamp is formatted as epoch milliseconds, so a message from today yields
        // only a time such as "9:41 AM".
        ts += DateFormat.getTimeInstance(DateFormat.SHORT).format(item.timestamp)
        holder.timeText.text = ts
        // The tag carries the message so the shared click listener can tell which row was tapped.
        holder.itemView.tag = item
        // One listener instance serves every row. It tells rows apart by their tag, not by holder.
        holder.itemView.setOnClickListener(onClickListener)
        // Both branches set a colour because cards are recycled. Without the else, a reused card
        // would stay tinted.
        if (item.isDeleted) {
            holder.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.deleted_message_bg
                )
            )
        } else {
            holder.cardView.setCardBackgroundColor(Color.WHITE)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private val onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The cast succeeds because onBindViewHolder sets the tag before it attaches this
            // listener.
            val item = v.tag as Message
            if (listener != null) {
                // Callbacks declares no method, so a click has nothing to hand on
            }
        }
    }

    /**
     * As an inner class, the holder keeps a reference to its adapter.
     */
    inner class MessageViewHolder(private val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val messageText: TextView
        val timeText: TextView
        val cardView: CardView

        /**
         * Adds the row's message text to the default description, so a printed holder shows which
         * message it displays.
         */
        override fun toString(): String {
            return super.toString() + " '" + messageText.text + "'"
        }

        /**
         * Views are looked up once per holder. card_message must be a CardView or the cast throws.
         */
        init {
            messageText = mView.findViewById<TextView>(ViewIds.msg)
            timeText = mView.findViewById<TextView>(ViewIds.ts)
            cardView = mView.findViewById<View>(R.id.card_message) as CardView
        }
    }
}
