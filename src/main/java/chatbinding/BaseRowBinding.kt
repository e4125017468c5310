package chatbinding

/** [databinding.BaseRowBinding] under the package some chat rows import it from. */
typealias BaseRowBinding = databinding.BaseRowBinding
