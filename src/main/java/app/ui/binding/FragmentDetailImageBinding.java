/*
 * View binding for the image detail layout. inflate builds the view tree, finds the zoomable image
 * and the toolbar by ID, and wraps them with the root ConstraintLayout. The constructor only
 * stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.weldeza.deleted.messages.status.restoremessages.R;

public final class FragmentDetailImageBinding {
   public final PhotoView image;

   public final ConstraintLayout root;

   public final MaterialToolbar toolbar;

   public FragmentDetailImageBinding(ConstraintLayout root, PhotoView image, MaterialToolbar toolbar) {
      this.root = root;
      this.image = image;
      this.toolbar = toolbar;
   }

   public static FragmentDetailImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false makes the call return the layout root rather than the
      // parent; attaching happens by hand below.
      View view = inflater.inflate(R.layout.fragment_detail_image, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // missingId follows the view being checked, so the exception names the first required view
      // that was not found.
      int missingId = R.id.image;
      PhotoView image = (PhotoView) view.findViewById(R.id.image);
      if (image != null) {
         missingId = R.id.toolbar;
         MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
         if (toolbar != null) {
            return new FragmentDetailImageBinding((ConstraintLayout) view, image, toolbar);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
