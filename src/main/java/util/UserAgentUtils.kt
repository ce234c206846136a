package util

/** The app's media user agent is built by navigation.IntentHelper.getUserAgent. */
typealias UserAgentUtils = navigation.IntentHelper
