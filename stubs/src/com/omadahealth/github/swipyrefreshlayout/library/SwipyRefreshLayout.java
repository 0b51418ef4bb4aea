// Stand-in for com.omadahealth.github:swipy (not on Maven Central): a layout around one scrolling child that refreshes when pulled past its top or bottom edge.
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private final int touchSlop;
    private final float triggerDistance;
    private final ProgressBar progress;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float startY;
    private SwipyRefreshLayoutDirection pulling;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the content so it is drawn over it.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private View content() {
        return getChildCount() > 0 && getChildAt(0) != progress ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            SwipyRefreshLayoutDirection direction = pulling;
            pulling = null;
            if (direction != null && action == MotionEvent.ACTION_UP
                    && Math.abs(ev.getY() - startY) > triggerDistance) {
                LayoutParams lp = (LayoutParams) progress.getLayoutParams();
                lp.gravity = (direction == SwipyRefreshLayoutDirection.TOP ? Gravity.TOP : Gravity.BOTTOM)
                        | Gravity.CENTER_HORIZONTAL;
                progress.setLayoutParams(lp);
                setRefreshing(true);
                if (listener != null) listener.onRefresh(direction);
            }
            return true;
        }
        return track(ev);
    }

    /** Records where a gesture starts and which edge it pulls past; false when no pull can start. */
    private boolean track(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || !isEnabled()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == null) {
            float dy = ev.getY() - startY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                pulling = SwipyRefreshLayoutDirection.TOP;
            } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                pulling = SwipyRefreshLayoutDirection.BOTTOM;
            }
        }
        return true;
    }
}
