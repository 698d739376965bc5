package resources

import android.content.Context

/** Gives the app's context to those reading its resources (binding 27). */
class ResourceManager(val context: Context)
