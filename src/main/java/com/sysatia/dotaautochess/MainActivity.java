/*
 * Hosts the app's four main screens as fragments in one container and switches between them from a
 * bottom navigation bar. The constructor gets the fragment manager and builds the two bar
 * listeners. onCreate attaches those listeners, adds all four fragments in one transaction with
 * only the hero fragment visible, and records that fragment as current. Selecting a tab goes
 * through showFragment, which hides the current fragment, shows the chosen one and keeps
 * currentFragment in step. Reselecting a tab scrolls that tab's list back to the top where it has
 * one.
 */
package com.sysatia.dotaautochess;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysatia.dotaautochess.app.BaseActivity;
import com.sysatia.dotaautochess.feature.hero.HeroFragment;
import com.sysatia.dotaautochess.feature.info.ItemFragment;
import com.sysatia.dotaautochess.feature.match.MatchFragment;
import com.sysatia.dotaautochess.feature.news.NewsFragment;
import com.sysatia.dotaautochess.feature.setting.SettingHelper;

import java.lang.ref.WeakReference;

public final class MainActivity extends BaseActivity {

  /**
   * Each tab fragment is created once with the activity and kept for its lifetime, so switching
   * tabs only hides and shows fragments and keeps their state.
   */
  private final HeroFragment heroFragment = new HeroFragment();
  private final ItemFragment itemFragment = new ItemFragment();
  private final MatchFragment matchFragment = new MatchFragment();
  private final NewsFragment newsFragment = new NewsFragment();
  private final FragmentManager fragmentManager;
  /**
   * Tracks the fragment now shown. It is null until onCreate sets it, and showFragment needs it to
   * know which fragment to hide.
   */
  private Fragment currentFragment;
  private final BottomNavigationView.OnNavigationItemSelectedListener itemSelectedListener;
  private final BottomNavigationView.OnNavigationItemReselectedListener itemReselectedListener;
  public static final Companion companion = new Companion();

  @Override
  public final void onCreate(Bundle bundle) {
    // Saved state is discarded so that the fragments are always created fresh.
    super.onCreate(null);
    setContentView(R.layout.activity_main);
    if (bundle != null) {
      bundle.clear();
    }
    ((BottomNavigationView) MainActivity.this.findViewById(R.id.navigation)).setOnNavigationItemSelectedListener(itemSelectedListener);
    ((BottomNavigationView) MainActivity.this.findViewById(R.id.navigation)).setOnNavigationItemReselectedListener(itemReselectedListener);

    // Add every tab once, hiding all but the hero tab.
    fragmentManager.beginTransaction()
                   .add(R.id.container, newsFragment, "4")
                   .hide(newsFragment)
                   .add(R.id.container, matchFragment, "3")
                   .hide(matchFragment)
                   .add(R.id.container, itemFragment, "2")
                   .hide(itemFragment)
                   .add(R.id.container, heroFragment,"1")
                   .commit();

    // Must match the one fragment left unhidden in the transaction above, or the next tab switch
    // would hide the wrong fragment.
    currentFragment = heroFragment;

    // A weak reference lets the helper reach this activity without keeping it alive after it is
    // gone.
    SettingHelper.INSTANCE.setActivity(new WeakReference(this));
  }

  // Moves the app to the background instead of closing the activity.
  @Override
  public final void onBackPressed() {
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory(Intent.CATEGORY_HOME);
    startActivity(intent);
  }

  public static final class Companion {
    private Companion() {
    }
  }

  public MainActivity() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    this.fragmentManager = fragmentManager;
    this.itemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

      @Override
      public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.navigation_hero:
            return showFragment(heroFragment);
          case R.id.navigation_item:
            return showFragment(itemFragment);
          case R.id.navigation_dashboard:
            return showFragment(matchFragment);
          case R.id.navigation_news:
            return showFragment(newsFragment);
        }
        // Returning false for an unknown id tells the bar not to mark that item as selected.
        return false;
      }
    };
    this.itemReselectedListener = new BottomNavigationView.OnNavigationItemReselectedListener() {
      @Override
      public final void onNavigationItemReselected(MenuItem item) {
        RecyclerView recyclerView;
        // The match tab has no case here, so reselecting it does nothing. Each fragment's
        // recyclerView may be null, so it is checked before scrolling.
        switch (item.getItemId()) {
          case R.id.navigation_item:
            recyclerView = itemFragment.recyclerView;
            if (recyclerView != null) {
              recyclerView.smoothScrollToPosition(0);
            }
            break;

          case R.id.navigation_news:
            recyclerView = newsFragment.recyclerView;
            if (recyclerView != null) {
              recyclerView.smoothScrollToPosition(0);
            }
            break;

          case R.id.navigation_hero:
            recyclerView = heroFragment.recyclerView;
            if (recyclerView != null) {
              recyclerView.smoothScrollToPosition(0);
            }
            break;
        }
      }
    };
  }

  /**
   * Returns true so the selected-item listener marks the tab as selected. If called before
   * onCreate has set currentFragment, it throws rather than showing a fragment without hiding the
   * old one.
   */
  private boolean showFragment(Fragment fragment) {
    if (currentFragment == null) {
      throw new NullPointerException();
    }
    fragmentManager.beginTransaction().hide(currentFragment).show(fragment).commit();
    currentFragment = fragment;
    return true;
  }
}
