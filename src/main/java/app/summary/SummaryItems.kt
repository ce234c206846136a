package app.summary

/** The body of the milidetik feed request: the ids already shown (empty for the first page) and how many to send. */
data class SummaryItems(
    val feed: List<String>,
    val limit: Int,
)
