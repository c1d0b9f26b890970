/*
 * Shows one coloured item per entry of colors and passes each tap, with that item's lock overlay
 * and unlocked text, to listener so the caller can change them in place. Each bind reads the lock
 * pref afresh, so rebinding an item after its pref changes redraws it.
 */
package app.keyboard.ui.themes.adapter;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hindi.voice.typing.keyboard.R;

/**
 * One item per theme colour. Positions 14 to 16 show a lock until their pref lock1 to lock3 is 1,
 * then the "Unlocked" text.
 */
public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ThemeHolder> {

    public interface OnThemeClickListener {
        void onThemeClick(View itemView, int position, RelativeLayout layout, TextView text);
    }

    /**
     * Must be set before the first tap: onClick calls it with no null check.
     */
    public OnThemeClickListener listener;
    private final int[] colors;

    public ThemesAdapter(int[] colors) {
        this.colors = colors;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThemeHolder holder, int position) {
        holder.itemView.setBackgroundColor(colors[position]);
        // -1 for the free themes, else the lock pref: 0 locked, 1 unlocked.
        int lock = position < 14 ? -1 : PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext())
                .getInt("lock" + (position - 13), 0);
        // Example: position 15 reads lock2; 0 or no value shows the lock, 1 shows the text, and a
        // free position's -1 hides both.
        holder.lockLayout.setVisibility(lock == 0 ? View.VISIBLE : View.GONE);
        holder.text.setVisibility(lock == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the index stays right if items move;
                // it is -1 (NO_POSITION) if the item was removed.
                listener.onThemeClick(v, holder.getAdapterPosition(), holder.lockLayout, holder.text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        final RelativeLayout lockLayout;
        final TextView text;

        ThemeHolder(View itemView) {
            super(itemView);
            lockLayout = itemView.findViewById(R.id.lock_layout);
            text = itemView.findViewById(R.id.tv_unlocked);
        }
    }
}
