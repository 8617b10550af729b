/*
 * Builds the status screen from fragment_status by finding each required view, wrapping them in
 * FragmentStatusBinding, and attaching a MediaAdapter for status files and a SavedMediaAdapter in
 * a three-column grid for saved media. Both lists are driven by observers on the activity-scoped
 * StatusViewModel: statusFiles goes to StatusListObserver and mediaFiles to
 * SavedStatusListObserver, and each starts the parent's postponed enter transition before the next
 * draw. onResume reloads both lists and requests permissions with code 5864; a result granting
 * both entries reloads them again. The help menu item opens the help dialog.
 */
package app.media.gallery;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.adapter.MediaAdapter;
import app.media.gallery.adapter.SavedMediaAdapter;
import app.ui.binding.FragmentStatusBinding;
import app.groups.StatusViewModel;

import com.google.android.material.card.MaterialCardView;
import com.weldeza.deleted.messages.status.restoremessages.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Contains two lists showing status files and saved status files.
 */
public final class StatusListFragment extends Fragment {

  /**
   * Set in onCreateView once every required view is found; the observers and refresh listener read
   * it and assert it is non-null.
   */
  public FragmentStatusBinding binding;
  /**
   * Receives the status-file lists from StatusListObserver.
   */
  public MediaAdapter adapter;
  /**
   * Receives the saved-media lists from SavedStatusListObserver.
   */
  public SavedMediaAdapter savedAdapter;
  /**
   * Nothing is created until getViewModel first reads the value; the producers then resolve the
   * activity's store and factory, so the fragment must be attached by then.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection.getOrCreateKotlinClass(StatusViewModel.class), new ActivityViewModelStoreProducer(this),
      new ActivityViewModelFactoryProducer(this));

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without attaching to the container, because the fragment manager adds the returned
    // root itself.
    View view = inflater.inflate(R.layout.fragment_status,
        container, false);
    // id always holds the id being looked up, so the error at the end names the view that came back
    // null.
    int id = R.id.cardview_statuses;
    MaterialCardView cardviewStatuses = view.findViewById(R.id.cardview_statuses);

    if (cardviewStatuses != null) {
      id = R.id.no_status_subtitle;
      TextView noStatusSubtitle = view.findViewById(R.id.no_status_subtitle);

      if (noStatusSubtitle != null) {
        id = R.id.no_status_title;
        TextView noStatusTitle = view.findViewById(R.id.no_status_title);

        if (noStatusTitle != null) {
          id = R.id.recycler_view;
          RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

          if (recyclerView != null) {
            id = R.id.recycler_view_saved;
            RecyclerView recyclerViewSaved = view.findViewById(R.id.recycler_view_saved);

            if (recyclerViewSaved != null) {
              id = R.id.swiperefresh;
              SwipeRefreshLayout swiperefresh = view.findViewById(R.id.swiperefresh);

              if (swiperefresh != null) {
                id = R.id.swiperefresh_saved;
                SwipeRefreshLayout swiperefreshSaved = view.findViewById(R.id.swiperefresh_saved);

                if (swiperefreshSaved != null) {
                  // Built only after all seven lookups succeed; the root view is cast to
                  // CoordinatorLayout, so the layout's root must be one.
                  this.binding = new FragmentStatusBinding((CoordinatorLayout) view, cardviewStatuses,
                      noStatusSubtitle, noStatusTitle, recyclerView, recyclerViewSaved, swiperefresh,
                      swiperefreshSaved);
                  FragmentStatusBinding binding = this.binding;
                  Intrinsics.checkNotNull(binding);
                  CoordinatorLayout root = binding.coordinator;
                  Intrinsics.checkNotNullExpressionValue(root, "binding.coordinator");
                  // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
                  this.setHasOptionsMenu(true);
                  // Runs only on first creation, when there is no saved state, and only if the parent is
                  // set.
                  if (savedInstanceState == null) {
                    Fragment fragment = this.getParentFragment();
                    if (fragment != null) {
                      // The parent's enter transition then waits until a list observer's one-shot
                      // pre-draw runnable starts it, after a list emission reaches the screen.
                      fragment.postponeEnterTransition();
                    }
                  }
                  // Both adapters must exist before the observers below are registered, since
                  // their onChanged reads them and throws if unset.
                  adapter = new MediaAdapter(this);
                  savedAdapter = new SavedMediaAdapter(this);
                  Intrinsics.checkNotNull(binding);
                  Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                  MediaAdapter adapter = this.adapter;
                  // Cannot trigger here, because the field was assigned just above.
                  if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                  }
                  recyclerView.setAdapter(adapter);
                  Intrinsics.checkNotNull(binding);
                  Intrinsics.checkNotNullExpressionValue(recyclerViewSaved, "binding.historyRecyclerView");
                  SavedMediaAdapter savedAdapter = this.savedAdapter;
                  if (savedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("savedAdapter");
                    throw null;
                  }
                  recyclerViewSaved.setAdapter(savedAdapter);
                  Intrinsics.checkNotNull(binding);
                  Intrinsics.checkNotNullExpressionValue(recyclerViewSaved, "binding.historyRecyclerView");
                  // The saved list lays out as a grid of three columns.
                  recyclerViewSaved.setLayoutManager(new GridLayoutManager(getContext(), 3));
                  // Observing through the view lifecycle owner detaches both observers when the
                  // view is destroyed, so a recreated view registers fresh ones instead of
                  // stacking them.
                  getViewModel().statusFiles.observe(getViewLifecycleOwner(), new StatusListObserver(this));
                  getViewModel().mediaFiles.observe(getViewLifecycleOwner(), new SavedStatusListObserver(this));
                  Intrinsics.checkNotNull(binding);
                  // A pull on the saved list reloads media files through
                  // SavedStatusRefreshListener.
                  binding.swiperefreshSaved.setOnRefreshListener(new SavedStatusRefreshListener
                      (this));
                  Intrinsics.checkNotNull(binding);
                  // Attached to the status list only.
                  recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                      Intrinsics.checkNotNullParameter(rv, "rv");
                      Intrinsics.checkNotNullParameter(e, "e");
                      if (e.getAction() == MotionEvent.ACTION_MOVE) {
                        // Keep the parent from taking over a move gesture on the list
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                      }
                      // Returning false never consumes the event, so RecyclerView keeps scrolling
                      // itself and this listener's onTouchEvent receives nothing.
                      return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                      Intrinsics.checkNotNullParameter(rv, "rv");
                      Intrinsics.checkNotNullParameter(e, "e");
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                    }

                  });
                  return root;
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null; id names the first missing view, so with
    // recycler_view_saved absent the message ends with that view's qualified resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    boolean handled = false;
    // help_action has no break and falls into the empty default; any other item returns false.
    switch (item.getItemId()) {
      case R.id.help_action:
        Intrinsics.checkParameterIsNotNull(this, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(this);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
        Bundle bundle = new Bundle();
        // The help dialog gets an empty argument bundle and no navigation options.
        navController.navigate(R.id.action_homeFragment_to_helpDialogFragment, bundle, null, null);
        handled = true;

      default:
    }
    return handled;
  }


  @Override
  public void onResume() {
    super.onResume();
    // Both lists reload every time onResume runs, before permissions are asked for.
    getViewModel().loadStatusFiles();
    getViewModel().loadMediaFiles();

    // Request code 5864 must match the check in onRequestPermissionsResult.
    HelpLinks.requestPermissions(this, 5864);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Supplies the menu whose help_action item onOptionsItemSelected handles.
    inflater.inflate(R.menu.menu_status, menu);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    // The lists reload only if exactly two results came back and both are granted. Two grants
    // reload, while a denial or a one-entry array does nothing.
    if (requestCode == 5864) {
      // Index 0 is read only after the length check and index 1 only when index 0 was granted, so
      // a short array never throws; {0, 0} reloads, {0, -1} does not.
      boolean grantedStorageRead = grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
      boolean grantedStorageWrite = grantedStorageRead && grantResults[1] == PackageManager.PERMISSION_GRANTED;
      if (grantedStorageRead && grantedStorageWrite) {

        getViewModel().loadStatusFiles();
        getViewModel().loadMediaFiles();
      }
    }

  }

  public final StatusViewModel getViewModel() {
    // The Lazy returns the same StatusViewModel on every call, held in the host activity's store.
    return (StatusViewModel) this.viewModel.getValue();
  }
}
