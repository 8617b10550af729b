/*
 * Builds the list of installed apps that lack the system flag as soon as the view model is
 * created. The constructor launches a coroutine that queries the package manager, wraps each app
 * with icon and label loaders and a saved on/off flag, sorts the entries with AppEntryComparator
 * and posts them to appList. Observers see nothing until that background pass finishes.
 */
package app.groups;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.billing.AppEntryComparator;
import app.billing.AppIconLoader;
import app.billing.AppLabelLoader;
import app.billing.AppScanner;
import app.media.gallery.model.AppEntry;

import rewards.core.AppUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

public final class AppListViewModel extends AndroidViewModel {
    public final AppScanner appScanner;
    public MutableLiveData<List<AppEntry>> appList;

    public AppListViewModel(Application application) {
        super(application);
        this.appScanner = new AppScanner(application);
        this.appList = new MutableLiveData<>();
        // Collects the installed non-system apps in the background
        final class LoadAppsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public CoroutineScope scope;

            @Override
            public final Object invoke(CoroutineScope value, Continuation<? super Unit> completionArg) {
                LoadAppsCoroutine task = new LoadAppsCoroutine(completionArg);
                task.scope = value;
                return task.invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure instead of running the
                // body.
                ResultKt.throwOnFailure(result);
                AppListViewModel viewModel = AppListViewModel.this;
                MutableLiveData<List<AppEntry>> appList = viewModel.appList;
                AppScanner scanner = viewModel.appScanner;
                PackageManager packageManager = scanner.context.getPackageManager();
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                ArrayList<ApplicationInfo> userApps = new ArrayList<>();
                for (ApplicationInfo info : installedApplications) {
                    // Skip system apps
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        userApps.add(info);
                    }
                }
                // userApps is a collection, so its real size sets the capacity; 10 is only the
                // fallback for non-collections.
                ArrayList<AppEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userApps, 10));
                for (ApplicationInfo info : userApps) {
                    AppIconLoader iconLoader = new AppIconLoader(info, scanner, packageManager);
                    AppLabelLoader labelLoader = new AppLabelLoader(info, scanner, packageManager);
                    String packageName = info.packageName;
                    Context context = scanner.context;
                    // The flag is looked up by package name in a fixed preferences file and
                    // defaults to false, so an app that was never toggled shows as off.
                    boolean enabled = AppUtils.getBooleanPref(context, "com.weldeza.deleted.messages.status.restoremessages.prefs",
                            info.packageName, false);
                    entries.add(new AppEntry(iconLoader, labelLoader, packageName, enabled));
                }
                // Uses postValue rather than setValue because this runs on an IO worker thread.
                // Only the sorted copy is published.
                appList.postValue(CollectionsKt.sortedWith(entries, new AppEntryComparator<>()));
                return Unit.INSTANCE;
            }

            public LoadAppsCoroutine(Continuation completion) {
                // Arity 2 matches the scope and continuation parameters of Function2.
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                LoadAppsCoroutine task = new LoadAppsCoroutine(completion);
                task.scope = (CoroutineScope) value;
                return (Continuation<Unit>) (Continuation) task;
            }
        }
        // DEFAULT start schedules the scan right away on the IO dispatcher, inside the scope that
        // belongs to this view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadAppsCoroutine(null));
    }
}
