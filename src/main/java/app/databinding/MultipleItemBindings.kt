package app.databinding

/** [databinding.ContainerBinding] under the package some forwarded-record items import it from. */
typealias ContainerBinding = databinding.ContainerBinding

/** [databinding.TextItemBinding] under the package the forwarded text item imports it from. */
typealias TextItemBinding = databinding.TextItemBinding

/** [databinding.VideoItemBinding] under the package the forwarded video item imports it from. */
typealias VideoItemBinding = databinding.VideoItemBinding
