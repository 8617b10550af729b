/*
 * Gathers an audio row's views into one object. The constructor only stores the references it is
 * handed, and getRoot returns the card given as rootView, which is the view a caller would attach.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The root card is kept as card, and secondaryCard is a separate card parameter. Both are
 * MaterialCardView, so swapping them compiles.
 */
public final class ListItemMediaAudioBinding {
   public final MaterialCardView card;

   public final ImageView playBtn;

   public final MaterialCardView secondaryCard;

   public final TextView ts;

   public final TextView filename;

   /**
    * Arguments arrive as filename, playBtn, ts, which is not the field order, so pass them by
    * position.
    */
   public ListItemMediaAudioBinding(MaterialCardView rootView, MaterialCardView secondaryCard, TextView filename, ImageView playBtn, TextView ts) {
      this.card = rootView;
      this.secondaryCard = secondaryCard;
      this.filename = filename;
      this.playBtn = playBtn;
      this.ts = ts;
   }

   public MaterialCardView getRoot() {
      return card;
   }
}
