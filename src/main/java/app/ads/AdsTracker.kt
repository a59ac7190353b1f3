/*
 * Declares an empty class; it has no members or behaviour.
 */
package app.ads

class AdsTracker
