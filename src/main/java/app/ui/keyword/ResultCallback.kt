package app.ui.keyword

import app.net.ResponseCallback
import retrofit2.Response

/**
 * A [ResponseCallback] for the keyword list's request: subclasses handle completion and failure,
 * and the response itself, whose rows are stored before completion, needs no handling.
 */
abstract class ResultCallback<T> : ResponseCallback<T> {
    override fun onResponse(response: Response<T>) {
    }
}
