package app.groups;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.billing.BillingManager;
import app.media.gallery.model.AdStatus;
import app.media.gallery.model.AugmentedSkuDetails;

import com.weldeza.deleted.messages.status.restoremessages.database.LocalBillingDb;

import g.a.c0;
import g.a.j1;
import g.a.m0;
import g.a.m1;
import g.a.q;

import java.util.List;

public final class BillingViewModel extends j.q.a {
    public final String TAG;
    public final c0 scope;
    public final BillingManager billingRepository;
    public final LiveData<AdStatus> billingState;
    public final LiveData<List<AugmentedSkuDetails>> purchases;

    public BillingViewModel(Application application) {
        super(application);
        this.TAG = "BillingViewModel";
        q job = e.a.a.a.v0.m.o1.c_2.c(null, 1, null);
        m1 dispatcher = m0.a();
        // Scope built from its own job plus the dispatcher, so this view model's work can be ended
        // as a unit in b().
        this.scope = e.a.a.a.v0.m.o1.c_2.b(((j1) job).plus(dispatcher));
        BillingManager.Companion companion = BillingManager.Companion;
        BillingManager billingManager = BillingManager.instance;
        if (billingManager == null) {
            synchronized (companion) {
                // Read again under the lock, so two view models built at once share a single
                // manager.
                billingManager = BillingManager.instance;
                if (billingManager == null) {
                    billingManager = new BillingManager(application, null);
                    BillingManager.instance = billingManager;
                }
            }
        }
        this.billingRepository = billingManager;
        Log.d("BillingRepository", "startDataSourceConnections");
        Context applicationContext = billingManager.application.getApplicationContext();
        // Fails fast rather than building a billing client without a context.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // A new client replaces any previous one on the shared manager each time a view model is
        // built.
        c.b.a.a.d client = new c.b.a.a.d(true, applicationContext, billingManager);
        billingManager.playStoreBillingClient = client;
        billingManager.startDataSourceConnections();
        billingManager.localBillingDb = LocalBillingDb.Companion.getInstance(billingManager.application);
        this.billingState = (LiveData) this.billingRepository.billingStateLiveData.getValue();
        LiveData purchasesValue = (LiveData) this.billingRepository.purchasesLiveData.getValue();
        // purchases exposes the SKU details live data, not purchasesLiveData.
        this.purchases = (LiveData) this.billingRepository.skuDetailsLiveData.getValue();
    }

    @Override
    public void b() {
        Log.d(TAG, "onCleared");
        BillingManager billingManager = this.billingRepository;
        c.b.a.a.d client = (c.b.a.a.d) billingManager.playStoreBillingClient;
        // Ends the Play billing connection
        try {
            client.d_4.a();
            if (client.g != null) {
                c.b.a.a.d.a connection = client.g;
                // Cleared under the connection's own lock, so a callback racing with shutdown sees
                // g set.
                synchronized (connection.f) {
                    connection.h = null;
                    connection.g = true;
                }
            }
            // Unbinds only when both the connection and f exist. f is cleared either way.
            if (client.g != null && client.f != null) {
                c.e.b.b.e.e.b.e("BillingClient", "Unbinding from service.");
                client.e.unbindService(client.g);
                client.g = null;
            }
            client.f = null;
            if (client.q != null) {
                client.q.shutdownNow();
                client.q = null;
            }
        } catch (Exception exception) {
            String message = String.valueOf(exception);
            // 48 is the length of the fixed message prefix, so the builder never grows.
            int capacity = message.length() + 48;
            c.e.b.b.e.e.b.h("BillingClient",
                    new StringBuilder(capacity).append("There was an exception while ending connection: ").append(message).toString());
        } finally {
            // Client state: closed
            client.a = 3;
        }
        Log.d("BillingRepository", "endDataSourceConnections");
        // Runs only after the billing client is shut down.
        e.a.a.a.v0.m.o1.c_2.i(this.scope.o(), null, 1, null);
    }
}
