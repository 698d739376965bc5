/*
 * Two-value enum of review kinds, InApp and Store, with no other data.
 */
package co.sytalia.windylite.ui.rateus

enum class ReviewType{
    InApp,
    Store,
}
