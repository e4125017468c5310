/*
 * Callback that receives the identifier of the selected sector.
 */
package f5api

interface SectorCallback {
    fun onSectorSelected(sectorId: String)
}
