/*
 * Static UI helpers. Every toast except the coloured one goes through toast(), which ignores a
 * null context and moves itself to the main thread. Text dialogs end in the String
 * showConfirmDialog and view dialogs in the longest showDialog, both adding buttons through
 * buttons(). One progress dialog at a time lives in a static field, shown by showProgress and
 * removed by hideProgress.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import eu.securecam.cerebro.R;

/**
 * The app's UI helpers: toasts, message and confirm dialogs, the progress dialog, text styling and
 * sizes. A title or button given as 0 (or a null/empty text) is left out of a dialog.
 */
public final class BitmapLoader {
    /**
     * Holds the open progress dialog, and with it the context it was made with, until hideProgress
     * clears it.
     */
    private static ProgressDialog progressDialog;

    private BitmapLoader() {
    }

    // ---- toasts ----

    public static void showToast(Context context, int res) {
        // Shown for the short duration.
        toast(context, context.getString(res), false);
    }

    /** A toast with a title line and a message line. */
    public static void showToast(Context context, int titleRes, int msgRes) {
        // Both resources are read, joined with a newline and shown for the long duration.
        toast(context, context.getString(titleRes) + "\n" + context.getString(msgRes), true);
    }

    public static void showToast(Context context, String text, boolean longDuration) {
        toast(context, text, longDuration);
    }

    public static void showToast(Context context, int res, boolean longDuration) {
        toast(context, context.getString(res), longDuration);
    }

    /** A toast whose text has the given colour. */
    public static void showToast(Context context, String text, int colorRes) {
        // Unlike the other toasts, this one skips toast(): there is no null-context check and no
        // move to the main thread, so call it on the main thread with a context.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        // Semi-transparent black behind the coloured text; this view replaces the standard toast
        // view.
        view.setBackgroundColor(0xCC000000);
        // 12 dp is converted by the screen density and used on all four sides.
        int pad = dpToPx(context, 12);
        view.setPadding(pad, pad, pad, pad);
        toast.setView(view);
        toast.show();
    }

    /**
     * Same as showToast with a resource and a duration.
     */
    public static void showMessage(Context context, int res, boolean longDuration) {
        toast(context, context.getString(res), longDuration);
    }

    public static void showMessage(Context context, String text, boolean longDuration) {
        toast(context, text, longDuration);
    }

    public static void showMessage(Context context, int res) {
        toast(context, context.getString(res), false);
    }

    public static void showMessage(Context context, String text) {
        toast(context, text, false);
    }

    public static void showMessageText(Context context, String text, boolean longDuration) {
        toast(context, text, longDuration);
    }

    /**
     * Both error toasts always use the long duration.
     */
    public static void showErrorMessage(Context context, String text) {
        toast(context, text, true);
    }

    public static void showErrorToast(Context context, String text) {
        toast(context, text, true);
    }

    /** The message of a string resource. */
    public static void showError(Context context, int res) {
        // Shown for the long duration, like the other error helpers.
        toast(context, context.getString(res), true);
    }

    /** A failed request: the error code and, when given, the detail. */
    public static void showError(Context context, int code, String detail) {
        // A null context shows nothing, before the resource lookup that would need it.
        if (context == null) {
            return;
        }
        // Code 404 with detail "timeout" gives the formatted code line, a newline and "timeout"; a
        // null or empty detail leaves only the first line.
        String text = context.getString(R.string.common_error_code, code);
        toast(context, detail == null || detail.isEmpty() ? text : text + "\n" + detail, true);
    }

    // ---- dialogs ----

    /** A dialog with a title, a message and OK. */
    public static void showMessage(Context context, int titleRes, int msgRes) {
        // Reaches showConfirmDialog through showAlert and showDialog, with OK as the only button.
        showAlert(context, titleRes, msgRes);
    }

    public static void showMessage(Context context, String title, String msg,
                                   int pos, DialogInterface.OnClickListener posListener,
                                   int neu, DialogInterface.OnClickListener neuListener,
                                   int neg, DialogInterface.OnClickListener negListener) {
        showConfirmDialog(context, title, msg, pos, posListener, neu, neuListener, neg, negListener);
    }

    public static void showAlert(Context context, int titleRes, int msgRes) {
        // Neutral and negative given as 0 are left out; OK with a null listener just closes the
        // dialog.
        showDialog(context, titleRes, msgRes, android.R.string.ok, null, 0, null, 0, null);
    }

    public static void showDialog(Context context, String title, String msg) {
        showConfirmDialog(context, title, msg, android.R.string.ok, null, 0, null, 0, null);
    }

    public static void showConfirmDialog(Context context, String title, String msg,
                                         int pos, DialogInterface.OnClickListener posListener,
                                         int neu, DialogInterface.OnClickListener neuListener,
                                         int neg, DialogInterface.OnClickListener negListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title is left out; the message is set as given.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        buttons(builder, pos, posListener, neu, neuListener, neg, negListener);
        builder.show();
    }

    public static void showConfirmDialog(Context context, int titleRes, int msgRes,
                                         int pos, DialogInterface.OnClickListener posListener,
                                         int neu, DialogInterface.OnClickListener neuListener,
                                         int neg, DialogInterface.OnClickListener negListener) {
        // A titleRes of 0 becomes a null title; msgRes must name a string, because getString is
        // called on it.
        showConfirmDialog(context, titleRes == 0 ? null : context.getString(titleRes), context.getString(msgRes),
                pos, posListener, neu, neuListener, neg, negListener);
    }

