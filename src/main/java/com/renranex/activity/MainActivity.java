/*
 * Launcher screen. When a network is reported, it sends two independent Retrofit calls: one fills
 * the category list, and the other saves the service's ad switch in SharedPreferences. Both
 * answers come back on the main thread in either order, and only the category call shows a loading
 * dialog. A tapped row comes back through onItemClick and opens CategoryDetailsActivity with that
 * category's name.
 */
package com.renranex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renranex.R;
import com.renranex.adapter.CategoryAdapter;
import com.renranex.interfaces.ServiceApi;
import com.renranex.model.CategoryA;
import com.renranex.model.CategoryMasterResponse;
import com.renranex.model.GlobalVariableResponse;
import com.renranex.utils.AppConstant;
import com.renranex.utils.NetworkUtils;
import com.renranex.utils.RetrofitConfig;
import com.renranex.utils.SharedPreferenceUtil;
import com.renranex.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: lists the categories of the service and opens CategoryDetailsActivity for the
 * tapped one. It also stores the service's global ad setting.
 */
public class MainActivity extends AppCompatActivity implements CategoryAdapter.OnItemClickListener {
    /**
     * Kept as a field so the anonymous Retrofit callbacks can use the activity as a Context
     * without a qualified this.
     */
    private Activity mActivity = this;
    /**
     * Rows from the service are appended here, and the adapter is then told to redraw.
     */
    private List<CategoryA> categoryAList = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView rvCategory = findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        // Passing this activity as the listener is what routes row taps to onItemClick.
        categoryAdapter = new CategoryAdapter(categoryAList, this);
        rvCategory.setAdapter(categoryAdapter);
        // When NetworkUtils reports no connection, neither call is made: the list stays empty and
        // no dialog or toast appears.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            getGlobalVariable();
            getCategory();
        }
    }

    /**
     * Shows a blocking loading dialog until the answer or failure arrives, then either appends the
     * categories or shows the service's message.
     */
    private void getCategory() {
        final ProgressDialog progressDialog = Utility.showLoadingDialog(mActivity);
        ServiceApi serviceApi = RetrofitConfig.getInstance().create(ServiceApi.class);
        serviceApi.getCategory().enqueue(new Callback<CategoryMasterResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryMasterResponse> call, @NonNull Response<CategoryMasterResponse> response) {
                // Cancelled before any check, so the dialog also closes on an HTTP error or a
                // non-"1" status.
                progressDialog.cancel();
                // A non-2xx answer only closes the dialog; nothing is shown to the user.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        // Appends rather than replaces, so rows already in the list stay.
                        categoryAList.addAll(response.body().getCategoryList());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        // Any status other than "1" shows the Message text the service sent with
                        // it.
                        Utility.showToast(mActivity, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryMasterResponse> call, @NonNull Throwable t) {
                progressDialog.cancel();
                // Covers every transport failure, such as an unreachable host or a timeout, with
                // the same fixed text.
                Utility.showToast(mActivity, "Please Check Your INTERNET Connection!!!!!");
            }
        });
    }

    /**
     * Visible "1" turns on the ad that CategoryDetailsActivity shows before an item opens.
     */
    private void getGlobalVariable() {
        // No dialog here, so this call runs unseen next to getCategory.
        ServiceApi serviceApi = RetrofitConfig.getInstance().create(ServiceApi.class);
        serviceApi.getGlobalVariable().enqueue(new Callback<GlobalVariableResponse>() {
            @Override
            public void onResponse(@NonNull Call<GlobalVariableResponse> call, @NonNull Response<GlobalVariableResponse> response) {
                // The short-circuit means the body is only read when the HTTP call succeeded.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    // "1".equals also handles a null Visible. For example, Visible "0", "true" or
                    // a missing field all store false; only "1" stores true.
                    SharedPreferenceUtil.putBoolean(AppConstant.isAdShowOnCollectClick, "1".equals(response.body().getVisible()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GlobalVariableResponse> call, @NonNull Throwable t) {
                // A failure only logs, so any value stored by an earlier run stays in place.
                Utility.log("Global variables not loaded: " + t);
            }
        });
    }

    @Override
    public void onItemClick(CategoryA item) {
        // The category name is the only thing passed on; CategoryDetailsActivity receives it under
        // the AppConstant.category extra.
        startActivity(new Intent(mActivity, CategoryDetailsActivity.class).putExtra(AppConstant.category, item.getCategory()));
    }
}
