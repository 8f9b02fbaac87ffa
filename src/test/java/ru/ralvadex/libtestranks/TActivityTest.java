/*
 * Starts TActivity, clicks the view with id IdRes.fab, and expects a snackbar with the placeholder
 * action text.
 */
package ru.ralvadex.libtestranks;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import g.a.b.IdRes;

@RunWith(RobolectricTestRunner.class)
public class TActivityTest {

    @Test
    public void fabShowsSnackbar() {
        TActivity activity = Robolectric.buildActivity(TActivity.class).setup().get();
        activity.findViewById(IdRes.fab).performClick();
        ShadowLooper.idleMainLooper();
        // R here is the Material library's, whose snackbar_text id locates the message. The looper
        // is idled first so that the snackbar is actually shown.
        TextView text = activity.findViewById(R.id.snackbar_text);
        assertNotNull(text);
        org.junit.Assert.assertEquals("Replace with your own action", text.getText().toString());
    }
}
