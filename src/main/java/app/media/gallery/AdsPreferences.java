/*
 * Stores ad settings in one private SharedPreferences file: how many days ads are off, when that
 * period started, and whether ads were bought off. Each accessor opens the file again through
 * getPreferences. Writes use commit, so they finish before returning.
 */
package app.media.gallery;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldeza.deleted.messages.status.restoremessages.R;

import java.util.concurrent.TimeUnit;

/**
 * The stored ad-free days, the date they count from, and whether ads were bought off.
 */
public final class AdsPreferences {
    public final Context context;

    public AdsPreferences(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.weldeza.deleted.messages.status.restoremessages.prefs", Context.MODE_PRIVATE);
    }

    public final int getDisabledDays(SharedPreferences preferences) {
        return preferences.getInt("disabled_ads_days", 0);
    }

    public final void setDisabledDays(SharedPreferences preferences, int days) {
        preferences.edit().putInt("disabled_ads_days", days).commit();
    }

    // Days left as of now, without writing
    public final int daysLeft(long now) {
        SharedPreferences preferences = getPreferences();
        long elapsed = Math.abs(now - preferences.getLong(context.getString(R.string.date_of_disabled_ads), 0L));
        // Partial days are dropped. For example, 3 stored days with 50 hours elapsed gives 3 - 2 =
        // 1. Once the period has passed, the result is clamped to 0. Because of the absolute
        // value, a start time in the future also counts as elapsed time.
        return (int) Math.max(0L, getDisabledDays(preferences) - TimeUnit.DAYS.convert(elapsed, TimeUnit.MILLISECONDS));
    }

    // Written by BillingManager when a verified purchase grants the entitlement
    public final boolean isAdsPurchased() {
        return getPreferences().getBoolean("ads_purchased", false);
    }

    public final void setAdsPurchased(boolean purchased) {
        getPreferences().edit().putBoolean("ads_purchased", purchased).commit();
    }

    public final long currentTime() {
        return System.currentTimeMillis();
    }
}
