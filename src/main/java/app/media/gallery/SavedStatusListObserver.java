/*
 * Feeds each new saved-media list from StatusViewModel's mediaFiles into the fragment's saved
 * adapter, then schedules a one-shot pre-draw runnable on historyRecyclerView that starts the
 * parent fragment's postponed enter transition. StatusListFragment registers it in onCreateView
 * after creating the adapter and binding.
 */
package app.media.gallery;

import androidx.core.view.OneShotPreDrawListener;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentStatusBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SavedStatusListObserver<T> implements Observer {
  public final StatusListFragment fragment;

  public SavedStatusListObserver(StatusListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object value) {
    List list = (List) value;
    ListAdapter savedAdapter = fragment.savedAdapter;
    // Throws if the fragment has not yet created its saved adapter.
    if (savedAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("savedAdapter");
      throw null;
    }
    savedAdapter.submitList(list);
    FragmentStatusBinding binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    RecyclerView historyRecyclerView = binding.historyRecyclerView;
    Intrinsics.checkNotNullExpressionValue(historyRecyclerView, "binding.historyRecyclerView");
    // Each emission adds one listener that fires before the next draw and then unregisters itself;
    // unlike the status observer, no empty-state views change.
    Intrinsics.checkExpressionValueIsNotNull(OneShotPreDrawListener.add(historyRecyclerView, new SavedListPreDrawRunnable(historyRecyclerView, this)),
        "OneShotPreDrawListener.add(this) { action(this) }");
  }
}
