/*
 * Sorts ZapCategory objects by ascending order field. For orders 3 and 1 it returns a positive
 * value, which puts order 1 first. Any other object throws ClassCastException.
 */
package app.player;

import java.util.Comparator;

public final class ZapCategoryOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Integer firstOrder = Integer.valueOf(((ZapCategory) first).order);
        Integer secondOrder = Integer.valueOf(((ZapCategory) second).order);
        if (firstOrder == secondOrder) {
            return 0;
        }
        return firstOrder.compareTo(secondOrder);
    }
}
