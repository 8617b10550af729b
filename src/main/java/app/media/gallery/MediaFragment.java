/*
 * Shows recovered media files as a vertical timeline grouped by day, with an empty-state panel
 * when there are none. onCreateView binds the layout, builds the adapter and attaches a
 * date-header decoration that reads the adapter's item list. It also observes the view model's
 * files and refills that same list on each change. Each resume reloads files and requests
 * permissions, and a granted result reloads again. On a fresh start it postpones the parent
 * fragment's enter transition and resumes it when the refreshed timeline is about to draw.
 */
package app.media.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.groups.RecoveredFilesViewModel;
import app.media.adapter.RecoveredMediaAdapter;
import app.media.model.FilterableItem;
import app.ui.binding.TimelineBinding;

import com.weldeza.deleted.messages.status.restoremessages.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import xyz.sangcomz.stickytimelineview.RecyclerSectionItemDecoration;
import xyz.sangcomz.stickytimelineview.TimeLineRecyclerView;
import xyz.sangcomz.stickytimelineview.model.RecyclerViewAttr;

public final class MediaFragment extends Fragment {

    public TimelineBinding binding;

    /**
     * Created on the first getValue and scoped to this fragment's own ViewModelStore.
     */
    public final Lazy viewModel;

    public RecoveredMediaAdapter adapter;



    public MediaFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);



        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(fragmentProvider);

        // The store provider gets this fragment from FragmentProvider, so the model is tied to
        // this fragment rather than to its activity or parent. A null factory means the default
        // factory is used, and Reflection turns the Java class into the Kotlin class the helper
        // expects.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RecoveredFilesViewModel.class), storeProvider, null);
    }

    public final RecoveredFilesViewModel getViewModel() {
        return (RecoveredFilesViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        // id follows each lookup, so when one fails the exception below names the missing view.
        // For example, if the panel is found but the title is not, id holds no_media_title.
        int id = R.id.no_media_panel;
        ConstraintLayout noMediaPanel = view.findViewById(R.id.no_media_panel);
        if (noMediaPanel != null) {
            id = R.id.no_media_title;
            TextView noMediaTitle = view.findViewById(R.id.no_media_title);
            if (noMediaTitle != null) {
                id = R.id.recycler_view;
                TimeLineRecyclerView timelineRecycler = view.findViewById(R.id.recycler_view);
                if (timelineRecycler != null) {
                    this.binding = new TimelineBinding((ConstraintLayout) view, noMediaPanel, noMediaTitle,
                            timelineRecycler);
                    ConstraintLayout root = binding.root;

                    // The adapter calls this to make the view model reload files.
                    Function0<Unit> onRefresh = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            getViewModel().loadFiles();
                            return Unit.INSTANCE;
                        }

                    };
                    adapter = new RecoveredMediaAdapter( this, onRefresh);

                    // This runs only on a fresh creation. After a state restore, the parent's
                    // callback is not set again and its transition is not postponed.
                    if (savedInstanceState == null) {
                        Fragment fragment = getParentFragment();
                        if (fragment != null) {
                            // Before shared elements are mapped, this callback restores the alpha
                            // of the adapter's hidden view.
                            SharedElementCallback transitionCallback = new TransitionCallback( this);
                            fragment.setExitSharedElementCallback(transitionCallback);
                        }
                        Fragment fragment2 = getParentFragment();
                        if (fragment2 != null) {
                            // Holds back the parent's enter transition until
                            // StartTransitionRunnable starts it, once data has arrived and the
                            // list is laid out.
                            fragment2.postponeEnterTransition();
                        }
                    }
                    binding.timeline.setLayoutManager(new LinearLayoutManager(getContext()));
                    TimeLineRecyclerView timeLineRecyclerView = binding.timeline;

                    // Passes the adapter's own list object, so the headers stay in step when the
                    // observer refills it.
                    DateHeaderCallback dateHeaderCallback = new DateHeaderCallback(this, adapter.items);
                    RecyclerViewAttr timelineAttrs = timeLineRecyclerView.recyclerViewAttr;
                    // Without timeline attributes the list is shown with no date headers.
                    if (timelineAttrs != null) {
                        Context context = timeLineRecyclerView.getContext();
                        timeLineRecyclerView.addItemDecoration(new RecyclerSectionItemDecoration(context, dateHeaderCallback, timelineAttrs));
                    }
                    binding.timeline.setAdapter(adapter);

                    // Update the list when the data changes
                    getViewModel().files.observe(getViewLifecycleOwner(), new Observer<List<FilterableItem>>() {
                        @Override
                        public void onChanged(List<FilterableItem> value) {
                            RecoveredMediaAdapter mediaAdapter = adapter;
                            List<FilterableItem> items = mediaAdapter.items;
                            // The list is cleared and refilled in place rather than replaced,
                            // because the date-header callback holds this same list object.
                            items.clear();
                            items.addAll(value);
                            // Redraws every row, since the list changed in place and no change is
                            // reported per item.
                            mediaAdapter.notifyDataSetChanged();
                            if (value.isEmpty())  {
                                binding.container.setVisibility(View.VISIBLE);
                                binding.timeline.setVisibility(View.GONE);
                            } else {
                                binding.container.setVisibility(View.GONE);
                                binding.timeline.setVisibility(View.VISIBLE);
                            }

                            // Wait for the views to be properly laid out
                            TimeLineRecyclerView timelineView = binding.timeline;
                            // Runs once just before the timeline's next draw, so the postponed
                            // transition starts with the rows already in place. It is scheduled on
                            // every update, not only after a postponement.
                            OneShotPreDrawListener.add(timelineView,
                                    new StartTransitionRunnable(timelineView, MediaFragment.this));
                        }
                    });


                    // Consume the launch intent once it has asked for recovery type 1
                    Activity activity = getActivity();
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            Bundle extras = intent.getExtras();
                            if (extras != null) {
                                // A missing key reads as -1, so only an explicit type 1 clears the
                                // intent.
                                int type = extras.getInt("recover_type", -1);
                                if (type == 1) {
                                    Activity f2 = getActivity();
                                    if (f2 != null) {
                                        f2.setIntent(null);
                                    }
                                }
                            }
                        }
                    }


                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null; id then holds that view's ID.
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, before the permission request below.
        getViewModel().loadFiles();

        // Request code 6247 must match the check in onRequestPermissionsResult.
        HelpLinks.requestPermissions(this, 6247);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reload only when exactly two results come back and both are granted. A partial or
        // denied result leaves the current list as it is.
        if (requestCode == 6247 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            getViewModel().loadFiles();
        }
    }
}
