package app.dialog

import app.search.FilterAdapter

/**
 * Hands the header's tab chip choices to the fragment: the Flash chip shows the shorts, any other
 * chip loads that tab.
 */
class FilterListener(private val holder: FilterHeaderViewHolder) : FilterAdapter.OnFilterClickListener {

    override fun onFilterCleared() {
        holder.onClickFilterShorts()
    }

    override fun onFilterSelected(position: Int, name: String) {
        holder.onClickFilter(name, position)
    }
}
