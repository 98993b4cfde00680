/*
 * Registers named operations on the gateway that imitate a backend's trip and map services. Each
 * handler reads request fields through the call, finds the logged-in driver's trip in the shared
 * store, changes it while holding the trip's lock, and returns a JSON payload or throws Fail. A
 * trip's status moves from "Active" to "Arrived" to "On Going Trip" by slide events, then to
 * "Finished" when the trip ends; it can be cancelled from "Active", "Arrived" or "Requested", and
 * a street hail starts directly as "On Going Trip". Distances are great-circle lengths of encoded
 * polylines, or of the straight line when no route is given, and fares come from one fixed tariff.
 * Search, reverse lookup and directions work only over the place list bundled as a resource.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Trip and map operations of the gateway stand-in (stands in for the backend's trip service and
 * map service): fare estimates and fares computed from routes, the street hail, the trip moved
 * through "Active" → "Arrived" → "On Going Trip" → "Finished" by the driver's slides, cancelling,
 * payment status, trip detail, chat, SMS to contacts, and search / reverse geocoding / directions
 * over the place list shipped in gateway/places.json (great-circle legs, encoded polylines).
 */
final class TripOps {

    /** Tariff: base + per km + per minute, in the currency of the stand-in. */
    static final String CURRENCY = "Kz";
    static final double BASE = 500, PER_KM = 150, PER_MIN = 20;

    static final class Place {
        String name, address;
        double lat, lng;
    }

    static final List<Place> PLACES = Gateway.GSON.fromJson(new InputStreamReader(
            TripOps.class.getResourceAsStream("/gateway/places.json"), StandardCharsets.UTF_8),
            new TypeToken<List<Place>>() {
            }.getType());

