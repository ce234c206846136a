/*
 * Holds three on/off flags, each false unless given when constructed.
 */
package org.pelsatra.rss.data.model.pojo

data class LoginTvRemoteConfig (

        val wp: Boolean = false,
        val video: Boolean = false ,
        val profile: Boolean  = false ,
        )
