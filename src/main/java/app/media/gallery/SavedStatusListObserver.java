package app.media.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MessageListBinding;

import e.y.c.j_2;
import j.i.m.k_2;
import j.q.s;
import j.u.d.w;

import java.util.List;

public final class SavedStatusListObserver<T> implements s {
  public final StatusListFragment fragment;

  public SavedStatusListObserver(StatusListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(Object value) {
    List list = (List) value;
    w savedAdapter = fragment.savedAdapter;
    if (savedAdapter == null) {
      j_2.k("savedAdapter");
      throw null;
    }
    // No empty-state views are toggled for the saved list; it only receives the new items.
    savedAdapter.m(list);
    MessageListBinding binding = fragment.binding;
    j_2.c(binding);
    RecyclerView historyRecyclerView = binding.recyclerViewSaved;
    j_2.d(historyRecyclerView, "binding.recyclerViewSaved");
    // The follow-up is deferred until the saved list is about to draw.
    j_2.b(k_2.a(historyRecyclerView, new SavedListPreDrawRunnable(historyRecyclerView, this)),
        "OneShotPreDrawListener.add(this) { action(this) }");
  }
}
