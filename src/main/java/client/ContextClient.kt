package client

import android.app.Application

/** An SDK client that is only the application context. */
class ContextClient(val application: Application)
