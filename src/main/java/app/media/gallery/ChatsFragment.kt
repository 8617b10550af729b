/*
 * Shows the recovered chat groups, plus panels that ask for notification-listener access, open a
 * vendor autostart screen, or restart the listener service. The view model's chats feed the
 * adapter, and deletes chosen in the adapter run on the view model. refreshPermissionPanels runs
 * on every resume and after either settings screen returns, and shows or hides each panel from the
 * current state. The nested click listener carries an action code and the fragment, and reaches
 * back into its binding, helper and request codes. The binding exists only between onCreateView
 * and onDestroyView, so every binding!! read assumes the view is alive.
 */
package app.media.gallery

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.media.adapter.GroupListAdapter
import app.ui.binding.PermissionPanelsBinding
import app.media.gallery.groups.GroupViewModel
import app.groups.deleteGroupsCoroutine
import com.weldeza.deleted.messages.status.restoremessages.NotificationListener
import kotlinx.coroutines.launch
import rewards.core.AppUtils

class ChatsFragment : Fragment() {

    /**
     * Created in onCreateView, before the observer in onViewCreated assigns items to it.
     */
    lateinit var adapter: GroupListAdapter
    /**
     * Set in onViewCreated. The delete lambda reads it only when a delete is clicked, which is
     * after it has been assigned.
     */
    lateinit var groupViewModel: GroupViewModel
    var binding: PermissionPanelsBinding? = null
    /**
     * Built in onCreateView with this fragment. It supplies the context, the preference name and
     * key, and the intent used for the autostart screen.
     */
    lateinit var autostartManager: AutostartHelper
    /**
     * These codes tell the two kinds of settings screen apart in onActivityResult.
     */
    val restartRequestCode = 1823
    val autostartRequestCode = 5318

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated fresh for each view. The nullable field holding it is cleared in onDestroyView.
        binding = PermissionPanelsBinding.inflate(inflater, container, false)
        val view = binding!!.root

        // The delete runs in viewModelScope, so it is tied to the view model rather than to this
        // view.
        adapter = GroupListAdapter(onDeleteClicked = { groups ->
            val viewModel = groupViewModel
            viewModel.viewModelScope.launch(
                block = { viewModel.deleteGroupsCoroutine(groups) }
            )
        })
        // Attached before onViewCreated registers the observer, so the first emission already has
        // an adapter to fill.
        binding!!.list.adapter = adapter
        autostartManager = AutostartHelper(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped because the fragment can outlive its view; it is rebuilt in
        // onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up changes the user made in system settings while this screen was
        // in the background.
        refreshPermissionPanels()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model and its data survive a configuration
        // change.
        groupViewModel = ViewModelProvider(this).get(GroupViewModel::class.java)

        // Observing with viewLifecycleOwner ties delivery to this view. Updates stop when the view
        // is destroyed, and a recreated view registers its own observer.
        groupViewModel.chats.observe(viewLifecycleOwner, Observer { chats ->
            adapter.items = chats
            // The whole list is redrawn on each emission, because no diff between the old and new
            // lists is computed.
            adapter.notifyDataSetChanged()

            // An empty list shows the no-messages panel in place of the list.
            if (chats.isEmpty()) {
                binding!!.noMessagesPanel.visibility = View.VISIBLE
            } else {
                binding!!.noMessagesPanel.visibility = View.GONE
            }
            // Waits for the list to lay out the new items before letting the postponed enter
            // transition run.
            binding!!.list.doOnPreDraw { startPostponedEnterTransition() }
        })
    }

