package com.sollazo.live_exam.view

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * An exam time as the server sends it ("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ") shown as e.g.
 * "Jan 05, 2024 10:00 AM"; text that does not parse is shown as it is.
 */
internal fun examDate(time: String): String =
    try {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault()).parse(time)
        if (date == null) time else SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        time
    }
