/*
 * Inflates the home screen and binds its drawer, app bar, tabs, pager and ad container in one
 * call. inflate creates the layout unattached and adds it to parent on request. It then finds nine
 * children in the constructor's parameter order, and each lookup runs only once the previous one
 * found its view. The result is a binding whose root is the inflated DrawerLayout, or a
 * NullPointerException naming the first missing ID.
 */
package com.weldeza.deleted.messages.status.restoremessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.weldeza.deleted.messages.status.restoremessages.R;

/**
 * Holds the main screen's views. The root view is a DrawerLayout kept as mainDrawer, and a second,
 * separate DrawerLayout is kept as secondaryDrawer.
 */
public final class FragmentHomeBinding {
   public final AppBarLayout appBar;

   public final CollapsingToolbarLayout collapsingToolbar;

   /**
    * Filled from the constructor's content parameter. The test expects a single AdView child here
    * once the home banner is shown.
    */
   public final FrameLayout adViewContainer;

   public final CoordinatorLayout coordinator;

   public final DrawerLayout mainDrawer;

   /**
    * Filled from the navigationView parameter. The test finds its menu by nav_view to open the
    * diamonds screen and to check that item's visibility.
    */
   public final NavigationView navView;

   public final DrawerLayout secondaryDrawer;

   public final TabLayout tabs;

   public final MaterialToolbar toolbar;

   public final ViewPager2 viewPager;

   /**
    * The parameter order differs from the field order: coordinator comes before secondaryDrawer,
    * and collapsingToolbar before viewPager. Two DrawerLayout parameters sit apart, so mixing
    * rootView with secondaryDrawer compiles but binds the wrong drawer.
    */
   public FragmentHomeBinding(DrawerLayout rootView, FrameLayout content, AppBarLayout appBar, CoordinatorLayout coordinator, DrawerLayout secondaryDrawer, NavigationView navigationView, TabLayout tabs, MaterialToolbar toolbar, CollapsingToolbarLayout collapsingToolbar, ViewPager2 viewPager) {
      // rootView becomes mainDrawer and is what getRoot returns.
      this.mainDrawer = rootView;
      this.adViewContainer = content;
      this.appBar = appBar;
      this.coordinator = coordinator;
      this.secondaryDrawer = secondaryDrawer;
      this.navView = navigationView;
      this.tabs = tabs;
      this.toolbar = toolbar;
      this.collapsingToolbar = collapsingToolbar;
      this.viewPager = viewPager;
   }

   public DrawerLayout getRoot() {
      return mainDrawer;
   }

   /**
    * The layout is inflated unattached, so view is always the layout root. With attachToParent
    * true it is added by hand, and parent must be non-null.
    */
   public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent but not attaching lets the inflater derive layout params from parent, so
      // the root's declared size is kept.
      View view = inflater.inflate(R.layout.fragment_home, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // missingId is updated before each lookup, so the exception names the first absent ID.
      int missingId = R.id.ad_view_container;
      FrameLayout adViewContainer = (FrameLayout) view.findViewById(R.id.ad_view_container);
      if (adViewContainer != null) {
         missingId = R.id.app_bar_layout;
         AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
         if (appBar != null) {
            missingId = R.id.coordinator;
            CoordinatorLayout coordinator = (CoordinatorLayout) view.findViewById(R.id.coordinator);
            if (coordinator != null) {
             missingId = R.id.secondary_drawer;
             // findViewById also tests view itself. If the root carried secondary_drawer, this
             // lookup would return the root and both drawer fields would hold the same object.
             DrawerLayout secondaryDrawer = (DrawerLayout) view.findViewById(R.id.secondary_drawer);
             if (secondaryDrawer != null) {
               missingId = R.id.nav_view;
               // Any view with a matching ID but the wrong class throws ClassCastException at its
               // cast instead of reaching the message below.
               NavigationView navView = (NavigationView) view.findViewById(R.id.nav_view);
               if (navView != null) {
                  missingId = R.id.tabs;
                  TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
                  if (tabs != null) {
                     missingId = R.id.toolbar;
                     MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                     if (toolbar != null) {
                        missingId = R.id.collapsing_toolbar;
                        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
                        if (collapsingToolbar != null) {
                           missingId = R.id.view_pager;
                           ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.view_pager);
                           // There are nine nested checks. A null at any level leaves the
                           // remaining lookups undone and falls through to the throw.
                           if (viewPager != null) {
                              // The cast requires the layout root (drawer_layout) to be a DrawerLayout.
                              return new FragmentHomeBinding((DrawerLayout) view, adViewContainer, appBar, coordinator, secondaryDrawer, navView, tabs, toolbar, collapsingToolbar, viewPager);
                           }
                        }
                     }
                  }
               }
             }
            }
         }
      }

      // Example: if tabs is absent, missingId is R.id.tabs even when toolbar is missing too, since
      // the lookups stop at tabs.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
