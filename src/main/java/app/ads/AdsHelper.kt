/*
 * Declares an empty class that holds no members or logic.
 */
package app.ads

class AdsHelper
