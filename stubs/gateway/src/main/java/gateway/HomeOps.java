package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Home-screen operations of the gateway stand-in: driver status, trip requests (poll, accept,
 * decline), own position, vehicle switch, notices, wallet balance, heat map, bank account, rating,
 * order detail and pay confirm, push token.
 */
final class HomeOps {

    /** A declined trip request, as the stand-in records it. */
    static final class Decline {
        long driverId, cancelReasonId;
    }

    /** Home-only state of one Store (a reset Store gets a fresh one). */
    static final class State {
        final Map<Long, JsonObject> banks = new ConcurrentHashMap<>();
        final Map<Long, Decline> declines = new ConcurrentHashMap<>();
        final List<JsonObject> notices = new ArrayList<>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    /**
     * Banks the driver can pick: name → account number prefix and length (Angolan IBAN digits after "AO06");
     * the last has neither a prefix nor a fixed length (0).
     */
    private static final String[][] BANKS = {
            {"BAI", "0040", "21"}, {"BFA", "0006", "21"}, {"BIC", "0051", "21"}, {"BPC", "0010", "21"}, {"BCI", "0005", "21"},
            {"BNI", "", "0"}};

    /** Heat map time slots: type → label. */
    private static final String[][] SLOTS = {{"today", "Today"}, {"yesterday", "Yesterday"}, {"week", "Last 7 days"}};

