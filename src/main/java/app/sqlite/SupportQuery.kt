/*
 * Supplies SQL text and binds its own arguments onto a given program.
 */
package app.sqlite

interface SupportQuery {
    fun getSql(): String?

    fun bindTo(program: SupportProgram?)
}
