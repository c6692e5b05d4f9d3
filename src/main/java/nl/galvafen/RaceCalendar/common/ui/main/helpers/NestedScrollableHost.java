/*
 * Wraps one scrollable child inside a ViewPager2 and decides, for each drag, whether the child or
 * the enclosing pager gets it. A down event records the start point and blocks ancestor
 * interception. Later moves measure the drag from that point and, once it is past touchSlop,
 * either keep ancestors blocked or release them. The host acts only through
 * requestDisallowInterceptTouchEvent and returns the FrameLayout result.
 */
package nl.galvafen.racecalendar.common.ui.main.helpers;

import util.Checks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * This is the platform's scaled touch slop in pixels; a scaled move must exceed it on one axis
     * before any decision is made.
     */
    public final int touchSlop;
    public float initialX;
    public float initialY;


    private final View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    public final boolean canChildScroll(int orientation, float delta) {
        // The direction is the negated sign of the drag: a delta of 12 asks whether the child can
        // scroll in direction -1. With no child the answer is false, and any orientation other
        // than the two ViewPager2 constants throws.
        int direction = -((int)Math.signum(delta));
        View child = this.getChild();
        switch(orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                return child != null && child.canScrollHorizontally(direction);
            case ViewPager2.ORIENTATION_VERTICAL:
                return child != null && child.canScrollVertically(direction);
            default:
                throw new IllegalArgumentException();
        }
    }

    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View viewPager = parent instanceof View?(View)parent:null;

        // Climbs the parent chain until it meets a ViewPager2; a parent that is not a View ends
        // the walk with null.
        while(viewPager != null && !(viewPager instanceof ViewPager2)) {
            parent = viewPager.getParent();
            viewPager = parent instanceof View?(View)parent:null;
        }

        return viewPager instanceof ViewPager2?(ViewPager2)viewPager:null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        Checks.requireNotNullParam(e, "e");
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // Probing both signs means the host steps in only when the child can scroll at least
            // one way along the pager's axis; otherwise the pager handles touches itself.
            if (this.canChildScroll(orientation, -1.0F) || this.canChildScroll(orientation, 1.0F)) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    this.initialX = e.getX();
                    this.initialY = e.getY();
                    // Ancestors are blocked at once, so the pager cannot take the gesture before
                    // its direction is known.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = e.getX() - this.initialX;
                    float dy = e.getY() - this.initialY;
                    boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

                        // Distance along the pager axis is halved, so a drag counts as parallel
                        // only when it is more than twice as long on that axis. With a horizontal
                        // pager, touchSlop 16, dx 40 and dy 10, the scaled values are 20 and 10,
                        // so the child is asked about delta 40.
                        float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
                        float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                // Gesture is perpendicular, allow all parents to intercept
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                // Gesture is parallel, query child if movement in that direction is possible
                                if (canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                                    // Child can scroll, disallow all parents to intercept
                                    this.getParent().requestDisallowInterceptTouchEvent(true);
                                } else {
                                    // Child cannot scroll, allow all parents to intercept
                                    this.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    public NestedScrollableHost(Context context,  AttributeSet attrs) {
        super(context, attrs);
        Checks.requireNotNullParam(context, "context");
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }
}
