/*
 * Takes direct HTML content or an article id from the arguments and renders it into
 * contentTextView. showHtml parses with Html.fromHtml, resolves images through getIdentifier, then
 * swaps every link span for a colour or article span. setArticle can be called again later to
 * switch the article shown, but only after onCreateView has set contentTextView.
 */
package ru.ralvadex.libcontentfragment.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import g.a.a.b.ArticleSpan;
import g.a.a.b.ColorSpan;

import ru.ralvadex.libcontentfragment.R;

/**
 * Shows a title and an article in HTML: the given content, else the string resource TEG_<id>.
 * In an article, &lt;img src="name"&gt; shows the drawable of that name, &lt;a href="id"&gt;
 * opens article TEG_id in place and &lt;a href="#RRGGBB"&gt; colours its text.
 */
public class ContentFragment extends Fragment {
    public TextView contentTextView;

    public static ContentFragment newInstance(String title, long id) {
        // Empty content makes onCreateView fall back to the id.
        return newInstance(title, "", id);
    }

    public static ContentFragment newInstance(String title, String content, long id) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putLong("id", id);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        ((TextView) view.findViewById(R.id.contentTitleTextView)).setText(getArguments().getString("title"));
        contentTextView = view.findViewById(R.id.contentTextView);
        // LinkMovementMethod routes taps to the clickable spans in the text; without it they would
        // not react.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String content = getArguments().getString("content");
        // TextUtils.isEmpty treats null and "" alike, so missing content also loads TEG_<id>.
        if (TextUtils.isEmpty(content)) {
            setArticle(String.valueOf(getArguments().getLong("id")));
        } else {
            showHtml(content);
        }
        return view;
    }

    public void setArticle(String articleId) {
        String packageName = requireContext().getPackageName();
        // For id 7 the name looked up is TEG_7; an unknown name gives id 0, and getString then
        // throws Resources.NotFoundException.
        showHtml(getString(getResources().getIdentifier("TEG_" + articleId, "string", packageName)));
    }

    private void showHtml(String html) {
        String packageName = requireContext().getPackageName();
        Spannable text = (Spannable) Html.fromHtml(html, s -> {
            // A src with no drawable of that name returns null and leaves the missing image to
            // Html. A drawable that is found gets its intrinsic size as its bounds, because a
            // drawable without bounds draws nothing.
            int id = getResources().getIdentifier(s, "drawable", packageName);
            Drawable d = null;
            if (id != 0) {
                d = getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
            return d;
        }, null);
        // Each URLSpan is replaced by a new span over the same range and then removed, so each
        // link keeps one behaviour. For href "#ff0000" the ColorSpan gets "ff0000"; any other href
        // is passed whole to ArticleSpan.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            String url = span.getURL();
            Object style = url.startsWith("#") ? new ColorSpan(url.substring(1)) : new ArticleSpan(this, url);
            text.setSpan(style, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.removeSpan(span);
        }
        contentTextView.setText(text);
    }
}
