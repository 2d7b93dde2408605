/*
 * Opens SubCategoryActivity with the extras MainActivityTest expects from tapping the "Beta" card:
 * id "2", name "Beta" and the served card image. It then checks the title, that the backend's two
 * matching subcategories appear in order, and that each row's image loads.
 */
package com.garrofen.technology.nameworld;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.technology.nameworld.activity.SubCategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SubCategoryActivityTest extends BackendTestCase {

    @Test
    public void listsThatCategorysSubcategoriesWithItsImage() throws Exception {
        // The id "2" is what the server matches subcategories against; the name becomes the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity.class)
                .putExtra("category_id", "2")
                .putExtra("category_name", "Beta")
                .putExtra("category_image", siteUrl + "card.png");
        SubCategoryActivity activity = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        assertEquals("Beta", activity.getTitle().toString());
        RecyclerView rows = activity.findViewById(R.id.rv_sub_category);
        // Waits for two rows, because only "Beta One" and "Beta Two" carry category_id 2 in the
        // test data.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        String[] names = {"Beta One", "Beta Two"};
        for (int position = 0; position < 2; position++) {
            TextView name = row(rows, position).findViewById(R.id.tv_sub_category_name);
            assertEquals(names[position], name.getText().toString());
            ImageView image = row(rows, position).findViewById(R.id.iv_sub_image);
            // The category_image extra is the only image URL this screen receives, so a drawable
            // appearing here means it was loaded from siteUrl + "card.png".
            waitFor(() -> image.getDrawable() != null);
        }
    }
}
