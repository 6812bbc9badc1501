/*
 * Wraps one Picasso instance built over its own LruCache, so callers can load images and drop
 * cached bitmaps for one address or all at once.
 */
package j2w.team.modules.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 图片加载(Picasso), 内存缓存可以按地址删除或全部清空.
 */
public class J2WPicassoHelper {

    private final LruCache cache;

    private final Picasso picasso;

    public J2WPicassoHelper(Context context) {
        // Kept as a field so that clearCache can empty it directly; Picasso is built to use it as
        // its memory cache.
        this.cache = new LruCache(context);
        this.picasso = new Picasso.Builder(context).memoryCache(cache).build();
    }

    public RequestCreator load(String path) {
        return picasso.load(path);
    }

    public RequestCreator load(Uri uri) {
        return picasso.load(uri);
    }

    public RequestCreator load(File file) {
        return picasso.load(file);
    }

    public RequestCreator load(int resourceId) {
        return picasso.load(resourceId);
    }

    public void cancelRequest(ImageView view) {
        picasso.cancelRequest(view);
    }

    /** 删除一张图片的缓存 */
    public void deleteCahce(String path) {
        // Removes the memory-cached images for this path, so the next load fetches them again.
        picasso.invalidate(path);
    }

    public void clearCache() {
        cache.clear();
    }
}
