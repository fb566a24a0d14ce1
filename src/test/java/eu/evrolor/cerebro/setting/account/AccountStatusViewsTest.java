/*
 * Checks under Robolectric how applyAccountStatus labels a TextView: an empty account gives the
 * no-share warning in red, and any other value is shown as it is in dark gray.
 */
package eu.evrolor.cerebro.setting.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import eu.securecam.cerebro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountStatusViewsTest {
    @Test
    public void missingAccountShowsTheWarningInRed() {
        Context context = RuntimeEnvironment.getApplication();
        TextView view = new TextView(context);
        AccountStatusViewsKt.applyAccountStatus(view, "");
        assertEquals(context.getString(R.string.setting_acloud_status_no_share_1), view.getText().toString());
        assertEquals(context.getColor(R.color.red), view.getCurrentTextColor());
        // The same view is reused, so this also proves that the second call replaces both the
        // warning text and the red colour left by the first.
        AccountStatusViewsKt.applyAccountStatus(view, "someone@example.com");
        assertEquals("someone@example.com", view.getText().toString());
        assertEquals(context.getColor(R.color.dark_gray), view.getCurrentTextColor());
    }
}
