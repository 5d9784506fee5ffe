/*
 * Pager adapter that shows one ReorderDetailCard per data source and reports taps on a card's
 * reorder and full-menu buttons, with the card position, to an ActionListener. setDataSourceList
 * replaces both the list and the listener, and the caller then calls notifyDataSetChanged.
 */
package com.dd.doordash.explore.food;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dd.doordash.views.ReorderDetailCard;

import java.util.ArrayList;
import java.util.List;

public class ReorderDetailCardsPagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 before setDataSourceList is called.
     */
    private List<ReorderDetailCard.ReorderDetailCardDataSource> dataSourceList = new ArrayList<>();
    private ActionListener actionListener;

    public void setDataSourceList(List<ReorderDetailCard.ReorderDetailCardDataSource> dataSourceList,
                                  ActionListener actionListener) {
        this.dataSourceList = dataSourceList;
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return dataSourceList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ReorderDetailCard.ReorderDetailCardDataSource dataSource = dataSourceList.get(position);
        ReorderDetailCard detailCard = new ReorderDetailCard(container.getContext());
        detailCard.setDataSource(dataSource);
        // Each listener captures the page position at creation and checks actionListener at click
        // time, so taps made before a listener is set are ignored.
        detailCard.setActionButtonClickListener(() -> {
            if (actionListener != null) {
                actionListener.onReorderButtonClick(position);
            }
        });
        detailCard.setFullMenuButtonClickListener(() -> {
            if (actionListener != null) {
                actionListener.onFullMenuButtonClick(position);
            }
        });

        container.addView(detailCard);

        return detailCard;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager destroy and recreate all cards on
        // notifyDataSetChanged, so replaced data is redrawn.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject (View view, Object object) {
        // The page object returned by instantiateItem is the card view itself.
        return view == object;
    }

    public interface ActionListener {
        void onReorderButtonClick(int position);
        void onFullMenuButtonClick(int position);
    }
}
