package gateway;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * uploadFile (multipart form: file, bizType, language, sysCode, requestBaseStr) and getFile of the gateway stand-in.
 */
final class Uploads {
    private Uploads() {
    }

    /** Stores the "file" part and replies {code,message,data:{fileName}}; the fileName is the key getFile takes. */
    static JsonObject upload(Gateway g, String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return Gateway.reply("LBL_TRY_AGAIN_LATER_TXT", "Not a multipart upload", null);
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        Map<String, String> fields = new HashMap<>();
        Store.StoredFile file = null;
        String fileName = null;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            String name = param(headers, "name");
            if (param(headers, "filename") != null) {
                fileName = param(headers, "filename");
                file = new Store.StoredFile();
                file.bytes = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            } else if (name != null) {
                fields.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        String base = fields.get("requestBaseStr");
        String token = base == null ? null : Gateway.token(JsonParser.parseString(base).getAsJsonObject());
        Store.Driver driver = g.store().driverByToken(token);
        if (driver == null) {
            return Gateway.reply("USER_NEED_LOGIN", "Please log in again", null);
        }
        if (file == null) {
            return Gateway.reply("LBL_TRY_AGAIN_LATER_TXT", "No file in the upload", null);
        }
        file.id = g.store().nextId() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        g.store().files.put(file.id, file);
        g.log("driver " + driver.id + " uploaded " + file.id + " (" + file.bytes.length + " bytes, " + fields.get("bizType") + ")");
        JsonObject data = new JsonObject();
        data.addProperty("fileName", file.id);
        return Gateway.reply(Gateway.SUCCESS, "success", data);
    }

    /** Bytes of the file the request (a GetFileRequest) names, or null; needs a logged-in driver. */
    static byte[] get(Gateway g, JsonObject request, String token) {
        if (token == null && request.has("requestBaseStr")) {
            token = Gateway.token(JsonParser.parseString(request.get("requestBaseStr").getAsString()).getAsJsonObject());
        }
        if (g.store().driverByToken(token) == null) {
            return null;
        }
        Store.StoredFile f = request.has("fileName") ? g.store().files.get(request.get("fileName").getAsString()) : null;
        return f == null ? null : f.bytes;
    }

    private static String param(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
