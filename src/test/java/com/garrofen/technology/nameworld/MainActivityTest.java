/*
 * Checks the launcher against the test backend. The three cards read Alpha, Beta and Gamma, and
 * each image finishes loading. An unreachable server and a path that answers 404 each produce one
 * load_failed toast and an empty list, without finishing the activity. Tapping the card at
 * position 1 starts SubCategoryActivity with that category's id, name and full image URL.
 */
package com.garrofen.technology.nameworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.technology.nameworld.activity.MainActivity;
import com.garrofen.technology.nameworld.activity.SubCategoryActivity;
import com.garrofen.technology.nameworld.config.Configuration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class MainActivityTest extends BackendTestCase {

    @Test
    public void showsEachMainCategoryAsACardWithItsImage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rv_main_category);
        // Both counts are checked: the adapter count changes when the callback arrives, but the
        // child count only changes after layout, and row() needs laid-out rows.
        waitFor(() -> cards.getAdapter().getItemCount() == 3 && cards.getChildCount() == 3);
        String[] names = {"Alpha", "Beta", "Gamma"};
        for (int position = 0; position < 3; position++) {
            TextView name = row(cards, position).findViewById(R.id.tv_category_name);
            assertEquals(names[position], name.getText().toString());
            ImageView image = row(cards, position).findViewById(R.id.iv_cate_image);
            // Images load asynchronously, so each row gets its own wait.
            waitFor(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void unreachableOrFailingBackendLeavesAToast() throws Exception {
        String unreachable;
        // Binding port 0 and closing the socket at once gives a port with no listener, so the
        // connection is refused and onFailure runs.
        try (ServerSocket closed = new ServerSocket(0)) {
            unreachable = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // The second URL reaches the live server, but Backend answers 404 for the API paths under
        // missing/. That exercises the non-successful branch rather than a network error.
        String[] urls = {unreachable, siteUrl + "missing/"};
        for (int i = 0; i < urls.length; i++) {
            Configuration.SITE_URL = urls[i];
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Toast counts add up across the loop, so pass i waits for i + 1 toasts (1, then 2).
            // The copy is also needed because the lambda captures only effectively final locals.
            int toasts = i + 1;
            waitFor(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // The failed load added nothing to the list.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_main_category)).getAdapter().getItemCount());
        }
    }

    @Test
    public void tapOnOddCardOpensSubCategoryActivityWithItsExtras() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rv_main_category);
        waitFor(() -> cards.getChildCount() == 3);
        // Position 1 opens the screen directly, so the started intent is checked without idling
        // the looper.
        row(cards, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("category_id"));
        assertEquals("Beta", intent.getStringExtra("category_name"));
        // The image extra is the full URL the backend built from its Host header, not the bare
        // file name in the data.
        assertEquals(siteUrl + "card.png", intent.getStringExtra("category_image"));
    }
}
