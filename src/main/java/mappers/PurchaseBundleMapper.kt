package mappers

/** Purchase-bundle mapper the trackers hold; the trackers build their bundles themselves. */
class PurchaseBundleMapper(val source: Any?)
