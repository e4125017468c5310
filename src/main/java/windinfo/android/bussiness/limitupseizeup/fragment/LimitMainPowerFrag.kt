/*
 * Limit-up list page using business type 5 and sort type 5.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

class LimitMainPowerFrag : LimitBaseFrag() {

    override fun getBizType() = 5

    override fun getSortType() = 5
}
