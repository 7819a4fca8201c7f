/*
 * A vertical LinearLayout whose content can scroll up by at most the search container's height.
 * onMeasure makes the ViewPager exactly the layout height minus the tabs, then reports the layout
 * taller by the search container's height, so once that height is scrolled away the tabs and pager
 * fill the original space. dispatchTouchEvent lets children handle every event first, then
 * classifies each gesture once as horizontal or vertical after it passes the slop. On release, a
 * fast vertical fling animates the OverScroller to fully hidden or back to 0, and computeScroll
 * feeds each step through the clamped scrollTo.
 */
package com.lordeno.pubg.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.lordeno.pubg.R;

public class StickyNavLayout extends LinearLayout {
    private View searchContainer;
    private ViewPager viewPager;
    private View tabs;

    private PointF initialTouchPoint;
    private int activePointerId;
    private VelocityTracker velocityTracker;
    private OverScroller scroller;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private int maxScrollHeight;
    // 滑动方向
    // true:垂直滑动
    // false: 水平滑动
    // null:未判断滑动方向
    private Boolean scrollDirection;

    private final int initialSlop;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        initialSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchContainer = findViewById(R.id.layout_mv_search_container);
        tabs = findViewById(R.id.slidingtab);

        View view = findViewById(R.id.mv_viewpager);
        // A missing view (null) or any non-ViewPager throws here, because onMeasure depends on
        // viewPager being set.
        if (view instanceof ViewPager) {
            viewPager = (ViewPager) view;
        } else {
            new StringBuilder("view:").append(view);
            throw new RuntimeException("id_mv_viewpager show used by ViewPager !");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        new StringBuilder("onMeasure before:").append(getMeasuredHeight());
        // 第一个子控件按不限高度测量
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));

        // ViewPager的高度为本控件高度减去导航栏高度
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Example: a 1800 px layout with 120 px tabs gives the pager exactly 1680 px.
        params.height = getMeasuredHeight() - tabs.getMeasuredHeight();
        viewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));

        // Example: with a 200 px search container the layout reports 2000 px, taller by exactly
        // the distance scrollTo allows.
        int targetHeight = getMeasuredHeight() + searchContainer.getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), targetHeight);
        new StringBuilder("onMeasure after:").append(getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change maxScrollHeight is 0, so scrollTo pins y at 0.
        maxScrollHeight = searchContainer.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y into [0, maxScrollHeight]; with a maximum of 200, a request for 250 stops at
        // 200 and one for -30 stops at 0.
        if (y < 0) {
            y = 0;
        }
        if (y > maxScrollHeight) {
            y = maxScrollHeight;
        }

        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // Returns once the animation has finished; otherwise it applies the current Y and posts
        // another invalidate to request the next frame.
        if (!scroller.computeScrollOffset()) {
            return;
        }

        scrollTo(0, scroller.getCurrY());
        postInvalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first and their result is returned unchanged; the code below only
        // observes the gesture.
        final boolean wasHandled = super.dispatchTouchEvent(ev);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final float touchX = ev.getX();
        final float touchY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (initialTouchPoint == null) {
                    initialTouchPoint = new PointF();
                }
                initialTouchPoint.set(touchX, touchY);
                // The first finger's id is kept so the UP branch reads that pointer's velocity.
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (scrollDirection == null) {
                    new StringBuilder("initX: ").append(initialTouchPoint.x).append("initY\uff1a").append(initialTouchPoint.y);
                    final float dx = Math.abs(initialTouchPoint.x - touchX);
                    final float dy = Math.abs(initialTouchPoint.y - touchY);
                    // Example with a 24 px slop: dx 30 and dy 10 mark the gesture horizontal,
                    // while equal deltas or deltas under the slop stay undecided and are checked
                    // again on the next MOVE.
                    if (dx > dy && dx > initialSlop) {
                        scrollDirection = false;
                    } else if (dy > dx && dy > initialSlop) {
                        scrollDirection = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (scrollDirection != null) {
                    if (scrollDirection) {
                        // Units of 1000 give pixels per second; a negative value means the finger
                        // moved up.
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocity = velocityTracker.getYVelocity(activePointerId);
                        new StringBuilder("action up, velocity:").append(velocity)
                            .append(", fling");
                        //速度低于200时认为速度比较小，不fling，即速度为0
                        if (!(Math.abs(velocity) < 200)) {
                            // Speeds under 200 px/s start no fling. An upward fling starts only
                            // when scrollY is 0 and scrolls by maxScrollHeight over 1000 ms; a
                            // downward fling from any scrolled position returns to 0.
                            if (velocity < 0 && getScrollY() == 0) {
                                //手指往上走 && 当前未滚动，滚动到顶部栏完全隐藏
                                scroller.startScroll(0, getScrollY(), 0, maxScrollHeight, 1000);
                                invalidate();
                            } else if (velocity > 0 && getScrollY() > 0) {
                                //手指往下走 && 已经滚动过，滚回顶部
                                scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 1000);
                                invalidate();
                            }
                        }
                    }
                    scrollDirection = null;
                }
                // Clearing the tracker on UP and CANCEL keeps the next gesture's velocity from
                // mixing with this one.
                velocityTracker.clear();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                scrollDirection = null;
                velocityTracker.clear();
                break;
            }
            default:
                break;
        }
        return wasHandled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Both overrides defer to LinearLayout, so within this class the layout's scroll changes
        // only through the fling animation.
        final boolean wasHandled = super.onInterceptTouchEvent(event);
        return wasHandled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean wasHandled = super.onTouchEvent(event);
        return wasHandled;
    }
}
