package annotations

/**
 * data.alias.FieldAlias under the name that the wgm entities import.
 */
typealias FieldAlias = data.alias.FieldAlias
