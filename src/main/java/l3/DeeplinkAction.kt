package l3

/** What a deep link asks for: app.paywall.PaywallOption. */
typealias DeeplinkAction = app.paywall.PaywallOption
