package co.sytalia.windylite.ui.informer

/**
 * Opens the informer sheet of one health row (the forecast screen implements it).
 */
interface InformerCallback {
    fun showInformer(informerType: InformerType)
}