    public static void showDialog(Context context, int titleRes, int msgRes,
                                  int pos, DialogInterface.OnClickListener posListener,
                                  int neu, DialogInterface.OnClickListener neuListener,
                                  int neg, DialogInterface.OnClickListener negListener) {
        showConfirmDialog(context, titleRes, msgRes, pos, posListener, neu, neuListener, neg, negListener);
    }

    /** A dialog holding the view, its window sized width x height (layout params such as -1, -2). */
    public static void showDialog(Context context, int titleRes, View content, int width, int height,
                                  int pos, DialogInterface.OnClickListener posListener,
                                  int neu, DialogInterface.OnClickListener neuListener,
                                  int neg, DialogInterface.OnClickListener negListener) {
        // The same dialog with no show listener.
        showDialog(context, titleRes, content, width, height, pos, posListener, neu, neuListener, neg, negListener, null);
    }

    public static void showDialog(Context context, int titleRes, View content, int width, int height,
                                  int pos, DialogInterface.OnClickListener posListener,
                                  int neu, DialogInterface.OnClickListener neuListener,
                                  int neg, DialogInterface.OnClickListener negListener,
                                  DialogInterface.OnShowListener showListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Same button rules as the text dialogs; a titleRes of 0 leaves out the title.
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        builder.setView(content);
        buttons(builder, pos, posListener, neu, neuListener, neg, negListener);
        AlertDialog dialog = builder.create();
        // Set before show() so it runs for this showing.
        dialog.setOnShowListener(showListener);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Sized after show(), and only when the dialog has a window.
            window.setLayout(width, height);
        }
    }

    public static void showChoiceDialog(Context context, int titleRes, CharSequence[] items,
                                        DialogInterface.OnClickListener listener) {
        // Clicking an item passes its index to the listener and closes the dialog.
        new AlertDialog.Builder(context).setTitle(titleRes).setItems(items, listener).show();
    }

    public static void showProgress(Context context) {
        // Any earlier progress dialog is closed first, so this field holds at most one.
        hideProgress(context);
        progressDialog = new ProgressDialog(context);
        // Back presses and outside touches don't close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.common_loading));
        progressDialog.show();
    }

    public static void hideProgress(Context context) {
        // The context is unused; the field is cleared whether or not the dialog was still showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    // ---- styling and sizes ----

    public static void applyFont(TextView view, boolean bold) {
        // Keeps the current family and sets bold or plain; plain also drops italic.
        view.setTypeface(Typeface.create(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public static void styleText(TextView view) {
        applyFont(view, false);
    }

    public static void styleText(TextView view, boolean bold) {
        applyFont(view, bold);
    }

    /** The font as in applyFont, and the line spacing multiplied by lineSpacing. */
    public static void applyTextStyle(TextView view, boolean bold, double lineSpacing) {
        applyFont(view, bold);
        // No extra spacing is added; the spacing is only multiplied.
        view.setLineSpacing(0f, (float) lineSpacing);
    }

    public static int dpToPx(Context context, int dp) {
        // At density 2.0, 12 dp gives 24 px; the result is rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Fades the scroll view's left and right edges over the given length in pixels. */
    public static void applyScrollEdge(HorizontalScrollView view, int length) {
        // The length only shows once fading edges are enabled.
        view.setHorizontalFadingEdgeEnabled(true);
        view.setFadingEdgeLength(length);
    }

    public static boolean isTablet(Context context) {
        // The large size class and anything bigger count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Enables the view, or disables and dims it. */
    public static void setAvailable(View view, boolean available) {
        view.setEnabled(available);
        // Disabled views are drawn at half opacity.
        view.setAlpha(available ? 1f : 0.5f);
    }

    /** Keeps the activity in its current orientation. */
    public static void lockOrientation(Activity activity) {
        // LOCKED holds whatever orientation the screen has now until it is changed again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static Bitmap decode(Resources resources, int res) {
        // BitmapFactory returns null when the resource can't be decoded.
        return BitmapFactory.decodeResource(resources, res);
    }

    private static void toast(final Context context, final String text, final boolean longDuration) {
        // A null context drops the toast without error.
        if (context == null) {
            return;
        }
        // Callable from worker threads (the alert deletion): the toast is shown on the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // Off the main thread, the same call is reposted to the main thread, where the second
            // pass shows the toast.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> toast(context, text, longDuration));
            return;
        }
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static void buttons(AlertDialog.Builder builder,
                                int pos, DialogInterface.OnClickListener posListener,
                                int neu, DialogInterface.OnClickListener neuListener,
                                int neg, DialogInterface.OnClickListener negListener) {
        // A button given as 0 is left out; its listener may be null, in which case the button only
        // closes the dialog.
        if (pos != 0) {
            builder.setPositiveButton(pos, posListener);
        }
        if (neu != 0) {
            builder.setNeutralButton(neu, neuListener);
        }
        if (neg != 0) {
            builder.setNegativeButton(neg, negListener);
        }
    }
}
