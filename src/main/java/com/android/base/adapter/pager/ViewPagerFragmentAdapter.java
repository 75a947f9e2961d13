package com.android.base.adapter.pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager whose pages are described by {@link ViewPagerInfo}: each page's fragment is
 * created from its class with its arguments, and its title is the page title. Only the current page
 * is resumed.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<ViewPagerInfo> mDataSource = new ArrayList<>();

    public ViewPagerFragmentAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        // Pages that are created but not current stay STARTED; only the current page gets
        // onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    /**
     * This is the live list. After changing it, call notifyDataSetChanged.
     */
    public List<ViewPagerInfo> getDataSource() {
        return mDataSource;
    }

    public void setDataSource(List<ViewPagerInfo> dataSource) {
        // The entries are copied, so later changes to the caller's list do not reach the pager.
        // Null leaves the pager empty.
        mDataSource.clear();
        if (dataSource != null) {
            mDataSource.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ViewPagerInfo info = mDataSource.get(position);
        // The fragment is built through its no-argument constructor. Its arguments may be null.
        return Fragment.instantiate(mContext, info.getClazz().getName(), info.getArgs());
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataSource.get(position).getTitle();
    }

}
