package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * The passenger side and test helpers of the gateway stand-in (passengers are not part of the app).
 * Each public method is also reachable as POST /control/&lt;name&gt; with the arguments as a JSON array,
 * in order (or a JSON object with keys "a0", "a1"...), replying {code,message,data}.
 */
public final class Control {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Gateway gateway;

    Control(Gateway gateway) {
        this.gateway = gateway;
    }

    private Store store() {
        return gateway.store();
    }

    /** A passenger books a trip for the driver with this phone; returns the trip id. */
    public long bookTrip(String driverPhone, double pickupLat, double pickupLng, double destLat, double destLng) {
        Store.Driver d = store().driverByPhone(driverPhone);
        if (d == null) {
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No driver with phone " + driverPhone);
        }
        Store.Trip t = new Store.Trip();
        t.id = store().nextId();
        t.driverId = d.id;
        t.passengerId = store().nextId();
        t.passengerName = "Passenger";
        t.passengerLastName = String.valueOf(t.passengerId);
        t.passengerPhone = "600" + t.passengerId;
        t.passengerPhoneCode = d.areaCode;
        t.pickupLat = pickupLat;
        t.pickupLng = pickupLng;
        t.destLat = destLat;
        t.destLng = destLng;
        t.pickupAddress = String.format("%.5f, %.5f", pickupLat, pickupLng);
        t.destAddress = String.format("%.5f, %.5f", destLat, destLng);
        t.orderType = "Dispatch";
        t.securityCode = String.format("%04d", RANDOM.nextInt(10000));
        t.createdAt = System.currentTimeMillis();
        t.status = "Requested";
        store().trips.put(t.id, t);
        gateway.log("passenger " + t.passengerId + " booked trip " + t.id + " for driver " + d.phone);
        return t.id;
    }

    /** The passenger cancels the trip. */
    public void cancelTrip(long tripId) {
        trip(tripId).status = "Canceled";
        gateway.log("passenger cancelled trip " + tripId);
    }

    /** The passenger pays the trip. */
    public void payTrip(long tripId) {
        trip(tripId).paid = true;
        gateway.log("passenger paid trip " + tripId);
    }

    /** The passenger writes in the trip's chat. */
    public void sendChat(long tripId, String text) {
        Store.Chat c = new Store.Chat();
        c.message = text;
        c.time = System.currentTimeMillis();
        trip(tripId).chat.add(c);
        gateway.log("passenger wrote in trip " + tripId + ": " + text);
    }

    /** Creates a driver account with this phone (password may be null), already holding a login token; returns its id. */
    public long createDriver(String phone, String password) {
        Store.Driver d = new Store.Driver();
        d.id = store().nextId();
        d.phone = phone;
        d.name = "Driver";
        d.lastName = String.valueOf(d.id);
        d.passwordMd5 = password == null ? null : md5(password);
        d.token = newToken();
        store().drivers.put(d.id, d);
        gateway.log("driver " + d.id + " created for " + phone);
        return d.id;
    }

    /** The driver with this phone has an emergency contact (as added on the contacts screen). */
    public void addContact(String driverPhone, String name, String phone) {
        JsonObject c = new JsonObject();
        c.addProperty("iEmergencyId", String.valueOf(store().nextId()));
        c.addProperty("vName", name);
        c.addProperty("vPhone", phone);
        LoginOps.contacts(store(), store().driverByPhone(driverPhone).id).add(0, c);
    }

    /** The next call of this operation fails, as a server in trouble would answer it. */
    public void refuseOnce(String service) {
        store().refuseOnce.add(service);
    }

    public String lastSmsCode(String phone) {
        return store().smsCodes.get(phone);
    }

    /** The operator publishes a scrolling notice for the home screen (HomeOps); returns its id. */
    public long postNotice(String title) {
        return HomeOps.postNotice(store(), title);
    }

    /** The reason id the driver gave for declining the trip (HomeOps): 0 = declined without one, -2 = not declined. */
    public long declineReason(long tripId) {
        HomeOps.Decline d = HomeOps.state(store()).declines.get(tripId);
        return d == null ? -2 : d.cancelReasonId;
    }

    /** The driver's account is complete (documents and a vehicle with its own), sent as the app sends them. */
    public void completeAccount(String phone) {
        Store.Driver d = store().driverByPhone(phone);
        Store.StoredFile f = new Store.StoredFile();
        f.id = store().nextId() + "_document.jpg";
        f.bytes = new byte[]{1};
        store().files.put(f.id, f);
        JsonObject doc = new JsonObject();
        doc.addProperty("docUserType", "driver");
        doc.addProperty("docMasterId", 1);
        doc.addProperty("docFile", f.id);
        doc.addProperty("exDate", "2030-01-01");
        gateway.dispatch("upload_document", doc, d.token);
        JsonObject car = new JsonObject();
        car.addProperty("carType", 1);
        car.addProperty("makeId", 1);
        car.addProperty("modelId", 11);
        car.addProperty("licencePlate", "LD-" + d.id);
        car.addProperty("year", 2020);
        car.addProperty("colour", "White");
        long vehicleId = gateway.dispatch("insert_or_update_driver_vehicle", car, d.token).get("data").getAsLong();
        doc.addProperty("docUserType", "car");
        doc.addProperty("docUserId", vehicleId);
        doc.addProperty("docMasterId", 2);
        gateway.dispatch("upload_document", doc, d.token);
    }

    /** The operator publishes an app release for get_update_strategy (LoginOps); returns the APK's file name. */
    public String publishRelease(String versionName, int versionCode, boolean force, String apk) {
        return LoginOps.publishRelease(store(), versionName, versionCode, force, apk);
    }

    private Store.Trip trip(long tripId) {
        Store.Trip t = store().trips.get(tripId);
        if (t == null) {
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No trip " + tripId);
        }
        return t;
    }

    /** A fresh random login token. */
    public static String newToken() {
        return new BigInteger(130, RANDOM).toString(32);
    }

    /** Lower-case hex MD5 of the text, the form in which the app sends passwords. */
    public static String md5(String text) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST /control/&lt;name&gt;: calls the public method of that name with the JSON arguments. */
    Object call(String name, JsonElement args) throws Exception {
        JsonArray list;
        if (args.isJsonArray()) {
            list = args.getAsJsonArray();
        } else {
            list = new JsonArray();
            JsonObject o = args.getAsJsonObject();
            for (int i = 0; o.has("a" + i); i++) {
                list.add(o.get("a" + i));
            }
        }
        for (Method m : Control.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == list.size()
                    && java.lang.reflect.Modifier.isPublic(m.getModifiers())) {
                Object[] values = new Object[list.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = Gateway.GSON.fromJson(list.get(i), m.getParameterTypes()[i]);
                }
                try {
                    return m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : this, values);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No control " + name + " with " + list.size() + " arguments");
    }
}
