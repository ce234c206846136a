/*
 * Open subclass of SequenceBase that adds no members of its own.
 */
package util.text

open class SequenceHelpers : SequenceBase()
