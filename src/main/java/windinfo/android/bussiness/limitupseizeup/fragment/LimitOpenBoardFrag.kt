/*
 * Limit-up list page using business type 6 and sort type 6.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

class LimitOpenBoardFrag : LimitBaseFrag() {

    override fun getBizType() = 6

    override fun getSortType() = 6
}
