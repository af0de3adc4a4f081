/*
 * Supplies the calling thread's shared ThreadLocalRandom instead of allocating a new Random on
 * each request.
 */
package app.random

import random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun newRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
