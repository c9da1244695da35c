// Stand-in for Azure Notification Hubs' NotificationHub (a push service): registrations are kept in memory, nothing is sent.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NotificationHub {

    private static final Map<String, List<String>> registrations = new HashMap<>();

    private final String notificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        this.notificationHubPath = notificationHubPath;
    }

    /** The same handle on the same hub keeps its registration id; its tags are replaced. */
    public Registration register(String pnsHandle, String... tags) throws Exception {
        // Real hubs get the registration id from the service; here it comes from the path and
        // handle.
        String id = UUID.nameUUIDFromBytes((notificationHubPath + "/" + pnsHandle).getBytes(StandardCharsets.UTF_8)).toString();
        synchronized (registrations) {
            registrations.put(id, List.of(tags));
        }
        return new Registration(id);
    }
}
