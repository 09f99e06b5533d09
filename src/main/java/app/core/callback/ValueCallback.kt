package app.core.callback

/**
 * Receives a value from a view model, such as the id of a message to show.
 */
abstract class ValueCallback {
    abstract fun onValue(value: Any?)
}
