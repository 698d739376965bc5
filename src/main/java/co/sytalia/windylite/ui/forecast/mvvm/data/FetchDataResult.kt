/*
 * Lists the three states a data fetch can report: loading, success, error.
 */
package co.sytalia.windylite.ui.forecast.mvvm.data

enum class FetchDataResult {

    Loading,
    Success,
    Error
}
