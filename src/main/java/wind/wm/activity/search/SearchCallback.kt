/*
 * Declares SearchCallback, an interface with no members.
 */
package wind.wm.activity.search

interface SearchCallback {

}
