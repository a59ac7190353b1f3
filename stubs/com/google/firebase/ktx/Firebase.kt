// Stand-in for Firebase (ktx): the entry object the Firebase ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
