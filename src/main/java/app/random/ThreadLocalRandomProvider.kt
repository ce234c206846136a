/*
 * Returns the current thread's ThreadLocalRandom whenever a Random is requested.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : P3.a_2() {
    override fun a(): Random = ThreadLocalRandom.current()
}
