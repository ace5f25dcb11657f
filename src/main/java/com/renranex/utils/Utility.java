/*
 * Static helpers that activities share: debug logging under one tag, short toasts, a cancellable
 * loading dialog, image download into an ImageView, a zoom dialog built on that download, and
 * opening a URL in AboutActivity.
 */
package com.renranex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.renranex.activity.AboutActivity;
import com.renranex.model.CategoryItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class Utility {
    /**
     * Every log line goes under this one tag, so a single logcat filter shows them all.
     */
    private static final String TAG = "Renranex";

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private Utility() {}

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static ProgressDialog showLoadingDialog(Activity activity) {
        // No title, indeterminate spinner, cancelable with Back. The caller gets the dialog back
        // and must cancel it itself when its work ends.
        return ProgressDialog.show(activity, null, "Please Wait...", true, true);
    }

    /**
     * Downloads on a background thread and sets the picture on the main thread. The URL is kept
     * as the view's tag, so a row rebound meanwhile does not get the old picture.
     */
    public static void loadImage(final ImageView imageView, final String url) {
        // Cleared first so that a recycled view does not keep showing the previous row's picture
        // while the download runs.
        imageView.setImageDrawable(null);
        imageView.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stream is closed by try-with-resources. decodeStream gives null for data it
                // cannot decode, which then leaves the view empty.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may only be changed on the main thread, so the bitmap is handed over
                    // through post.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, the view asks for A, is then rebound to B, and A
                            // finishes last: the tag is B, so A's bitmap is dropped.
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed download is only logged, and the view stays blank.
                    log("Image not loaded: " + url);
                }
            }
        }).start();
    }

    public static void showZoomImage(Activity activity, String url) {
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Dialog dialog = new Dialog(activity);
        // The picture view fills the dialog; FIT_CENTER keeps its aspect ratio inside that space.
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dialog opens empty and shows the picture once the background download posts it.
        loadImage(imageView, url);
        dialog.show();
    }

    /**
     * Opens the URL in AboutActivity, which reads it from a CategoryItem in the "categoryItem"
     * extra.
     */
    public static void openUrl(Activity activity, String url) {
        // Only the URL is set; every other field of the item keeps its default.
        CategoryItem categoryItem = new CategoryItem();
        categoryItem.setUrl(url);
        activity.startActivity(new Intent(activity, AboutActivity.class).putExtra("categoryItem", categoryItem));
    }
}
