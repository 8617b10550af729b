package c.e.b.b.e.a;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.widget.TextView;

import com.weldeza.deleted.messages.status.restoremessages.DiamondsFragment;
import com.weldeza.deleted.messages.status.restoremessages.DiamondsFragment$AdHandler$RewardListener;
import com.weldeza.deleted.messages.status.restoremessages.MainActivity;
import app.media.gallery.AdsPreferences;
import app.ui.binding.StatusPreviewBinding;
import app.groups.AdsDisabledViewModel;

public final class ai extends rh {

    public final c.e.b.b.a.c0.b f;

    public ai(c.e.b.b.a.c0.b f) {
        this.f = f;
    }

    @Override
    public final void R5(int i) {
        c.e.b.b.a.c0.b listener = this.f;
        if (listener != null && (DiamondsFragment$AdHandler$RewardListener) listener == null) {
            throw null;
        }
    }

    @Override
    public final void V2(vg2 ad) {
        c.e.b.b.a.c0.b listener = this.f;
        if (listener != null) {
            vg2 inner = ad.i;
            if (listener == null) {
                throw null;
            }
        }
    }

    @Override
    public final void X(jh rewardItem) {
        c.e.b.b.a.c0.b listener = this.f;
        if (listener != null) {
            DiamondsFragment$AdHandler$RewardListener rewardListener = (DiamondsFragment$AdHandler$RewardListener) listener;
            AdsDisabledViewModel viewModel = DiamondsFragment.getViewModelOf(rewardListener.this$1.this$0);
            int amount;
            if (rewardItem != null) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    amount = rewardItem.C0();
                } catch (RemoteException e) {
                    j.z.c_2.F1("Could not forward getAmount to RewardItem", e);
                    amount = 0;
                }
            } else {
                amount = 0;
            }
            // Add the earned amount to the stored diamonds.
            AdsPreferences preferences = viewModel.adsPreferences;
            SharedPreferences sharedPreferences = preferences.getPreferences();
            preferences.setDiamonds(sharedPreferences, preferences.getDiamonds(sharedPreferences) + amount);
            if (!rewardListener.this$1.this$0.getViewModel().isAdsDisabled()) {
                rewardListener.this$1.this$0.getViewModel().setAdsDisabled(false);
            }
            StatusPreviewBinding binding = rewardListener.this$1.this$0.binding;
            TextView numDiamonds = binding.numDiamonds;
            AdsPreferences diamondPreferences = rewardListener.this$1.this$0.getViewModel().adsPreferences;
            numDiamonds.setText(String.valueOf(diamondPreferences.getDiamonds(diamondPreferences.getPreferences())));
        }
    }

    @Override
    public final void Y1() {
        c.e.b.b.a.c0.b listener = this.f;
        if (listener != null) {
            DiamondsFragment$AdHandler$RewardListener rewardListener = (DiamondsFragment$AdHandler$RewardListener) listener;
            if (rewardListener == null) {
                throw null;
            }
            c.e.b.b.a.c0.a rewardedAd = ((MainActivity) rewardListener.this$1.this$0.o0()).createRewardedAd();
            MainActivity.rewardedAd = rewardedAd;
        }
    }

    @Override
    public final void s3() {
        c.e.b.b.a.c0.b listener = this.f;
        if (listener != null && (DiamondsFragment$AdHandler$RewardListener) listener == null) {
            throw null;
        }
    }

}
