/*
 * Connects the UI to a BillingManager shared across the process. The constructor creates that
 * manager once, builds a billing client whose listener is the manager, stores the client on the
 * manager, starts its connections and attaches the local billing database. It then exposes the
 * manager's billing state and SKU details as LiveData. onCleared ends the client connection and
 * cancels the scope.
 */
package app.groups;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.billing.BillingManager;
import app.media.gallery.model.AdStatus;
import app.media.gallery.model.AugmentedSkuDetails;

import com.android.billingclient.api.BillingClient;
import com.weldeza.deleted.messages.status.restoremessages.database.LocalBillingDb;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.List;

public final class BillingViewModel extends AndroidViewModel {
    public final String TAG;
    public final CoroutineScope scope;
    public final BillingManager billingRepository;
    public final LiveData<AdStatus> billingState;
    public final LiveData<List<AugmentedSkuDetails>> purchases;

    public BillingViewModel(Application application) {
        super(application);
        this.TAG = "BillingViewModel";
        CompletableJob job = JobKt.Job(null);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // Scope built from its own job plus the dispatcher, so this view model's work can be ended
        // as a unit in onCleared().
        this.scope = CoroutineScopeKt.CoroutineScope(((Job) job).plus(dispatcher));
        BillingManager.Companion companion = BillingManager.Companion;
        BillingManager billingManager = BillingManager.instance;
        // The instance is checked once without the lock and again inside it, so two view models
        // created at the same time still end up with a single manager.
        if (billingManager == null) {
            synchronized (companion) {
                billingManager = BillingManager.instance;
                if (billingManager == null) {
                    billingManager = new BillingManager(application);
                    BillingManager.instance = billingManager;
                }
            }
        }
        this.billingRepository = billingManager;
        Log.d("BillingRepository", "startDataSourceConnections");
        Context applicationContext = billingManager.application.getApplicationContext();
        // Fails before any billing client is built.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Pending purchases are enabled, and the manager receives purchase updates as the
        // listener.
        BillingClient client = BillingClient.newBuilder(applicationContext).enablePendingPurchases().setListener(billingManager).build();
        // The client is stored before startDataSourceConnections runs. Each new view model
        // replaces the client on the shared manager.
        billingManager.playStoreBillingClient = client;
        billingManager.startDataSourceConnections();
        billingManager.localBillingDb = LocalBillingDb.Companion.getInstance(billingManager.application);
        this.billingState = (LiveData) this.billingRepository.billingStateLiveData.getValue();
        LiveData purchasesValue = (LiveData) this.billingRepository.purchasesLiveData.getValue();
        // purchases is filled from skuDetailsLiveData, not from purchasesLiveData.
        this.purchases = (LiveData) this.billingRepository.skuDetailsLiveData.getValue();
    }

    @Override
    public void onCleared() {
        Log.d(TAG, "onCleared");
        BillingManager billingManager = this.billingRepository;
        // Ends the Play billing connection
        billingManager.playStoreBillingClient.endConnection();
        Log.d("BillingRepository", "endDataSourceConnections");
        // Cancels the Job held in the scope's context, which stops any coroutine launched in this
        // scope.
        JobKt.cancel(this.scope.getCoroutineContext(), null);
    }
}
