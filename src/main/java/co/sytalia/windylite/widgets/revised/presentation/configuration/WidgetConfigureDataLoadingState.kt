/*
 * Stages of the configuration screen's widget data load, as set by loadData.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration

enum class WidgetConfigureDataLoadingState {
    None, Progress, Success, Failed
}
