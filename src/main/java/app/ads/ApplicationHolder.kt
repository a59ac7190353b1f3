/*
 * Wraps one Application reference in a holder with a read-only property.
 */
package app.ads

import android.app.Application

class ApplicationHolder(val application: Application)
