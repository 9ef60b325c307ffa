package com.garreza.camera.plus.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.adapter.ItemSource;
import com.garreza.camera.plus.ultils.DisplayUtil;

/**
 * Horizontal strip of tabs, one per ViewPager page, showing either icons or text, with the current
 * tab highlighted.
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator  {
    private final IconTabLayout tabContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Context context;
    private DisplayUtil displayUtil;
    private boolean textMode;

    Runnable centerRunnable;

    /**
     * The two-argument constructor already sets context and displayUtil; these repeats are
     * harmless.
     */
    public IconPageIndicator(final Context context) {
        this(context, null);
        this.context = context;
        this.displayUtil = new DisplayUtil(context);
    }

    public IconPageIndicator(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.displayUtil = new DisplayUtil(context);
        setHorizontalScrollBarEnabled(false);

        tabContainer = new IconTabLayout(context, R.attr.vpiIconPageIndicatorStyle);
        addView(tabContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayUtil.dpToPx(context, 30), Gravity.CENTER));
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Only the most recent pending scroll is kept, so fast page changes do not queue several
     * scrolls.
     */
    private void scrollToChild(int position) {
        final View tabView = tabContainer.getChildAt(position);

        if (centerRunnable != null) {
            removeCallbacks(centerRunnable);
        }

        centerRunnable = new ScrollRunnable(this, tabView);
        post(centerRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll posted before attachment is posted again once the view is in a window.
        if (centerRunnable != null) {
            post(centerRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (centerRunnable != null) {
            removeCallbacks(centerRunnable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private int currentItem;
    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        // Highlight the current item

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }


    /**
     * Throws if the pager has no adapter; the previous pager's listener is detached first so it
     * stops driving this indicator.
     */
    @Override
    public void bind(ViewPager pager, boolean textMode, int showTabItem) {
        this.textMode = textMode;
        if (this.pager != null) {
            this.pager.setOnPageChangeListener(null);
        }
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        populateTabs(showTabItem);
    }

    /**
     * Rebuilds every tab, each 1/showTabItem of the screen width; showTabItem must be non-zero.
     */
    public void populateTabs(int showTabItem) {
        tabContainer.removeAllViews();

        ItemSource adapter = (ItemSource) this.pager.getAdapter();
        final int count = adapter.getCount();
        int width = displayUtil.getDisplayMetrics(context).widthPixels / showTabItem;

        for (int i = 0; i < count; i++) {
            if(!textMode){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, displayUtil.dpToPx(context, 30));

                ImageView tabView = new ImageView(getContext(), null, R.attr.vpiIconPageIndicatorStyle);

                tabView.setLayoutParams(params);
                tabView.setPadding(displayUtil.dpToPx(context, 5), displayUtil.dpToPx(context, 5), displayUtil.dpToPx(context, 5), displayUtil.dpToPx(context, 5));
                // In icon mode each adapter item's string form must be a drawable resource id, or
                // parseInt throws.
                int id = Integer.parseInt(adapter.getItem(i).toString());
                tabView.setImageResource(id);
                tabContainer.addView(tabView);

            }else{
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, displayUtil.dpToPx(context, 30));

                TextView tabView = new TextView(getContext(), null, R.attr.vpiIconPageIndicatorStyle);
                tabView.setSingleLine();
                tabView.setEllipsize(TextUtils.TruncateAt.END);
                tabView.setTextColor(Color.WHITE);
                tabView.setGravity(Gravity.CENTER);

                tabView.setLayoutParams(params);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabView.setText(adapter.getItem(i).toString());
                tabContainer.addView(tabView);
            }
        }

        // Clamps only when currentItem exceeds count; currentItem equal to count is passed on
        // unchanged.
        if (currentItem > count) {
            currentItem = count - 1;
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

    @Override
    public void bindWithItem(ViewPager pager, int currentItem, boolean textMode, int showTabItem) {
        bind(pager, textMode, showTabItem);
        setCurrentItem(currentItem);
    }

    @Override
    public void notifyDataSetChanged() {
    }

    /**
     * Requires a bound pager; moves it and paints the selected tab lighter than the rest.
     */
    @Override
    public void setCurrentItem(int item) {
        if (pager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = item;
        pager.setCurrentItem(item);


        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {


            if (i == currentItem) {
                tabContainer.getChildAt(currentItem).setBackgroundColor(Color.parseColor("#2a2a2a"));
                scrollToChild(i);

            } else {
                tabContainer.getChildAt(i).setBackgroundColor(Color.parseColor("#121212"));

            }
        }

    }


    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
