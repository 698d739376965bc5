package deviceinfo

import android.content.Context
import debug.DebugSettings

/** Device information of the graph (id 49). No code reads it. */
class DeviceInfoProvider(val context: Context, val debug: DebugSettings)
