package limitup.view

/**
 * The screen side of the limit-up pages' presenters; LimitUpSeizeView adds the page's calls.
 */
interface BaseView
