/*
 * A tapped span tells the ContentFragment it was built with to show its stored article id; the
 * constructor casts, so any other Fragment throws ClassCastException.
 */
package g.a.a.b;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import ru.ralvadex.libcontentfragment.Fragments.ContentFragment;

public class ArticleSpan extends ClickableSpan {
    public String articleId;
    public ContentFragment contentFragment;

    public ArticleSpan(Fragment contentFragment, String articleId) {
        this.contentFragment = (ContentFragment) contentFragment;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View widget) {
        contentFragment.setArticle(articleId);
    }
}
