/*
 * Binds a list of MainCategory items into RecyclerView cards, each showing the category's image
 * through Glide and its name. Tapping a card opens SubCategoryActivity with the category's id,
 * name and image as extras. One InterstitialAd is created and starts loading in the constructor,
 * and every card shares it. Taps on positions 0, 2, 4, 6, 8, 10 and 12 show that ad when it has
 * loaded and navigate only after it closes, then request the next ad. Any other position, or a tap
 * while the ad has not loaded, navigates at once.
 */
package com.garrofen.technology.nameworld.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garrofen.technology.nameworld.R;
import com.garrofen.technology.nameworld.activity.SubCategoryActivity;
import com.garrofen.technology.nameworld.data.Util;
import com.garrofen.technology.nameworld.model.MainCategory;

import java.util.List;

public class MainCategoryDisplayAdapter extends RecyclerView.Adapter<MainCategoryDisplayAdapter.ViewHolder> {
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount. Only the
     * reference is stored, so the adapter reflects later changes to the list once RecyclerView is
     * told to rebind.
     */
    private List<MainCategory> mainCategoryModels;
    Util util;
    private Activity activity;
    /**
     * The single interstitial shared by all cards. requestNewInterstitial reloads it after each
     * time it is closed, so later gated taps can show an ad again.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The Activity serves four roles: Glide's lifecycle owner, the Context for the InterstitialAd,
     * the source of the ad unit string and the caller of startActivity. The first ad load begins
     * here, so it may already be ready by the first tap.
     */
    public MainCategoryDisplayAdapter(List<MainCategory> mainCategoryModels, Activity activity) {
        this.mainCategoryModels = mainCategoryModels;
        this.activity = activity;
        util = new Util(activity);
        mInterstitialAd = new InterstitialAd(activity);
        // The ad unit id is set before requestNewInterstitial calls loadAd, because the AdMob
        // interstitial needs its unit id before a load.
        mInterstitialAd.setAdUnitId(activity.getString(R.string.InterstitialAd));
        requestNewInterstitial();
    }

