/*
 * One raw cookie string and the URL it was read for.
 */
package app.util3

class CookieEntry {
    var domain: String? = null
    var value: String? = null
}
