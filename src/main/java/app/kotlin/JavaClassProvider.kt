/*
 * Supplies the Java Class object an implementation stands for.
 */
package app.kotlin

public interface JavaClassProvider {
    public fun getJavaClass(): Class<*>
}
