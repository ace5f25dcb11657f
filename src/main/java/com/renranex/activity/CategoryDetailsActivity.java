/*
 * Lists the items of one category, named by the "category" intent extra and fetched from the
 * server through Retrofit, and filters them as the user types in the search view. onCreate builds
 * the RecyclerView around categoryItemArrayList, which the adapter shares, and fetches the list
 * only when a network is connected. A click stores the item; when the ad preference is on, a
 * Facebook interstitial is loaded and shown as soon as it loads, a Facebook error falls back to a
 * Google interstitial, and closing or failing the ad ends in navigateToDetailScreen, which opens
 * the item's URL. showLoading and hideLoading manage the one progress dialog that both the fetches
 * and the ads use.
 */
package com.renranex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.renranex.R;
import com.renranex.adapter.CategoryDetailAdapter;
import com.renranex.interfaces.ServiceApi;
import com.renranex.model.CategoryItem;
import com.renranex.model.CategoryItemResponse;
import com.renranex.utils.NetworkUtils;
import com.renranex.utils.PreferenceData;
import com.renranex.utils.RetrofitConfig;
import com.renranex.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryDetailsActivity extends AppCompatActivity implements CategoryDetailAdapter.OnItemClickListener, SearchView.OnQueryTextListener {
    private RecyclerView rvCategoryDetails;
    private ProgressBar progressBar;
    private Activity mActivity = this;
    /**
     * The adapter gets this same list object, so addAll followed by notifyDataSetChanged is enough
     * to update the view.
     */
    private List<CategoryItem> categoryItemArrayList = new ArrayList<>();
    private CategoryDetailAdapter categoryDetailAdapter;
    private  String TAG = CategoryDetailsActivity.class.getSimpleName();
    private int visibleItemCount,totalItemCount,pastVisibleItems,firstVisibleItemPosition;
    /**
     * Both flags are changed only in loadMoreItems: isLoading is reset on a successful HTTP
     * response, and isLastPage becomes true when the status is not "1".
     */
    private boolean isLoading =false, isLastPage = false;
    private int PAGE = 1;
    /**
     * The item that was clicked last; ad callbacks read it later, when navigateToDetailScreen
     * runs.
     */
    private CategoryItem categoryItem;
    /**
     * At most one dialog exists at a time, because showLoading cancels the previous one before
     * creating a new one.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Stays empty when the intent has no "category" extra; it is used both as the title and as the
     * query.
     */
    private String strCategory = "";

    private InterstitialAd mFacebookInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialGoogleAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        if(getIntent().hasExtra("category")) {
            strCategory = getIntent().getStringExtra("category");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Builds the adapter before the fetch, so the adapter exists when the response callback
        // notifies it.
        initView();
        getSupportActionBar().setTitle(strCategory);
        // With no network, no request is made and the list stays empty.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            getCatDetails(strCategory);
        }

    }


    private void filter(String text) {
        //new array list that will hold the filtered data
        List<CategoryItem> filterdNames = new ArrayList<>();

        //looping through existing elements
        if (TextUtils.isEmpty(text)) {
            // An empty query restores the full list. Any filtering works on a new list, so
            // categoryItemArrayList itself keeps every item.
            filterdNames.addAll(categoryItemArrayList);
        } else if (!categoryItemArrayList.isEmpty()) {
            for (CategoryItem s : categoryItemArrayList) {
                //if the existing elements contains the search input
                if (s.getTitle().toLowerCase().contains(text.toLowerCase()) || Html.fromHtml(s.getDescription()).toString().toLowerCase().contains(text.toLowerCase())) {
                    //adding the element to filtered list
                    filterdNames.add(s);
                }
            }
        }

        // For example, the query "Rock" is lowercased to "rock" and matches the title "Rock
        // Songs", or the description "<b>rock</b>", which becomes "rock" once Html.fromHtml
        // removes the tags.
        categoryDetailAdapter.filterList(filterdNames);
    }

    private void getCatDetails(String strCategory) {
        showProgress();
        // The shared list is emptied before the request, so it stays empty until a response with
        // status "1" fills it again.
        categoryItemArrayList.clear();
        ServiceApi serviceApi = RetrofitConfig.getInstance().create(ServiceApi.class);
        Call<CategoryItemResponse> call = serviceApi.getCategoryDetail(strCategory);
        call.enqueue(new Callback<CategoryItemResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryItemResponse> call,@NonNull Response<CategoryItemResponse> response) {
                hideProgress();
                if(response.isSuccessful()){
                    // Status "1" means the body carries items; any other status shows the server's
                    // message as a toast. A response that is not successful only hides the
                    // progress dialog.
                    if(response.body().getStatus().equals("1")){
                        categoryItemArrayList.addAll(response.body().getCategotyItemList());
                        categoryDetailAdapter.notifyDataSetChanged();
                    }else {
                        Utility.showToast(mActivity, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryItemResponse> call,@NonNull Throwable t) {
                hideProgress();
                // Every failure gets the same toast, whatever the cause.
                Utility.showToast(mActivity, "Please Check Your INTERNET Connection!!!!!");
            }
        });
    }

    private void hideProgress() {
        hideLoading();
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar);
        rvCategoryDetails = findViewById(R.id.rvCategoryDetails);
        // False, because the number of items changes when results arrive and when the list is
        // filtered.
        rvCategoryDetails.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(mActivity);
        rvCategoryDetails.setLayoutManager(linearLayoutManager);
        categoryDetailAdapter = new CategoryDetailAdapter(mActivity, categoryItemArrayList, this);
        rvCategoryDetails.setAdapter(categoryDetailAdapter);
    }

    private void loadFacebookInterstitial() {
        // The ad of an earlier click is released before it is replaced.
        if (mFacebookInterstitialAd != null) {
            mFacebookInterstitialAd.destroy();
        }
        mFacebookInterstitialAd = new InterstitialAd(mActivity, getResources().getString(R.string.fb_interstitial_placementid));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Utility.log("Interstitial ad displayed.");
                // The loading dialog closes once the ad covers the screen.
                hideLoading();

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Utility.log("Interstitial ad dismissed.");
                // Closing the ad opens the clicked item, so the user reaches the URL after the ad.
                navigateToDetailScreen();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Utility.log("Interstitial ad ERROR: " + adError.getErrorMessage());
                // On a Facebook error the Google ad is loaded instead, and that path also ends in
                // navigateToDetailScreen.
                loadGoogleInterstitialAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

                hideLoading();
                // At this point isAdLoaded is true, so showAds shows the Facebook ad rather than
                // moving on to the Google one.
                showAds();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Utility.log("Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Utility.log("Interstitial ad impression logged!");
            }
        };
        mFacebookInterstitialAd.loadAd(
                mFacebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void loadGoogleInterstitialAd(){
        // The dialog is shown again while the Google ad loads, and it is hidden in both onAdLoaded
        // and onAdFailedToLoad.
        showProgress();
        mInterstitialGoogleAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
        mInterstitialGoogleAd.setAdUnitId(mActivity.getResources().getString(R.string.google_admob_interstitial));
        mInterstitialGoogleAd.loadAd(new AdRequest.Builder().build());
        mInterstitialGoogleAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                hideProgress();
                // The ad has loaded, so showGoogleInterstitialAds finds isLoaded true and shows
                // it.
                showGoogleInterstitialAds();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                hideProgress();
                // A failed load still opens the clicked item, so the click is not lost.
                navigateToDetailScreen();

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                navigateToDetailScreen();
            }

        });
    }


    private void loadMoreItems() {
        // Results are appended to the existing list rather than replacing it; the request is built
        // from the intent's "category" extra.
        PAGE = PAGE+1;
        showProgress();
        ServiceApi serviceApi = RetrofitConfig.getInstance().create(ServiceApi.class);
        Call<CategoryItemResponse> call = serviceApi.getCategoryDetail(getIntent().getStringExtra("category"));
        call.enqueue(new Callback<CategoryItemResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryItemResponse> call,@NonNull Response<CategoryItemResponse> response) {
                hideProgress();
                if(response.isSuccessful()){
                    isLoading = false;
                    if(response.body().getStatus().equals("1")){
                        categoryItemArrayList.addAll(response.body().getCategotyItemList());
                        categoryDetailAdapter.notifyDataSetChanged();
                    }else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryItemResponse> call,@NonNull Throwable t) {
                hideProgress();
                // The dialog shows the throwable's text, cannot be cancelled by tapping outside,
                // and its "Try Again" button only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage(t.toString());
                builder.setCancelable(false)
                        .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                // Any exception thrown by show is caught and printed, so this failure callback
                // does not throw.
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void navigateToDetailScreen(){
        // The dialog is closed first in every case; nothing opens when no item was clicked or when
        // the item's URL is empty.
        hideLoading();
        if(categoryItem==null)
            return;
        if (!TextUtils.isEmpty(categoryItem.getUrl())) {

            Utility.openUrl(mActivity, categoryItem.getUrl());
        }

    }

    private void showAds(){
        if(mFacebookInterstitialAd != null && mFacebookInterstitialAd.isAdLoaded()){
            // The dialog is hidden before the ad is shown, so it is not left behind the ad.
            hideProgress();
            mFacebookInterstitialAd.show();
        }
        else {
            showGoogleInterstitialAds();
        }
    }

    private void showGoogleInterstitialAds(){
        if (mInterstitialGoogleAd != null && mInterstitialGoogleAd.isLoaded()) {
            mInterstitialGoogleAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            // When the Google ad is not ready, a new load starts, and its onAdLoaded calls this
            // method again, which then finds the ad loaded and shows it.
            loadGoogleInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        // Only the last Facebook ad is released here; earlier ones were released when replaced.
        if (mFacebookInterstitialAd != null) {
            mFacebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem item = menu.findItem(R.id.action_search);

        // The search view is expanded at once by setIconified(false), and this activity receives
        // each text change, which runs filter.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(this);
        searchView.setIconified(false);
        return true;
    }

    @Override
    public void onItemClick(CategoryItem categoryItem) {
        // Stored before any ad work, because the ad callbacks later open this item through
        // navigateToDetailScreen.
        this.categoryItem = categoryItem;
        // When the preference is on, the item opens only after the ad flow ends; when it is off,
        // the item opens at once.
        if(PreferenceData.isAdShowOnCollectClick()) {
            showLoading();
            loadFacebookInterstitial();
        }else {
            navigateToDetailScreen();
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void showLoading() {
        // Closing any open dialog first keeps a single dialog; for example, the Google fallback's
        // showProgress replaces the dialog opened when the item was clicked.
        hideLoading();
        mProgressDialog = Utility.showLoadingDialog(CategoryDetailsActivity.this);
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    private void showProgress() {
        // Fetches and ad loads call this, so their progress uses the same dialog as showLoading.
        showLoading();
    }
}
