/*
 * Orders explore content rows by their position value, smallest first.
 */
package explore

import model.room.ExploreContentRoom

class ExploreItemOrderComparator : Comparator<ExploreContentRoom> {
    override fun compare(a: ExploreContentRoom, b: ExploreContentRoom): Int {
        return compareValues(a.position, b.position)
    }
}
