/*
 * Inflates the media image row and binds its views in one call. inflate builds the layout and
 * attaches it if asked. It then looks up each required child and either returns a filled binding
 * or throws, naming the first missing ID. The constructor only stores references, and getRoot
 * returns the card, which is also the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.weldeza.deleted.messages.status.restoremessages.R;

/**
 * Holds the media image row's views. Here card and secondaryCard are the same object, both the
 * layout root.
 */
public final class ListItemMediaImageBinding {
   public final MaterialCardView card;

   public final TextView filename;

   public final View hideView;

   public final MaterialCardView secondaryCard;

   public final ImageView thumbnail;

   public final TextView ts;

   /**
    * The timestamp parameter lands in ts. Nothing here checks for null, so only inflate's lookups
    * or the caller guarantee that every field is set.
    */
   public ListItemMediaImageBinding(MaterialCardView card, MaterialCardView secondaryCard, TextView filename, View hideView, ImageView thumbnail, TextView timestamp) {
      this.card = card;
      this.secondaryCard = secondaryCard;
      this.filename = filename;
      this.hideView = hideView;
      this.thumbnail = thumbnail;
      this.ts = timestamp;
   }

   public MaterialCardView getRoot() {
      return card;
   }

   /**
    * The layout is inflated unattached, so view is always the layout root. With attachToParent
    * true it is added by hand, and parent must be non-null.
    */
   public static ListItemMediaImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent while not attaching still lets the inflater create layout params from
      // parent, so the row keeps its declared width and height. With a null parent those are
      // dropped.
      View view = inflater.inflate(R.layout.list_item_media_image, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // The root card is bound a second time as its own field
      MaterialCardView cardView = (MaterialCardView) view;
      // The lookups run in the order filename, hideimage, thumbnail, ts. missingId is updated
      // before each lookup, so the exception names the first ID that is absent.
      int missingId = R.id.filename;
      TextView filename = (TextView) view.findViewById(R.id.filename);
      if (filename != null) {
         missingId = R.id.hideimage;
         // hideView is looked up as a plain View, so any view type with this ID is accepted.
         View hideView = view.findViewById(R.id.hideimage);
         if (hideView != null) {
            missingId = R.id.thumbnail;
            // If a view has this ID but is not an ImageView, the cast throws ClassCastException
            // instead of the exception below.
            ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            if (thumbnail != null) {
               missingId = R.id.ts;
               TextView timestamp = (TextView) view.findViewById(R.id.ts);
               if (timestamp != null) {
                  // The first two arguments are the same root card, so card == secondaryCard. A
                  // change to one's state is seen through the other.
                  return new ListItemMediaImageBinding((MaterialCardView) view, cardView, filename, hideView, thumbnail, timestamp);
               }
            }
         }
      }

      // This runs only when a required view was not found, and it reports its resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      // The message ends with the full resource name, for example ending in ":id/ts" when only the
      // timestamp view is missing.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
