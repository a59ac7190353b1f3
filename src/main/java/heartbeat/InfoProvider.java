/*
 * Produces a string from an Android Context when asked.
 */
package heartbeat;

import android.content.Context;

public interface InfoProvider {
    String provide(Context context);
}
