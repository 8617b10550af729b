/*
 * Stands in for xyz.sangcomz.stickytimelineview.TimeLineRecyclerView of the sticky timeline view
 * library (not served to this build): a small replacement written for this project. Inflated from
 * a layout it holds default attributes; built in code (no AttributeSet) it holds none, as the
 * library does.
 */
package xyz.sangcomz.stickytimelineview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import xyz.sangcomz.stickytimelineview.model.RecyclerViewAttr

class TimeLineRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Uses fixed colours and 14 sp text whatever the layout sets, while the library reads these
     * values from the layout's attributes.
     */
    @JvmField
    var recyclerViewAttr: RecyclerViewAttr? = attrs?.let {
        RecyclerViewAttr(
            Color.WHITE,
            Color.DKGRAY,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        )
    }
}
