// Stand-in for the fast-scroll library: a strip beside a RecyclerView with a handle to drag and
// a bubble showing the section title of the row dragged to.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends FrameLayout {
    private final View handle;
    private final TextView bubble;
    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        // The attributes only reach FrameLayout, while the library reads its handle and bubble
        // styling from them.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int handleWidth = (int) (8 * density);

        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams(handleWidth, (int) (40 * density), Gravity.END | Gravity.TOP));

        bubble = new TextView(context);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding(handleWidth, handleWidth / 2, handleWidth, handleWidth / 2);
        bubble.setVisibility(INVISIBLE);
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP);
        bubbleParams.rightMargin = handleWidth * 2;
        addView(bubble, bubbleParams);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Only keeps the list; the library also follows the list's own scrolling to move the
        // handle, which this stub never does.
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Maps y over this view's height to a row, scrolls the list there and moves the handle. */
    private void scrollTo(float y) {
        float fraction = getHeight() > 0 ? Math.max(0f, Math.min(1f, y / getHeight())) : 0f;
        handle.setY(fraction * Math.max(0, getHeight() - handle.getHeight()));
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = Math.round(fraction * (adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(position);
        if (adapter instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
            bubble.setY(fraction * Math.max(0, getHeight() - bubble.getHeight()));
            bubble.setVisibility(VISIBLE);
        }
    }
}
