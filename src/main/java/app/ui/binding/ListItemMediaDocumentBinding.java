package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The root card is kept as card, and secondaryCard is a separate card parameter. Both are
 * MaterialCardView, so swapping them compiles.
 */
public final class ListItemMediaDocumentBinding {
   public final MaterialCardView card;

   public final ImageView icon;

   public final MaterialCardView secondaryCard;

   public final TextView subtitle;

   public final TextView title;

   public ListItemMediaDocumentBinding(MaterialCardView rootView, MaterialCardView secondaryCard, TextView title, ImageView icon, TextView subtitle) {
      this.card = rootView;
      this.secondaryCard = secondaryCard;
      this.title = title;
      this.icon = icon;
      this.subtitle = subtitle;
   }

   public MaterialCardView getRoot() {
      return card;
   }
}
