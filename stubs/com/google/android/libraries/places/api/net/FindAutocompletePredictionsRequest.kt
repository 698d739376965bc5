// Stand-in for the Google Places SDK's com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest:
// the typed query, the kind of place asked for and the session token.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter

class FindAutocompletePredictionsRequest private constructor(
    internal val query: String?,
    internal val typeFilter: TypeFilter?,
    internal val sessionToken: AutocompleteSessionToken?
) {
    class Builder internal constructor() {
        private var query: String? = null
        private var typeFilter: TypeFilter? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }

        fun setTypeFilter(typeFilter: TypeFilter?): Builder = apply { this.typeFilter = typeFilter }

        fun setSessionToken(sessionToken: AutocompleteSessionToken?): Builder = apply { this.sessionToken = sessionToken }

        fun build(): FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest(query, typeFilter, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
