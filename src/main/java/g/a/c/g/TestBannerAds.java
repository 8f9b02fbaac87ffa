/*
 * Shows a banner ad in the view bannerTestSub and changes the bottom padding of the view
 * coordinatorTestActivity through static fields shared by every caller. The calls go in this
 * order: showBanner stores the AdView, clears isAdsShow and makes the banner visible once an ad
 * loads. setupContentViewPadding then sets the padding and raises isAdsShow. closeBanner hides the
 * banner and sets the padding to 1 pixel only after that.
 */
package g.a.c.g;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ru.ralvadex.ranksbrazil.R;

public class TestBannerAds {

    public static AdView banner;
    public static boolean isAdsShow;

    public static void adVisiblity(int visiblity) {
        banner.setVisibility(visiblity);
    }

    public static void closeBanner(Activity activity) {
        if (isAdsShow) {
            banner.setVisibility(View.INVISIBLE);
            View contentView = activity.findViewById(R.id.coordinatorTestActivity);
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), 1);
        }
    }

    public static void setupContentViewPadding(Activity activity, int paddingBottom) {
        View contentView = activity.findViewById(R.id.coordinatorTestActivity);
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), paddingBottom);
        // Until this runs after the latest showBanner, closeBanner leaves both the banner and the
        // padding untouched.
        isAdsShow = true;
    }

    public static void showBanner(Activity activity) {
        isAdsShow = false;
        banner = (AdView) activity.findViewById(R.id.bannerTestSub);
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adVisiblity(View.VISIBLE);
            }
        });
    }
}
