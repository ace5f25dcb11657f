/*
 * Shows the web page of the CategoryItem passed in the intent in a full-screen WebView, with a
 * progress dialog while each page loads, and shows an interstitial ad every three minutes while
 * the screen is visible. onCreate sets up the toolbar and the WebView client, decodes and loads
 * the item's URL, starts loading a Facebook interstitial and schedules refreshRunnable. Each run
 * of refreshRunnable shows the Facebook ad if it has loaded, else a loaded Google ad, else starts
 * loading the Google ad, and then posts itself again. A Facebook load error also falls back to
 * loading the Google ad. onPause removes the timer, onResume posts it again, and onDestroy
 * releases the ad, the dialog, the timer and the WebView.
 */
package com.renranex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.renranex.R;
import com.renranex.model.CategoryItem;
import com.renranex.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AboutActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    private boolean isShowStartAppAd = false;
    private WebView webAbout;
    private Toolbar toolbar;
    private static final String TAG = AboutActivity.class.getName();
    private ProgressDialog dialog;
    /**
     * Read from the serializable "categoryItem" extra in onCreate; its URL is the page the WebView
     * loads.
     */
    private CategoryItem categoryItem;
    private Activity mActivity = this;

    private com.google.android.gms.ads.InterstitialAd mInterstitialGoogleAd;
    private InterstitialAd mFacebookInterstitialAd;

    /**
     * Built with no Looper argument while the activity is constructed, so it posts to the thread
     * that creates the activity and refreshRunnable runs there.
     */
    Handler handler = new Handler();
    /**
     * Posting itself again at the end makes it repeat every INTERVAL until stopRefreshing removes
     * the pending post.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showTimedAds();
            handler.postDelayed(this, INTERVAL);
        }
    };
    /**
     * 1000 * 60 * 3 = 180000 milliseconds, that is, three minutes between ad attempts.
     */
    private static final int INTERVAL = 1000 * 60 * 3;


    private void showTimedAds() {
        showAds();
    }

    private void loadAds(){
        loadFacebookInterstitial();
    }


    /**
     * Loaded once from onCreate and never shown on load; the ad is only kept ready for showAds at
     * the next timer run.
     */
    private void loadFacebookInterstitial() {
        mFacebookInterstitialAd = new InterstitialAd(mActivity, getResources().getString(R.string.fb_interstitial_placementid));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Utility.log("Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Utility.log("Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Utility.log("Interstitial ad ERROR: " + adError.getErrorMessage());
                // After a Facebook error the Google ad starts loading, so the next timer run still
                // has an ad to try.
                loadGoogleInterstitialAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                Utility.log("Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Utility.log("Interstitial ad impression logged!");
            }
        };
        // The listener travels inside the load config, and its callbacks arrive later, after
        // loadAd returns.
        mFacebookInterstitialAd.loadAd(
                mFacebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void loadGoogleInterstitialAd(){
        // Each call builds a new Google interstitial and replaces the field, so
        // showGoogleInterstitialAds always checks the most recent one.
        mInterstitialGoogleAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
        mInterstitialGoogleAd.setAdUnitId(mActivity.getResources().getString(R.string.google_admob_interstitial));
        mInterstitialGoogleAd.loadAd(new AdRequest.Builder().build());
        mInterstitialGoogleAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
               super.onAdFailedToLoad(loadAdError);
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
                // Loading again after the ad is closed keeps this object ready for the following
                // timer run.
                mInterstitialGoogleAd.loadAd(new AdRequest.Builder().build());
            }

        });
    }

    private void setupWebViewClient() {
        // Assigns webAbout, so onCreate calls this before it touches the WebView settings.
        webAbout = findViewById(R.id.webAbout);
        webAbout.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened in onPageStarted for the same page.
                dialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A redirect or followed link starts a page again, so the earlier dialog goes first.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = ProgressDialog.show(AboutActivity.this, null, "Please Wait...");
                dialog.setCancelable(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error also closes the dialog, so it does not stay on screen when the page
                // cannot load.
                dialog.dismiss();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    private void showAds(){
        // Facebook is tried first; the Google ad is the fallback when the Facebook ad is missing
        // or not yet loaded.
        if(mFacebookInterstitialAd != null && mFacebookInterstitialAd.isAdLoaded()){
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
            // Starting a load here means a later timer run may find the Google ad ready.
            loadGoogleInterstitialAd();
        }
    }

    private void showStartAppInterstatialAds(){

    }


    void stopRefreshing() {
        // Removes any pending run of refreshRunnable; it does nothing when none is pending.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Window window = getWindow();
        // The window is full screen and the action bar is hidden, so the toolbar from the layout
        // is the only bar, with the close action from menu_about.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().hide();
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_about);
        toolbar.setOnMenuItemClickListener(this);

        setupWebViewClient();

        // Stays null when the intent carries no "categoryItem" extra.
        categoryItem = null;
        if(getIntent().hasExtra("categoryItem")){
            categoryItem = (CategoryItem) getIntent().getSerializableExtra("categoryItem");
        }
        webAbout.getSettings().setLoadWithOverviewMode(true);
        webAbout.getSettings().setUseWideViewPort(true);
        webAbout.getSettings().setBuiltInZoomControls(false);
        webAbout.getSettings().setDisplayZoomControls(false);
        // These settings override the earlier ones: built-in zoom is set to false and then to
        // true, while on-screen zoom buttons stay off, so the page can be pinch-zoomed without
        // buttons showing.
        WebSettings ws = webAbout.getSettings();
        ws.setBuiltInZoomControls(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        try {
            // The stored URL may be percent-encoded, so it is decoded as UTF-8 before loading. If the
            // charset is unsupported or the URL holds a malformed escape, the raw URL is loaded.
            Utility.log("DECODE " + URLDecoder.decode(categoryItem.getUrl(), java.nio.charset.StandardCharsets.UTF_8.toString()));
            webAbout.loadUrl(URLDecoder.decode(categoryItem.getUrl(),java.nio.charset.StandardCharsets.UTF_8.toString()));
        }catch (UnsupportedEncodingException | IllegalArgumentException e){
            webAbout.loadUrl(categoryItem.getUrl());
            Utility.log("NOT DECODE " + categoryItem.getUrl());
            e.printStackTrace();
        }

        // The Facebook ad starts loading at once, so it has the full three minutes to load before
        // the first timer run.
        loadAds();

        // The first ad attempt comes one INTERVAL after the screen opens, not at once.
        handler.postDelayed(refreshRunnable, INTERVAL);

    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: the ad is released, the dialog is closed, the timer is
        // stopped so no ad fires afterwards, and the WebView is paused, emptied and destroyed
        // before super.onDestroy.
        if (mFacebookInterstitialAd != null) {
            mFacebookInterstitialAd.destroy();
        }
        if(dialog !=null && dialog.isShowing()){
            dialog.dismiss();
        }
        stopRefreshing();
        webAbout.onPause();
        webAbout.removeAllViews();
        webAbout.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The toolbar close item acts like the back button; the method returns true for every
        // item, so no other handler gets the click.
        if(item.getItemId() == R.id.actionClose ){
            onBackPressed();
        }
        return true;
    }



    @Override
    protected void onPause() {
        super.onPause();
        // No ad is shown while the screen is not visible.
        stopRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer starts again, once, for the next three minutes on screen.
        stopRefreshing();
        handler.postDelayed(refreshRunnable, INTERVAL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button also closes the screen through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
