/*
 * Stands in for xyz.sangcomz.stickytimelineview.model.SectionInfo of the sticky timeline view
 * library (not served to this build): a small replacement written for this project, title only.
 */
package xyz.sangcomz.stickytimelineview.model

data class SectionInfo(val title: String)
