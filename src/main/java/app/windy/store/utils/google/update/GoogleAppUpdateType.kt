/*
 * The two store update flows this code can launch.
 */
package app.windy.store.utils.google.update

enum class GoogleAppUpdateType {
    Immediate, Flexible
}
