/*
 * Exposes a regex Matcher's groups as a read-only string list, with group 0 as the whole match;
 * two capture groups give size 3.
 */
package util.text

import app.callback.AbstractReadOnlyList
import app.repository.ItemBinding
import java.util.regex.Matcher

class RegexGroupList(val matcher: ItemBinding) : AbstractReadOnlyList<String>() {

    override val size: Int
        get() = (matcher.source as Matcher).groupCount() + 1

    override fun contains(element: String): Boolean
        = super.contains(element)

    /**
     * A group that didn't take part in the match reads as an empty string.
     */
    override fun get(index: Int): String
        = (matcher.source as Matcher).group(index) ?: ""

    override fun indexOf(element: String): Int
        = super.indexOf(element)

    override fun lastIndexOf(element: String): Int
        = super.lastIndexOf(element)
}
