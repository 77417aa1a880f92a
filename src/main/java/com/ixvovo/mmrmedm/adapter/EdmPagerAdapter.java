package com.ixvovo.mmrmedm.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvovo.mmrmedm.EdmListItemFragment;
import com.ixvovo.mmrmedm.model.local.EdmListData;

import java.util.ArrayList;
import java.util.List;

/**
 * One EdmListItemFragment per EDM card. Each data change rebuilds every page, so a new search
 * never shows the cards of the one before.
 */
public class EdmPagerAdapter extends FragmentStatePagerAdapter {

    private final List<EdmListData> dataList = new ArrayList<>();

    public EdmPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Replaces the cards with a copy of the given list.
     */
    public void setData(List<EdmListData> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return EdmListItemFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
