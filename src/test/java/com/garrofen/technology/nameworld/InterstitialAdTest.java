/*
 * Checks how taps on cards interact with the interstitial ad. Once the activity has loaded and an
 * ad load has completed, tapping the cards at positions 0 and 2 starts nothing until the main
 * looper runs the ad's close callback, and then opens the screen with that card's extras. The
 * second test taps a card on a freshly built adapter with no looper run in between, and expects
 * the screen to open immediately with the extras taken from the bound category.
 */
package com.garrofen.technology.nameworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.garrofen.technology.nameworld.activity.MainActivity;
import com.garrofen.technology.nameworld.adapter.MainCategoryDisplayAdapter;
import com.garrofen.technology.nameworld.model.MainCategory;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

public class InterstitialAdTest extends BackendTestCase {

    @Test
    public void loadedAdDefersTheScreenUntilClosedThenLoadsAnother() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);
        RecyclerView cards = activity.findViewById(R.id.rv_main_category);
        waitFor(() -> cards.getChildCount() == 3);
        // Only positions 0 and 2 are tapped; MainActivityTest expects position 1 to open at once.
        // For the second pass to be deferred too, another ad must have loaded after the first one
        // closed.
        for (int position = 0; position <= 2; position += 2) {
            row(cards, position).performClick();
            // Nothing has started yet, because show() only posts the close callback to the main
            // looper.
            assertNull(shadowActivity.getNextStartedActivity());
            // Running the posted onAdClosed is what finally starts the deferred activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowActivity.getNextStartedActivity();
            // Positions are zero-based and ids in the test data one-based: position 0 gives "1",
            // position 2 gives "3".
            assertEquals(String.valueOf(position + 1), intent.getStringExtra("category_id"));
            assertEquals(siteUrl + "card.png", intent.getStringExtra("category_image"));
        }
    }

    @Test
    public void tapBeforeAnyAdHasLoadedOpensTheScreenAtOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainCategory category = new Gson().fromJson(
                "{\"category_id\":\"7\",\"category_name\":\"Eta\",\"category_image\":\"eta.png\"}", MainCategory.class);
        RecyclerView cards = activity.findViewById(R.id.rv_main_category);
        MainCategoryDisplayAdapter adapter =
                new MainCategoryDisplayAdapter(Collections.singletonList(category), activity);
        // The adapter is created, bound and clicked without idling the main looper, so any ad load
        // it posted has not completed when the click arrives.
        MainCategoryDisplayAdapter.ViewHolder holder = adapter.onCreateViewHolder(cards, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        // No idle is needed here, unlike in the first test: the intent must already have been
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("7", intent.getStringExtra("category_id"));
        assertEquals("Eta", intent.getStringExtra("category_name"));
        assertEquals("eta.png", intent.getStringExtra("category_image"));
    }
}
