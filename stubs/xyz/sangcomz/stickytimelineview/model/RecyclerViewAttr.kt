/*
 * Stands in for xyz.sangcomz.stickytimelineview.model.RecyclerViewAttr of the sticky timeline view
 * library (not served to this build): a small replacement written for this project, holding only
 * what its section decoration draws with.
 */
package xyz.sangcomz.stickytimelineview.model

class RecyclerViewAttr(
    val sectionBackgroundColor: Int,
    val sectionTitleTextColor: Int,
    val sectionTitleTextSize: Float
)
