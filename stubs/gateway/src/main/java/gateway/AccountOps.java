package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account operations of the gateway stand-in (stands in for the backend's driver account, vehicle,
 * document, profile, message, wallet-record and order-history services). The account is complete
 * ("active") once the driver's required documents are uploaded and one vehicle has all of its own.
 */
final class AccountOps {

    /** Vehicle types: id, name. */
    private static final Object[][] TYPES = {{1L, "Economy"}, {2L, "Comfort"}};
    /** Makes: id, name; models: id, make id, name. */
    private static final Object[][] MAKES = {{1L, "Toyota"}, {2L, "Hyundai"}, {3L, "Kia"}};
    private static final Object[][] MODELS = {{11L, 1L, "Corolla"}, {12L, 1L, "Yaris"}, {21L, 2L, "Accent"},
            {22L, 2L, "Elantra"}, {31L, 3L, "Rio"}, {32L, 3L, "Picanto"}};
    /** Required documents: master id, owner type, name, whether it has an expiry date. */
    private static final Object[][] DOCS = {{1, "driver", "Driving licence", "yes"}, {2, "car", "Vehicle registration", "no"}};

    private static final int PAGE_SIZE = 10;

    /** An uploaded document of a driver or a vehicle. */
    static final class Doc {
        long docId;
        String docFile, exDate;
    }

