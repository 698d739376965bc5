// Stand-in for Facebook's InstrumentData (com.facebook.android:facebook-core): only the report Type
// that app/windy/crashshield/CrashShield names.
package com.facebook.internal.instrument

class InstrumentData private constructor() {
    enum class Type { CrashShield }
}
