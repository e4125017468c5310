package jump

/** The jump types of the jump factories ([wi.JumpConfig], [wi.JumpMeta], [wi.JumpParams]), under the package some factories import them from. */
typealias JumpConfig<T> = wi.JumpConfig<T>

typealias JumpMeta = wi.JumpMeta

typealias JumpParams = wi.JumpParams
