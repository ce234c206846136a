package future

import java.util.concurrent.CancellationException

/**
 * Wraps a [CancellationException] so that it can be set as a future's value.
 */
class CancellationHolder(val cancellation: CancellationException)
