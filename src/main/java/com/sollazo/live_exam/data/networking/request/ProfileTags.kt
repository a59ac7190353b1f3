/*
 * Tags of a user profile; defaults to an empty list.
 */
package com.sollazo.live_exam.data.networking.request

data class ProfileTags(val tags: List<String> = emptyList())
