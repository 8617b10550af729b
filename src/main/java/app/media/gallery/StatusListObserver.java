/*
 * Reacts to each statusFiles emission by submitting the list to the fragment's MediaAdapter,
 * showing or hiding the empty-state title and subtitle, and scheduling a one-shot pre-draw
 * runnable on the status RecyclerView that starts the parent fragment's postponed enter
 * transition. StatusListFragment creates it in onCreateView after setting the adapter and binding,
 * and registers it with the view lifecycle owner.
 */
package app.media.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentStatusBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StatusListObserver<T> implements Observer {
  public final StatusListFragment fragment;

  public StatusListObserver(StatusListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object value) {
    List list = (List) value;
    ListAdapter adapter = fragment.adapter;
    // Throws if onCreateView has not yet assigned the adapter.
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    // A null list clears the adapter, because ListAdapter treats submitList(null) as an empty
    // list.
    adapter.submitList(list);
    // The empty-state texts show for a null or empty list and hide otherwise.
    int emptyStateVisibility = list == null || list.isEmpty() ? View.VISIBLE : View.GONE;
    FragmentStatusBinding binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    TextView noStatusTitle = binding.noStatusTitle;
    Intrinsics.checkNotNullExpressionValue(noStatusTitle, "binding.noStatusTitle");
    // A list of three items gives GONE for both texts; an empty list gives VISIBLE.
    noStatusTitle.setVisibility(emptyStateVisibility);

    binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    TextView noStatusSubtitle = binding.noStatusSubtitle;
    Intrinsics.checkNotNullExpressionValue(noStatusSubtitle, "binding.noStatusSubtitle");
    noStatusSubtitle.setVisibility(emptyStateVisibility);

    binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    RecyclerView recyclerView = binding.recyclerView;
    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
    // Each emission adds one listener that runs before this RecyclerView's next draw and then
    // removes itself.
    Intrinsics.checkExpressionValueIsNotNull(OneShotPreDrawListener.add(recyclerView, new ListPreDrawRunnable(recyclerView, this)),
        "OneShotPreDrawListener.add(this) { action(this) }");

  }
}
