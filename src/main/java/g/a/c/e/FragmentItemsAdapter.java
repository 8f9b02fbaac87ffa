package g.a.c.e;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b.l.d.p;
import b.l.d.w;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come straight from items, and the page count is the list size.
 */
public class FragmentItemsAdapter extends w {
public List<Fragment> items;
public FragmentItemsAdapter(p fragmentManager, int behavior) {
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
 * The given list is kept, not copied. The pager refreshes only after notifyDataSetChanged.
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
