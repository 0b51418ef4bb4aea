// Stand-in for firebase-common-ktx's Firebase: served only from 20.3 on, whose Firebase.app needs a FirebaseApp that can't start without the google-services configuration this project lacks.
package com.google.firebase.ktx

/** The receiver of the Firebase Kotlin extensions (Firebase.analytics, Firebase.auth). */
object Firebase
