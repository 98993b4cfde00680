/*
 * Wraps one request's decrypted bizContent and token-matched driver; missing or null keys read as
 * "", 0 or false, and requireDriver throws USER_NEED_LOGIN without a driver.
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One request to the stand-in: the decrypted bizContent and the driver its login token belongs to.
 */
public final class Call {
    public final JsonObject biz;
    public final Store.Driver driver;
    private final Gateway gateway;

    Call(Gateway gateway, JsonObject biz, Store.Driver driver) {
        this.gateway = gateway;
        this.biz = biz == null ? new JsonObject() : biz;
        this.driver = driver;
    }

    public Store.Driver requireDriver() throws Fail {
        if (driver == null) {
            throw new Fail("USER_NEED_LOGIN", "Please log in again");
        }
        return driver;
    }

    private JsonElement get(String k) {
        JsonElement e = biz.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String str(String k) {
        JsonElement e = get(k);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public long lng(String k) {
        JsonElement e = get(k);
        return e == null || str(k).isEmpty() ? 0 : (long) e.getAsDouble();
    }

    public double dbl(String k) {
        JsonElement e = get(k);
        return e == null || str(k).isEmpty() ? 0 : e.getAsDouble();
    }

    public int num(String k) {
        return (int) lng(k);
    }

    public boolean bool(String k) {
        JsonElement e = get(k);
        return e != null && Boolean.parseBoolean(e.getAsString());
    }

    public Store store() {
        return gateway.store();
    }

    public Gateway gateway() {
        return gateway;
    }
}
