/*
 * Load state: Success carries data, Error a message, LoadingResult nothing.
 */
package app.util3

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message:String) : Resource<Nothing>()
    object LoadingResult : Resource<Nothing>()
}
