/*
 * RegisterResult that returns the content type, length and BufferSource fixed at construction.
 */
package http

import v4.BufferSource

class RegisterResultBody(
        val type : DetailRelatedFragment,
        val length : Long,
        val bufferSource : BufferSource
) : RegisterResult() {
    override fun contentType() = type
    override fun contentLength() = length
    override fun source() = bufferSource
}
