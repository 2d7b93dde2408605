/*
 * Builds the launcher screen as a vertical RecyclerView whose MainCategoryDisplayAdapter is given
 * a list owned by this activity, then asks the backend at Configuration.SITE_URL for the main
 * categories with an empty argument map. The Retrofit callback appends the answer to that same
 * list and notifies the adapter. A non-2xx answer and a network failure both end in one long
 * load_failed toast and leave the list empty, and the activity stays open.
 */
package com.garrofen.technology.nameworld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.garrofen.technology.nameworld.R;
import com.garrofen.technology.nameworld.adapter.MainCategoryDisplayAdapter;
import com.garrofen.technology.nameworld.config.Configuration;
import com.garrofen.technology.nameworld.http.WebAPI;
import com.garrofen.technology.nameworld.model.GetMainCategoryDisplayModel;
import com.garrofen.technology.nameworld.model.MainCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The launcher: asks the backend for the main categories and shows them as cards.
 */
public class MainActivity extends Activity {
    RecyclerView rv_main_category;
    /**
     * Starts empty, so the first layout shows no cards; only the response callback adds to it.
     */
    private List<MainCategory> mainCategories = new ArrayList<>();
    private MainCategoryDisplayAdapter mainCategoryDisplayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rv_main_category = findViewById(R.id.rv_main_category);
        rv_main_category.setLayoutManager(new LinearLayoutManager(this));
        mainCategoryDisplayAdapter = new MainCategoryDisplayAdapter(mainCategories, this);
        rv_main_category.setAdapter(mainCategoryDisplayAdapter);

        // SITE_URL is read each time an activity is created, so tests can point it at another
        // server before building the activity.
        WebAPI webAPI = new Retrofit.Builder()
                .baseUrl(Configuration.SITE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WebAPI.class);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callback on the main thread, which is why the list and adapter can be touched inside it.
        webAPI.GetMainCategory(new HashMap<String, String>()).enqueue(new Callback<GetMainCategoryDisplayModel>() {
            @Override
            public void onResponse(Call<GetMainCategoryDisplayModel> call, Response<GetMainCategoryDisplayModel> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx status, such as the 404 the tests provoke, goes to the same toast
                    // as a network error; the null Throwable is never read there.
                    onFailure(call, null);
                    return;
                }
                // This runs once per onCreate and appends to the list the adapter was built with.
                mainCategories.addAll(response.body().getMainCategory());
                // Without this call the RecyclerView keeps showing the empty list it first laid
                // out.
                mainCategoryDisplayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetMainCategoryDisplayModel> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
}
