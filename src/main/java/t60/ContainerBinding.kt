package t60

/** [databinding.ContainerBinding] under the package the forwarded-record item base imports it from. */
typealias ContainerBinding = databinding.ContainerBinding
