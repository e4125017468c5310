/*
 * Empty interface whose only members come from ConfigIds.
 */
package f5api

interface F5Navigator : ConfigIds {
}