    /** Account-only state of one Store. */
    static final class State {
        /** "driver:&lt;id&gt;:&lt;master&gt;" or "car:&lt;id&gt;:&lt;master&gt;" → document. */
        final Map<String, Doc> docs = new ConcurrentHashMap<>();
        /** Codes sent for a phone change. */
        final Map<String, LoginOps.Sms> sms = new ConcurrentHashMap<>();
        /** Driver id → news about the account, oldest first. */
        final Map<Long, List<JsonObject>> news = new ConcurrentHashMap<>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    static void register(Gateway g) {
        g.register("check_driver_account_status", call -> accountStatus(call.store(), call.requireDriver()));
        g.register("query_car_type_list", call -> choices(TYPES, "vehicleTypeId", "vehicleType", -1));
        g.register("query_car_make_list", call -> choices(MAKES, "makeId", "make", -1));
        g.register("query_car_model_list", call -> choices(MODELS, "modelId", "model", call.lng("makeId")));
        g.register("insert_or_update_driver_vehicle", call -> {
            Store.Driver d = call.requireDriver();
            String make = name(MAKES, call.lng("makeId"), 1);
            Object[] model = row(MODELS, call.lng("modelId"));
            if (name(TYPES, call.lng("carType"), 1) == null || make == null || model == null || (Long) model[1] != call.lng("makeId")) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Choose a type, make and model from the lists");
            }
            if (call.str("licencePlate").trim().isEmpty() || call.num("year") <= 0) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Plate and year are required");
            }
            Store.Vehicle v;
            if (call.lng("driverVehicleId") != 0) {
                v = vehicle(call, d, call.lng("driverVehicleId"));
            } else {
                v = new Store.Vehicle();
                v.id = call.store().nextId();
                v.driverId = d.id;
            }
            v.typeId = call.lng("carType");
            v.makeId = call.lng("makeId");
            v.modelId = call.lng("modelId");
            v.make = make;
            v.model = (String) model[2];
            v.year = call.num("year");
            v.plate = call.str("licencePlate");
            v.color = call.str("colour");
            v.status = docsComplete(call.store(), "car", v.id) ? "active" : "inactive";
            if (call.store().vehicles.put(v.id, v) == null) {
                news(call.store(), d, "Vehicle added", make + " " + v.model + " (" + v.plate + ") was added. Upload its documents.");
            }
            call.gateway().log("driver " + d.id + " saved vehicle " + v.id + " " + v.plate);
            return v.id;
        });
        g.register("del_driver_vehicle", call -> {
            Store.Driver d = call.requireDriver();
            Store.Vehicle v = vehicle(call, d, call.lng("driverVehicleId"));
            call.store().vehicles.remove(v.id);
            if (d.currentVehicleId == v.id) {
                d.currentVehicleId = 0;
            }
            state(call.store()).docs.keySet().removeIf(k -> k.startsWith("car:" + v.id + ":"));
            call.gateway().log("driver " + d.id + " deleted vehicle " + v.id);
            return true;
        });
        g.register("query_document_list", call -> {
            Store.Driver d = call.requireDriver();
            String type = call.str("docUserType");
            long owner = owner(call, d, type, call.lng("docUserId"));
            JsonArray list = new JsonArray();
            for (Object[] m : DOCS) {
                if (m[1].equals(type)) {
                    Doc doc = state(call.store()).docs.get(type + ":" + owner + ":" + m[0]);
                    JsonObject o = new JsonObject();
                    o.addProperty("docMasterId", (Integer) m[0]);
                    o.addProperty("docName", (String) m[2]);
                    o.addProperty("exStatus", (String) m[3]);
                    o.addProperty("docUserType", type);
                    o.addProperty("haveUpload", doc != null);
                    if (doc != null) {
                        o.addProperty("docId", doc.docId);
                        o.addProperty("docFile", doc.docFile);
                        o.addProperty("exDate", doc.exDate);
                    }
                    list.add(o);
                }
            }
            return list;
        });
        g.register("upload_document", call -> {
            Store.Driver d = call.requireDriver();
            String type = call.str("docUserType");
            long owner = owner(call, d, type, call.lng("docUserId"));
            Object[] master = null;
            for (Object[] m : DOCS) {
                if (m[1].equals(type) && (Integer) m[0] == call.num("docMasterId")) {
                    master = m;
                }
            }
            if (master == null) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No such document");
            }
            if (!call.store().files.containsKey(call.str("docFile"))) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Upload the file first");
            }
            if ("yes".equals(master[3]) && call.str("exDate").isEmpty()) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "The expiry date is required");
            }
            boolean wasActive = "active".equals(accountStatus(call.store(), d).get("status").getAsString());
            Doc doc = new Doc();
            doc.docId = call.store().nextId();
            doc.docFile = call.str("docFile");
            doc.exDate = "yes".equals(master[3]) ? call.str("exDate") : null;
            state(call.store()).docs.put(type + ":" + owner + ":" + master[0], doc);
            if ("car".equals(type) && docsComplete(call.store(), "car", owner)) {
                call.store().vehicles.get(owner).status = "active";
            }
            news(call.store(), d, "Document received", master[2] + " was uploaded.");
            if (!wasActive && "active".equals(accountStatus(call.store(), d).get("status").getAsString())) {
                news(call.store(), d, "Account active", "Your account is complete and active.");
            }
            call.gateway().log("driver " + d.id + " uploaded " + master[2] + " for " + type + " " + owner);
            return null;
        });
        g.register("query_user_info", call -> userInfo(call.store(), call.requireDriver()));
        g.register("update_user_info_send_sms", call -> {
            Store.Driver d = call.requireDriver();
            String phone = call.str("phone");
            Store.Driver other = call.store().driverByPhone(phone);
            if (phone.isEmpty() || other != null && other.id != d.id) {
                throw new Fail("LBL_MOBILE_ALREADY_REGISTERED", "This phone number is already in use");
            }
            LoginOps.Sms sms = new LoginOps.Sms();
            sms.driverId = d.id;
            sms.phone = phone;
            sms.phoneCode = call.str("phoneCode");
            // a resend while an earlier code for this number is still valid sends that code again
            long now = System.currentTimeMillis();
            for (LoginOps.Sms earlier : state(call.store()).sms.values()) {
                if (earlier.driverId == d.id && earlier.phone.equals(phone) && LoginOps.valid(earlier, now)) {
                    sms.code = earlier.code;
                }
            }
            return LoginOps.sendSms(call, state(call.store()).sms, sms);
        });
        g.register("update_user_info", call -> {
            Store.Driver d = call.requireDriver();
            if (call.str("lastName").isEmpty() || call.str("email").isEmpty() || call.str("phone").isEmpty()) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Surname, email and phone are required");
            }
            String phone = call.str("phone");
            if (!phone.equals(d.phone)) {
                LoginOps.Sms sms = LoginOps.useSms(call, state(call.store()).sms, s -> s.driverId == d.id && s.phone.equals(phone));
                d.phone = phone;
                d.areaCode = sms.phoneCode;
            }
            if (!call.str("vImage").isEmpty()) {
                if (!call.store().files.containsKey(call.str("vImage"))) {
                    throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Upload the photo first");
                }
                d.photoFileId = call.str("vImage");
            }
            d.name = call.str("name");
            d.lastName = call.str("lastName");
            d.email = call.str("email");
            if (!call.str("gender").isEmpty()) {
                d.gender = call.str("gender");
            }
            call.gateway().log("driver " + d.id + " updated the profile");
            return null;
        });
        g.register("query_message_list", call -> {
            Store.Driver d = call.requireDriver();
            String type = call.str("msgType");
            List<JsonObject> all = new ArrayList<>();
            if (!"news".equals(type)) {
                List<JsonObject> notices = HomeOps.state(call.store()).notices;
                synchronized (notices) {
                    for (JsonObject n : notices) {
                        JsonObject o = n.deepCopy();
                        o.addProperty("msgType", "notification");
                        o.addProperty("msgTime", "");
                        all.add(o);
                    }
                }
            }
            if (!"notification".equals(type)) {
                List<JsonObject> news = state(call.store()).news.get(d.id);
                if (news != null) {
                    synchronized (news) {
                        all.addAll(news);
                    }
                }
            }
            all.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(o.get("msgId").getAsString())).reversed());
            JsonObject o = new JsonObject();
            o.add("data", Gateway.GSON.toJsonTree(page(all, call.num("page"), size(call, PAGE_SIZE))));
            o.addProperty("recordsTotal", all.size());
            return o;
        });
        g.register("query_member_wallet_info", call -> {
            Store.Driver d = call.requireDriver();
            String type = call.str("eType");
            // every record is a trip's fare credited to the driver; there are no debits
            List<Store.Trip> paid = HomeOps.paidTrips(call.store(), d);
            paid.removeIf(t -> !type.isEmpty() && !"Credit".equals(type) || call.lng("iTripId") != 0 && call.lng("iTripId") != t.id);
            paid.sort(Comparator.comparingLong((Store.Trip t) -> time(t)).thenComparingLong(t -> t.id).reversed());
            JsonArray rows = new JsonArray();
            for (Store.Trip t : page(paid, call.num("currentPage"), size(call, PAGE_SIZE))) {
                JsonObject o = new JsonObject();
                o.addProperty("iUserWalletId", String.valueOf(t.id));
                o.addProperty("iBalance", String.format(Locale.US, "%.2f", t.fare));
                o.addProperty("eType", "Credit");
                o.addProperty("iTripId", String.valueOf(t.id));
                o.addProperty("eFor", "Booking");
                o.addProperty("tDescription", "Fare of trip R" + t.id);
                o.addProperty("ePaymentStatus", "Settled");
                o.addProperty("dDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time(t))));
                o.addProperty("fromUserType", "Passenger");
                rows.add(o);
            }
            JsonObject o = HomeOps.balance(call.store(), d);
            o.add("walletDetailList", rows);
            return o;
        });
        g.register("query_driver_order_list", call -> {
            Store.Driver d = call.requireDriver();
            String type = call.str("type");
            List<Store.Trip> trips = new ArrayList<>();
            for (Store.Trip t : call.store().trips.values()) {
                if (t.driverId == d.id && ("Complete".equals(type) && ("Finished".equals(t.status) || !call.bool("distinguishCanceled") && "Canceled".equals(t.status))
                        || "Pending".equals(type) && "Requested".equals(t.status)
                        || "Canceled".equals(type) && "Canceled".equals(t.status))) {
                    trips.add(t);
                }
            }
            trips.sort(Comparator.comparingLong((Store.Trip t) -> t.createdAt).thenComparingLong(t -> t.id).reversed());
            JsonArray list = new JsonArray();
            int page = Math.max(call.num("currentPage"), 1);
            for (Store.Trip t : page(trips, page, size(call, PAGE_SIZE))) {
                JsonObject o = HomeOps.orderDetail(call.store(), t);
                Store.Vehicle v = TripOps.vehicle(call.store(), t);
                o.addProperty("vehicleType", v == null ? "Taxi" : name(TYPES, v.typeId, 1));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("hasNext", page * size(call, PAGE_SIZE) < trips.size());
            o.add("tripInfoList", list);
            return o;
        });
    }

    /** The UserInfo form of a driver, with the account status. */
    static JsonObject userInfo(Store store, Store.Driver d) {
        JsonObject o = accountStatus(store, d);
        o.addProperty("exists", true);
        o.addProperty("memberId", String.valueOf(d.id));
        o.addProperty("name", d.name);
        o.addProperty("lastName", d.lastName);
        o.addProperty("phone", d.phone);
        o.addProperty("phoneCode", d.areaCode);
        o.addProperty("email", d.email);
        o.addProperty("gender", d.gender);
        o.addProperty("image", d.photoFileId);
        return o;
    }

    /** {status, haveUploadDriverDoc, haveAddDriverVehicle}: active once both are true. */
    static JsonObject accountStatus(Store store, Store.Driver d) {
        boolean docs = docsComplete(store, "driver", d.id);
        boolean vehicle = false;
        for (Store.Vehicle v : store.vehicles.values()) {
            vehicle |= v.driverId == d.id && docsComplete(store, "car", v.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", docs && vehicle ? "active" : "inactive");
        o.addProperty("haveUploadDriverDoc", docs);
        o.addProperty("haveAddDriverVehicle", vehicle);
        return o;
    }

    private static boolean docsComplete(Store store, String type, long owner) {
        for (Object[] m : DOCS) {
            if (m[1].equals(type) && !state(store).docs.containsKey(type + ":" + owner + ":" + m[0])) {
                return false;
            }
        }
        return true;
    }

    /** The owner id of a document list: the driver itself, or one of the driver's vehicles. */
    private static long owner(Call call, Store.Driver d, String type, long id) {
        if ("driver".equals(type)) {
            return d.id;
        }
        if ("car".equals(type)) {
            return vehicle(call, d, id).id;
        }
        throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Unknown document owner " + type);
    }

    private static Store.Vehicle vehicle(Call call, Store.Driver d, long id) {
        Store.Vehicle v = call.store().vehicles.get(id);
        if (v == null || v.driverId != d.id) {
            throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "No such vehicle");
        }
        return v;
    }

    private static void news(Store store, Store.Driver d, String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("msgId", String.valueOf(store.nextId()));
        o.addProperty("msgType", "news");
        o.addProperty("msgTitle", title);
        o.addProperty("msgContent", content);
        o.addProperty("msgTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        List<JsonObject> list = state(store).news.computeIfAbsent(d.id, k -> new ArrayList<>());
        synchronized (list) {
            list.add(o);
        }
    }

    /** The rows of a table as {idKey: id, nameKey: name (the last column)}; models only of the make given (-1: all rows). */
    private static JsonArray choices(Object[][] table, String idKey, String nameKey, long makeId) {
        JsonArray list = new JsonArray();
        for (Object[] r : table) {
            if (makeId == -1 || (Long) r[1] == makeId) {
                JsonObject o = new JsonObject();
                o.addProperty(idKey, (Long) r[0]);
                o.addProperty(nameKey, (String) r[r.length - 1]);
                list.add(o);
            }
        }
        return list;
    }

    private static Object[] row(Object[][] table, long id) {
        for (Object[] r : table) {
            if ((Long) r[0] == id) {
                return r;
            }
        }
        return null;
    }

    private static String name(Object[][] table, long id, int column) {
        Object[] r = row(table, id);
        return r == null ? null : (String) r[column];
    }

    /** The pageSize the app sent, or the default. */
    static int size(Call call, int byDefault) {
        return call.num("pageSize") > 0 ? call.num("pageSize") : byDefault;
    }

    /** Page n (from 1; 0 counts as 1) of the list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static long time(Store.Trip t) {
        return t.endedAt != 0 ? t.endedAt : t.createdAt;
    }
}
