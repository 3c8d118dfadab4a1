/*
 * A RecyclerView that stores a selected position and tells a listener the adapter position of each
 * child that gains focus. setSelection only scrolls, and setSelectedPosition only stores the
 * value, which starts at -1, for other code to read.
 */
package com.github.tvbox.osc.ui.tv.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public interface OnItemListener {
        void onItemFocused(int position);
    }

    public int selectedPosition = -1;
    private OnItemListener onItemListener;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setSelection(int position) {
        scrollToPosition(position);
    }

    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The parent's focus handling runs first. The listener then receives the child's adapter
        // position, which is NO_POSITION (-1) when the child is not bound to an item.
        super.requestChildFocus(child, focused);
        if (onItemListener != null) {
            onItemListener.onItemFocused(getChildAdapterPosition(child));
        }
    }
}
