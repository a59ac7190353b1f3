package com.sollazo.live_exam

import android.view.View
import backend.app
import com.sollazo.hsc_university_admission.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The binding lookup: a layout outside the table is left to the other mappers; a known layout's
// root must carry that layout's own tag.
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @Test
    fun layoutsAreMatchedByTheirOwnTag() {
        val mapper = DataBinderMapperImpl()
        val view = View(app)
        assertNull(mapper.getDataBinder(null, view, R.layout.native_ad_view_merit_list))
        val untagged = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.item_merit) }
        assertEquals("view must have a tag", untagged.message)
        view.tag = "layout/fragment_user_0"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.item_merit) }
    }
}
