/*
 * Category list answer; empty list when the field is absent.
 */
package com.sollazo.live_exam.data.networking.response

import com.sollazo.live_exam.data.model.pojo.Category

data class CategoryListResponse(val categories: List<Category> = emptyList())
