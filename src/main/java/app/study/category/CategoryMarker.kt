/*
 * Declares empty marker interfaces, one nested inside the other.
 */
package app.study.category

interface CategoryMarker {
    interface CategoryItemMarker
}
