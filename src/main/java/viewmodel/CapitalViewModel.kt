package viewmodel

import com.selmetix.f5.base.live.BaseViewModel

/**
 * The event hub of a stock's capital flow tab (F5CapitalFragment) on the quote detail page: the
 * tab posts the share action's kind on it for the titled cards that it holds.
 */
class CapitalViewModel : BaseViewModel()
