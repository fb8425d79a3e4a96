package com.cymelin.userclient.model.ys

/**
 * The user's camera-cloud access token, as the backend hands it out after authorisation.
 */
data class YsToken(
    val accessToken: String
)
