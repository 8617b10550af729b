/*
 * Inflates the permission screen layout and binds ten views in one step. inflate builds the layout
 * unattached and adds it to parent on request. It then finds each child in a fixed order, and each
 * lookup runs only if the previous one succeeded. It returns a binding holding all of them, or
 * throws NullPointerException naming the first missing ID. The constructor takes root first and
 * then the other views, and only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.weldeza.deleted.messages.status.restoremessages.R;

/**
 * Holds the chat list and the permission panels shown above it, under a LinearLayout root.
 */
public final class PermissionPanelsBinding {
   public final LinearLayout allowAutostartPanel;

   public final LinearLayout allowNotificationPanel;

   public final RecyclerView list;

   /**
    * Unlike the other panels, noMessagesPanel is bound as a TextView, so the element with this ID
    * must be a TextView or a subclass.
    */
   public final TextView noMessagesPanel;

   public final MaterialButton permissionButton;

   public final MaterialButton restartServiceButton;

   public final LinearLayout restartServicePanel;

   /**
    * root is the inflated layout itself, not a child looked up by ID.
    */
   public final LinearLayout root;

   public final SwitchMaterial switchAutostart;

   public final SwitchMaterial switchPermission;

   public PermissionPanelsBinding(LinearLayout root, LinearLayout allowAutostartPanel, LinearLayout allowNotificationPanel, RecyclerView list, TextView noMessagesPanel, MaterialButton permissionButton, MaterialButton restartServiceButton, LinearLayout restartServicePanel, SwitchMaterial switchAutostart, SwitchMaterial switchPermission) {
      this.root = root;
      this.allowAutostartPanel = allowAutostartPanel;
      this.allowNotificationPanel = allowNotificationPanel;
      this.list = list;
      this.noMessagesPanel = noMessagesPanel;
      this.permissionButton = permissionButton;
      this.restartServiceButton = restartServiceButton;
      this.restartServicePanel = restartServicePanel;
      this.switchAutostart = switchAutostart;
      this.switchPermission = switchPermission;
   }

   /**
    * The layout is inflated unattached, so view is always the layout root. With attachToParent
    * true it is added by hand, and parent must be non-null.
    */
   public static PermissionPanelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Giving the inflater parent without attaching lets the root take layout params from parent,
      // so its layout width and height survive.
      View view = inflater.inflate(R.layout.permission_panels, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // missingId is updated before each lookup, so the exception names the first absent ID.
      int missingId = R.id.allow_autostart_panel;
      // Each cast throws ClassCastException if the view with that ID has another type. Only a
      // missing view leads to the NullPointerException at the end.
      LinearLayout allowAutostartPanel = (LinearLayout) view.findViewById(R.id.allow_autostart_panel);
      if (allowAutostartPanel != null) {
         missingId = R.id.allow_notification_panel;
         LinearLayout allowNotificationPanel = (LinearLayout) view.findViewById(R.id.allow_notification_panel);
         if (allowNotificationPanel != null) {
            missingId = R.id.list;
            // findViewById searches depth first from view and returns the first match, so each ID
            // must appear only once in the layout.
            RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
            if (list != null) {
               missingId = R.id.no_messages_panel;
               TextView noMessagesPanel = (TextView) view.findViewById(R.id.no_messages_panel);
               if (noMessagesPanel != null) {
                  missingId = R.id.permission_button;
                  MaterialButton permissionButton = (MaterialButton) view.findViewById(R.id.permission_button);
                  if (permissionButton != null) {
                     missingId = R.id.restart_service_button;
                     MaterialButton restartServiceButton = (MaterialButton) view.findViewById(R.id.restart_service_button);
                     if (restartServiceButton != null) {
                        missingId = R.id.restart_service_panel;
                        LinearLayout restartServicePanel = (LinearLayout) view.findViewById(R.id.restart_service_panel);
                        if (restartServicePanel != null) {
                           missingId = R.id.switch_autostart;
                           SwitchMaterial switchAutostart = (SwitchMaterial) view.findViewById(R.id.switch_autostart);
                           if (switchAutostart != null) {
                              missingId = R.id.switch_permission;
                              SwitchMaterial switchPermission = (SwitchMaterial) view.findViewById(R.id.switch_permission);
                              // All nine lookups must succeed to reach the return. A null at any
                              // step skips the rest and falls through to the throw.
                              if (switchPermission != null) {
                                 // This cast requires the layout's root element to be a LinearLayout.
                                 return new PermissionPanelsBinding((LinearLayout) view, allowAutostartPanel, allowNotificationPanel, list, noMessagesPanel, permissionButton, restartServiceButton, restartServicePanel, switchAutostart, switchPermission);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if both list and switch_permission are absent, missingId is still R.id.list,
      // because the lookups stop at list and never reach the switch.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
