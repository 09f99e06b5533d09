package app.wallet.core.util.event

/**
 * A value that is handled once, for LiveData that carries one-off events.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
