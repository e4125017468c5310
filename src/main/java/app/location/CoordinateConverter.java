/*
 * Shifts latitude/longitude pairs by a position-dependent offset inside a rough rectangle, and
 * approximately undoes that shift. transformOffset builds raw offsets with transformLat and
 * transformLng from the point's distance to (35, 105), then scales them to degrees.
 * approximateInverse reuses transformOffset by reflection.
 */
package app.location;

public class CoordinateConverter {

    /**
     * 对坐标做近似逆向偏移
     *
     * @param x 纬度
     * @param y 经度
     * @return
     */
    public static double[] approximateInverse(double x, double y) {
        // Computes 2x − f(x) = x − d(x), subtracting the offset taken at the input rather than at
        // the unknown original point. Outside the rectangle f(x) = x, so the input comes back
        // unchanged.
        double[] x1 = transformOffset(x, y);
        double x_out = 2 * x - x1[0];
        double y_out = 2 * y - x1[1];
        return new double[]{x_out, y_out};
    }


    public static double pi = 3.1415926535897932384626;
    public static double a = 6378245.0;
    public static double ee = 0.00669342162296594323;


    /**
     * 是否在国外.
     *
     * @param lat
     * @param lon
     * @return true ：国外；false :国内
     */
    public static boolean isOutOfChina(double lat, double lon) {
        // The test is a plain rectangle; for example, longitude 139.7 exceeds 137.8347, so that
        // point is left as is.
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

    /**
     * 计算偏移后的坐标
     * 如果不是在国内范围，无需偏移
     *
     * @param wgLat
     * @param wgLon
     * @return
     */
    public static double[] transformOffset(double wgLat, double wgLon) {
        double dLat, dLon, radLat, magic, sqrtMagic;
        if (isOutOfChina(wgLat, wgLon)) {
            return new double[]{wgLat, wgLon};
        }

        // At latitude 35, longitude 105 both arguments are 0 and every sine and root term
        // vanishes. The raw values are then −100 for latitude and 300 for longitude before
        // scaling.
        dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        dLon = transformLng(wgLon - 105.0, wgLat - 35.0);

        radLat = wgLat / 180.0 * pi;
        magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius a(1−ee)/(1−ee·sin²φ)^1.5 and by the parallel radius
        // a·cosφ/√(1−ee·sin²φ), times π/180, turning raw offsets into degrees.
        dLat = dLat * 180.0 / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = dLon * 180.0 / (a / sqrtMagic * Math.cos(radLat) * pi);
        double lat = wgLat + dLat;
        double lon = wgLon + dLon;
        return new double[]{lat, lon};
    }

    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }
}
