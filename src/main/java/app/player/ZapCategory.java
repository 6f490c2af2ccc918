/*
 * Holds one channel category as a value with an id, a display name and a sort order; equality and
 * hashing cover all three fields, and toString lists them.
 */
package app.player;

import android.support.v4.media.session.OutlinedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ZapCategory {
    public final String categoryId;
    public final String categoryName;
    /**
     * Sort key used by ZapCategoryOrderComparator, where lower values come first.
     */
    public final int order;

    /**
     * id and name must not be null; a null throws at construction.
     */
    public ZapCategory(String id, int order, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.categoryId = id;
        this.categoryName = name;
        this.order = order;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZapCategory)) {
            return false;
        }
        ZapCategory zapCategory = (ZapCategory) other;
        if (!Intrinsics.areEqual(this.categoryId, zapCategory.categoryId) || !Intrinsics.areEqual(this.categoryName, zapCategory.categoryName)) {
            return false;
        }
        return this.order == zapCategory.order;
    }

    public final int hashCode() {
        // Uses the same three fields that equals compares, so categories that are equal under
        // equals give equal hashes.
        return Integer.hashCode(this.order) + OutlinedHelpers.hashStep(this.categoryName, this.categoryId.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder builder = OutlinedHelpers.builderOf("ZapCategory(id=", this.categoryId, ", name=", this.categoryName, ", order=");
        builder.append(this.order);
        builder.append(")");
        return builder.toString();
    }
}
