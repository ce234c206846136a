package app.callback

/**
 * Map yang juga menyediakan satu objek tambahan lewat [unwrap].
 */
interface ExtendedMap<K, V> : MutableMap<K, V> {
    /**
     * Returns the extra object; it is typed Any?, so callers cast it and must handle null.
     */
    fun unwrap(): Any?
}
