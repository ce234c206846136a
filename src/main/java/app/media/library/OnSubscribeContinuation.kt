/*
 * Answers a library subscribe request with an immediate void success result.
 */
package app.media.library

import androidx.media3.session.LibraryResult

class OnSubscribeContinuation {
    suspend fun onSubscribe(): LibraryResult<Void> {
        return LibraryResult.ofVoid()
    }
}
