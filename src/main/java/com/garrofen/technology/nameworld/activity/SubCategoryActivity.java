/*
 * Shows the subcategories of one category. The id, name and image URL arrive as string extras, the
 * name becomes the screen title, and the image URL is handed to SubCategoryDisplayAdapter together
 * with a list owned by this activity. The id is sent to the backend as the only entry of the
 * argument map, and the matching subcategories are appended to the shared list before the adapter
 * is notified. A failure or a non-2xx answer shows the load_failed toast and leaves the list
 * empty.
 */
package com.garrofen.technology.nameworld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.garrofen.technology.nameworld.R;
import com.garrofen.technology.nameworld.adapter.SubCategoryDisplayAdapter;
import com.garrofen.technology.nameworld.config.Configuration;
import com.garrofen.technology.nameworld.http.WebAPI;
import com.garrofen.technology.nameworld.model.GetSubCategoryDisplayModel;
import com.garrofen.technology.nameworld.model.SubCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the subcategories of the category whose id, name and image come in the extras.
 */
public class SubCategoryActivity extends Activity {
    RecyclerView rv_sub_category;
    /**
     * Each field is null when its extra is absent; category_id is forwarded to the request
     * unchanged.
     */
    String category_id, category_name, category_image;
    private List<SubCategory> subCategories = new ArrayList<>();
    private SubCategoryDisplayAdapter subCategoryDisplayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        category_id = getIntent().getStringExtra("category_id");
        category_name = getIntent().getStringExtra("category_name");
        category_image = getIntent().getStringExtra("category_image");
        // SubCategoryActivityTest opens this screen with category_name "Beta" and expects that
        // exact title.
        setTitle(category_name);
        rv_sub_category = findViewById(R.id.rv_sub_category);
        rv_sub_category.setLayoutManager(new LinearLayoutManager(this));
        // SubCategory carries only a name, so the parent category's image URL passed here is the
        // only image these rows receive.
        subCategoryDisplayAdapter = new SubCategoryDisplayAdapter(subCategories, category_image, this);
        rv_sub_category.setAdapter(subCategoryDisplayAdapter);

        WebAPI webAPI = new Retrofit.Builder()
                .baseUrl(Configuration.SITE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WebAPI.class);
        HashMap<String, String> arglist = new HashMap<>();
        // The backend reads category_id from the request body and keeps the subcategories whose
        // category_id equals it. With "2", the test data yields "Beta One" and "Beta Two".
        arglist.put("category_id", category_id);
        webAPI.GetSubCategory(arglist).enqueue(new Callback<GetSubCategoryDisplayModel>() {
            @Override
            public void onResponse(Call<GetSubCategoryDisplayModel> call, Response<GetSubCategoryDisplayModel> response) {
                if (!response.isSuccessful()) {
                    // A non-successful status is shown with the same toast as a network error.
                    onFailure(call, null);
                    return;
                }
                // Appends the matches in the order the server sent them; SubCategoryActivityTest
                // relies on that order.
                subCategories.addAll(response.body().getSubCategory());
                subCategoryDisplayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetSubCategoryDisplayModel> call, Throwable t) {
                Toast.makeText(SubCategoryActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
}
