/*
 * Opens ContentPageActivity with a list of RankItems and a stamp, then checks the article in the
 * ViewPager's current page. The tests cover its image, colour and link spans, link navigation, and
 * the collapsing title. They also cover how language and theme survive recreate() and where up
 * navigation leads.
 */
package ru.ralvadex.ranksbrazil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import g.a.a.LocaleHelper;
import g.a.a.b.ArticleSpan;
import g.a.a.b.ColorSpan;
import g.a.c.k.RankItem;

import java.util.ArrayList;
import java.util.Arrays;

import ru.ralvadex.libcontentfragment.Fragments.ContentFragment;

@RunWith(RobolectricTestRunner.class)
public class ContentPageActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The items become the pager's pages through newIntent. The pager opens at the item whose
     * stamp equals the stamp argument.
     */
    private ActivityController<ContentPageActivity> open(long stamp, RankItem... items) {
        Intent intent = ContentPageActivity.newIntent(app, "Title", "", new ArrayList<>(Arrays.asList(items)), false, stamp);
        return Robolectric.buildActivity(ContentPageActivity.class, intent).setup();
    }

    /**
     * Asks the pager adapter for the fragment at the current position and returns that fragment's
     * article text view.
     */
    private static TextView article(ContentPageActivity activity) {
        ContentFragment page = (ContentFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
        return page.contentTextView;
    }

    private static <T> T[] spans(TextView text, Class<T> type) {
        Spanned s = (Spanned) text.getText();
        return s.getSpans(0, s.length(), type);
    }

    @Test
    public void rankPageOpensAtTappedStampAndLinkSwitchesArticle() {
        ContentPageActivity activity = open(1, new RankItem("Soldado", "pt", 0), new RankItem("Cabo", "pt", 1)).get();
        // Stamp 1 matches the second item, so the pager starts at index 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        TextView text = article(activity);
        // Army grade 2: its insignia, its group code in the group's colour, the service's logo.
        assertEquals("army2", spans(text, ImageSpan.class)[0].getSource());
        // The ColorSpan covers exactly the group code text and carries the or_4 colour.
        ColorSpan group = spans(text, ColorSpan.class)[0];
        Spanned s = (Spanned) text.getText();
        assertEquals("OR-4", s.subSequence(s.getSpanStart(group), s.getSpanEnd(group)).toString());
        assertEquals(app.getColor(R.color.or_4), group.color);
        // Clicking the first ArticleSpan replaces the article in the same text view with the
        // TEG_ARMY text.
        spans(text, ArticleSpan.class)[0].onClick(text);
        assertEquals(app.getString(R.string.TEG_ARMY), text.getText().toString());
    }

    @Test
    public void titleShowsWhenAppBarCollapses() {
        ContentPageActivity activity = open(0, new RankItem("Soldado", "en", 0)).get();
        // The title stays hidden while the app bar is expanded. Collapsing it without animation
        // and then idling the looper makes the title show.
        assertFalse(activity.mIsTheTitleVisible);
        activity.mAppBarLayout.setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mIsTheTitleVisible);
    }

    @Test
    public void aboutPageLinksToPrivacyPolicy() {
        // Stamp 500 opens the About page, which has six article links. The sixth points to article
        // 499, and clicking it shows TEG_499 rendered from HTML.
        TextView text = article(open(500, new RankItem("About", "en", 500)).get());
        assertEquals(6, spans(text, ArticleSpan.class).length);
        ArticleSpan privacy = spans(text, ArticleSpan.class)[5];
        assertEquals("499", privacy.articleId);
        privacy.onClick(text);
        assertEquals(Html.fromHtml(app.getString(R.string.TEG_499)).toString(), text.getText().toString());
    }

    @Test
    public void languageChangeReloadsPageInThatLanguage() {
        // The locale is set before opening, so the first word comes from the Portuguese text.
        // After switching to Russian, recreate() has to rebuild the page in the new language.
        LocaleHelper.setLocale(app, "pt");
        ActivityController<ContentPageActivity> controller = open(500, new RankItem("About", "pt", 500));
        assertEquals("Patentes", article(controller.get()).getText().toString().split(" ")[0]);
        LocaleHelper.setLocale(controller.get(), "ru");
        controller.recreate();
        assertEquals("Звания", article(controller.get()).getText().toString().split(" ")[0]);
    }

    @Test
    public void themeChangeSurvivesRecreate() {
        ActivityController<ContentPageActivity> controller = open(0, new RankItem("Soldado", "en", 0));
        assertEquals(colorPrimary(new ContextThemeWrapper(app, R.style.AppTheme)), colorPrimary(controller.get()));
        // Setting pref_theme to false selects AppDarkTheme on the next recreate. Each theme is
        // compared through its resolved colorPrimary.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_theme", false).commit();
        controller.recreate();
        assertEquals(colorPrimary(new ContextThemeWrapper(app, R.style.AppDarkTheme)), colorPrimary(controller.get()));
    }

    /** The system's part of navigateUpTo, which Robolectric leaves out: close the screen, bring the parent back. */
    @Implements(Activity.class)
    public static class ShadowUpActivity extends ShadowActivity {
        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            // Starting the up intent and finishing produce what the test then checks: the screen
            // finishing and MainActivity as the next started activity.
            realActivity.startActivity(upIntent);
            realActivity.finish();
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowUpActivity.class)
    public void upOnRankPageAndInSettingsGoesBackToMain() {
        for (Activity activity : new Activity[]{open(0, new RankItem("Soldado", "en", 0)).get(),
                Robolectric.buildActivity(SettingsActivity.class).setup().get()}) {
            // Both the rank page and SettingsActivity answer the home item by navigating up to
            // MainActivity.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static int colorPrimary(Context context) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs set to true follows references, so data holds the
        // final colour value.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
