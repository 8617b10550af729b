package app.media.gallery;

import android.content.Context;
import android.text.format.DateUtils;

import app.media.model.FilterableItem;

import java.util.Date;
import java.util.List;

final class DateHeaderCallback implements o.a.a.f.a {
    private final List<FilterableItem> media;
    private final MediaFragment owner;

    @Override
    public final boolean a(int i) {
        return i == 0 || !HelpLinks.isSameDay(new Date((media.get(i - 1)).timestamp),
                     new Date((media.get(i)).timestamp));
    }

    @Override
    public final o.a.a.g.b b(int i) {
        FilterableItem media = this.media.get(i);
        Context appContext = owner.k();
        String headerDate = DateUtils.formatDateTime(
                appContext,
                media.timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
        );
        return new o.a.a.g.b(headerDate, null, null, 6);
    }

    DateHeaderCallback(MediaFragment owner, List<FilterableItem> media) {
        this.owner = owner;
        this.media = media;
    }
}
