package gt.app.cutpaste;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device identity: one UUID for this install, kept in the app's SharedPreferences. It is made
 * once from ANDROID_ID when the device gives one, else at random.
 */
public class did {
	private final Context context;

	public did(Context context) {
		this.context = context;
	}

	public UUID getDeviceUuid() {
		// Preferences file "did", key "device_uuid".
		SharedPreferences prefs = context.getSharedPreferences("did", Context.MODE_PRIVATE);
		String uuid = prefs.getString("device_uuid", null);
		if (uuid == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// nameUUIDFromBytes is deterministic, so the same ANDROID_ID always gives the same
			// UUID.
			uuid = (androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
					: UUID.randomUUID()).toString();
			// commit writes before returning, so later calls read the stored UUID.
			prefs.edit().putString("device_uuid", uuid).commit();
		}
		return UUID.fromString(uuid);
	}
}
