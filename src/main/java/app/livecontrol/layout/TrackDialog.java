/*
 * Adapter for the theme picker grid. It draws one square swatch per colour in themes and outlines
 * the swatch at selectedIndex. A click is passed on by adapter position to the listener given to
 * setOnSelectListener. themes must be set before the grid binds, because getItemCount reads it
 * directly.
 */
package app.livecontrol.layout;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.util.List;

/**
 * The theme picker's swatches, one per colour of themes; the swatch at selectedIndex is outlined.
 */
public final class TrackDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnSelectListener {
        void onSelect(int position);
    }

    public static final int SWATCH_SIZE = 96;
    public static final int HIGHLIGHT_WIDTH = 6;
    public static final int HIGHLIGHT_COLOR = 0xFF37474F;

    public List themes;
    public int selectedIndex;
    public LivePlayActivity hostActivity;
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        // A fixed 96 x 96 px cell, set through RecyclerView.LayoutParams because the swatch view
        // has no XML layout.
        swatch.setLayoutParams(new RecyclerView.LayoutParams(SWATCH_SIZE, SWATCH_SIZE));
        // Focusable so that D-pad focus can land on a swatch, which triggers CustomRecyclerView's
        // focus callback.
        swatch.setFocusable(true);
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        // Every element of themes must be an Integer ARGB colour.
        swatch.setColor((Integer) themes.get(position));
        // A stroke width of 0 draws no outline, so only the swatch at selectedIndex gets the 6 px
        // border.
        swatch.setStroke(position == selectedIndex ? HIGHLIGHT_WIDTH : 0, HIGHLIGHT_COLOR);
        holder.itemView.setBackground(swatch);
        // The listener is looked up on each click, so it has to be set before any swatch can be
        // clicked.
        holder.itemView.setOnClickListener(v -> onSelectListener.onSelect(holder.getAdapterPosition()));
    }
}
