/*
 * Wraps one Activity reference in a holder with a read-only property.
 */
package app.ads

import android.app.Activity

class ActivityHolder(val activity: Activity)
