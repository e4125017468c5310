package t60

/** [databinding.ChatRowCardBinding] under the package some chat rows import it from. */
typealias ChatRowCardBinding = databinding.ChatRowCardBinding

/** [databinding.ChatRowFileBinding] under the package some chat rows import it from. */
typealias ChatRowFileBinding = databinding.ChatRowFileBinding

/** [databinding.ChatRowTextBinding] under the package some chat rows import it from. */
typealias ChatRowTextBinding = databinding.ChatRowTextBinding
