/*
 * Inflates the album row layout with no parent and builds the album holder straight from that
 * view. It checks that each of the holder's three fields is the very view the row holds under the
 * matching id, so assertSame fails if a field points anywhere else. The plain Application in
 * @Config keeps the app's own start-up out of the run.
 */
package com.elralix.kemai.view.common.adapter;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.elralix.kemai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A list holder of the 8.x binder form gets its views through ButterKnife.bind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumViewHolderTest {
    @Test
    public void holderGetsItsViews() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_photo_album, null);
        PhotoAlbumAdapterItem.AlbumViewHolder holder = new PhotoAlbumAdapterItem.AlbumViewHolder(row);
        assertSame(row.findViewById(R.id.iv_icon), holder.ivIcon);
        assertSame(row.findViewById(R.id.tv_album_name), holder.tvAlbumName);
        assertSame(row.findViewById(R.id.rel_container), holder.relContainer);
    }
}
