/*
 * Ties a ViewPager to a BannerAdapter: setBannerAdapter wraps it in a PagerAdapter that builds one
 * ImageView per page, and it makes one dot per item. On every page selection, showPageInfo
 * rewrites the caption and recolours the dots. The turnPage runnable runs on the main-thread
 * handler and re-posts itself every TURN_INTERVAL. Window attach and detach start and stop it, so
 * turning only runs while the banner is on screen.
 */
package com.veltania.view.sivin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The picture banner of the home screen: pages of pictures from a BannerAdapter that turn by
 * themselves every few seconds and can be swiped, with the page's caption and a row of dots, one
 * per page, along the bottom. A tap on a page tells OnBannerItemClickListener its position.
 */
public class Banner extends RelativeLayout {

    /** Hears a tap on the page at position. */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long TURN_INTERVAL = 4000;

    private final ViewPager pager;
    private final TextView tipsView;
    private final LinearLayout dotsView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter<?> bannerAdapter;
    private OnBannerItemClickListener onBannerItemClickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // turnPage re-posts itself even with zero or one page, so the loop runs until
            // removeCallbacks stops it. The modulo wraps the last page to the first: with 3 pages,
            // page 2 moves to (2+1)%3 = 0.
            int count = bannerAdapter == null ? 0 : bannerAdapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, TURN_INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is added before the bottom bar, so the bar is drawn over the pictures.
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(6);
        bottomBar.setPadding(padding * 2, padding, padding * 2, padding);
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setSingleLine(true);
        // Zero width with weight 1 gives the caption all the space the dots leave, so the dots sit
        // at the right end.
        bottomBar.addView(tipsView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dotsView = new LinearLayout(context);
        bottomBar.addView(dotsView);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        // This fires for swipes and for automatic turns alike, keeping caption and dots in step
        // with the shown page.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageInfo(position);
            }
        });
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }

    /** Shows the adapter's pages from the first and starts turning them. */
    public void setBannerAdapter(final BannerAdapter<?> adapter) {
        bannerAdapter = adapter;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adapter.bindPageImage(imageView, position);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after setBannerAdapter is
                        // still heard. position is fixed when the page is built.
                        if (onBannerItemClickListener != null) {
                            onBannerItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Dots from an earlier adapter are removed first. Each dot's left margin equals its size.
        dotsView.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            dotsView.addView(dot, params);
        }
        // Paints the first page's caption and dot right away, without waiting for a page change.
        showPageInfo(0);
        // A window token exists only while attached. Otherwise onAttachedToWindow starts the
        // turning later.
        if (getWindowToken() != null) {
            startTurning();
        }
    }

    private void showPageInfo(int position) {
        // With no pages, position 0 is not below a count of 0, so the caption is cleared and there
        // are no dots to paint.
        if (bannerAdapter == null || position >= bannerAdapter.getCount()) {
            tipsView.setText("");
            return;
        }
        bannerAdapter.bindPageTips(tipsView, position);
        for (int i = 0; i < dotsView.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white. The others are white with alpha 0x88.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dotsView.getChildAt(i).setBackground(dot);
        }
    }

    private void startTurning() {
        // Removing first keeps calls from setBannerAdapter and onAttachedToWindow from queuing two
        // runnables and turning pages twice as often.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, TURN_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerAdapter != null) {
            startTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the self-posting runnable would keep turning a banner that is no longer
        // shown.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // The cast truncates rather than rounds: 6 dp at density 1.75 is 10.5 px, giving 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
