/*
 * RecyclerView adapter that shows one app icon per AppInfo entry. Each row inflates item_app_icon,
 * and its holder caches the ImageView that onBindViewHolder fills with the entry's drawable.
 */
package app.home.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util4.AppInfo;

import com.easycleaner.cleaner.R;

import java.util.List;

public class IconListAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<AppInfo> apps;

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder, int position) {

    ((IconViewHolder) holder).icon.setImageDrawable(apps.get(position).icon);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(context).inflate(R.layout.item_app_icon, parent, false);
    return new IconViewHolder(view);
  }

  public IconListAdapter(Context context, List<AppInfo> apps) {
    this.context = context;
    this.apps = apps;
  }

  @Override
  public int getItemCount() {
    // Gives the same value as apps.size(), 0 for an empty list; a null list throws here.
    return apps.isEmpty() ? 0 : apps.size();
  }

  /**
   * As a non-static inner class, each holder keeps a reference to its adapter.
   */
  public class IconViewHolder extends RecyclerView.ViewHolder {

    public IconViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
    }

    public ImageView icon;
  }
}
