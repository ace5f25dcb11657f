package com.renranex;

import static com.renranex.TestSupport.row;
import static com.renranex.TestSupport.text;

import androidx.recyclerview.widget.RecyclerView;

import com.renranex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the README's start command, not a test: starts the web-service stand-in,
 * launches the launcher activity, runs the main looper until the categories have loaded and
 * prints the screen's title and the categories shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHarness {

    @Test
    public void start() throws Exception {
        TestSupport.startService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvCategory);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("Screen: " + activity.getTitle());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println("Category: " + text(row(list, i), R.id.tvCategoryName));
        }
    }
}
