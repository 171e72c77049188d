/*
 * A picker filter that applies only to GIF items. It rejects a GIF narrower than minWidth, shorter
 * than minHeight, or larger than maxSize bytes, returning an IncapableCause with a message; null
 * means accepted.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.Point;

import com.torvenix.pellanix.basecommons.matisse.MimeType;
import com.torvenix.pellanix.basecommons.matisse.internal.entity.IncapableCause;
import com.torvenix.pellanix.basecommons.matisse.internal.entity.Item;
import com.torvenix.pellanix.forum.R;

import com.torvenix.pellanix.basecommons.matisse.filter.Filter;
import com.torvenix.pellanix.basecommons.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends Filter {

    public int minWidth;
    public int minHeight;
    /**
     * A byte count; the message shows it converted to MB.
     */
    public int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // When needFiltering is false the item is accepted without a size check.
        if (!needFiltering(context, item))
            return null;

        // Reads the image's pixel bounds from its content URI.
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // All three limits must hold. For example, with minimums of 320 x 320, a 400 x 300 GIF is
        // rejected on height alone.
        if (size.x >= minWidth && size.y >= minHeight && item.size <= maxSize)
            return null;
        // The message shows minWidth and the size limit, not minHeight.
        return new IncapableCause(1,
                context.getString(R.string.error_gif, Integer.valueOf(minWidth), String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
    }
}
