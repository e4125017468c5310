package com.selmetix.lib.active.certificate.api.data

/**
 * Whether the institution (or the person's id) is already bound to an anchor; institutionDto, when
 * the server tells, names its administrator.
 */
class AnchorExistsData(
    val institutionExists: Boolean = false,
    val institutionDto: InstitutionDto? = null
) {
    class InstitutionDto(val adminName: String = "")
}
