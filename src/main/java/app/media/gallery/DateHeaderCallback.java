/*
 * Tells the sticky timeline decoration where date headers go and what they say, reading timestamps
 * from the list it was given. A new section starts at the first item and at each item whose day
 * differs from the item before it.
 */
package app.media.gallery;

import android.content.Context;
import android.text.format.DateUtils;

import app.media.model.FilterableItem;

import java.util.Date;
import java.util.List;

import xyz.sangcomz.stickytimelineview.RecyclerSectionItemDecoration;
import xyz.sangcomz.stickytimelineview.model.SectionInfo;

final class DateHeaderCallback implements RecyclerSectionItemDecoration.SectionCallback {
    /**
     * The fragment's adapter shares this list and refills it in place on each update, so the
     * headers follow the current data without rebuilding this callback.
     */
    private final List<FilterableItem> media;
    private final MediaFragment owner;

    @Override
    public final boolean isSection(int position) {
        return position == 0 || !HelpLinks.isSameDay(new Date((media.get(position - 1)).timestamp),
                     new Date((media.get(position)).timestamp));
    }

    @Override
    public final SectionInfo getSectionHeader(int position) {
        FilterableItem item = this.media.get(position);
        Context context = owner.getContext();
        // Shows the month and day without the year, formatted for the device locale.
        String headerDate = DateUtils.formatDateTime(
                context,
                item.timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
        );
        return new SectionInfo(headerDate);
    }

    DateHeaderCallback(MediaFragment owner, List<FilterableItem> media) {
        this.owner = owner;
        this.media = media;
    }
}
