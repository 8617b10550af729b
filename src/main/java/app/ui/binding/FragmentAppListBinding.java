/*
 * View binding for the app list screen. bind looks up the search field, the list and the toolbar
 * in an inflated view and wraps them, failing when any of them is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weldeza.deleted.messages.status.restoremessages.R;

/**
 * Holds the app list screen's toolbar, search field and list.
 */
public final class FragmentAppListBinding {
   public final SearchView appFilter;

   public final RecyclerView appRv;

   public final MaterialToolbar toolbar;

   public FragmentAppListBinding(SearchView appFilter, RecyclerView appRv, MaterialToolbar toolbar) {
      this.appFilter = appFilter;
      this.appRv = appRv;
      this.toolbar = toolbar;
   }

   /**
    * Binds the views of an inflated app_list_fragment. missingId names the first ID that is
    * absent.
    */
   public static FragmentAppListBinding bind(View view) {
      // missingId moves forward before each lookup. If the list is found but the toolbar is not,
      // the message is "Missing required view with ID: " plus the toolbar's full name, such as
      // package:id/toolbar.
      int missingId = R.id.app_filter;
      // A view with this ID but another type throws ClassCastException here, not
      // NullPointerException.
      SearchView appFilter = (SearchView) view.findViewById(R.id.app_filter);
      if (appFilter != null) {
         missingId = R.id.app_rv;
         RecyclerView appRv = (RecyclerView) view.findViewById(R.id.app_rv);
         if (appRv != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
            if (toolbar != null) {
               return new FragmentAppListBinding(appFilter, appRv, toolbar);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
