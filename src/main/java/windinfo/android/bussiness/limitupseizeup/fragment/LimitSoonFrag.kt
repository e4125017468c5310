/*
 * Limit-up list page using business type 2 and sort type 2.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

class LimitSoonFrag : LimitBaseFrag() {

    override fun getBizType() = 2

    override fun getSortType() = 2
}
