/*
 * Shows a looping pager of pages built from a data list. setImages and setImageLoader store the
 * data and the page factory, and start() reads both, so they must be called before it. start()
 * turns each item into a view, wraps the views in a fixed adapter and schedules autoPlay on this
 * view's message queue. autoPlay advances one page and reposts itself every DELAY milliseconds
 * while there are at least two items. Attaching to a window restarts that timer and detaching
 * removes any pending step.
 */
package com.jalrovex.ui.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.ViewLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播：setImages设数据，setImageLoader设每页视图，start后每隔3秒翻到下一页（到最后一页后回到第一页）
 */
public class Banner extends FrameLayout {
    /**
     * Interval between automatic page turns, in milliseconds.
     */
    private static final int DELAY = 3000;
    private final ViewPager viewPager;
    /**
     * Starts as an empty list, so autoPlay sees a count of 0 and stops if it runs before
     * setImages.
     */
    private List<?> images = new ArrayList<>();
    private ViewLoader loader;
    private OnBannerListener onBannerListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // With 0 or 1 item nothing moves and the runnable does not repost, which ends the loop
            // until start() or a reattach posts it again.
            if (count > 1) {
                // With 3 items the index goes 0, 1, 2 and then (2 + 1) % 3 = 0, wrapping back to
                // the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is built in code and stretched to fill the banner, so no layout resource is
        // needed.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ViewLoader<?> loader) {
        this.loader = loader;
        return this;
    }

    /**
     * Creates the transformer through its public no-argument constructor; a reflection failure is
     * rethrown as IllegalArgumentException, and true asks the pager to draw pages from last to
     * first.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    /**
     * Replaces any earlier page-change listener on the inner pager rather than adding another one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
    }

    /**
     * 按当前数据建页并开始自动翻页
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Every view is built eagerly, one per item, and kept for the adapter's lifetime; calling
        // start() again builds a fresh set and a new adapter.
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Copied into a final local so each click listener reports its own item's index.
            final int position = i;
            View view = loader.createView(getContext());
            loader.displayView(getContext(), images.get(i), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnBannerListener may be called
                    // after start().
                    if (onBannerListener != null) onBannerListener.OnBannerClick(position);
                }
            });
            views.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view instance is added each time the pager recreates this page;
                // destroyItem removes it from the container, so it can be added again later.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing first leaves a single pending autoPlay, so repeated start() calls do not make
        // the pages turn faster.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, DELAY);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the same remove-then-post pattern as start(), so the full delay restarts after
        // reattachment.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so the runnable stops reposting itself once the banner leaves
        // the window.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
