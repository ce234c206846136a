/*
 * Inserts one search history row through the presenter's repository DAO;
 * SearchPresenter.saveSearchHistory runs it on its IO scope.
 */
package app.search

import model.room.SearchHistory

class InsertSearchHistoryCoroutine(
    private val presenter: SearchPresenter,
    private val searchHistory: SearchHistory
) {

    operator fun invoke() {
        presenter.historyRepository.contentDatabase.getSearchHistoryDao()
            .insert(searchHistory)
    }
}
