/*
 * Shows a dialog that lists group codes, each beside the colour GroupColors gives it, and reports
 * the tapped code to the host activity. newInstance packs the title and the codes into the
 * fragment arguments. onAttach takes the host as the listener, and onCreateView builds the list
 * from those arguments. A row click passes the code at that position to the listener and then
 * closes the dialog.
 */
package ru.ralvadex.libcontentfragment.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.a.a.a.GroupAdapter;
import g.a.a.i.GroupColors;
import g.a.a.i.GroupItem;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.libcontentfragment.R;

/**
 * Lists the group codes with their colours; the chosen code goes to the host activity's
 * OnGroupSelectedListener.
 */
public class FilterGroupDialogFragment extends DialogFragment {
    public OnGroupSelectedListener listener;

    public static FilterGroupDialogFragment newInstance(String title, String[] groups) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("groups", groups);
        FilterGroupDialogFragment fragment = new FilterGroupDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnGroupSelectedListener, or this cast throws ClassCastException
        // when the dialog attaches.
        listener = (OnGroupSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_group, container, false);
        ((TextView) view.findViewById(R.id.groupTitleTextView)).setText(getArguments().getString("title"));
        // This relies on the arguments set by newInstance. Items are added in the same order as
        // groups, so an adapter position indexes straight back into this array.
        String[] groups = getArguments().getStringArray("groups");
        List<GroupItem> items = new ArrayList<>();
        for (String group : groups) {
            items.add(new GroupItem(group, GroupColors.getGroupColor(group)));
        }
        GroupAdapter adapter = new GroupAdapter(getContext(), getActivity(), items);
        adapter.setItemClickListener((position, v) -> {
            // For example, with groups {"OR-1", "OF-10"}, a click on position 1 reports "OF-10".
            listener.onItemClick(groups[position]);
            // The listener is told first, so it sees the choice before the dialog is removed from
            // the fragment manager.
            dismiss();
        });
        RecyclerView recyclerView = view.findViewById(R.id.groupRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    public interface OnGroupSelectedListener {
        void onItemClick(String groupType);
    }
}
