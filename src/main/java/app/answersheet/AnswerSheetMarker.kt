/*
 * Declares an empty interface with no members.
 */
package app.answersheet

interface AnswerSheetMarker {

}
