/*
 * Shows FilterGroupDialogFragment from a host activity that implements its listener. It then taps
 * the second group row and checks the row's colour, the reported code and that the dialog has
 * gone.
 */
package ru.ralvadex.libcontentfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.ralvadex.libcontentfragment.Fragments.FilterGroupDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class FilterGroupDialogFragmentTest {

    /**
     * The host must implement the listener because the dialog casts its host to it when attaching.
     * Here it just records the chosen code.
     */
    public static class Host extends AppCompatActivity implements FilterGroupDialogFragment.OnGroupSelectedListener {
        String chosen;

        @Override
        public void onItemClick(String groupType) {
            chosen = groupType;
        }
    }

    @Test
    public void choiceReachesListenerAndClosesDialog() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FilterGroupDialogFragment dialog = FilterGroupDialogFragment.newInstance("Group", new String[]{"OR-1", "OF-10"});
        dialog.show(host.getSupportFragmentManager(), "group");
        // show() commits its fragment transaction asynchronously, so the looper is idled before
        // the dialog's view exists.
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.getView().findViewById(R.id.groupRecyclerView);
        // The list is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 holds OF-10, so its colour view's background must be the of_10 colour resource.
        assertEquals(host.getColor(R.color.of_10),
                ((ColorDrawable) row.findViewById(R.id.groupColorImageView).getBackground()).getColor());
        row.performClick();
        // The dismissal is also committed through the looper; once it has run, the tag finds no
        // fragment.
        ShadowLooper.idleMainLooper();
        assertEquals("OF-10", host.chosen);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("group"));
    }
}
