/*
 * Marker interface that adds nothing beyond the members inherited from ConfigIds.
 */
package f5api

interface F5ModuleHandler : ConfigIds
