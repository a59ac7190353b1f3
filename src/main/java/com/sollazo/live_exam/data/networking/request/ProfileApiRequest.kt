/*
 * Body of the profile PATCH, wrapping the tags under profile.
 */
package com.sollazo.live_exam.data.networking.request

data class ProfileApiRequest(val profile: ProfileTags)
