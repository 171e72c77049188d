/*
 * Immutable pair of a TrumpetEntity list and a position, with value equality, hashing, copy and
 * component accessors. The list must be non-null both at construction and in copy, and the
 * reference is stored as given.
 */
package app.trumpet;

import com.torvenix.accounttransaction.bean.TrumpetEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrumpetSelectBean {
    @NotNull
    public final List<TrumpetEntity> data;
    public final int position;

    public TrumpetSelectBean(@NotNull List<TrumpetEntity> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.position = position;
    }

    @NotNull
    public final List<TrumpetEntity> getData() {
        return data;
    }

    public final int getPosition() {
        return position;
    }

    // Arguments whose bit is set in mask are replaced by this bean's current values.
    public static TrumpetSelectBean copy(TrumpetSelectBean receiver, List data, int position, int mask, Object marker) {
        // For example, copy(bean, newList, 5, 2, null) keeps bean's position and takes newList.
        // Mask 3 gives an equal bean, and mask 0 uses both arguments.
        return receiver.copy((mask & 1) != 0 ? receiver.data : data, (mask & 2) != 0 ? receiver.position : position);
    }

    @NotNull
    public final TrumpetSelectBean copy(@NotNull List<TrumpetEntity> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new TrumpetSelectBean(data, position);
    }

    @NotNull
    public final List<TrumpetEntity> component1() {
        return data;
    }

    public final int component2() {
        return position;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same reference returns true at once. Otherwise another TrumpetSelectBean matches
        // when its list is equal by List.equals and its position is the same.
        if (this != o) {
            if (o instanceof TrumpetSelectBean) {
                TrumpetSelectBean other = (TrumpetSelectBean) o;
                if (Intrinsics.areEqual(this.data, other.data) && this.position == other.position) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<TrumpetEntity> list = this.data;
        int dataHash;
        if (list != null) {
            dataHash = list.hashCode();
        } else {
            dataHash = 0;
        }

        // For example, a list hash of 10 and position 3 give 10*31+3 = 313. Int overflow wraps
        // without error.
        return dataHash * 31 + this.position;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed label is MyTrumpetSelectBean, not the class name, so searches in logs must
        // use that text.
        return "MyTrumpetSelectBean(data=" + this.data + ", position=" + this.position + ')';
    }
}
