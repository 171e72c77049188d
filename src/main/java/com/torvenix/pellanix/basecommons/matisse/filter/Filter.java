package com.torvenix.pellanix.basecommons.matisse.filter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.matisse.MimeType;
import com.torvenix.pellanix.basecommons.matisse.internal.entity.IncapableCause;
import com.torvenix.pellanix.basecommons.matisse.internal.entity.Item;

import java.util.Set;

/**
 * A rule that the picker applies to the items it offers: filter returns why an item can't be
 * picked, or null when it can. It is asked only for items of its constraint types.
 */
public abstract class Filter {

    /** The types this filter checks. */
    protected abstract Set<MimeType> constraintTypes();

    /** Why the item can't be picked, or null when it can. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of this filter's types. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
