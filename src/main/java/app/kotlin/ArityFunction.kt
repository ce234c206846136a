/*
 * Function type that also reports how many parameters it takes.
 */
package app.kotlin

interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
