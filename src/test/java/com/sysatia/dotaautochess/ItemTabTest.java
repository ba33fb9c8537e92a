/*
 * Opens the main screen under Robolectric, switches to the item tab and checks that the list holds
 * one row per Item constant. Each row sits at its constant's ordinal, shows exactly the item's
 * name then its description as visible texts, and has a non-null icon drawable.
 */
package com.sysatia.dotaautochess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysatia.dotaautochess.feature.info.ItemFragment;
import com.sysatia.dotaautochess.tip.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The item tab: every item in declared order with its icon, name and effect. */
@RunWith(RobolectricTestRunner.class)
public class ItemTabTest {

    @Test
    public void listsEveryItemInOrderWithIconNameAndEffect() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tab(activity, R.id.navigation_item);
        // The item tab's fragment is looked up by tag "2", and its recyclerView field is read
        // directly.
        RecyclerView list = ((ItemFragment) activity.getSupportFragmentManager().findFragmentByTag("2")).recyclerView;
        assertEquals(Item.values().length, list.getAdapter().getItemCount());
        for (Item item : Item.values()) {
            View row = TestSupport.row(list, item.ordinal());
            // TestSupport.texts keeps only shown, non-empty TextViews, so the row must show no
            // other text for this list equality to hold.
            assertEquals(Arrays.asList(item.name, item.description), TestSupport.texts(row));
            assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        }
    }
}
