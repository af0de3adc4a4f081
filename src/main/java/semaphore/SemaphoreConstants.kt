/*
 * Tuning values and slot markers for the semaphore. The spin limit and the segment size come from
 * system properties, with defaults of 100 and 16.
 */
package semaphore

import bd.c_2
import bg.BarcodeFormatter

internal val MAX_SPIN_CYCLES = BarcodeFormatter.systemIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100)

@JvmField
internal val PERMIT = c_2("PERMIT", 1)

@JvmField
internal val TAKEN = c_2("TAKEN", 1)

@JvmField
internal val BROKEN = c_2("BROKEN", 1)

@JvmField
internal val CANCELLED = c_2("CANCELLED", 1)

internal val SEGMENT_SIZE = BarcodeFormatter.systemIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16)
