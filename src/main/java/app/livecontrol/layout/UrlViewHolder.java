/*
 * Holds one URL row's name label and two icon buttons, looked up once when the holder is created
 * so binding a row does not search the view again.
 */
package app.livecontrol.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.con.apk.R;

public final class UrlViewHolder extends RecyclerView.ViewHolder {
    public final TextView urlName;
    public final ImageView urlDeButton;
    public final ImageView urlCopyButton;

    public UrlViewHolder(View view) {
        super(view);
        this.urlName = view.findViewById(R.id.urlName);
        this.urlDeButton = view.findViewById(R.id.urlDeButton);
        this.urlCopyButton = view.findViewById(R.id.urlCopyButton);
    }
}
