package notification;

import org.json.JSONObject;

/** A received push's payload: its additional data (null when the push carries none). */
public interface NotificationItem {
    JSONObject getData();
}
