/*
 * Registers the recent-queries suggestion store with the framework provider base, in queries-only
 * mode.
 */
package ru.ralvadex.ranksbrazil;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Recent search queries, saved by MainActivity under this authority and offered by the search view.
 */
public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    public static final String AUTHORITY = "ru.asmkeri.ranksusa.Storage.MySuggestionProvider";

    public SearchSuggestionProvider() {
        // DATABASE_MODE_QUERIES stores only the query text, so each suggestion has a single line.
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
    }
}
