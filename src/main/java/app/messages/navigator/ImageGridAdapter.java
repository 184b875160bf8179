/*
 * Shows a grid of picked image paths, with one extra "add" tile after them while fewer than
 * maxCount images are held. getCount decides whether that tile exists, and getView draws an image
 * cell for each position that has a path and the add tile for the last position. Each image is
 * loaded with Glide from a MediaStore content URI that getImageUri looks up from the file path.
 * Tapping a cell's delete icon reports that cell's position to the OnDeleteListener, which the
 * caller must set beforehand.
 */
package app.messages.navigator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.util.view.ImageViewSquare;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    public Context context;

    public List<String> titles;

    /**
     * Upper limit on grid cells; once the list reaches it, the add tile is no longer counted.
     */
    public int maxCount;
    public LayoutInflater inflater;

    public OnDeleteListener deleteListener;

    public ImageGridAdapter(Context context, List<String> titles, int maxCount) {
        this.context = context;
        this.titles = titles;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        // One cell per path plus one for the add tile. Null titles give a single add cell. Example
        // with maxCount 9: 3 paths give length 4, so 4 cells; 9 paths give length 10 > 9, so only
        // the 9 image cells show.
        int length = null != titles ? titles.size() + 1 : 1;
        if (length > maxCount) {
            return titles.size();
        } else {
            return length;
        }
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        convertView = inflater.inflate(R.layout.grid_item, parent, false);
        ImageViewSquare pic_iv = convertView.findViewById(R.id.pic_iv);
        ImageView iv_del = convertView.findViewById(R.id.iv_item_delete);

        // Positions inside the list are image cells. The one position past the end is the add
        // tile, which has no delete icon.
        if (null != titles && position < titles.size()) {
            String imagePath = titles.get(position);
            RequestBuilder request = Glide.with(context).load(getImageUri(context,imagePath));
            request.placeholder(R.drawable.default_photo);
            request.error(R.drawable.default_photo);
            request.into(pic_iv);
            iv_del.setVisibility(View.VISIBLE);
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured from this getView call; onClick calls deleteListener
                    // without a null check, so setOnDeleteListener must have been called before
                    // any delete icon is tapped.
                    deleteListener.onDelete(position);
                }
            });
        }else {
            pic_iv.setImageResource(R.drawable.icon_item_add_iamge);
            iv_del.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the given path. It builds a content
     * URI from that row's _ID, returning null when no row matches or the query returns no cursor.
     */
    public static Uri getImageUri(Context context,String path){
        Uri uri = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()){
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, id + "");
        }
        // The cursor is closed whether or not a row matched.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public interface OnDeleteListener {
        public void onDelete(int position);
    }
}
