/*
 * Limit-up list page using business type 1 and sort type 1.
 */
package windinfo.android.bussiness.limitupseizeup.fragment

class LimitUpFrag : LimitBaseFrag() {

    override fun getBizType() = 1

    override fun getSortType() = 1
}
