// Stand-in for the device's location service (its GPS, and the location SDK that names the city a position lies in;
// there is neither on this machine): it reports the position a run sets, and no position until one is set.
package standin;

public final class Gps {

    /** A position fix: where the device is, and the city (its name and city code) that holds it. */
    public static final class Fix {
        public final double latitude;
        public final double longitude;
        public final String city;
        public final int cityCode;

        public Fix(double latitude, double longitude, String city, int cityCode) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
            this.cityCode = cityCode;
        }
    }

    private static volatile Fix fix;

    private Gps() {
    }

    /** Where the device is from now on; null: the device can't tell. */
    public static void set(Fix position) {
        fix = position;
    }

    /** The device's position, or null when it can't tell. */
    public static Fix current() {
        return fix;
    }
}
