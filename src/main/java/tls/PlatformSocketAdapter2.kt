/*
 * Subclasses ReflectiveSocketAdapter for one class, adding no members.
 */
package tls

class PlatformSocketAdapter2(clazz : Class<*>) : ReflectiveSocketAdapter(clazz)