    private fun refreshPermissionPanels() {
        val context: Context = requireContext()
        // Returns the package names of apps that hold notification-listener access. It is read on
        // every refresh because the user can change it in system settings.
        val list = NotificationManagerCompat.getEnabledListenerPackages(context)

        when {
            // Enabled listener packages are matched by this app's package name; only when access
            // is granted are the autostart and restart panels decided.
            list.contains("com.weldeza.deleted.messages.status.restoremessages") -> {
                // Hidden first, so the notification panel is gone whichever of the later panels
                // ends up shown.
                binding!!.allowNotificationPanel.visibility = View.GONE

                val helper = autostartManager
                // The preference is written each time the autostart screen is opened, so once set
                // this is false and the running-service check is done instead.
                val autostartAvailable = if (AppUtils.getBooleanPref(
                        helper.context,
                        helper.prefsName,
                        helper.prefsKey
                    )
                ) {
                    false
                } else {
                    // Point the intent at the vendor's autostart settings screen, if known
                    val manufacturer = Build.MANUFACTURER
                    // Manufacturer names are compared ignoring case, and at most one branch runs.
                    // setClassName changes the helper's own intent. That same intent is later
                    // started by openAutostartSettings, so the target chosen here is the screen
                    // that opens.
                    when {
                        "xiaomi".equals(manufacturer, ignoreCase = true) ->
                            helper.intent.setClassName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity"
                            )
                        "oppo".equals(manufacturer, ignoreCase = true) ->
                            helper.intent.setClassName(
                                "com.coloros.safecenter",
                                "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                            )
                        "vivo".equals(manufacturer, ignoreCase = true) ->
                            helper.intent.setClassName(
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                            )
                        "Letv".equals(manufacturer, ignoreCase = true) ->
                            helper.intent.setClassName(
                                "com.letv.android.letvsafe",
                                "com.letv.android.letvsafe.AutobootManageActivity"
                            )
                        "Honor".equals(manufacturer, ignoreCase = true) ->
                            helper.intent.setClassName(
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity"
                            )
                    }
                    // The panel is offered only if some installed activity resolves the intent; on
                    // other manufacturers the intent is left unchanged before this query.
                    helper.context.packageManager
                        .queryIntentActivities(helper.intent, PackageManager.MATCH_DEFAULT_ONLY)
                        .isNotEmpty()
                }

                // The restart check runs only when the autostart panel is hidden. Both panels can
                // therefore never be shown together, and the service check is skipped while
                // autostart is still being offered.
                if (autostartAvailable) {
                    binding!!.allowAutostartPanel.visibility = View.VISIBLE
                    // The panel and its switch get codes 0 and 1. Both open the autostart screen,
                    // and the switch is unchecked again afterwards.
                    binding!!.allowAutostartPanel.setOnClickListener(
                        PermissionClickListener(0, this)
                    )
                    binding!!.switchAutostart.setOnClickListener(
                        PermissionClickListener(1, this)
                    )
                } else {
                    binding!!.allowAutostartPanel.visibility = View.GONE

                    // Check whether the notification listener service is currently running
                    val activityManager =
                        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Int.MAX_VALUE asks for every running service, so the listener cannot be cut
                    // off by the limit.
                    val serviceRunning = activityManager.getRunningServices(Int.MAX_VALUE).any {
                        // Matches by the fully qualified class name of the listener against the
                        // component of each running service.
                        NotificationListener::class.java.name == it.service.className
                    }

                    // The restart panel and button are offered only when no running service
                    // matches the listener class.
                    if (serviceRunning) {
                        binding!!.restartServicePanel.visibility = View.GONE
                    } else {
                        binding!!.restartServicePanel.visibility = View.VISIBLE
                        binding!!.restartServicePanel.setOnClickListener(
                            PermissionClickListener(2, this)
                        )
                        binding!!.restartServiceButton.setOnClickListener(
                            PermissionClickListener(3, this)
                        )
                    }
                }
            }

            else -> {
                // Without access, only this panel changes. The autostart and restart panels keep
                // whatever visibility they had from earlier refreshes or the layout.
                binding!!.allowNotificationPanel.visibility = View.VISIBLE
                binding!!.permissionButton.setOnClickListener(
                    PermissionClickListener(4, this)
                )
                binding!!.switchPermission.setOnClickListener(
                    PermissionClickListener(5, this)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All five notification-access actions reuse restartRequestCode, so returning from either
        // settings screen refreshes the panels.
        if (requestCode == autostartRequestCode || requestCode == restartRequestCode) {
            refreshPermissionPanels()
        }
    }

    /**
     * Action codes match where the listener is attached: 0 and 1 for the autostart panel and
     * switch, 2 and 3 for the restart panel and button, 4 and 5 for the notification panel and
     * switch.
     */
    class PermissionClickListener(
        val action: Int,
        val fragment: ChatsFragment
    ) : View.OnClickListener {
        /**
         * Dispatches on the code fixed at construction. Every branch that touches a switch reads
         * binding!!, so a click must arrive while the fragment's view exists.
         */
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    openAutostartSettings()
                }
                1 -> {
                    openAutostartSettings()
                    // Unchecks the switch again so it works like a button; the real state is shown
                    // by the panels after the refresh.
                    fragment.binding!!.switchAutostart.isChecked = false
                }
                2 -> {
                    AppUtils.openNotificationAccessSettings(fragment, fragment.restartRequestCode)
                }
                3 -> {
                    AppUtils.openNotificationAccessSettings(fragment, fragment.restartRequestCode)
                    fragment.binding!!.switchAutostart.isChecked = false
                }
                4 -> {
                    AppUtils.openNotificationAccessSettings(fragment, fragment.restartRequestCode)
                }
                5 -> {
                    AppUtils.openNotificationAccessSettings(fragment, fragment.restartRequestCode)
                    fragment.binding!!.switchPermission.isChecked = false
                }
                else -> throw NullPointerException()
            }
        }

        // Remember that the autostart screen was offered, then open it
        private fun openAutostartSettings() {
            val autostartManager = fragment.autostartManager
            val requestCode = fragment.autostartRequestCode
            // Writing true before the screen opens means the next refresh hides the autostart
            // panel, even if the user backs out without changing anything.
            AppUtils.putBooleanPref(
                autostartManager.context,
                autostartManager.prefsName,
                autostartManager.prefsKey,
                true
            )
            // The result comes back with autostartRequestCode. When it reaches this fragment's
            // onActivityResult, it triggers refreshPermissionPanels.
            autostartManager.fragment.startActivityForResult(autostartManager.intent, requestCode)
        }
    }
}
