/*
 * Decides whether ads are suppressed by combining a purchase flag with a count of disabled days
 * that AdsPreferences keeps in shared preferences. checkAdsDisabled reads and rewrites both the
 * count and a stored date. isAdsDisabled checks only the purchase flag.
 */
package app.groups;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.media.gallery.AdsPreferences;

import com.weldeza.deleted.messages.status.restoremessages.R;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class AdsDisabledViewModel extends AndroidViewModel {
    public final AdsPreferences adPreferences;
    public final MutableLiveData<Integer> remainingDays;
    public final LiveData<Integer> remainingDaysLive;

    // Ads stay off while purchased or while disabled days remain; countDown subtracts the days passed since the stored date
    public final boolean checkAdsDisabled(boolean countDown) {
        AdsPreferences store = adPreferences;
        boolean purchased = store.isAdsPurchased();
        boolean disabled = true;
        if (!purchased) {
            SharedPreferences preferences = store.getPreferences();
            int days = store.getDisabledDays(preferences);
            if (days > 0) {
                SharedPreferences.Editor editor;
                // Without counting down, the day count is left unchanged and only the reference
                // date is set to now.
                if (!countDown) {
                    editor = preferences.edit();
                    editor.putLong(store.context.getString(R.string.date_of_disabled_ads), store.currentTime());
                    editor.commit();
                    return disabled;
                }
                Date date = new Date(preferences.getLong(store.context.getString(R.string.date_of_disabled_ads), 0L));
                long elapsed = Math.abs(store.currentTime() - date.getTime());
                // The TimeUnit conversion truncates to whole days. For example, 3 days stored and
                // 2.5 days elapsed gives 3 - 2 = 1 left, and the date is then reset to now.
                int left = (int) (days - TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS));
                // Zero left still returns true but stores 0, so the next call takes the days <= 0
                // path and returns false.
                if (left >= 0) {
                    store.setDisabledDays(preferences, left);
                    editor = preferences.edit();
                    editor.putLong(store.context.getString(R.string.date_of_disabled_ads), store.currentTime());
                    editor.commit();
                    return disabled;
                }
                // A negative result means more days have passed than remained, so the count is
                // cleared and the method falls through to return false.
                store.setDisabledDays(preferences, 0);
            }
            disabled = false;
        }
        return disabled;
    }

    public AdsDisabledViewModel(Application application) {
        super(application);
        this.adPreferences = new AdsPreferences(application);
        this.remainingDays = new MutableLiveData<>();
        this.remainingDaysLive = remainingDays;
    }

    public static boolean checkAdsDisabled$default(AdsDisabledViewModel viewModel, boolean countDown, int mask) {
        // When bit 1 of mask is set, the caller omitted countDown and true is used. For example,
        // mask 1 ignores the passed value and mask 0 keeps it.
        return viewModel.checkAdsDisabled((mask & 1) != 0 ? true : countDown);
    }

    public final boolean isAdsDisabled() {
        return adPreferences.isAdsPurchased();
    }
}
