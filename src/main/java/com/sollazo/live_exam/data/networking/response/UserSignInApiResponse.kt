package com.sollazo.live_exam.data.networking.response

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.sollazo.live_exam.data.networking.request.ProfileTags

/**
 * The signed-in user with coins and profile tags (also the user table).
 */
@Entity(tableName = "user")
data class UserSignInApiResponse(
    @PrimaryKey var id: Int = 0,
    var name: String? = null,
    var email: String? = null,
    var picture: String? = null,
    var is_moderator: Boolean = false,
    var billing_profile: BillingProfile = BillingProfile(),
    var profile: ProfileTags? = null,
    var referral_code: String? = null,
    var update_date: String? = null
) {
    // The exam rewards won and not claimed yet (not stored).
    @Ignore
    var reward_transactions: List<ExamRewardTransaction>? = null
}
