/*
 * Holds the views of a timeline layout as final fields; the constructor only stores them.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.sangcomz.stickytimelineview.TimeLineRecyclerView;

public final class TimelineBinding {
   /**
    * A ConstraintLayout passed separately from root, so callers must supply both.
    */
   public final ConstraintLayout container;

   public final ConstraintLayout root;

   public final TextView title;

   public final TimeLineRecyclerView timeline;

   public TimelineBinding(ConstraintLayout rootView, ConstraintLayout container, TextView title, TimeLineRecyclerView timeline) {
      this.root = rootView;
      this.container = container;
      this.title = title;
      this.timeline = timeline;
   }
}
