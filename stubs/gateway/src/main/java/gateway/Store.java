package gateway;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All state of the gateway stand-in, in memory: drivers, vehicles, trips and uploaded files.
 * Area Ops classes keep their own area-only state.
 */
public final class Store {

    public static final class Driver {
        public long id;
        public String phone, areaCode, name, lastName, email, gender;
        public String passwordMd5;
        public String token;
        public String status = "offline";
        public double lat, lng;
        /** The heading of the latest position upload, in degrees. */
        public double rotation;
        /** The trip the driver's last position upload named (0: none). */
        public long positionTripId;
        public long currentVehicleId;
        public String pushToken;
        public String photoFileId;
    }

    public static final class Vehicle {
        public long id, driverId;
        public String plate, color;
        public int year;
        public long typeId, makeId, modelId;
        /** Make and model names, as picked from the stand-in's lists. */
        public String make, model;
        public String status = "active";
    }

    public static final class Trip {
        public long id, driverId;
        /** The vehicle the driver took the trip with (0: not recorded, e.g. a trip a test made directly). */
        public long vehicleId;
        public long passengerId;
        public String passengerName, passengerLastName, passengerPhone, passengerPhoneCode;
        public double pickupLat, pickupLng, destLat, destLng;
        public String pickupAddress, destAddress;
        /** "Active", "Arrived", "On Going Trip", "Finished", "Canceled"; a booking not yet taken is "Requested". */
        public volatile String status;
        public String securityCode;
        public double distance;      // metres
        public double duration;      // minutes
        public double fare;
        public String route;         // encoded polyline
        public String orderType;     // "Grabbing", "Dispatch"; null for a street hail
        public boolean hail;
        public long createdAt, arrivedAt, startedAt, endedAt;
        public volatile boolean paid;
        public float rating;
        public String ratingMessage;
        /** Route to the pickup sent by the driver; route driven on board; driver's cancel reason. */
        public String routeToPassenger, drivenRoute, cancelReason;
        /** Chat between driver and passenger, oldest first. */
        public final List<Chat> chat = Collections.synchronizedList(new ArrayList<>());
    }

    public static final class Chat {
        public boolean fromDriver;
        public String message;
        public long time;
    }

    public static final class StoredFile {
        public String id;
        public byte[] bytes;
    }

    public final Map<Long, Driver> drivers = new ConcurrentSkipListMap<>();
    public final Map<Long, Vehicle> vehicles = new ConcurrentSkipListMap<>();
    public final Map<Long, Trip> trips = new ConcurrentSkipListMap<>();
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** Last SMS code "sent" to each phone number (the SMS-sending operations write it; Control.lastSmsCode reads it). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Operations whose next call is refused, as a failing server would (Control.refuseOnce). */
    public final Set<String> refuseOnce = ConcurrentHashMap.newKeySet();
    /** Shared by all stores, so ids stay unique across Gateway.reset() (area state kept outside the store can't mix). */
    private static final AtomicLong ids = new AtomicLong(1000);

    public long nextId() {
        return ids.incrementAndGet();
    }

    public Driver driverByPhone(String phone) {
        for (Driver d : drivers.values()) {
            if (d.phone != null && d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    public Driver driverByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Driver d : drivers.values()) {
            if (token.equals(d.token)) {
                return d;
            }
        }
        return null;
    }
}
