/*
 * A window with a search bar that opens the search activity and a ViewPager of tabs.
 * TabPagerAdapter builds each page as an MVMainTabView the first time it is needed and keeps it in
 * its tabViews map. Binding and bus registration happen in onFinishInflate and are undone on
 * detach. The first tab loads when its page is created, and the other tabs load when selected.
 * Each tab loads only once unless its error view is clicked, because MVMainTabView.loadData checks
 * its own flag. pagerAdapter and its tabViews map must be assigned before paging starts.
 */
package com.lordeno.pubg.view.mv;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordeno.pubg.MVSearchActivity;
import com.lordeno.pubg.R;
import com.lordeno.pubg.analytics.MvTracker;
import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.util.AppConstants;
import com.lordeno.pubg.view.widget.SlidingTabLayout;

import java.util.Map;

public class MVMainWindow extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = MVMainWindow.class.getSimpleName();
    @BindView(R.id.mv_search_icon)
    ImageView mvSearchIcon;

    @BindView(R.id.mv_search_text)
    EditText mvSearchText;

    @BindView(R.id.mv_search_clean)
    ImageView mvSearchClean;

    @BindView(R.id.mv_viewpager)
    ViewPager mvViewPager;

    @BindView(R.id.slidingtab)
    SlidingTabLayout tabLayout;

    TabPagerAdapter pagerAdapter;
    Unbinder unbinder;

    public MVMainWindow(Context context) {
        super(context);
    }

    public MVMainWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVMainWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both the search layout and the text field route here, through the listeners set at bind
     * time.
     */
    @OnClick({R.id.layout_mv_search, R.id.mv_search_text})
    public void onClickSearch() {
        // getContext() must be able to start an activity. From a non-Activity context,
        // startActivity without FLAG_ACTIVITY_NEW_TASK throws.
        Intent intent = new Intent(getContext(), MVSearchActivity.class);
        getContext().startActivity(intent);

        // Track search bar click
        MvTracker.trackSearchBarClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs here because the child views exist only once inflation has finished.
        unbinder = ButterKnife.bind(this);
        // This registration is undone in onDetachedFromWindow.
        MainThreadBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the bound views and the bus subscription taken in onFinishInflate.
        unbinder.unbind();
        MainThreadBus.getInstance().unregister(this);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Loads the newly selected tab if its view was already created. loadData itself skips tabs
     * that have already loaded. Selecting a page that has not been created loads nothing here, and
     * only position 0 loads on creation.
     */
    @Override
    public final void onPageSelected(int position) {
        if (pagerAdapter.tabViews.get(position) != null) {
            ((MVMainTabView) pagerAdapter.tabViews.get(position)).loadData();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Caches one tab view per position in tabViews, so a page that is destroyed and created again
     * keeps its list and load state. tabViews must be set before the first instantiateItem.
     */
    public static class TabPagerAdapter extends PagerAdapter {
        private static final String TAG = TabPagerAdapter.class.getSimpleName();
        Map<Integer, View> tabViews;
        LayoutInflater inflater;

        // Removes a page's view from the container
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in tabViews for reuse.
            container.removeView((View) object);
        }

        // Creates (or reuses) the tab view for the given position and adds it to the container
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view;
            // The inflater is taken from the first container's context and then reused.
            if (inflater == null) {
                inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (tabViews.get(position) == null) {
                // Inflated with a null parent, so the layout params of the XML root are dropped
                // and addView supplies defaults.
                MVMainTabView tab = (MVMainTabView) inflater.inflate(R.layout.layout_mv_tab, null);
                view = tab;
                tabViews.put(position, view);
                // ViewPager does not report selection of the initial page, so position 0 loads
                // here, while other pages wait for onPageSelected.
                if (position == 0) {
                    tab.loadData();
                }
            } else {
                view = tabViews.get(position);
            }

            container.addView(view, 0);
            // The view itself is the key object, which isViewFromObject compares by identity.
            return view;
        }

        // Page count
        @Override
        public final int getCount() {
            // One page per playlist id.
            return AppConstants.playlistIds.length;
        }

        // Whether the page view belongs to the given object
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Page title
        @Override
        public final CharSequence getPageTitle(int position) {
            return AppConstants.tabNames[position];
        }

        // Item position: always "none"
        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create every page on
            // notifyDataSetChanged. The tabViews cache then hands back the same views.
            return POSITION_NONE;
        }
    }
}