    /**
     * Holds the three views looked up once per inflated row, so rebinding a recycled row skips
     * findViewById. cv_main_category is the view that receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_category_name;
        ImageView iv_cate_image;
        CardView cv_main_category;
        public ViewHolder(View view) {
            super(view);
            tv_category_name = view.findViewById(R.id.tv_category_name);
            iv_cate_image = view.findViewById(R.id.iv_cate_image);
            cv_main_category = view.findViewById(R.id.cv_main_category);
        }
    }

    @Override
    public MainCategoryDisplayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the item layout's parameters resolve against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_category_display_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainCategoryDisplayAdapter.ViewHolder holder, final int position) {
        // position is the value passed at bind time. The click listener below captures it and uses
        // it to decide whether an ad gates the navigation.
        final MainCategory mainCategoryModel = mainCategoryModels.get(position);
        // Glide loads the image asynchronously into the recycled ImageView, replacing whatever
        // request was last made for that view.
        Glide.with(activity).load(mainCategoryModel.getCategoryImage()).into(holder.iv_cate_image);
        holder.tv_category_name.setText(mainCategoryModel.getCategoryName());
        // A new listener replaces the previous one on every bind. A recycled card therefore acts
        // on the item it currently shows.
        holder.cv_main_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seven even positions, 0 through 12 inclusive, are ad gates. For example, a tap
                // on position 4 with a loaded ad shows the ad first, while positions 5 and 14 fall
                // through to the final else and navigate straight away.
                if (position == 0) {
                    // The isLoaded check keeps show() from blocking the user. If the ad is still
                    // loading or its load did not succeed, the else branch navigates directly.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        // The listener is attached right after show(). Navigation to the
                        // sub-category waits for onAdClosed, so the next screen opens only when
                        // the ad is dismissed.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                requestNewInterstitial();
                                // The next ad is requested before navigating so a later gated tap
                                // can find one ready. The intent carries the extras under the keys
                                // category_id, category_name and category_image.
                                Intent i = new Intent(activity, SubCategoryActivity.class);
                                i.putExtra("category_id", mainCategoryModel.getCategoryId());
                                i.putExtra("category_name", mainCategoryModel.getCategoryName());
                                i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                                activity.startActivity(i);
                            }
                        });
                    } else {
                        // Fallback when no ad is ready: the same three extras go to
                        // SubCategoryActivity, and no new load is requested on this path.
                        Intent i = new Intent(activity, SubCategoryActivity.class);
                        i.putExtra("category_id",mainCategoryModel.getCategoryId());
                        i.putExtra("category_name",mainCategoryModel.getCategoryName());
                        i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                        activity.startActivity(i);
                    }
                } else if (position == 2) {
                    // Same gate as position 0, repeated for positions 2, 4, 6, 8, 10 and 12. Any
                    // change to the extras or the target activity must be made in every branch and
                    // in every onAdClosed callback to keep them consistent.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                requestNewInterstitial();
                                Intent i = new Intent(activity, SubCategoryActivity.class);
                                i.putExtra("category_id", mainCategoryModel.getCategoryId());
                                i.putExtra("category_name", mainCategoryModel.getCategoryName());
                                i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                                activity.startActivity(i);
                            }
                        });
                    } else {
                        Intent i = new Intent(activity, SubCategoryActivity.class);
                        i.putExtra("category_id",mainCategoryModel.getCategoryId());
                        i.putExtra("category_name",mainCategoryModel.getCategoryName());
                        i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                        activity.startActivity(i);
                    }
                } else if (position == 4) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                requestNewInterstitial();
                                Intent i = new Intent(activity, SubCategoryActivity.class);
                                i.putExtra("category_id", mainCategoryModel.getCategoryId());
                                i.putExtra("category_name", mainCategoryModel.getCategoryName());
                                i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                                activity.startActivity(i);
                            }
                        });
                    } else {
                        Intent i = new Intent(activity, SubCategoryActivity.class);
                        i.putExtra("category_id",mainCategoryModel.getCategoryId());
                        i.putExtra("category_name",mainCategoryModel.getCategoryName());
                        i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                        activity.startActivity(i);
                    }
                } else if (position == 6) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                requestNewInterstitial();
                                Intent i = new Intent(activity, SubCategoryActivity.class);
                                i.putExtra("category_id", mainCategoryModel.getCategoryId());
                                i.putExtra("category_name", mainCategoryModel.getCategoryName());
                                i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                                activity.startActivity(i);
                            }
                        });
                    } else {
                        Intent i = new Intent(activity, SubCategoryActivity.class);
                        i.putExtra("category_id",mainCategoryModel.getCategoryId());
                        i.putExtra("category_name",mainCategoryModel.getCategoryName());
                        i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                        activity.startActivity(i);
                    }
                } else if (position == 8) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                requestNewInterstitial();
                                Intent i = new Intent(activity, SubCategoryActivity.class);
                                i.putExtra("category_id", mainCategoryModel.getCategoryId());
                                i.putExtra("category_name", mainCategoryModel.getCategoryName());
                                i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                                activity.startActivity(i);
                            }
                        });
                    } else {
                        Intent i = new Intent(activity, SubCategoryActivity.class);
                        i.putExtra("category_id",mainCategoryModel.getCategoryId());
                        i.putExtra("category_name",mainCategoryModel.getCategoryName());
                        i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                        activity.startActivity(i);
                    }
                } else if (position == 10) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                requestNewInterstitial();
                                Intent i = new Intent(activity, SubCategoryActivity.class);
                                i.putExtra("category_id", mainCategoryModel.getCategoryId());
                                i.putExtra("category_name", mainCategoryModel.getCategoryName());
                                i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                                activity.startActivity(i);
                            }
                        });
                    } else {
                        Intent i = new Intent(activity, SubCategoryActivity.class);
                        i.putExtra("category_id",mainCategoryModel.getCategoryId());
                        i.putExtra("category_name",mainCategoryModel.getCategoryName());
                        i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                        activity.startActivity(i);
                    }
                } else if (position == 12) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Code to be executed when the interstitial ad is closed.
                                requestNewInterstitial();
                                Intent i = new Intent(activity, SubCategoryActivity.class);
                                i.putExtra("category_id", mainCategoryModel.getCategoryId());
                                i.putExtra("category_name", mainCategoryModel.getCategoryName());
                                i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                                activity.startActivity(i);
                            }
                        });
                    } else {
                        Intent i = new Intent(activity, SubCategoryActivity.class);
                        i.putExtra("category_id",mainCategoryModel.getCategoryId());
                        i.putExtra("category_name",mainCategoryModel.getCategoryName());
                        i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                        activity.startActivity(i);
                    }
                } else {
                    // Odd positions and any position past 12 never show an ad. They open
                    // SubCategoryActivity immediately with the same three extras.
                    Intent i = new Intent(activity, SubCategoryActivity.class);
                    i.putExtra("category_id",mainCategoryModel.getCategoryId());
                    i.putExtra("category_name",mainCategoryModel.getCategoryName());
                    i.putExtra("category_image", mainCategoryModel.getCategoryImage());
                    activity.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list size directly. An empty list shows no cards, so no tap can
        // ever show the ad.
        return mainCategoryModels.size();
    }

    // Loads the next interstitial ad

    private void requestNewInterstitial() {
        // Every call builds a fresh request that registers three fixed test device ids, so those
        // devices receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("474A86D084F480AD4C8D6AEB94A43ADB")
                .addTestDevice("AFFEEE345BF1E0DA1FC11CFD69C378DF")
                .build();
        // loadAd completes asynchronously. isLoaded, which the click handler checks, turns true
        // only after the load finishes.
        mInterstitialAd.loadAd(adRequest);
    }
}
