package app.core.callback

/**
 * Receives a value, such as the id of a message to show.
 */
abstract class ValueCallback {
    abstract fun onValue(value: Any?)
}
