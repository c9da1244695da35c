/*
 * Keeps one pixel offset of the surface, which is the last child, from the padded left edge; a
 * positive offset uncovers the Left view and a negative one the Right view. Every change of that
 * offset goes through setSurfaceOffset, whether it comes from a finger drag, a settle animation,
 * open or close. setSurfaceOffset lays the children out again, reports the step, and reports any
 * change between closed, partly open and open. Touches are taken from the surface's children once
 * a move goes sideways past the touch slop. onTouchEvent then drags within the widths of the edge
 * views, and on release moveTo animates the surface to open or closed.
 */
package com.bradetia.FinalSurge.views.SwipeLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A row whose top child (the surface) can be dragged sideways to uncover the views added with
 * addDrag: dragging right uncovers the Left view, dragging left the Right view. On release the
 * surface settles open or closed, and listeners hear the start, end and every step of the move.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Right }

    /** LayDown: the uncovered view stays in place under the surface. PullOut: it moves with it. */
    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    private static final int SETTLE_DURATION = 200;

    /**
     * An EnumMap holds at most one view per edge and iterates Left before Right.
     */
    private final Map<DragEdge, View> mDragEdges = new EnumMap<>(DragEdge.class);
    /**
     * These listeners and the owner's listener in mSwipeListener all receive the same events.
     */
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private SwipeListener mSwipeListener;
    /**
     * The side last uncovered. It survives a return to offset 0, so open() reopens that side.
     */
    private DragEdge mCurrentDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mSwipeEnabled = true;
    private boolean mClickToClose = false;
    private int mSurfaceOffset = 0;
    /**
     * The status after the previous offset change, compared with the new one to find transitions.
     */
    private Status mLastStatus = Status.Close;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mSettleAnimator;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private boolean mDragging = false;

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // A fling needs four times the platform's minimum fling speed, for example 200 pixels a
        // second where that minimum is 50.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public ShowMode getShowMode() {
        return mShowMode;
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void addDrag(DragEdge dragEdge, View child) {
        mDragEdges.put(dragEdge, child);
        requestLayout();
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        // Disabling stops new swipes but leaves an open row open.
        mSwipeEnabled = enabled;
    }

    public boolean isClickToClose() {
        return mClickToClose;
    }

    /** With click-to-close, a tap on the surface of an open row closes it. */
    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    /** Only sideways drags exist here, so there is nothing to switch off; kept for callers. */
    public void setDisableTopBottomSwipe(boolean disable) {
    }

    /** The one listener of the row's owner; a new one replaces the last. */
    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    /** Listeners added here are kept alongside the owner's listener. */
    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public Status getOpenStatus() {
        if (mSurfaceOffset == 0) return Status.Close;
        // A row counts as Open only at the full width of the current side's view: with a 200-pixel
        // view, -200 is Open and -120 is Middle.
        return Math.abs(mSurfaceOffset) == edgeWidth(mCurrentDragEdge) ? Status.Open : Status.Middle;
    }

    public void open(boolean smooth) {
        // If the current side has no view, the first registered one is used, Left before Right.
        if (!mDragEdges.containsKey(mCurrentDragEdge) && !mDragEdges.isEmpty()) {
            mCurrentDragEdge = mDragEdges.keySet().iterator().next();
        }
        int width = edgeWidth(mCurrentDragEdge);
        // Left opens with a positive offset, Right with a negative one.
        moveTo(mCurrentDragEdge == DragEdge.Left ? width : -width, smooth);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    public void close() {
        close(true);
    }

    private View getSurfaceView() {
        // The last child is drawn on top, so it serves as the surface.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int edgeWidth(DragEdge edge) {
        View view = mDragEdges.get(edge);
        // Returns 0 for an absent or unmeasured view, so open() before measuring leaves the row
        // closed.
        return view == null ? 0 : view.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A closed row keeps its offset at 0; an open one stays open at the new width.
        if (mSurfaceOffset != 0 && getOpenStatus() != Status.Middle) {
            int width = edgeWidth(mCurrentDragEdge);
            mSurfaceOffset = mSurfaceOffset > 0 ? width : -width;
        }
        // The frame's own layout puts every child back in its usual place, so the offset and the
        // edge views are applied again after it.
        layoutChildren();
    }

    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface == null) return;
        // Only the horizontal position moves; the top set by the frame's layout is kept.
        int surfaceLeft = getPaddingLeft() + mSurfaceOffset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getTop() + surface.getMeasuredHeight());
        for (Map.Entry<DragEdge, View> entry : mDragEdges.entrySet()) {
            View view = entry.getValue();
            if (view == surface) continue;
            int width = view.getMeasuredWidth();
            int x;
            if (entry.getKey() == DragEdge.Left) {
                // PullOut keeps the Left view against the surface's left side, so it slides in
                // with the surface; LayDown pins it to the padded left edge.
                x = mShowMode == ShowMode.PullOut ? surface.getLeft() - width : getPaddingLeft();
            } else {
                // In the same way, the Right view either follows the surface's right side or is
                // pinned to the padded right edge.
                x = mShowMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - width;
            }
            view.layout(x, view.getTop(), x + width, view.getTop() + view.getMeasuredHeight());
            // Only the view on the side being uncovered shows, so the other never peeks out.
            view.setVisibility(entry.getKey() == mCurrentDragEdge && mSurfaceOffset != 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void setSurfaceOffset(int offset) {
        // The sign picks the side; an offset of 0 keeps the last side.
        if (offset > 0) mCurrentDragEdge = DragEdge.Left;
        else if (offset < 0) mCurrentDragEdge = DragEdge.Right;
        mSurfaceOffset = offset;
        layoutChildren();
        invalidate();

        Status status = getOpenStatus();
        List<SwipeListener> listeners = listeners();
        // Every step is reported, even when the status stays the same; the vertical offset is
        // always 0.
        for (SwipeListener listener : listeners) listener.onUpdate(this, offset, 0);
        if (status == mLastStatus) return;
        // Close to Middle sends onStartOpen, Middle to Open sends onOpen, Open to Middle sends
        // onStartClose, and Middle to Close sends onClose. A jump from Close straight to Open
        // sends onStartOpen then onOpen.
        for (SwipeListener listener : listeners) {
            if (mLastStatus == Status.Close) listener.onStartOpen(this);
            if (mLastStatus == Status.Open) listener.onStartClose(this);
            if (status == Status.Open) listener.onOpen(this);
            if (status == Status.Close) listener.onClose(this);
        }
        mLastStatus = status;
    }

    private List<SwipeListener> listeners() {
        // Callbacks run over a copy, so a listener may add listeners while events are being sent;
        // the owner's listener is called last.
        List<SwipeListener> listeners = new ArrayList<>(mSwipeListeners);
        if (mSwipeListener != null) listeners.add(mSwipeListener);
        return listeners;
    }

    private void moveTo(int offset, boolean smooth) {
        // Any running settle is stopped first, so two animations never drive the offset together.
        if (mSettleAnimator != null) mSettleAnimator.cancel();
        if (!smooth || !isAttachedToWindow()) {
            // Without smoothing, or while detached from a window, the offset jumps straight to the
            // target and listeners hear one step.
            setSurfaceOffset(offset);
            return;
        }
        // Each animation frame goes through setSurfaceOffset, so listeners hear every step of the
        // 200 ms settle.
        mSettleAnimator = ValueAnimator.ofInt(mSurfaceOffset, offset);
        mSettleAnimator.setDuration(SETTLE_DURATION);
        mSettleAnimator.addUpdateListener(animation -> setSurfaceOffset((int) animation.getAnimatedValue()));
        mSettleAnimator.start();
    }

    private int clampOffset(int offset) {
        // Keeps the offset between minus the Right view's width and plus the Left view's width.
        // With only a 200-pixel Right view, a drag to +50 stays at 0 and a drag to -300 stops at
        // -200.
        return Math.max(-edgeWidth(DragEdge.Right), Math.min(edgeWidth(DragEdge.Left), offset));
    }

    private boolean isOnSurface(MotionEvent event) {
        View surface = getSurfaceView();
        // Uses the surface's current, shifted bounds, so on an open row a touch on the uncovered
        // view does not count.
        return surface != null && event.getX() >= surface.getLeft() && event.getX() < surface.getRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without edge views, or with swiping off, the children get every touch.
        if (!mSwipeEnabled || mDragEdges.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here even though the children receive it, since later moves
                // are measured from it.
                startGesture(event);
                // The tap that closes an open row must not reach the surface's own children.
                return mClickToClose && getOpenStatus() == Status.Open && isOnSurface(event);
            case MotionEvent.ACTION_MOVE:
                // Once a sideways drag starts, the rest of the gesture is taken from the children
                // and goes to onTouchEvent.
                return checkDragStart(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without edge views, or with swiping off, touches get the plain frame handling.
        if (!mSwipeEnabled || mDragEdges.isEmpty()) return super.onTouchEvent(event);
        // The tracker lives for one gesture and is recycled on up or cancel.
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || checkDragStart(event)) {
                    // The offset follows the finger from where the drag began: starting open at
                    // -200 and moving 80 pixels right gives -120.
                    setSurfaceOffset(clampOffset(mDownOffset + (int) (event.getX() - mDownX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Velocities are in pixels per second.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    release(mVelocityTracker.getXVelocity(), mVelocityTracker.getYVelocity());
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mClickToClose
                        && getOpenStatus() == Status.Open && isOnSurface(event)) {
                    // When click-to-close is on, a plain tap on the surface of an open row, with
                    // no drag, closes it.
                    close();
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mDownOffset = mSurfaceOffset;
        mDragging = false;
        // Touching stops a running settle, so the finger picks the surface up where it is.
        if (mSettleAnimator != null) mSettleAnimator.cancel();
    }

    /** A move counts as a swipe once it passes the touch slop and is more sideways than upright. */
    private boolean checkDragStart(MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        // With a slop of 16, a move of 20 across and 10 down starts a drag; 20 across and 25 down
        // does not.
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // The list around the row may no longer take the gesture over for scrolling.
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            // The start point is reset at the slop, so the surface does not jump by the distance
            // already moved.
            mDownX = event.getX();
            mDownOffset = mSurfaceOffset;
        }
        return mDragging;
    }

    /** A fling decides the side; a slow release opens once more than half the view shows. */
    private void release(float xVelocity, float yVelocity) {
        for (SwipeListener listener : listeners()) listener.onHandRelease(this, xVelocity, yVelocity);
        int offset = mSurfaceOffset;
        // The width of the view on the side now showing.
        int width = edgeWidth(offset > 0 ? DragEdge.Left : DragEdge.Right);
        boolean open;
        if (offset > 0) {
            // With a 200-pixel view at offset 120, a still release opens because 120 > 100. A
            // leftward fling faster than the threshold closes the row, and a rightward one opens
            // it from any offset. At offset 0 neither branch moves the surface.
            open = xVelocity > mMinFlingVelocity || (xVelocity >= -mMinFlingVelocity && offset > width / 2);
            moveTo(open ? width : 0, true);
        } else if (offset < 0) {
            // The mirror case for the Right view: at offset -80 with no fling, 80 is under half of
            // 200, so the row closes.
            open = -xVelocity > mMinFlingVelocity || (xVelocity <= mMinFlingVelocity && -offset > width / 2);
            moveTo(open ? -width : 0, true);
        }
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        /**
         * This layout always passes 0 as topOffset.
         */
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /** Lets a view inside the row veto a swipe, given the row's status. */
    public interface SwipeDenier {
        boolean shouldDenySwipe(MotionEvent ev, Status status);
    }
}
