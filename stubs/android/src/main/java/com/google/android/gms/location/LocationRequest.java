// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (Play services do
// not run under Robolectric). Old form with the public no-argument constructor the app uses.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    private long fastestInterval = 600000;
    private long maxWaitTime;
    private int priority = 102;
    private float smallestDisplacement;

    public LocationRequest() {
    }

    /**
     * None of these setters checks its argument, whereas Play services throws
     * IllegalArgumentException for a negative interval or an unknown priority.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        maxWaitTime = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    @Override
    public String toString() {
        return "LocationRequest{priority=" + priority + ", interval=" + interval + ", fastest=" + fastestInterval
                + ", maxWait=" + maxWaitTime + ", displacement=" + smallestDisplacement + "}";
    }
}
