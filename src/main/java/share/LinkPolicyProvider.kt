package share

/** [iwindlink.LinkPolicyProvider] under the package the smart service row imports it from. */
typealias LinkPolicyProvider = iwindlink.LinkPolicyProvider
