package app.model.data

import io.realm.internal.b0_2
import io.realm.n0_2
import io.realm.x0_2

internal open class PlaceRealmModel : n0_2, x0_2 {

    /**
     * id is the only non-null field and defaults to an empty string.
     */
    var id: String  = ""
    var name: String? = null
    var country: String? = null
    var region: String? = null
    var city: String? = null
    var timezone: String? = null

    var label: String? = null

    var url: String? = null

    var code: String? = null

    /**
     * Delegates with every field empty, so O() can run again here after the main constructor's
     * call.
     */
    constructor() : this("", null, null, null, null, null, null, null, null) {
        if (this is b0_2) {
            (this as b0_2).O()
        }
        if (this is b0_2) {
            (this as b0_2).O()
        }
    }

    constructor(
        id: String, name: String?, country: String?, region: String?, city: String?,
        timezone: String?, label: String?, url: String?, code: String?
    ) : super() {
        // Managed proxies need their context injected before any field access.
        if (this is b0_2) {
            (this as b0_2).O()
        }
        // Values go through the open accessors, so a subclass overriding them sees every
        // assignment.
        d(id)
        i(name)
        A(country)
        l(region)
        b(city)
        f(timezone)
        P(label)
        G(url)
        M(code)
    }

    /**
     * Setter/getter pairs: d/c id, i/g name, A/p country, l/E region, b/a city, f/I timezone, P/h
     * label, G/v url, M/e code.
     */
    override fun A(value: String?) {
        country = value
    }

    override fun E(): String? {
        return region
    }

    override fun G(value: String?) {
        url = value
    }

    override fun I(): String? {
        return timezone
    }

    override fun M(value: String?) {
        code = value
    }

    override fun P(value: String?) {
        label = value
    }

    override fun a(): String? {
        return city
    }

    override fun b(value: String?) {
        city = value
    }

    override fun c(): String {
        return id
    }

    override fun d(value: String) {
        id = value
    }

    override fun e(): String? {
        return code
    }

    override fun f(value: String?) {
        timezone = value
    }

    override fun g(): String? {
        return name
    }

    override fun h(): String? {
        return label
    }

    override fun i(value: String?) {
        name = value
    }

    override fun l(value: String?) {
        region = value
    }

    override fun p(): String? {
        return country
    }

    override fun v(): String? {
        return url
    }
}
