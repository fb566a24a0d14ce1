/*
 * Binds cloud files to list rows for CloudActivity. At level 2, getCount does more than count: it
 * picks the viewer title from the cloud source and writes the count into the title view, and with
 * the event filter on it first rebuilds filteredFiles from files. getView reads from filteredFiles
 * in that same mode, so it depends on getCount having run for the current data. Each row shows a
 * name, a thumbnail loaded with Picasso, and a menu button tagged with its position.
 */
package eu.evrolor.cerebro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import eu.securecam.cerebro.R;

import java.util.Iterator;
import java.util.List;

class CloudVideoAdapter extends ArrayAdapter<CloudActivity.CloudFile> {
    final CloudActivity activity;

    CloudVideoAdapter(CloudActivity activity, Context context, int resource, List items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if(this.activity.level == 2) {
            String title = "";
            if(this.activity.cloudSource == CloudActivity.CloudSource.GOOGLE_DRIVE) {
                title = this.activity.getString(R.string.google_drive_viewer);
            } else if(this.activity.cloudSource == CloudActivity.CloudSource.ACLOUD) {
                title = this.activity.getString(R.string.cloud_diff_viewer);
            } else {
                Logger.error("Unknown google cloud mode");
            }

            if(this.activity.eventFilterOn) {
                // The list is cleared and refilled on each call in this mode, so it tracks the
                // current contents of files.
                this.activity.filteredFiles.clear();
                Iterator iterator = this.activity.files.iterator();

                while(iterator.hasNext()) {
                    CloudActivity.CloudFile file = (CloudActivity.CloudFile)iterator.next();
                    // Keep only entries whose description is a list of event markers
                    if(file.getDescription().matches("^((M|A|E|F|Z)\\d{2}\\:\\d{2}\\n{0,1})+$")) {
                        this.activity.filteredFiles.add(file);
                    }
                }

                // An unknown source leaves the title empty, so the title view is left as it was.
                if(!title.isEmpty()) {
                    this.activity.titleView.setText(String.format("%s (%s)", new Object[]{title, Integer.valueOf(this.activity.filteredFiles.size())}));
                }

                return this.activity.filteredFiles.size();
            }

            if(!title.isEmpty()) {
                this.activity.titleView.setText(String.format("%s (%s)", new Object[]{title, Integer.valueOf(super.getCount())}));
            }
        }

        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.layout_cloud_video_item, parent, false);
        }

        CloudActivity.CloudFile item;
        // This must mirror getCount: in filtered mode position indexes filteredFiles, not the
        // adapter's own list.
        if(this.activity.level == 2 && this.activity.eventFilterOn) {
            item = this.activity.filteredFiles.get(position);
        } else {
            item = this.getItem(position);
        }

        String name = item.getName();
        TextView titleText = (TextView)convertView.findViewById(R.id.txt_title);
        Button menuButton = (Button)convertView.findViewById(R.id.btn_drawer_menu);
        // In filtered mode the tag is an index into filteredFiles, not into the adapter's items.
        menuButton.setTag(Integer.valueOf(position));
        menuButton.setOnClickListener(this.activity.itemMenuClickListener);

        // A name shorter than 23 characters makes substring throw; the exception is caught and the
        // full name is shown. For example, characters 15 to 22 reading 12-30-45 become 12:30:45.
        try {
            if(this.activity.level == 2) {
                // Show only the time part of the file name
                name = name.substring(15, 23).replace("-", ":");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleText.setText(name);
        BitmapLoader.styleText(titleText);
        ImageView thumbnail = (ImageView)convertView.findViewById(R.id.img);
        // A null or empty thumbnail URL gets the folder icon instead.
        if(item.getThumbnailUrl() != null && !item.getThumbnailUrl().isEmpty()) {
            RequestCreator request = Picasso.get().load(item.getThumbnailUrl());
            request.placeholder(R.drawable.icon_loading);
            request.into(thumbnail);
        } else {
            Picasso.get().load(R.drawable.icon_google_drive_folder).into(thumbnail);
        }

        this.activity.onItemViewBound();
        return convertView;
    }
}
