package co.sytalia.windylite.ui.informer

/**
 * Opens the informer sheet of a health row (the forecast screen implements it).
 */
interface InformerCallback {
    fun showInformer(informerType: InformerType)
}
