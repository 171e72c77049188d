/*
 * Shows one page of faces in a grid. Each given face code becomes a square picture looked up in
 * EmotionData.emotionMap, and one extra item after them is the delete key. getCount, getItem and
 * getView all follow one rule: positions below the list size are faces, and the last position is
 * the delete key.
 */
package app.shared.base.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvenix.pellanix.R;

import app.shared.base.board.util.EmotionData;

import java.util.List;

/**
 * One page of the emotion panel: the faces given, each itemWidth square, then a delete key as
 * the last item.
 */
public class EmotionGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> emotions;
    private final int itemWidth;

    public EmotionGridAdapter(Context context, List<String> emotions, int itemWidth) {
        this.context = context;
        this.emotions = emotions;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // The extra item is the delete key, so an empty list still gives one item.
        return emotions.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The delete key's position has no face code, so it gives null.
        return position < emotions.size() ? emotions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view gets its size and picture set again, since it may have shown the delete
        // key before.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        if (position < emotions.size()) {
            Integer res = EmotionData.emotionMap.get(emotions.get(position));
            // A code missing from the map gives resource 0, which clears the picture instead of
            // failing on an unboxed null.
            imageView.setImageResource(res == null ? 0 : res);
        } else {
            imageView.setImageResource(R.drawable.ic_forum_face_delete);
        }
        return imageView;
    }
}
