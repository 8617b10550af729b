package app.media.gallery;

import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MessageListBinding;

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
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    // The adapter receives the list as given, including null.
    adapter.submitList(list);
    // 0 is View.VISIBLE and 8 is View.GONE. The empty-state texts show for a null or empty list
    // and hide otherwise.
    int isEmpty = list == null || list.isEmpty() ? 0 : 8;
    MessageListBinding binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    TextView noStatusTitle = binding.subtitleText;
    Intrinsics.checkNotNullExpressionValue(noStatusTitle, "binding.subtitleText");
    noStatusTitle.setVisibility(isEmpty);

    binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    TextView noStatusSubtitle = binding.titleText;
    Intrinsics.checkNotNullExpressionValue(noStatusSubtitle, "binding.titleText");
    noStatusSubtitle.setVisibility(isEmpty);

    binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    RecyclerView recyclerView = binding.recyclerView;
    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
    // The follow-up runs through a pre-draw listener, after recyclerView has laid out the new
    // items.
    Intrinsics.checkExpressionValueIsNotNull(OneShotPreDrawListener.add(recyclerView, new ListPreDrawRunnable(recyclerView, this)),
        "OneShotPreDrawListener.add(this) { action(this) }");

  }
}
