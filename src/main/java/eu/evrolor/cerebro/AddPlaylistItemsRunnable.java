/*
 * Appends a JSON array of playlist entries to the listener's activity song list, marks the entry
 * whose name equals the current song as playing, and then refreshes the song adapter.
 */
package eu.evrolor.cerebro;

import org.json.JSONArray;
import org.json.JSONObject;

class AddPlaylistItemsRunnable implements Runnable {
    final JSONArray items;

    final MusicPlaylistSettingListener listener;

    AddPlaylistItemsRunnable(MusicPlaylistSettingListener listener, JSONArray items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void run() {
        for(int index = 0; index < this.items.length(); ++index) {
            JSONObject item = this.items.optJSONObject(index);
            int type = item.optInt("type");
            String name = item.optString("name");
            boolean playing = name.equals(this.listener.activity.currentSong);
            // The first SongItem argument is true only when type is 0, and a missing type also
            // reads as 0 through optInt.
            this.listener.activity.songs.add(this.listener.activity.new SongItem(type == 0,
                    playing, name));
        }

        this.listener.activity.songAdapter.notifyDataSetChanged();
    }
}
