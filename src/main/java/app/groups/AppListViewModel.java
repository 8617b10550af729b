package app.groups;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.billing.AppDetailsLoader;
import app.billing.AppEntryComparator;
import app.billing.AppInfoItem;
import app.billing.AppScanner;
import app.media.gallery.model.AppEntry;

import rewards.core.b91;

import e.y.b.p;

import g.a.c0;

import j.q.r;

import java.util.ArrayList;
import java.util.List;

public final class AppListViewModel extends j.q.a {
    public final AppScanner appScanner;
    /**
     * Holds no value until the background task has run.
     */
    public r<List<AppEntry>> appList;

    public AppListViewModel(Application application) {
        super(application);
        this.appScanner = new AppScanner(application);
        this.appList = new r<>();
        // Collects the installed non-system apps in the background
        @e.v.j.a.e_2(c = "com.weldeza.deleted.messages.status.restoremessages.viewmodels.AppListViewModel$1", f = "AppListViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadAppsCoroutine extends e.v.j.a.h implements p<c0, e.v.d<? super e.r>, Object> {
            public c0 scope;

            @Override
            public final Object e(Object value, Object completionArg) {
                e.v.d completion = (e.v.d) completionArg;
                LoadAppsCoroutine task = new LoadAppsCoroutine(completion);
                task.scope = (c0) value;
                return task.g(e.r.a);
            }

            @Override
            public final Object g(Object result) {
                b91.t4(result);
                AppListViewModel viewModel = AppListViewModel.this;
                r<List<AppEntry>> appList = viewModel.appList;
                AppScanner scanner = viewModel.appScanner;
                PackageManager packageManager = scanner.context.getPackageManager();
                // GET_META_DATA also loads each app's meta-data bundle.
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                ArrayList<ApplicationInfo> userApps = new ArrayList<>();
                for (ApplicationInfo info : installedApplications) {
                    // Skip system apps
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        userApps.add(info);
                    }
                }
                // Presized to the filtered list.
                ArrayList<AppEntry> entries = new ArrayList<>(b91.U(userApps, 10));
                for (ApplicationInfo info : userApps) {
                    AppDetailsLoader detailsLoader = new AppDetailsLoader(info, scanner, packageManager);
                    AppInfoItem infoItem = new AppInfoItem(info, scanner, packageManager);
                    String packageName = info.packageName;
                    Context context = scanner.context;
                    // The preferences name, the package name as key, and false are passed. The
                    // result becomes the entry's enabled flag.
                    boolean enabled = b91.Y0(context, "com.weldeza.deleted.messages.status.restoremessages.prefs",
                            info.packageName, false, 8);
                    entries.add(new AppEntry(detailsLoader, infoItem, packageName, enabled));
                }
                // Entries are ordered by AppEntryComparator before reaching appList.
                appList.k(e.u.f.D(entries, new AppEntryComparator<>()));
                return e.r.a;
            }

            public LoadAppsCoroutine(e.v.d completion) {
                super(2, completion);
            }

            @Override
            public final e.v.d<e.r> d(Object value, e.v.d<?> completion) {
                LoadAppsCoroutine task = new LoadAppsCoroutine(completion);
                task.scope = (c0) value;
                return (e.v.d<e.r>) (e.v.d) task;
            }
        }
        // The load is requested from the constructor, so no caller has to start it.
        e.a.a.a.v0.m.o1.c_2.T(i.a.a.b.a.W(this), null, null, new LoadAppsCoroutine(null), 3, null);
    }
}
