// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// FrameLayout around one content view. Pulling the content down while it is at its top calls the
// OnRefreshListener; pulling it up while it is at its end calls the OnLoadmoreListener (once one
// is set). The content stays moved aside, over a text label, until finishRefresh() or
// finishLoadmore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, where the header and footer are views that can be replaced, this stub only
 * shows a plain text label above or below the content, and it reads none of the library's own
 * layout attributes.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final int touchSlop;
    // height of the header and footer labels; pulling the content this far starts a refresh or load
    private final int labelHeight;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        labelHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = addLabel(Gravity.TOP);
        footer = addLabel(Gravity.BOTTOM);
    }

    private TextView addLabel(int gravity) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setVisibility(INVISIBLE);
        addView(label, 0, new LayoutParams(LayoutParams.MATCH_PARENT, labelHeight, gravity));
        return label;
    }

    // The labels come first, so the content (inflated after them) is the last child.
    private View content() {
        return getChildCount() > 2 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            settle();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            settle();
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0 && !refreshing && !loading && Math.abs(dy) > touchSlop) {
                    // Here a pull down starts only once an OnRefreshListener is set, and a pull up
                    // only once an OnLoadmoreListener is set, whereas the library has refresh on
                    // by default.
                    if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
                        pulling = PULL_DOWN;
                        header.setVisibility(VISIBLE);
                    } else if (dy < 0 && loadmoreListener != null && !content.canScrollVertically(1)) {
                        pulling = PULL_UP;
                        footer.setVisibility(VISIBLE);
                    }
                }
                if (pulling == PULL_DOWN) {
                    float offset = Math.min(Math.max(dy / 2, 0), 2 * labelHeight);
                    content.setTranslationY(offset);
                    header.setText(offset >= labelHeight ? "释放立即刷新" : "下拉刷新");
                } else if (pulling == PULL_UP) {
                    float offset = Math.min(Math.max(-dy / 2, 0), 2 * labelHeight);
                    content.setTranslationY(-offset);
                    footer.setText(offset >= labelHeight ? "释放立即加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    release(content, ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                pulling = 0;
                break;
        }
    }

    private void release(View content, boolean up) {
        float offset = content.getTranslationY();
        if (up && pulling == PULL_DOWN && offset >= labelHeight) {
            refreshing = true;
            content.setTranslationY(labelHeight);
            header.setText("正在刷新...");
            refreshListener.onRefresh(this);
        } else if (up && pulling == PULL_UP && -offset >= labelHeight) {
            loading = true;
            content.setTranslationY(-labelHeight);
            footer.setText("正在加载...");
            loadmoreListener.onLoadmore(this);
        } else {
            settle();
        }
    }

    private void settle() {
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200);
        }
    }
}
