package updatestate

/** Where the update type comes from: update.UpdateStateSource. */
typealias UpdateTypeProvider = update.UpdateStateSource
