/*
 * Pager adapter that serves fragments from a replaceable list: the page count and each page come
 * straight from that list.
 */
package g.a.c.e;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentItemsAdapter extends FragmentStatePagerAdapter {
public List<Fragment> items;
public FragmentItemsAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
        items = new ArrayList<>();
}

@Override
public Fragment getItem(int position) {
        return items.get(position);
        }

@Override
public int getCount() {
        return items.size();
        }

public List<Fragment> getItems() {
        return items;
        }

/**
 * Stores the caller's list itself, not a copy, and notifies the pager so it recounts its pages.
 */
public void setItems(List<Fragment> fragments) {
        items = fragments;
        notifyDataSetChanged();
        }

@Nullable
@Override
public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
        }
}
