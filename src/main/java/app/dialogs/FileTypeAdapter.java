/*
 * RecyclerView adapter that shows one text row per string in items. Each bind attaches a
 * FileTypeItemClickListener that holds this adapter and the row's holder, so the click handler
 * reads the list and clickListener through the adapter.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easycleaner.cleaner.R;

import java.util.List;

public class FileTypeAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<String> items;

    public OnFileTypeSelectedListener clickListener;

    public interface OnFileTypeSelectedListener {
    }

    public class FileTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public FileTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.fileTypeTv);
        }
    }

    public FileTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only FileTypeViewHolder instances.
        FileTypeViewHolder typeViewHolder = (FileTypeViewHolder) holder;
        // Reads the holder's current adapter position rather than the position argument.
        typeViewHolder.textView.setText(items.get(typeViewHolder.getBindingAdapterPosition()));
        // A fresh listener is made on every bind. It reads the position from the holder at click
        // time, so it follows the row if the row moves.
        typeViewHolder.textView.setOnClickListener(new FileTypeItemClickListener(this, typeViewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing false lets RecyclerView attach the row itself while parent still supplies layout
        // params.
        View itemView = layoutInflater.inflate(R.layout.item_file_type_list,
                parent,
                false
        );
        FileTypeViewHolder fileTypeViewHolder = new FileTypeViewHolder(itemView);
        return fileTypeViewHolder;
    }
}
