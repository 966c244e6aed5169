/*
 * Stand-in for Firebase Remote Config (not served by any registry here): fetchAndActivate reads
 * the JSON object in the file named by the system property firebase.remoteconfig.file.
 */
package com.google.firebase.remoteconfig;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;
    private Map<?, ?> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are dropped here, while Firebase keeps them to pace later fetches.
        return Tasks.forResult(null);
    }

    /** Completes with true when the values read differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("firebase.remoteconfig.file");
        try {
            Map<?, ?> fetched = file == null ? new HashMap<>() : new ObjectMapper().readValue(new File(file), Map.class);
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** As Firebase reads booleans: "1", "true", "t", "yes", "y", "on" in any case; else false. */
    public boolean getBoolean(String key) {
        Object value = active.get(key);
        return value != null && TRUE.matcher(value.toString()).matches();
    }
}
