package com.sollazo.live_exam.view

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * An exam time as the server sends it ("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", its fraction cut to
 * milliseconds) shown as e.g. "Jan 05, 2024 10:00 AM"; text that does not parse is shown as it is.
 */
internal fun examDate(time: String): String =
    try {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(time.replace(Regex("(\\.\\d{3})\\d+"), "$1"))
        if (date == null) time else SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        time
    }
