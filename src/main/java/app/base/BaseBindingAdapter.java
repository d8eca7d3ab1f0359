/*
 * Generic data-binding RecyclerView adapter. onCreateViewHolder inflates the subclass's layout
 * into a BindingViewHolder, and onBindViewHolder attaches the optional row click, calls bindItem
 * and then applies pending bindings. setData replaces the list reference, while release and clear
 * empty the list in place; each is followed by a full redraw.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter whose rows are data-bound layouts. Subclasses give the layout per view type
 * (getItemLayout) and bind each row (bindItem). When onItemClickListener is set, a click on a row
 * reports the row's holder, position and item.
 */
public abstract class BaseBindingAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BindingViewHolder holder, int position, Object item);
    }

    /**
     * Untyped and held by reference, so the clear() in release also empties the list object the
     * caller passed in.
     */
    public List items;

    public Context context;

    /**
     * Read at bind time and again at click time, so setting it to null later stops clicks on rows
     * that are already bound.
     */
    public OnItemClickListener onItemClickListener;

    public BaseBindingAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Empties the rows and redraws the list.
     */
    public void release() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Layout resource of the rows of the given view type.
     */
    public abstract int getItemLayout(int viewType);

    public abstract void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int position);

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getItemLayout(viewType),
                parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final BindingViewHolder holder, int position) {
        // A click reports this bound item but the holder's current adapter position, and the two
        // can differ after moves or removals until the row is rebound.
        final Object item = items.get(position);
        // Set before bindItem, so a click listener that bindItem puts on the row takes its place.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder, holder.getBindingAdapterPosition(), item);
                    }
                }
            });
        }
        bindItem(holder.binding, item, holder, position);
        // Applies the bindings now rather than on the next frame, so the row holds its data before
        // it is measured.
        holder.binding.executePendingBindings();
    }

    /**
     * Shows the given list instead of the current one.
     */
    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows from the current list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Same as release: empties the rows and redraws the list.
     */
    public void clear() {
        release();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