    static void register(Gateway g) {
        g.register("estimate_fare", call -> {
            Store.Driver d = call.requireDriver();
            double metres = routeMetres(call.str("routePlanning"));
            if (metres == 0) {
                metres = metres(call.dbl("startLatitude"), call.dbl("startLongitude"), call.dbl("endLatitude"), call.dbl("endLongitude"));
            }
            double minutes = call.num("tripTimeMinutes") != 0 ? call.num("tripTimeMinutes") : minutes(metres);
            JsonObject e = new JsonObject();
            e.addProperty("totalEstimateFare", fare(metres, minutes));
            e.addProperty("currencySymbol", CURRENCY);
            e.addProperty("pricePerKm", String.valueOf(PER_KM));
            e.addProperty("pricePerMin", String.valueOf(PER_MIN));
            e.addProperty("minFare", BASE);
            Store.Vehicle v = call.store().vehicles.get(d.currentVehicleId);
            if (v != null) {
                e.addProperty("vehicleType", String.valueOf(v.typeId));
            }
            JsonArray list = new JsonArray();
            list.add(e);
            JsonObject o = new JsonObject();
            o.add("vehicleEstimateFareList", list);
            return o;
        });
        g.register("start_hail_trip", call -> {
            Store.Driver d = call.requireDriver();
            Store.Trip t = new Store.Trip();
            t.id = call.store().nextId();
            t.driverId = d.id;
            t.vehicleId = d.currentVehicleId;
            t.hail = true;
            t.passengerName = "Street";
            t.passengerLastName = "passenger";
            t.pickupLat = call.dbl("pickUpLatitude");
            t.pickupLng = call.dbl("pickUpLongitude");
            t.pickupAddress = call.str("pickUpAddress").isEmpty() ? placeName(t.pickupLat, t.pickupLng) : call.str("pickUpAddress");
            t.destLat = call.dbl("destLatitude");
            t.destLng = call.dbl("destLongitude");
            t.destAddress = call.str("destAddress");
            t.route = call.str("routePlanning");
            t.distance = routeMetres(t.route) != 0 ? routeMetres(t.route) : metres(t.pickupLat, t.pickupLng, t.destLat, t.destLng);
            t.duration = minutes(t.distance);
            t.fare = fare(t.distance, t.duration);
            t.createdAt = t.startedAt = System.currentTimeMillis();
            t.status = "On Going Trip";
            call.store().trips.put(t.id, t);
            call.gateway().log("driver " + d.id + " started street hail " + t.id + " to " + t.destAddress);
            JsonObject o = new JsonObject();
            o.addProperty("tripId", t.id);
            o.addProperty("tripStatus", t.status);
            return o;
        });
        g.register("query_user_location", call -> {
            Store.Driver d = call.requireDriver();
            long userId = call.lng("userId");
            for (Store.Trip t : call.store().trips.values()) {
                // The passenger waits at the pickup until boarding.
                if (t.driverId == d.id && t.passengerId == userId && userId != 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("latitude", t.pickupLat);
                    o.addProperty("longitude", t.pickupLng);
                    return o;
                }
            }
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No such passenger");
        });
        g.register("upload_route_planning_to_passenger", call -> {
            Store.Trip t = trip(call);
            t.routeToPassenger = call.str("routePlanningToPassenger");
            return null;
        });
        g.register("driver_slide_event", call -> {
            Store.Trip t = trip(call);
            String type = call.str("type");
            synchronized (t) {
                if ("Arrived".equals(type) && "Active".equals(t.status)) {
                    t.status = "Arrived";
                    t.arrivedAt = System.currentTimeMillis();
                } else if ("On Going Trip".equals(type) && "Arrived".equals(t.status)) {
                    if (t.securityCode != null && !t.securityCode.equals(call.str("securityCode"))) {
                        throw new Fail("LBL_SECURITY_CODE_ERROR", "The security code is wrong");
                    }
                    t.status = "On Going Trip";
                    t.startedAt = System.currentTimeMillis();
                } else {
                    throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "The trip is " + t.status);
                }
            }
            call.gateway().log("trip " + t.id + " is " + t.status + " (" + count(call.str("points")) + " points recorded)");
            return null;
        });
        g.register("driver_end_trip", call -> {
            Store.Trip t = trip(call);
            synchronized (t) {
                if (!"On Going Trip".equals(t.status)) {
                    throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "The trip is " + t.status);
                }
                t.drivenRoute = call.str("points");
                t.endedAt = call.lng("endDate") != 0 ? call.lng("endDate") : System.currentTimeMillis();
                // The fare is computed from the route driven; without one, from the start point to the end point.
                double metres = routeMetres(t.drivenRoute);
                if (metres == 0) {
                    double fromLat = call.biz.has("sourceLat") ? call.dbl("sourceLat") : t.pickupLat;
                    double fromLng = call.biz.has("sourceLon") ? call.dbl("sourceLon") : t.pickupLng;
                    metres = metres(fromLat, fromLng, call.dbl("destLat"), call.dbl("destLon"));
                }
                t.distance = metres;
                t.duration = Math.max(0, (t.endedAt - t.startedAt) / 60000.0);
                t.fare = fare(t.distance, t.duration);
                if (call.bool("tripCanceled")) {
                    t.cancelReason = call.str("cancelReason") + " " + call.str("driverComment");
                }
                t.status = "Finished";
            }
            call.gateway().log("trip " + t.id + " ended: " + Math.round(t.distance) + " m, " + CURRENCY + " " + t.fare
                    + (t.cancelReason != null ? " (cancelled: " + t.cancelReason + ")" : ""));
            return null;
        });
        g.register("cancel_trip", call -> {
            Store.Trip t = trip(call);
            synchronized (t) {
                if (!"Active".equals(t.status) && !"Arrived".equals(t.status) && !"Requested".equals(t.status)) {
                    throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "The trip is " + t.status);
                }
                // the reason first: whoever sees the (volatile) status sees the reason
                t.cancelReason = call.str("cancelReason") + " " + call.str("cancelComment");
                t.status = "Canceled";
            }
            call.gateway().log("driver cancelled trip " + t.id + ": " + t.cancelReason);
            return null;
        });
        g.register("query_trip_pay_status", call -> {
            Store.Trip t = trip(call);
            JsonObject o = new JsonObject();
            o.addProperty("payStatus", t.paid ? "S" : "N");
            return o;
        });
        g.register("query_driver_order_detail", call -> {
            Store.Trip t = trip(call);
            Store.Driver d = call.driver;
            Store.Vehicle v = vehicle(call.store(), t);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            double straight = metres(t.pickupLat, t.pickupLng, t.destLat, t.destLng);
            JsonObject o = new JsonObject();
            o.addProperty("tripId", t.id);
            o.addProperty("rideNo", "R" + t.id);
            o.addProperty("priceDetailStr", String.format(Locale.US, "%s %.2f", CURRENCY, t.fare != 0 ? t.fare : fare(straight, minutes(straight))));
            o.addProperty("tripOrderDateTime", f.format(new Date(t.createdAt)));
            if (t.arrivedAt != 0) {
                o.addProperty("driverArriveDateTime", f.format(new Date(t.arrivedAt)));
            }
            if (t.startedAt != 0) {
                o.addProperty("tripStartDateTime", f.format(new Date(t.startedAt)));
            }
            o.addProperty("passengerFirstName", t.passengerName);
            o.addProperty("passengerLastName", t.passengerLastName);
            o.addProperty("driverFirstName", d.name);
            o.addProperty("driverLastName", d.lastName);
            o.addProperty("fromAddress", t.pickupAddress);
            o.addProperty("endAddress", t.destAddress);
            o.addProperty("vehicleLicensePlate", v == null ? null : v.plate);
            o.addProperty("seatsNum", 4);
            return o;
        });
        g.register("query_chat_message_list", call -> {
            Store.Trip t = trip(call);
            List<Store.Chat> all;
            synchronized (t.chat) {
                all = new ArrayList<>(t.chat);
            }
            // Newest first: the app draws index 0 at the bottom.
            Collections.reverse(all);
            JsonArray list = new JsonArray();
            for (Store.Chat c : AccountOps.page(all, call.num("currentPage"), AccountOps.size(call, 20))) {
                JsonObject o = new JsonObject();
                o.addProperty("selfSend", c.fromDriver);
                o.addProperty("message", c.message);
                o.addProperty("addedDate", c.time);
                o.addProperty("tripId", t.id);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("data", list);
            o.addProperty("recordsTotal", all.size());
            return o;
        });
        g.register("send_chat_message", call -> {
            Store.Trip t = trip(call);
            if (call.str("message").isEmpty()) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Empty message");
            }
            Store.Chat c = new Store.Chat();
            c.fromDriver = true;
            c.message = call.str("message");
            c.time = System.currentTimeMillis();
            t.chat.add(c);
            call.gateway().log("driver wrote in trip " + t.id + ": " + c.message);
            return null;
        });
        g.register("send_sms_to_contacts", call -> {
            Store.Trip t = trip(call);
            List<JsonObject> contacts = LoginOps.contacts(call.store(), t.driverId);
            if (contacts.isEmpty()) {
                throw new Fail("LBL_ADD_EME_CONTACTS", "Please add an emergency contact first");
            }
            String where = placeName(call.driver.lat != 0 ? call.driver.lat : t.pickupLat, call.driver.lng != 0 ? call.driver.lng : t.pickupLng);
            synchronized (contacts) {
                // The SMS provider is this log.
                for (JsonObject c : contacts) {
                    call.gateway().log("SMS to " + c.get("vPhone").getAsString() + ": driver " + call.driver.name + " "
                            + call.driver.lastName + " asks for help on trip " + t.id + " near " + where);
                }
            }
            return null;
        });
        g.register("map_search", call -> {
            String[] words = call.str("text").trim().toLowerCase(Locale.ROOT).split("\\s+");
            double lat = call.dbl("lat"), lng = call.dbl("lon");
            List<Place> found = new ArrayList<>();
            for (Place p : PLACES) {
                String text = (p.name + " " + p.address).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : words) {
                    all &= text.contains(w);
                }
                if (all) {
                    found.add(p);
                }
            }
            if (lat != 0 || lng != 0) {
                found.sort(Comparator.comparingDouble(p -> metres(lat, lng, p.lat, p.lng)));
            }
            JsonArray list = new JsonArray();
            for (Place p : found) {
                JsonObject o = new JsonObject();
                o.addProperty("address", p.name + ", " + p.address);
                o.addProperty("lat", p.lat);
                o.addProperty("lng", p.lng);
                list.add(o);
            }
            return list;
        });
        g.register("map_search_reverse", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("address", placeName(call.dbl("lat"), call.dbl("lon")));
            o.addProperty("lat", call.dbl("lat"));
            o.addProperty("lng", call.dbl("lon"));
            return o;
        });
        g.register("map_directions", call -> {
            double lat1 = call.dbl("startLatitude"), lng1 = call.dbl("startLongitude");
            double lat2 = call.dbl("endLatitude"), lng2 = call.dbl("endLongitude");
            // One great-circle leg, cut into steps of about 250 m (at most 50).
            double total = metres(lat1, lng1, lat2, lng2);
            int steps = (int) Math.max(1, Math.min(50, Math.ceil(total / 250)));
            List<double[]> path = new ArrayList<>();
            for (int i = 0; i <= steps; i++) {
                path.add(along(lat1, lng1, lat2, lng2, (double) i / steps));
            }
            String points = encode(path);
            double metres = routeMetres(points);
            JsonObject o = new JsonObject();
            o.addProperty("points", points);
            o.addProperty("points_encoded", true);
            o.addProperty("distance", Math.round(metres));
            o.addProperty("eta", minutes(metres));
            o.addProperty("minutes", minutes(metres));
            o.addProperty("time", Math.round(minutes(metres) * 60000));
            JsonArray list = new JsonArray();
            list.add(o);
            return list;
        });
    }

    /** The trip named by tripId, which must belong to the logged-in driver. */
    static Store.Trip trip(Call call) {
        Store.Driver d = call.requireDriver();
        Store.Trip t = call.store().trips.get(call.lng("tripId"));
        if (t == null || t.driverId != d.id) {
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No such trip");
        }
        return t;
    }

    /** The vehicle the trip was driven with; for a trip without one, the driver's current vehicle (null if none). */
    static Store.Vehicle vehicle(Store store, Store.Trip t) {
        Store.Driver d = store.drivers.get(t.driverId);
        return store.vehicles.get(t.vehicleId != 0 ? t.vehicleId : d == null ? 0 : d.currentVehicleId);
    }

    static double fare(double metres, double minutes) {
        return Math.round((BASE + PER_KM * metres / 1000 + PER_MIN * minutes) * 100) / 100.0;
    }

    /** Minutes at 30 km/h, one decimal. */
    static double minutes(double metres) {
        return Math.round(metres / 50) / 10.0;
    }

    /** The nearest place, or "near" it when more than 200 m away. */
    static String placeName(double lat, double lng) {
        Place best = null;
        for (Place p : PLACES) {
            if (best == null || metres(lat, lng, p.lat, p.lng) < metres(lat, lng, best.lat, best.lng)) {
                best = p;
            }
        }
        double away = metres(lat, lng, best.lat, best.lng);
        return away <= 200 ? best.name + ", " + best.address : String.format(Locale.US, "%.5f, %.5f (%d m from %s)", lat, lng, Math.round(away), best.name);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The point at fraction f of the great circle from 1 to 2. */
    static double[] along(double lat1, double lng1, double lat2, double lng2, double f) {
        double p1 = Math.toRadians(lat1), l1 = Math.toRadians(lng1), p2 = Math.toRadians(lat2), l2 = Math.toRadians(lng2);
        double d = metres(lat1, lng1, lat2, lng2) / 6371000;
        if (d == 0) {
            return new double[]{lat1, lng1};
        }
        double a = Math.sin((1 - f) * d) / Math.sin(d), b = Math.sin(f * d) / Math.sin(d);
        double x = a * Math.cos(p1) * Math.cos(l1) + b * Math.cos(p2) * Math.cos(l2);
        double y = a * Math.cos(p1) * Math.sin(l1) + b * Math.cos(p2) * Math.sin(l2);
        double z = a * Math.sin(p1) + b * Math.sin(p2);
        return new double[]{Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x))};
    }

    /** Length of an encoded polyline: the sum of its great-circle legs (0 when empty). */
    static double routeMetres(String encoded) {
        List<double[]> path = decode(encoded);
        double sum = 0;
        for (int i = 1; i < path.size(); i++) {
            sum += metres(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        return sum;
    }

    private static int count(String encoded) {
        return decode(encoded).size();
    }

    /** Google's encoded polyline, precision 1e5. */
    static String encode(List<double[]> path) {
        StringBuilder s = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : path) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, s);
            encode(lng - lastLng, s);
            lastLat = lat;
            lastLng = lng;
        }
        return s.toString();
    }

    private static void encode(long v, StringBuilder s) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            s.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        s.append((char) (v + 63));
    }

    static List<double[]> decode(String encoded) {
        List<double[]> path = new ArrayList<>();
        int i = 0;
        long lat = 0, lng = 0;
        while (encoded != null && i < encoded.length()) {
            long[] v = new long[2];
            for (int k = 0; k < 2; k++) {
                long r = 0;
                int shift = 0, b;
                do {
                    b = encoded.charAt(i++) - 63;
                    r |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20 && i < encoded.length());
                v[k] = (r & 1) != 0 ? ~(r >> 1) : r >> 1;
            }
            lat += v[0];
            lng += v[1];
            path.add(new double[]{lat / 1e5, lng / 1e5});
        }
        return path;
    }
}
