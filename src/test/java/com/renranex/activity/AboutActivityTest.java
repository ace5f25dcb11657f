/*
 * Robolectric tests of AboutActivity, started as Utility.openUrl starts it, with a CategoryItem
 * that holds only a URL. They check that the toolbar's close item finishes the screen, the timing
 * of the periodic ad requests, and that the WebView is released when the activity is destroyed.
 */
package com.renranex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.renranex.R;
import com.renranex.model.CategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * setup drives the activity through create, start and resume, so the toolbar and WebView exist
     * when the tests look for them.
     */
    private ActivityController<AboutActivity> start() {
        CategoryItem categoryItem = new CategoryItem();
        categoryItem.setUrl("https://www.example.org/watch/long-road");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
                .putExtra("categoryItem", categoryItem);
        return Robolectric.buildActivity(AboutActivity.class, intent).setup();
    }

    @Test
    public void toolbarCloseItemClosesTheScreen() {
        AboutActivity activity = start().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if some handler took the close item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.actionClose, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForAnAdEveryThreeMinutesAndReleasesTheWebViewOnDestroy() {
        ActivityController<AboutActivity> controller = start();
        // idleFor moves Robolectric's main-looper clock ahead and runs whatever was due. After two
        // minutes, nothing has been logged under "TAG".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
        // One more minute, three in total, brings the first entry under "TAG".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(ShadowLog.getLogsForTag("TAG").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // After six minutes there are exactly two entries, one at each three-minute mark, so the
        // requests repeat and do not stack.
        assertEquals(2, ShadowLog.getLogsForTag("TAG").size());

        WebView webView = controller.get().findViewById(R.id.webAbout);
        // The view is fetched before destroy, because after destroy the WebView's destroy call is
        // the only thing checked.
        controller.destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
