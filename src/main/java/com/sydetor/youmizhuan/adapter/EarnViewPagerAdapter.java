/*
 * Serves one ArticleFragment page per TitleInfo to a ViewPager and takes each tab title from that
 * info's name; as a FragmentStatePagerAdapter it may destroy off-screen pages and later recreate
 * them through getItem.
 */
package com.sydetor.youmizhuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talrivel.commons.model.TitleInfo;
import com.sydetor.youmizhuan.fragment.ArticleFragment;

import java.util.List;

public class EarnViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<TitleInfo> titleInfos;

    public EarnViewPagerAdapter(FragmentManager fm, List<TitleInfo> infos) {
        super(fm);
        this.titleInfos = infos;
    }

    @Override
    public Fragment getItem(int position) {
        TitleInfo titleInfo = titleInfos.get(position);
        return ArticleFragment.newInstance(titleInfo);
    }

    @Override
    public int getCount() {
        return titleInfos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited result reports pages as unchanged, so notifyDataSetChanged keeps pages
        // already created.
        return super.getItemPosition(object);
    }

    // 重写这个方法，将设置每个Tab的标题

    @Override
    public CharSequence getPageTitle(int position) {
        return titleInfos.get(position).name;
    }

}
