/*
 * Keeps the language in the properties model store's model. Reads fall back to the device language
 * provider when the model holds none; writes set the model's language field.
 */
package app.push.language

import com.onesignal.user.internal.properties.PropertiesModelStore
import language.LanguageContext

class PropertiesLanguageStore(private val _propertiesModelStore: PropertiesModelStore) : LanguageContext {
    private var deviceLanguageProvider: DeviceLanguageProvider = DeviceLanguageProvider()
    override var language: String
        get() {
            val properties = _propertiesModelStore.model
            // A null model language gives the device language, so the getter never returns null.
            return properties.language ?: deviceLanguageProvider.getLanguage()
        }
        set(value) {
            val properties = _propertiesModelStore.model
            properties.language = value
        }
}
