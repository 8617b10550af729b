/*
 * Stands in for xyz.sangcomz.stickytimelineview.RecyclerSectionItemDecoration of the sticky
 * timeline view library (not served to this build): a small replacement written for this project.
 * It leaves room above the first row of each section and draws the section's header text there.
 */
package xyz.sangcomz.stickytimelineview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.sangcomz.stickytimelineview.model.RecyclerViewAttr
import xyz.sangcomz.stickytimelineview.model.SectionInfo

class RecyclerSectionItemDecoration(
    context: Context,
    private val sectionCallback: SectionCallback,
    recyclerViewAttr: RecyclerViewAttr
) : RecyclerView.ItemDecoration() {

    private val padding = 8 * context.resources.displayMetrics.density
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = recyclerViewAttr.sectionTitleTextColor
        textSize = recyclerViewAttr.sectionTitleTextSize
    }
    private val backgroundPaint = Paint().apply { color = recyclerViewAttr.sectionBackgroundColor }
    private val headerHeight = (titlePaint.fontSpacing + 2 * padding).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) outRect.top = headerHeight
    }

    /**
     * Draws a header only above rows that start a section, and it scrolls away with them. The
     * library's decoration also keeps the current header pinned at the top and draws the timeline
     * line and dots, none of which this stub does.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !sectionCallback.isSection(position)) continue
            val sectionInfo = sectionCallback.getSectionHeader(position) ?: continue
            val top = (child.top - headerHeight).toFloat()
            c.drawRect(0f, top, parent.width.toFloat(), child.top.toFloat(), backgroundPaint)
            c.drawText(sectionInfo.title, parent.paddingLeft + padding, top + padding - titlePaint.ascent(), titlePaint)
        }
    }

    interface SectionCallback {
        fun isSection(position: Int): Boolean

        fun getSectionHeader(position: Int): SectionInfo?
    }
}
