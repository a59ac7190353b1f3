/*
 * Pairs an exam with its result, or with null when there is no result.
 */
package com.sollazo.live_exam.data.model.pojo

data class ProgramResultExtension(val exam: Exam, val result: Result?)
