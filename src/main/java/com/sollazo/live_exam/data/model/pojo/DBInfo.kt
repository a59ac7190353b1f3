package com.sollazo.live_exam.data.model.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The update date the server last sent for an endpoint path, e.g. "exam/v3/live-exams/".
 */
@Entity(tableName = "db_info")
data class DBInfo(
    @PrimaryKey var path: String = "",
    var update_date: String? = null
)
