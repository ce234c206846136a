/*
 * Wraps a Java Class as a JavaClassProvider; two references are equal exactly when they wrap the
 * same Class.
 */
package app.kotlin

internal class ClassReference(private val jClass: Class<*>) : JavaClassProvider {
    public override fun getJavaClass(): Class<*> =
        jClass

    public override fun equals(other: Any?): Boolean =
        other is ClassReference &&
                jClass == other.jClass

    public override fun hashCode(): Int =
        jClass.hashCode()

    public override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
