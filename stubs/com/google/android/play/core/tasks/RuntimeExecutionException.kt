// Stand-in for Play Core's RuntimeExecutionException (com.google.android.play:core): getResult of a
// failed task throws it.
package com.google.android.play.core.tasks

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
