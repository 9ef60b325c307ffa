/*
 * List adapter that loads each shape item's image with Glide from the path AppUtils resolves for
 * its key, plus a helper that writes a 100x100 JPEG thumbnail of a bitmap into app-private storage
 * and returns its Uri.
 */
package com.garreza.camera.plus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.ultils.AppUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

public class ShapeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<BackgroundItem> items;

    public ShapeAdapter(List<BackgroundItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Replaced by the tag's holder for recycled views.
        ShapeViewHolder holder = new ShapeViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_shape, viewGroup, false);
            holder.image = (ImageView) view.findViewById(R.id.item_imgShape);
            view.setTag(holder);
        } else {
            holder = (ShapeViewHolder) view.getTag();
        }

        // Glide shows icon_close when the resolved path is null; loading happens asynchronously.
        Glide.with(context).load(AppUtils.getImagePath(context,items.get(i).getKey())).fallback(R.drawable.icon_close).into(holder.image);

        return view;
    }

    /**
     * Returns a file Uri for the written thumbnail, or null after any exception, which is only
     * logged.
     */
    public Uri saveThumbnail(Bitmap bitmap) {
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 8;
            options.inJustDecodeBounds = false;
            // Scaling ignores aspect ratio: a 400x200 bitmap becomes 100x100.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            // The random int can be negative or repeat, giving names like Image-5.jpeg; a repeated
            // name overwrites the earlier file.
            File file = new File(context.getFilesDir(), "Image"
                    + new Random().nextInt() + ".jpeg");
            // openFileOutput takes only the name and writes into getFilesDir, the same directory
            // as file, so the returned Uri points at these bytes.
            FileOutputStream out = context.openFileOutput(file.getName(),
                    Context.MODE_PRIVATE);
            // Quality 100 is the highest JPEG setting.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return Uri.fromFile(file);

        } catch (Exception e) {
            Log.e("Your Error Message", "" + e.getMessage());

            return null;
        }

    }

    public class ShapeViewHolder {
        ImageView image;
        LinearLayout layout;
    }
}
