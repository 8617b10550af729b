/*
 * View binding for the video detail layout. inflate builds the view tree, finds the toolbar and
 * then the VideoView by ID, and returns them with the root. The constructor only stores the
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldeza.deleted.messages.status.restoremessages.R;

public final class VideoDetailBinding {
   public final ConstraintLayout root;

   public final Toolbar toolbar;

   public final VideoView videoView;

   public VideoDetailBinding(ConstraintLayout root, Toolbar toolbar, VideoView videoView) {
      this.root = root;
      this.toolbar = toolbar;
      this.videoView = videoView;
   }

   public static VideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach set to false keeps the return value the layout root; the optional attach to the
      // parent follows.
      View view = inflater.inflate(R.layout.fragment_video_detail_status, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // missingId moves on with each lookup, so a failure reports the first absent view; the cast
      // assumes the layout root is a ConstraintLayout.
      int missingId = R.id.toolbar;
      Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
      if (toolbar != null) {
         missingId = R.id.video;
         VideoView videoView = (VideoView) view.findViewById(R.id.video);
         if (videoView != null) {
            return new VideoDetailBinding((ConstraintLayout) view, toolbar, videoView);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
