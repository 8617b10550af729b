package app.media.gallery;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MessageListBinding;

import e.y.c.j_2;
import j.i.m.k_2;
import j.q.s;
import j.u.d.w;

import java.util.List;

public final class StatusListObserver<T> implements s {
  public final StatusListFragment fragment;

  public StatusListObserver(StatusListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(Object value) {
    List list = (List) value;
    w adapter = fragment.adapter;
    if (adapter == null) {
      j_2.k("adapter");
      throw null;
    }
    // The adapter receives the list as given, including null.
    adapter.m(list);
    // 0 is View.VISIBLE and 8 is View.GONE. The empty-state texts show for a null or empty list
    // and hide otherwise.
    int isEmpty = list == null || list.isEmpty() ? 0 : 8;
    MessageListBinding binding = fragment.binding;
    j_2.c(binding);
    TextView noStatusTitle = binding.noStatusTitle;
    j_2.d(noStatusTitle, "binding.noStatusTitle");
    noStatusTitle.setVisibility(isEmpty);

    binding = fragment.binding;
    j_2.c(binding);
    TextView noStatusSubtitle = binding.noStatusSubtitle;
    j_2.d(noStatusSubtitle, "binding.noStatusSubtitle");
    noStatusSubtitle.setVisibility(isEmpty);

    binding = fragment.binding;
    j_2.c(binding);
    RecyclerView recyclerView = binding.recyclerView;
    j_2.d(recyclerView, "binding.recyclerView");
    // The follow-up runs through a pre-draw listener, after recyclerView has laid out the new
    // items.
    j_2.b(k_2.a(recyclerView, new ListPreDrawRunnable(recyclerView, this)),
        "OneShotPreDrawListener.add(this) { action(this) }");

  }
}
