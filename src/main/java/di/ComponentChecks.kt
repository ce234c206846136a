package di

/** Dagger's component check, as the event screens call it: a null from the graph is an error. */
object ComponentChecks {
    @JvmStatic
    fun <T : Any> checkProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
}
