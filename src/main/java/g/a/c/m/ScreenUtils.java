/*
 * Treats a device as a tablet when its screen size class is large or xlarge, and then gives two
 * display columns instead of one.
 */
package g.a.c.m;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    public static int getDisplayColumns(Activity activity) {
        return isTablet(activity) ? 2 : 1;
    }

    public static boolean isTablet(Context context) {
        // 4 is the value of Configuration.SCREENLAYOUT_SIZE_XLARGE.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
