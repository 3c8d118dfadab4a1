/*
 * Nests two RecyclerView helpers. OptionSelector is an abstract adapter of text rows. Each
 * subclass decides which row counts as selected and what a click on a row does.
 * GridSpacingDecoration pads each grid cell equally.
 */
package app.livecontrol.layout;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.player.con.apk.R;

import java.util.ArrayList;

public final class SpaceItemDecoration {

    /**
     * A list of text options: the row at getSelectedIndex() shows as selected, and a click on a
     * row calls onItemSelected with its position.
     */
    public abstract static class OptionSelector extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final LivePlayActivity activity;
        public final ArrayList items;

        public OptionSelector(LivePlayActivity activity, ArrayList items) {
            this.activity = activity;
            this.items = items;
        }

        public abstract int getSelectedIndex();

        public abstract void onItemSelected(int position);

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still lets the XML layout params apply.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast requires item_option's root view to be a TextView, or it throws
            // ClassCastException.
            TextView row = (TextView) holder.itemView;
            // String.valueOf accepts any item, so a null item shows as the text null.
            row.setText(String.valueOf(items.get(position)));
            // Only the row whose position equals getSelectedIndex() is marked selected, so a value
            // outside 0 to size-1 marks none.
            row.setSelected(position == getSelectedIndex());
            row.setOnClickListener(v -> {
                // The position is read when the click happens, not when the row is bound, so a
                // recycled or moved row reports its current position. notifyDataSetChanged then
                // rebinds every row, which moves the selected state to whatever getSelectedIndex
                // now returns.
                onItemSelected(holder.getAdapterPosition());
                notifyDataSetChanged();
            });
        }
    }

    // Gives each cell of a grid the same space on every side
    public static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public static final int SPACE = 12;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With 12 px on every side, two neighbouring cells end up 24 px apart, while the cells
            // at the grid's edges get 12 px.
            outRect.set(SPACE, SPACE, SPACE, SPACE);
        }
    }
}
