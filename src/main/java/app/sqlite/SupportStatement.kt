/*
 * A bindable program that can also execute, returning an affected-row count or an inserted row id.
 */
package app.sqlite

interface SupportStatement : SupportProgram {
    fun execute()
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}
