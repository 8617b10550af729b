package app.media.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.media.gallery.ViewIds;
import app.media.model.MediaItem;

import com.weldeza.deleted.messages.status.restoremessages.R;

import j.z.c0;
import j.z.f0;

import kotlin.Pair;

/**
 * One listener class serves both view types. Type 0 opens the video detail screen without a shared
 * element. Type 1 opens the image detail screen with the thumbnail as a shared element. Any other
 * type throws NullPointerException.
 */
final class ItemClickListener implements View.OnClickListener {

    final Object adapter;
    final Object holder;
    final int type;

    @Override
    public final void onClick(View view) {
        int position = 0;
        Bundle bundle;
        switch(type) {

            case 0:
                Fragment f = ((MediaAdapter)adapter).fragment.z;
                if (f != null) {
                    f.u0(null);
                }
                MediaAdapter adapter =  (MediaAdapter)this.adapter;
                int position2 = ((VideoViewHolder)holder).f();
                MediaItem item = adapter.h.f.get(position2);
                NavController controller = i.a.a.b.a.C(view);
                String videoPath = item.path;
                // Both branches send the same arguments: the file path under "statusPath" and
                // "saved" set to false.
                bundle = new Bundle();
                bundle.putString("statusPath", videoPath);
                bundle.putBoolean("saved", false);
                controller.g(R.id.action_homeFragment_to_videoDetailStatusFragment, bundle, null, null);
                break;
            case 1:
                Context context = ((MediaAdapter)this.adapter).fragment.k();
                f0 transitionInflater = new f0(context);
                // The grid exit transition is inflated here and handed on only for image clicks.
                // The video branch passes null instead.
                c0 trans = transitionInflater.c(R.transition.grid_exit_transition);
                Fragment f3 = ((MediaAdapter)this.adapter).fragment.z;
                if (f3 != null) {
                    f3.u0(trans);
                }
                MediaAdapter adapter2 =  (MediaAdapter)this.adapter;
                position = ((ImageViewHolder)holder).f();
                MediaItem item2 = adapter2.h.f.get(position);
                String statusPath = item2.path;
                View itemView = ((ImageViewHolder)holder).itemView;
                // The thumbnail is looked up again by id. Its transition name, set in
                // onBindViewHolder, is what pairs it with the destination's shared element.
                ImageView thumbnail = (ImageView) itemView.findViewById(ViewIds.thumbnail);
                String transitionName = thumbnail.getTransitionName();
                Pair[] element = {
                        new Pair(thumbnail, transitionName)
                };
                j.t.a0.a.b extras = i.a.a.b.a.a(element);
                NavController localNavController = i.a.a.b.a.C(view);
                bundle = new Bundle();
                bundle.putString("statusPath", statusPath);
                bundle.putBoolean("saved", false);
                int action = R.id.action_homeFragment_to_detailStatusFragment;
                localNavController.g(action, bundle, null, extras);
                break;
            default:
                throw null;
        }
    }

    public ItemClickListener(int type, Object holder, Object adapter) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
    }
}
