/*
 * Open subclass of BaseIterator that adds no members of its own.
 */
package util.text

open class SequenceBase : BaseIterator()
