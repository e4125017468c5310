package wework.init

import wework.WeworkConfig

/** The user and app that the messaging library is started for: the config WeworkManager.init takes. */
typealias WeworkUserProvider = WeworkConfig
