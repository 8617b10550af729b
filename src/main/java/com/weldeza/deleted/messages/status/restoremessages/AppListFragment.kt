/*
 * Shows a searchable list of apps, where toggling an app stores a boolean preference keyed by its
 * package name. Each emission of the view model's app list replaces both the adapter's full and
 * filtered lists. Query text changes run the adapter's filter. Once the view exists, the toolbar
 * is tied to navigation, with the graph's innermost start destination as the top-level
 * destination.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.groups.AppListViewModel
import app.media.adapter.AppListAdapter
import app.ui.binding.FragmentAppListBinding
import rewards.core.AppUtils

class AppListFragment : Fragment() {

    private lateinit var binding: FragmentAppListBinding
    private val viewModel : AppListViewModel by viewModels()


    /**
     * The toggle sets the item's checked flag and saves the same value under the app's package
     * name, so the stored preference matches what is shown.
     */
    private val adapter = AppListAdapter(){ appData, hideApp ->
        appData.checked = hideApp
        val ctx = requireContext()
        AppUtils.putBooleanPref(ctx, "com.weldeza.deleted.messages.status.restoremessages.prefs", appData.packageName, hideApp)
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.app_list_fragment, container, false)
        binding = FragmentAppListBinding.bind(root)
        binding.appRv.layoutManager = LinearLayoutManager(context)
        binding.appRv.adapter = adapter
        // The filtered list is reset to the full list here, so a query typed before this emission
        // is not reapplied until the text changes again.
        viewModel.appList.observe(viewLifecycleOwner){
            adapter.allItems.clear()
            adapter.allItems.addAll(it)
            adapter.filteredItems.clear()
            adapter.filteredItems.addAll(it)
            adapter.notifyDataSetChanged()
        }
        binding.appFilter.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange( newText: String): Boolean {
                adapter.filter.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

        })


        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()

        // Get the navigation graph
        val graph = navController.graph

        // Get the starting destination
        var startDestination: NavDestination = graph
        // A graph's start destination can itself be a nested graph, so the loop descends until it
        // reaches a plain destination; the !! throws if a start id has no matching node.
        while (startDestination is NavGraph) {
            startDestination = startDestination.findNode(startDestination.startDestination)!!
        }

        val configuration = AppBarConfiguration.Builder(startDestination.id).setFallbackOnNavigateUpListener {
            false
        }

        binding.toolbar.setupWithNavController(navController, configuration.build())

    }
}
