package app.functions

/** A value computed on demand; update() computes it (again). */
interface ValueSupplier<T> {
    fun update(): T
}
