package app.ui.binding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the main screen's views. The root view is a DrawerLayout kept as mainDrawer, and a second,
 * separate DrawerLayout is kept as secondaryDrawer.
 */
public final class MainActivityBinding {
   public final AppBarLayout appBar;

   public final CollapsingToolbarLayout collapsingToolbar;

   public final FrameLayout content;

   public final CoordinatorLayout coordinator;

   public final DrawerLayout mainDrawer;

   public final NavigationView navigationView;

   public final DrawerLayout secondaryDrawer;

   public final TabLayout tabs;

   public final MaterialToolbar toolbar;

   public final ViewPager2 viewPager;

   /**
    * The parameter order differs from the field order: coordinator comes before secondaryDrawer,
    * and collapsingToolbar before viewPager. Two DrawerLayout parameters sit apart, so mixing
    * rootView with secondaryDrawer compiles but binds the wrong drawer.
    */
   public MainActivityBinding(DrawerLayout rootView, FrameLayout content, AppBarLayout appBar, CoordinatorLayout coordinator, DrawerLayout secondaryDrawer, NavigationView navigationView, TabLayout tabs, MaterialToolbar toolbar, CollapsingToolbarLayout collapsingToolbar, ViewPager2 viewPager) {
      this.mainDrawer = rootView;
      this.content = content;
      this.appBar = appBar;
      this.coordinator = coordinator;
      this.secondaryDrawer = secondaryDrawer;
      this.navigationView = navigationView;
      this.tabs = tabs;
      this.toolbar = toolbar;
      this.collapsingToolbar = collapsingToolbar;
      this.viewPager = viewPager;
   }
}
