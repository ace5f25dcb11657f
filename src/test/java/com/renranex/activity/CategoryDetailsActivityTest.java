/*
 * Tests CategoryDetailsActivity against the local service that TestSupport starts. Each test
 * launches the activity with a "category" extra and runs the main looper until the expected rows
 * arrive. In that data, Music and Movies have two items, Series has one, and Cartoons is unknown.
 * The tests cover the list, search, Watch with and without the ad switch, the poster zoom, and
 * three error paths.
 */
package com.renranex.activity;

import static com.renranex.TestSupport.row;
import static com.renranex.TestSupport.text;
import static com.renranex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.renranex.R;
import com.renranex.TestSupport;
import com.renranex.utils.AppConstant;
import com.renranex.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailsActivityTest {
    private CategoryDetailsActivity activity;
    private RecyclerView list;

    /**
     * Runs before every test, but TestSupport only creates the server while the livedata.url
     * property is unset, so one server serves the whole run.
     */
    @Before
    public void startService() throws Exception {
        TestSupport.startService();
    }

    private void start(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailsActivity.class)
                .putExtra("category", category);
        // setup brings the activity to resumed, which starts its item request; the rows arrive
        // later, through the main looper.
        activity = Robolectric.buildActivity(CategoryDetailsActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rvCategoryDetails);
    }

    private void startAndLoad(String category, int count) throws Exception {
        start(category);
        // Waits for an exact count. For example, Music must reach 2 rows, and waitFor fails after
        // 200 rounds of 50 ms.
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in that order, or null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The condition is re-checked on every pass, so a view that is not a group skips the loop
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheItemsOfTheCategory() throws Exception {
        startAndLoad("Music", 2);
        View row = row(list, 0);
        assertEquals("Rock Hits", text(row, R.id.tvCategoryTitle));
        // The description is compared as raw text with its tags, so the row shows it unformatted.
        assertEquals("<b>ROCK</b> songs from four decades.", text(row, R.id.tvCategorydesc));
        assertEquals("8.1", text(row, R.id.tvIMDB));
        // The action bar title is the category name from the extra.
        assertEquals("Music", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void searchFiltersByTitleOrPlainDescriptionAndClearingRestores() throws Exception {
        startAndLoad("Music", 2);
        // The SearchView only exists once the options menu has been built, which can happen after
        // the rows load.
        waitFor(() -> find(activity.getWindow().getDecorView(), SearchView.class) != null);
        SearchView searchView = find(activity.getWindow().getDecorView(), SearchView.class);
        // "rock HITS" still matches "Rock Hits", so matching ignores case.
        searchView.setQuery("rock HITS", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Rock Hits", text(row(list, 0), R.id.tvCategoryTitle));
        // This query is not in any title, so the match can only come from Quiet Strings'
        // description.
        searchView.setQuery("a SLOW evening", false);
        assertEquals("Quiet Strings", text(row(list, 0), R.id.tvCategoryTitle));
        searchView.setQuery("nothing like this", false);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty query brings back both rows that were loaded first.
        searchView.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void watchOpensAboutActivityWithTheDecodedUrl() throws Exception {
        startAndLoad("Movies", 2);
        // Row 1 is the second Movies item. Tapping Watch with the ad switch unset starts
        // AboutActivity at once.
        row(list, 1).findViewById(R.id.tvWatch).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        WebView webView = about.findViewById(R.id.webAbout);
        // The WebView must receive the URL in decoded form, with a plain space in "night harbour".
        assertEquals("https://www.example.org/watch?title=night harbour", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void watchWithTheAdOnOpensTheItemAfterBothAdsFail() throws Exception {
        // Switching the ad on before the activity starts makes Watch try its ads before opening
        // the item.
        SharedPreferenceUtil.putBoolean(AppConstant.isAdShowOnCollectClick, true);
        startAndLoad("Movies", 2);
        row(list, 0).findViewById(R.id.tvWatch).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // peek leaves the intent in the queue, so only the null result here is observed; nothing
        // has opened while the ads load.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // In this test run, both ad loads report failure on the main looper, and only after the
        // second failure does the item open.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loading.isShowing());
        // Both the loading dialog and the latest dialog must be closed once the item has opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void posterOpensTheZoomedPicture() throws Exception {
        // Series has a single item, so row 0 is the only poster.
        startAndLoad("Series", 1);
        row(list, 0).findViewById(R.id.ivMovie).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        ImageView picture = find(zoom.getWindow().getDecorView(), ImageView.class);
        assertNotNull(picture);
        // The zoom dialog appears at once, empty; the picture, downloaded from the local service's
        // image path, arrives later.
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void errorsShowTheirToastAndNoNetworkMakesNoCall() throws Exception {
        start("Cartoons");
        // The unknown category makes the service answer Status "0" with "No items found for
        // Cartoons", and the activity toasts that message.
        waitFor(() -> "No items found for Cartoons".equals(ShadowToast.getTextOfLatestToast()));

        String serviceUrl = System.getProperty(TestSupport.URL_PROPERTY);
        // Nothing listens on port 1, so the next request fails at the transport level and the
        // fixed connection toast appears. finally restores the address for the later tests.
        System.setProperty(TestSupport.URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            start("Music");
            waitFor(() -> "Please Check Your INTERNET Connection!!!!!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(TestSupport.URL_PROPERTY, serviceUrl);
        }

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity must not send a request at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clears the dialogs recorded so far, so a null latest dialog proves this start showed
        // none.
        ShadowDialog.reset();
        start("Music");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