    static void register(Gateway g) {
        g.register("update_driver_status", call -> {
            Store.Driver d = call.requireDriver();
            boolean online = "Available".equalsIgnoreCase(call.str("status"));
            setPosition(d, call.dbl("latitude"), call.dbl("longitude"));
            d.status = online ? "online" : "offline";
            call.gateway().log("driver " + d.id + " is " + d.status);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            if (online && !state(call.store()).banks.containsKey(d.id)) {
                o.addProperty("bizCode", "fillBank");
                o.addProperty("canIgnore", true);
            }
            return o;
        });
        g.register("query_trip_status", call -> {
            Store.Driver d = call.requireDriver();
            long tripId = call.lng("tripId");
            JsonObject o = new JsonObject();
            if (tripId != 0) {
                Store.Trip t = TripOps.trip(call);
                o.addProperty("status", t.status);
                o.addProperty("tripInfo", tripInfo(call.store(), t).toString());
                o.addProperty("routePlanningToPassenger", t.routeToPassenger);
                o.addProperty("hailTrip", t.hail ? "Yes" : "No");
                o.addProperty("needSecurityCode", t.securityCode != null && !t.securityCode.isEmpty());
                return o;
            }
            if (!"online".equals(d.status)) {
                throw new Fail("LBL_DRIVER_FORCE_OFF_LINE", "You have been taken offline");
            }
            JsonArray requests = new JsonArray();
            for (Store.Trip t : call.store().trips.values()) {
                if (offeredTo(call.store(), t, d)) {
                    JsonObject info = tripInfo(call.store(), t);
                    info.addProperty("Message", "CabRequested");
                    requests.add(info.toString());
                }
            }
            o.addProperty("status", requests.size() > 0 ? "Assign" : "Free");
            o.add("driverRequestList", requests);
            return o;
        });
        g.register("driver_open_accept_page", call -> {
            Store.Trip t = request(call);
            call.gateway().log("driver " + call.driver.id + " sees request " + t.id);
            return null;
        });
        g.register("driver_ack_dispatch_trip", call -> {
            Store.Trip t = request(call);
            call.gateway().log("driver " + call.driver.id + " received request " + t.id + " (" + call.bool("receiveSuccess") + ")");
            return null;
        });
        g.register("driver_generate_trip", call -> {
            Store.Trip t = request(call);
            Store.Driver d = call.driver;
            synchronized (t) {
                if (!offeredTo(call.store(), t, d)) {
                    throw new Fail("LBL_FAIL_ASSIGN_TO_PASSENGER_TXT", "The trip is no longer available");
                }
                t.vehicleId = d.currentVehicleId;
                t.status = "Active";
            }
            call.gateway().log("driver " + d.id + " accepted trip " + t.id);
            JsonObject o = new JsonObject();
            o.addProperty("exists", true);
            o.addProperty("tripId", t.id);
            o.addProperty("eType", "Ride");
            o.addProperty("iActive", t.status);
            return o;
        });
        g.register("decline_trip", call -> {
            Store.Trip t = request(call);
            Decline r = new Decline();
            r.driverId = call.driver.id;
            state(call.store()).declines.put(t.id, r);
            call.gateway().log("driver " + r.driverId + " declined trip " + t.id);
            return null;
        });
        g.register("driver_upload_reject_reason", call -> {
            Store.Trip t = request(call);
            Decline r = state(call.store()).declines.get(t.id);
            if (r == null) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "The trip was not declined");
            }
            r.cancelReasonId = call.lng("cancelReasonId");
            call.gateway().log("driver " + r.driverId + " declined trip " + t.id + " for reason " + r.cancelReasonId);
            return null;
        });
        g.register("upload_passenger_location", call -> {
            call.requireDriver().rotation = call.dbl("rotation");
            call.driver.positionTripId = call.lng("tripId");
            setPosition(call.driver, call.dbl("latitude"), call.dbl("longitude"));
            return null;
        });
        g.register("query_driver_vehicle_list", call -> {
            Store.Driver d = call.requireDriver();
            JsonArray list = new JsonArray();
            for (Store.Vehicle v : call.store().vehicles.values()) {
                if (v.driverId == d.id) {
                    list.add(car(v));
                }
            }
            return list;
        });
        g.register("switch_vehicle", call -> {
            Store.Driver d = call.requireDriver();
            Store.Vehicle v = call.store().vehicles.get(call.lng("vehicleId"));
            if (v == null || v.driverId != d.id || !"active".equalsIgnoreCase(v.status)) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "This vehicle cannot be used");
            }
            d.currentVehicleId = v.id;
            setPosition(d, call.dbl("latitude"), call.dbl("longitude"));
            return null;
        });
        g.register("check_hail_eligible", call -> {
            Store.Driver d = call.requireDriver();
            JsonObject o = new JsonObject();
            String error = !"online".equals(d.status) ? "Go online before starting a street hail"
                    : call.store().vehicles.get(d.currentVehicleId) == null ? "Add a vehicle before starting a street hail" : null;
            o.addProperty("success", error == null);
            o.addProperty("errorMsg", error);
            return o;
        });
        g.register("query_carousel_message", call -> {
            call.requireDriver();
            List<JsonObject> notices = state(call.store()).notices;
            synchronized (notices) {
                return notices.isEmpty() ? null : notices.get(notices.size() - 1);
            }
        });
        g.register("query_member_wallet_balance", call -> balance(call.store(), call.requireDriver()));
        g.register("query_time_slot_types", call -> {
            call.requireDriver();
            JsonArray list = new JsonArray();
            for (String[] s : SLOTS) {
                JsonObject o = new JsonObject();
                o.addProperty("type", s[0]);
                o.addProperty("desc", s[1]);
                list.add(o);
            }
            return list;
        });
        g.register("query_heat_map_by_time_slot", call -> {
            call.requireDriver();
            long[] window = window(call.str("timeSlotType"), call.str("startQueryTime"), call.str("endQueryTime"));
            JsonArray points = new JsonArray();
            for (Store.Trip t : call.store().trips.values()) {
                if (t.createdAt >= window[0] && t.createdAt < window[1] && (t.pickupLat != 0 || t.pickupLng != 0)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("lat", t.pickupLat);
                    p.addProperty("lon", t.pickupLng);
                    points.add(p);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("level", points.size() > 0 ? "13" : "0");
            o.add("points", points);
            return o;
        });
        g.register("query_bank_list", call -> {
            call.requireDriver();
            Map<String, JsonObject> map = new LinkedHashMap<>();
            for (String[] b : BANKS) {
                JsonObject o = new JsonObject();
                o.addProperty("prefix", b[1]);
                o.addProperty("length", Integer.parseInt(b[2]));
                map.put(b[0], o);
            }
            return map;
        });
        g.register("fetch_driver_bank", call -> state(call.store()).banks.get(call.requireDriver().id));
        g.register("update_driver_bank", call -> {
            Store.Driver d = call.requireDriver();
            String name = call.str("bankName"), number = call.str("accountNumber");
            String[] bank = null;
            for (String[] b : BANKS) {
                if (b[0].equals(name)) {
                    bank = b;
                }
            }
            if (bank == null || !"0".equals(bank[2]) && number.length() != Integer.parseInt(bank[2]) || !number.startsWith(bank[1]) || !number.matches("[0-9]+")) {
                throw new Fail("LBL_BANK_ACCOUNT_INVALID", "Please enter a correct bank account");
            }
            JsonObject o = new JsonObject();
            o.addProperty("bankName", name);
            o.addProperty("bankAccountHolderName", call.str("bankAccountHolderName"));
            o.addProperty("prefix", "AO06");
            o.addProperty("accountNumber", number);
            state(call.store()).banks.put(d.id, o);
            call.gateway().log("driver " + d.id + " bank account: " + name + " AO06" + number);
            return null;
        });
        g.register("submit_rating", call -> {
            Store.Trip t = TripOps.trip(call);
            Store.Driver d = call.driver;
            t.rating = (float) call.dbl("rating");
            t.ratingMessage = call.str("message");
            call.gateway().log("driver " + d.id + " rated trip " + t.id + ": " + t.rating + " " + t.ratingMessage);
            return null;
        });
        g.register("query_trip_detail", call -> orderDetail(call.store(), TripOps.trip(call)));
        g.register("driver_pay_confirm", call -> {
            Store.Trip t = TripOps.trip(call);
            Store.Driver d = call.driver;
            synchronized (t) {
                if (t.paid) {
                    throw new Fail("LBL_PAY_PAY_SUCCESS_NOT_PAY_AGAIN", "The passenger has already paid");
                }
                if (!"Finished".equals(t.status)) {
                    throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "The trip has not ended");
                }
                t.paid = true;
            }
            call.gateway().log("driver " + d.id + " collected the fare of trip " + t.id);
            return orderDetail(call.store(), t);
        });
        g.register("update_user_push_token", call -> {
            Store.Driver d = call.requireDriver();
            d.pushToken = call.str("pushToken");
            call.gateway().log("driver " + d.id + " push token " + d.pushToken);
            return null;
        });
    }

    static long postNotice(Store store, String title) {
        JsonObject o = new JsonObject();
        long id = store.nextId();
        o.addProperty("msgId", String.valueOf(id));
        o.addProperty("msgTitle", title);
        o.addProperty("msgType", "notification");
        List<JsonObject> notices = state(store).notices;
        synchronized (notices) {
            notices.add(o);
        }
        return id;
    }

    /** The driver's finished and paid trips: their fares are the wallet. */
    static List<Store.Trip> paidTrips(Store store, Store.Driver d) {
        List<Store.Trip> paid = new ArrayList<>();
        for (Store.Trip t : store.trips.values()) {
            if (t.driverId == d.id && "Finished".equals(t.status) && t.paid) {
                paid.add(t);
            }
        }
        return paid;
    }

    /** {currencySymbol, balanceTotal}: the sum of the paid fares. */
    static JsonObject balance(Store store, Store.Driver d) {
        double total = 0;
        for (Store.Trip t : paidTrips(store, d)) {
            total += t.fare;
        }
        JsonObject o = new JsonObject();
        o.addProperty("currencySymbol", TripOps.CURRENCY);
        o.addProperty("balanceTotal", total);
        return o;
    }

    private static void setPosition(Store.Driver d, double lat, double lng) {
        if (lat != 0 || lng != 0) {
            d.lat = lat;
            d.lng = lng;
        }
    }

    /** A booked trip not yet taken is offered to the driver it was booked for, unless they declined it. */
    static boolean offeredTo(Store store, Store.Trip t, Store.Driver d) {
        return "Requested".equals(t.status) && t.driverId == d.id && !state(store).declines.containsKey(t.id);
    }

    /** The trip request named by cabRequestId (home screen) or cabBookingId (order list), for the logged-in driver. */
    private static Store.Trip request(Call call) {
        Store.Driver d = call.requireDriver();
        Store.Trip t = call.store().trips.get(call.lng(call.biz.has("cabBookingId") ? "cabBookingId" : "cabRequestId"));
        if (t == null || t.driverId != d.id) {
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No such trip request");
        }
        return t;
    }

    /** The TripInfo form of a trip (the app's bean: field names are the JSON keys). */
    static JsonObject tripInfo(Store store, Store.Trip t) {
        JsonObject o = new JsonObject();
        o.addProperty("tripId", t.id);
        o.addProperty("iCabRequestId", t.id);
        o.addProperty("MsgCode", "M" + t.id);
        o.addProperty("orderType", t.orderType);
        o.addProperty("tripStatus", t.status);
        o.addProperty("TimeCreate", t.createdAt);
        o.addProperty("PassengerId", t.passengerId);
        o.addProperty("PName", t.passengerName + " " + t.passengerLastName);
        o.addProperty("PPhone", t.passengerPhone);
        o.addProperty("PPhoneC", t.passengerPhoneCode);
        o.addProperty("sourceLatitude", t.pickupLat);
        o.addProperty("sourceLongitude", t.pickupLng);
        o.addProperty("sourceAddress", t.pickupAddress);
        o.addProperty("destLatitude", t.destLat);
        o.addProperty("destLongitude", t.destLng);
        o.addProperty("destAddress", t.destAddress);
        double distance = t.distance != 0 ? t.distance : TripOps.metres(t.pickupLat, t.pickupLng, t.destLat, t.destLng);
        o.addProperty("distance", Math.round(distance));
        o.addProperty("duration", t.duration != 0 ? t.duration : minutes(distance));
        o.addProperty("routePlanning", t.route);
        o.addProperty("routePlanningToPassenger", t.routeToPassenger);
        o.addProperty("hailTrip", t.hail ? "Yes" : "No");
        o.addProperty("needSecurityCode", t.securityCode != null && !t.securityCode.isEmpty());
        Store.Vehicle v = TripOps.vehicle(store, t);
        if (v != null) {
            o.addProperty("vehicleType", v.typeId);
        }
        if (t.fare != 0) {
            o.addProperty("estimatedFare", String.format(Locale.US, "%.2f", t.fare));
        }
        Store.Driver d = store.drivers.get(t.driverId);
        if (d != null && (d.lat != 0 || d.lng != 0)) {
            double toPassenger = TripOps.metres(d.lat, d.lng, t.pickupLat, t.pickupLng);
            o.addProperty("driver2PassengerDistance", String.valueOf(Math.round(toPassenger)));
            o.addProperty("driver2PassengerDuration", String.valueOf(minutes(toPassenger)));
        }
        return o;
    }

    /** The OrderDetail form of a trip. */
    static JsonObject orderDetail(Store store, Store.Trip t) {
        JsonObject o = new JsonObject();
        String fare = String.format(Locale.US, "%s %.2f", TripOps.CURRENCY, t.fare);
        o.addProperty("tripId", t.id);
        o.addProperty("rideNo", "R" + t.id);
        o.addProperty("tripRequestDate", t.createdAt);
        o.addProperty("sAddress", t.pickupAddress);
        o.addProperty("dAddress", t.destAddress);
        o.addProperty("name", t.passengerName);
        o.addProperty("lastName", t.passengerLastName);
        o.addProperty("phone", t.passengerPhone);
        o.addProperty("phoneCode", t.passengerPhoneCode);
        o.addProperty("status", "Finished".equals(t.status) || "Canceled".equals(t.status) ? "past" : "inprocess");
        o.addProperty("hail", t.hail);
        o.addProperty("subTotal", fare);
        o.addProperty("tripGenerateFare", fare);
        o.addProperty("payable", fare);
        o.addProperty("payableFormat", t.paid ? 0 : t.fare);
        if (t.rating != 0) {
            o.addProperty("avgRating", String.valueOf(t.rating));
        }
        JsonArray fares = new JsonArray();
        JsonObject row = new JsonObject();
        row.addProperty("name", "Fare");
        row.addProperty("value", fare);
        row.addProperty("bold", true);
        fares.add(row);
        o.add("fareDetailList", fares);
        o.addProperty("calFeePoints", t.drivenRoute);
        return o;
    }

    /** The Car form of a vehicle. */
    static JsonObject car(Store.Vehicle v) {
        JsonObject o = new JsonObject();
        o.addProperty("driverVehicleId", v.id);
        o.addProperty("licencePlate", v.plate);
        o.addProperty("make", v.make);
        o.addProperty("model", v.model);
        o.addProperty("colour", v.color);
        o.addProperty("year", v.year);
        o.addProperty("carType", v.typeId);
        o.addProperty("makeId", v.makeId);
        o.addProperty("modelId", v.modelId);
        o.addProperty("status", v.status);
        return o;
    }

    /** [from, to) in ms of a time slot type, or of a custom "yyyyMMddHHmmss" range. */
    private static long[] window(String type, String start, String end) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis(), dayMs = 24L * 3600 * 1000;
        switch (type) {
            case "today":
                return new long[]{today, today + dayMs};
            case "yesterday":
                return new long[]{today - dayMs, today};
            case "week":
                return new long[]{today - 6 * dayMs, today + dayMs};
            default:
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    return new long[]{f.parse(start).getTime(), f.parse(end).getTime()};
                } catch (ParseException e) {
                    throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Unknown time slot");
                }
        }
    }

    /** Whole minutes at 30 km/h (the app shows them as whole minutes). */
    private static long minutes(double metres) {
        return Math.round(metres / 500);
    }
}
