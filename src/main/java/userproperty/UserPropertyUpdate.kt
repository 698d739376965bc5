package userproperty

/** The user-property update Amplitude takes (its Identify). */
typealias UserPropertyUpdate = com.amplitude.core.events.Identify
