package poll

import android.content.SharedPreferences

/** Where the remote config's poll data is kept (key `poll_data_key`, JSON). */
class PollDataStore(val prefs: SharedPreferences)
