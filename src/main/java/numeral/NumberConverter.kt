/*
 * Converts integers to Chinese numerals for 0 to 99999 and to Roman numerals for 1 to 4999,
 * returning the plain decimal string for anything outside those ranges. It holds only constant
 * lookup tables, so no state carries over between calls.
 */
package numeral

/**
 * 数字转换工具类
 * 提供阿拉伯数字到中文数字、罗马数字的转换功能
 */
object NumberConverter {
    
    // 中文数字映射表
    private val CHINESE_DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九")
    
    // 中文单位
    private val CHINESE_UNITS = arrayOf("", "十", "百", "千", "万")
    
    // 罗马数字映射表
    private val ROMAN_VALUES = intArrayOf(1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1)
    /**
     * Index-aligned with ROMAN_VALUES, subtractive pairs included, in descending order so the
     * greedy loop in toRoman works.
     */
    private val ROMAN_SYMBOLS = arrayOf("M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I")
    
    /**
     * 将阿拉伯数字转换为中文数字
     * 支持0-99999范围内的数字
     *
     * @param number 要转换的数字
     * @return 中文数字字符串
     */
    fun toChinese(number: Int): String = toChinese(number.toLong())

    /**
     * Out-of-range input such as -3 or 100000 comes back as its decimal digits.
     */
    fun toChinese(number: Long): String {
        if (number < 0 || number > 99999) {
            return number.toString()
        }
        
        if (number == 0L) {
            return "零"
        }
        
        val numStr = number.toString()
        val digits = numStr.toCharArray()
        val length = digits.size
        val result = StringBuilder()
        
        var lastWasZero = false
        
        for (i in digits.indices) {
            val digit = digits[i] - '0'
            
            // Zeros are never written at once: a run collapses into one 零 emitted before the next
            // non-zero digit, so trailing zeros vanish, e.g. 1000 gives 一千 and 1001 gives 一千零一.
            if (digit == 0) {
                lastWasZero = true
                continue
            }
            
            if (lastWasZero) {
                result.append("零")
                lastWasZero = false
            }
            
            // Place counted from the right; 万 at index 4 is the largest unit, which sets the 99999
            // bound.
            val unitIndex = length - i - 1
            // 十位为最高位时，其上的“一”省略不写
            if (digit > 1 || unitIndex != 1 || i != 0) {
                result.append(CHINESE_DIGITS[digit - 1])
            }
            
            result.append(CHINESE_UNITS[unitIndex])
        }
        
        return result.toString()
    }
    
    /**
     * 将阿拉伯数字转换为罗马数字
     * 支持1-4999范围内的数字
     *
     * @param number 要转换的数字
     * @return 罗马数字字符串
     */
    fun toRoman(number: Int): String {
        if (number < 1 || number > 4999) {
            return number.toString()
        }
        
        var num = number
        val result = StringBuilder()
        
        for (i in ROMAN_VALUES.indices) {
            val value = ROMAN_VALUES[i]
            val symbol = ROMAN_SYMBOLS[i]
            
            // Greedy subtraction; M may repeat up to four times, so 4999 becomes MMMMCMXCIX and
            // 1994 becomes MCMXCIV.
            while (num >= value) {
                num -= value
                result.append(symbol)
            }
            
            if (num == 0) {
                break
            }
        }
        
        return result.toString()
    }
}
