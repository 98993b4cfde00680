package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for the gateway's login, account-session and settings operations: driver config, dialling
 * codes, SMS login (the code is "sent" by writing it to the stand-in's log), password login (the MD5
 * the app sends is compared with the stored one), passwords, logout, driver info, the app's update
 * strategy and the emergency contacts.
 */
final class LoginOps {

    /** An SMS code sent to a phone, waiting for sms_login (or, with the driver set, for update_user_info). */
    static final class Sms {
        long driverId;
        String phone, phoneCode, code;
        long sentAt;
    }

    /** Login-only state of one Store (a reset Store gets a fresh one). */
    static final class State {
        final Map<String, Sms> sms = new ConcurrentHashMap<>();
        /** Drivers who logged in by SMS to reset their password and may set one without the old one. */
        final Set<Long> resetting = ConcurrentHashMap.newKeySet();
        final Map<Long, List<JsonObject>> contacts = new ConcurrentHashMap<>();
        /** The latest published app release, or null. */
        volatile JsonObject release;
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** How long an SMS code can be used. */
    private static final long SMS_VALID_MS = 10 * 60 * 1000;

    private LoginOps() {
    }

    static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    static void register(Gateway g) {
        JsonElement config = data("driver_config.json");
        JsonElement areas = data("mobile_areas.json");
        g.register("query_driver_config", call -> config);
        g.register("query_mobile_area_list", call -> areas);
        g.register("check_empty_password", call -> registered(call, call.str("phone")).passwordMd5 == null);
        g.register("send_login_sms", call -> {
            Store.Driver d = registered(call, call.str("mobileNo"));
            if (d.areaCode == null) {
                d.areaCode = call.str("areaCode");
            }
            Sms sms = new Sms();
            sms.phone = d.phone;
            sms.phoneCode = call.str("areaCode");
            JsonObject o = new JsonObject();
            o.addProperty("smsId", sendSms(call, state(call.store()).sms, sms));
            return o;
        });
        g.register("sms_login", call -> {
            State s = state(call.store());
            Sms sms = useSms(call, s.sms, any -> true);
            Store.Driver d = call.store().driverByPhone(sms.phone);
            if ("resetPassword".equals(call.str("forBiz"))) {
                s.resetting.add(d.id);
            }
            return login(call, d);
        });
        g.register("password_login", call -> {
            Store.Driver d = call.store().driverByPhone(call.str("phoneNo"));
            if (d == null || d.passwordMd5 == null || !d.passwordMd5.equalsIgnoreCase(call.str("password"))) {
                throw new Fail("LBL_PASSWORD_ERROR", "Wrong phone number or password");
            }
            return login(call, d);
        });
        g.register("change_password_non", call -> {
            Store.Driver d = call.requireDriver();
            State s = state(call.store());
            if (d.passwordMd5 != null && !s.resetting.contains(d.id)) {
                throw new Fail("LBL_PASSWORD_ALREADY_SET", "A password is already set; change it with the current one");
            }
            password(call, d, call.str("newPassword"));
            s.resetting.remove(d.id);
            return null;
        });
        g.register("change_password_by_old_password", call -> {
            Store.Driver d = call.requireDriver();
            if (d.passwordMd5 == null || !d.passwordMd5.equalsIgnoreCase(call.str("oldPassword"))) {
                throw new Fail("LBL_OLD_PASSWORD_ERROR", "The current password is wrong");
            }
            password(call, d, call.str("newPassword"));
            return null;
        });
        g.register("login_out", call -> {
            Store.Driver d = call.requireDriver();
            d.token = null;
            d.status = "offline";
            call.gateway().log("driver " + d.id + " logged out");
            return null;
        });
        g.register("qry_driver_info", call -> {
            Store.Driver d = call.requireDriver();
            JsonObject o = new JsonObject();
            o.addProperty("online", "online".equals(d.status));
            Store.Trip t = tripInProgress(call.store(), d);
            if (t != null) {
                o.addProperty("tripId", t.id);
                o.addProperty("tripStatus", t.status);
            }
            Store.Vehicle v = call.store().vehicles.get(d.currentVehicleId);
            if (v != null && v.driverId == d.id && "active".equalsIgnoreCase(v.status)) {
                JsonObject car = new JsonObject();
                car.addProperty("driverVehicleId", v.id);
                car.addProperty("plate", v.plate);
                car.addProperty("color", v.color);
                car.addProperty("carType", v.typeId);
                car.addProperty("make", v.make);
                car.addProperty("vehicleName", v.make + " " + v.model);
                car.addProperty("phone", d.phone);
                car.addProperty("driverLat", d.lat);
                car.addProperty("driverLon", d.lng);
                o.add("vehicleInfo", car);
            }
            return o;
        });
        g.register("get_update_strategy", call -> state(call.store()).release);
        g.register("query_contacts_list", call -> contacts(call.store(), call.requireDriver().id));
        g.register("insert_or_update_contacts", call -> {
            List<JsonObject> list = contacts(call.store(), call.requireDriver().id);
            if (call.str("vPhone").trim().isEmpty()) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "The contact has no phone number");
            }
            synchronized (list) {
                JsonObject c = null;
                for (JsonObject o : list) {
                    if (o.get("iEmergencyId").getAsString().equals(call.str("iEmergencyId"))) {
                        c = o;
                    }
                }
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("iEmergencyId", String.valueOf(call.store().nextId()));
                    list.add(0, c);
                }
                c.addProperty("vName", call.str("vName"));
                c.addProperty("vPhone", call.str("vPhone"));
                return c.get("iEmergencyId").getAsString();
            }
        });
        g.register("del_contacts", call -> {
            List<JsonObject> list = contacts(call.store(), call.requireDriver().id);
            synchronized (list) {
                if (!list.removeIf(o -> o.get("iEmergencyId").getAsString().equals(call.str("iEmergencyId")))) {
                    throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No such contact");
                }
            }
            return true;
        });
    }

    /** The emergency contacts of a driver, newest first (also read by send_sms_to_contacts). */
    static List<JsonObject> contacts(Store store, long driverId) {
        return state(store).contacts.computeIfAbsent(driverId, id -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The operator publishes an app release whose APK (here, its text) getFile serves; returns the file name. */
    static String publishRelease(Store store, String versionName, int versionCode, boolean force, String apk) {
        Store.StoredFile f = new Store.StoredFile();
        f.id = store.nextId() + "_driver-" + versionName + ".apk";
        f.bytes = apk.getBytes(StandardCharsets.UTF_8);
        store.files.put(f.id, f);
        JsonObject o = new JsonObject();
        o.addProperty("versionName", versionName);
        o.addProperty("versionCode", versionCode);
        o.addProperty("forceUpdate", force);
        o.addProperty("downloadUrl", f.id);
        state(store).release = o;
        return f.id;
    }

    /** Sends the code of sms (a fresh one when it has none) through the log, and keeps it in sent; returns its smsId. */
    static String sendSms(Call call, Map<String, Sms> sent, Sms sms) {
        if (sms.code == null) {
            sms.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        }
        sms.sentAt = System.currentTimeMillis();
        String smsId = Control.newToken();
        sent.put(smsId, sms);
        call.store().smsCodes.put(sms.phone, sms.code);
        call.gateway().log("SMS to +" + sms.phoneCode + " " + sms.phone + ": your verification code is " + sms.code);
        return smsId;
    }

    /** The sent SMS the call's smsId names, if it is for this request, still valid and its code is the call's smsCode; used up. */
    static Sms useSms(Call call, Map<String, Sms> sent, Predicate<Sms> forThis) {
        Sms sms = sent.get(call.str("smsId"));
        if (sms == null || !forThis.test(sms) || !valid(sms, System.currentTimeMillis())) {
            throw new Fail("LBL_VERIFICATION_CODE_EXPIRED", "The code has expired, please ask for a new one");
        }
        if (!sms.code.equals(call.str("smsCode"))) {
            throw new Fail("LBL_VERIFICATION_CODE_ERROR", "Wrong verification code");
        }
        sent.remove(call.str("smsId"));
        return sms;
    }

    static boolean valid(Sms sms, long now) {
        return now - sms.sentAt <= SMS_VALID_MS;
    }

    private static Store.Driver registered(Call call, String phone) {
        Store.Driver d = call.store().driverByPhone(phone);
        if (d == null) {
            throw new Fail("LBL_MOBILE_NOT_REGISTERED", "This phone number is not registered");
        }
        return d;
    }

    private static void password(Call call, Store.Driver d, String md5) {
        if (md5.isEmpty()) {
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No password given");
        }
        d.passwordMd5 = md5;
        call.gateway().log("driver " + d.id + " set a new password");
    }

    /** A fresh token and the UserInfo the app stores. */
    private static JsonObject login(Call call, Store.Driver d) {
        d.token = Control.newToken();
        call.gateway().log("driver " + d.id + " logged in");
        JsonObject o = AccountOps.userInfo(call.store(), d);
        o.addProperty("tokenId", d.token);
        o.addProperty("needResetPassword", d.passwordMd5 == null || state(call.store()).resetting.contains(d.id));
        Store.Trip t = tripInProgress(call.store(), d);
        JsonObject trip = new JsonObject();
        trip.addProperty("exists", t != null);
        if (t != null) {
            trip.addProperty("tripId", t.id);
            trip.addProperty("iActive", t.status);
        }
        o.add("trip", trip);
        return o;
    }

    /** The driver's trip that is not over yet: on its way, on board, or finished and not paid. */
    private static Store.Trip tripInProgress(Store store, Store.Driver d) {
        for (Store.Trip t : store.trips.values()) {
            if (t.driverId == d.id && ("Active".equals(t.status) || "Arrived".equals(t.status)
                    || "On Going Trip".equals(t.status) || "Finished".equals(t.status) && !t.paid)) {
                return t;
            }
        }
        return null;
    }

    private static JsonElement data(String name) {
        return JsonParser.parseReader(new InputStreamReader(LoginOps.class.getResourceAsStream("/gateway/" + name), StandardCharsets.UTF_8));
    }
}
