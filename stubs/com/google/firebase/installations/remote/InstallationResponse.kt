// Stand-in for Firebase Installations' InstallationResponse (com.google.firebase:firebase-installations):
// only its ResponseCode, which co/sytalia/windylite/ValueBuilder.java names.
package com.google.firebase.installations.remote

abstract class InstallationResponse {
    enum class ResponseCode { OK, BAD_CONFIG }
}
