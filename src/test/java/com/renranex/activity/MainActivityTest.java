/*
 * Tests MainActivity against the local service. The first test loads three categories with Music
 * in row 1 and checks that tapping it starts CategoryDetailsActivity with that name. The second
 * test checks that the global-variable answer is written where PreferenceData reads it.
 */
package com.renranex.activity;

import static com.renranex.TestSupport.row;
import static com.renranex.TestSupport.text;
import static com.renranex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renranex.R;
import com.renranex.TestSupport;
import com.renranex.utils.AppConstant;
import com.renranex.utils.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startService() throws Exception {
        TestSupport.startService();
    }

    @Test
    public void listsTheCategoriesAndATapOpensTheTappedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvCategory);
        // Waits until all three categories are in the adapter, since the answer arrives on another
        // thread.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = row(list, 1);
        assertEquals("Music", text(row, R.id.tvCategoryName));
        // The row click reaches MainActivity.onItemClick, which queues the intent read below.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Music", next.getStringExtra(AppConstant.category));
    }

    @Test
    public void storesTheServiceAdSettingForPreferenceData() throws Exception {
        // False before launch, because nothing has written the key in this fresh app.
        assertFalse(PreferenceData.isAdShowOnCollectClick());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Turning true means the service answered Status "1" with Visible exactly "1", since
        // MainActivity stores false for any other value.
        waitFor(PreferenceData::isAdShowOnCollectClick);
    }
}
