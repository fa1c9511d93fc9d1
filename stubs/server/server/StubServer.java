/*
 * Stand-in for the app's backend web server (the site behind the string resource base_url), which is
 * not available. It serves the 18 calls of unnamed.ApiService (the app's Retrofit interface) and the
 * uploaded images, keeping users, tokens, contacts, groups, events and images in memory.
 *
 * Replies are HTTP 200 {"success":true,"message":...}; a failure is {"success":false,"message":{"message":"<text>"}},
 * or {"success":false,"message":"<text>"} where the call's payload is a string (api/group/events/delete).
 * The token travels as "Authorization: Bearer <token>".
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=server.StubServer   (127.0.0.1:18089)
 * Tests: StubServer s = StubServer.start(18089); ... s.reset(); ... s.stop();
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 18089;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failed call; its text goes to the reply's message.message. */
    static final class Failure extends Exception {
        Failure(String text) {
            super(text);
        }
    }

    static final class User {
        String id, email, password, fullname, phone, gcmRegId;
        /** The user's contacts as last imported, keyed by the device record id. */
        Map<String, Contact> contacts = new LinkedHashMap<>();
    }

    static final class Contact {
        String id;
        /** The contact object as the app sent it (plain layout), without "id". */
        JsonObject details;
    }

    static final class Group {
        String id, title, message = "", image = "";
        /** Registered members: user id -> is admin. */
        Map<String, Boolean> users = new LinkedHashMap<>();
        /** Temporary members: contact ids. */
        LinkedHashSet<String> tempUsers = new LinkedHashSet<>();
    }

    static final class Event {
        String id, groupId, name, dateTime;
        boolean pushed;
    }

    private final HttpServer http;
    /** Runs the exchanges; without it the one dispatch thread also waits for each new connection's request and can stall. */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private int nextId;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Contact> contacts = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    /** API calls answered since the last reset (tests read it through calls()). */
    private int calls;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with empty state. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Forgets every user, token, contact, group, event and image. */
    public synchronized void reset() {
        nextId = 0;
        users.clear();
        tokens.clear();
        contacts.clear();
        groups.clear();
        events.clear();
        images.clear();
        calls = 0;
    }

    /** How many API calls (not image downloads) were answered since the last reset. */
    public synchronized int calls() {
        return calls;
    }

    /** The push id (gcm_reg_id) last sent by the user with this e-mail, or null. */
    public synchronized String pushId(String email) {
        User user = userByEmail(email);
        return user == null ? null : user.gcmRegId;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(DEFAULT_PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        byte[] input = exchange.getRequestBody().readAllBytes();
        // The app joins "https://host/" and "uploads/x.jpg" with a double slash, so slashes are collapsed.
        // (URI.getPath would read "//uploads/..." as a host name, so the raw target is used.)
        String path = exchange.getRequestURI().toString().split("[?#]")[0].replaceAll("/+", "/").replaceAll("^/|/$", "");
        if (path.startsWith("uploads/")) {
            byte[] image;
            synchronized (this) {
                image = images.get(path);
            }
            send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            return;
        }
        JsonElement reply;
        synchronized (this) {
            calls++;
            reply = dispatch(path, exchange, input);
        }
        send(exchange, reply == null ? 404 : 200, "application/json; charset=UTF-8",
                GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonElement dispatch(String path, HttpExchange exchange, byte[] input) {
        String token = bearer(exchange);
        try {
            if (path.equals("image-upload.php")) {
                return ok(upload(caller(token), exchange.getRequestHeaders().getFirst("Content-Type"), input));
            }
            JsonObject body = input.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(input, StandardCharsets.UTF_8)).getAsJsonObject();
            switch (path) {
                case "api/register": return ok(register(body));
                case "api/login": return ok(login(body));
                case "api/password_recovery": return ok(recoverPassword(body));
                case "api/user": return ok(userPayload(caller(token)));
                case "api/user/logoff": tokens.remove(token); return ok(text("logged out"));
                case "about": return ok(about());
                case "api/contacts/import": return ok(importContacts(caller(token), body));
                case "api/group/create": return ok(createGroup(caller(token), body));
                case "api/group/edit": return ok(editGroup(caller(token), body));
                case "api/group/users": caller(token); return ok(groupPayload(group(body)));
                case "api/group/attachUser": return ok(attachUsers(caller(token), body));
                case "api/group/detachUser": return ok(detachUser(caller(token), body));
                case "api/group/toggleAdmin": return ok(toggleAdmin(caller(token), body));
                case "api/group/events": caller(token); return ok(listEvents(group(body)));
                case "api/group/events/create": return ok(createEvent(caller(token), body));
                case "api/group/events/edit": return ok(editEvent(caller(token), body));
                case "api/group/events/delete": return ok(deleteEvent(caller(token), body));
                default: return null;
            }
        } catch (Failure f) {
            JsonObject reply = new JsonObject();
            reply.addProperty("success", false);
            reply.add("message", path.equals("api/group/events/delete")
                    ? new JsonPrimitive(f.getMessage()) : text(f.getMessage()));
            return reply;
        }
    }

    private static JsonObject ok(JsonElement message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("message", message);
        return reply;
    }

    private static JsonObject text(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("message", message);
        return object;
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    /** The string value of a key (numbers and booleans as text), or null when absent. */
    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String opt(JsonObject body, String key) {
        String value = str(body, key);
        return value == null ? "" : value;
    }

    private static String required(JsonObject body, String key) throws Failure {
        String value = str(body, key);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure("The " + key + " field is required.");
        }
        return value;
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    // ---- account ----

    private User caller(String token) throws Failure {
        User user = token == null ? null : users.get(tokens.get(token));
        if (user == null) {
            throw new Failure("Unauthenticated.");
        }
        return user;
    }

    private User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private JsonObject register(JsonObject body) throws Failure {
        String email = required(body, "email");
        String password = required(body, "password");
        if (!password.equals(str(body, "password_confirmation"))) {
            throw new Failure("The password confirmation does not match.");
        }
        if (userByEmail(email) != null) {
            throw new Failure("The email has already been taken.");
        }
        User user = new User();
        user.id = newId();
        user.email = email.trim();
        user.password = password;
        user.fullname = required(body, "fullname");
        user.phone = opt(body, "phone");
        user.gcmRegId = str(body, "gcm_reg_id");
        users.put(user.id, user);
        return authPayload(user);
    }

    private JsonObject login(JsonObject body) throws Failure {
        User user = userByEmail(required(body, "email"));
        if (user == null || !user.password.equals(str(body, "password"))) {
            throw new Failure("These credentials do not match our records.");
        }
        if (str(body, "gcm_reg_id") != null) {
            user.gcmRegId = str(body, "gcm_reg_id");
        }
        return authPayload(user);
    }

    private JsonObject authPayload(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        JsonObject payload = userPayload(user);
        payload.addProperty("token", token);
        return payload;
    }

    private JsonObject userPayload(User user) {
        JsonObject payload = new JsonObject();
        payload.add("user", userJson(user));
        return payload;
    }

    private JsonObject recoverPassword(JsonObject body) throws Failure {
        String email = required(body, "email");
        if (userByEmail(email) == null) {
            throw new Failure("We can't find a user with that e-mail address.");
        }
        return text("We have e-mailed your password reset link to " + email.trim() + ".");
    }

    private static JsonObject about() {
        JsonObject page = new JsonObject();
        page.addProperty("title_en", "About");
        page.addProperty("text_en", "<p>Keep your contacts safe on the server, share them in groups "
                + "and plan the group's events.</p>");
        page.addProperty("title_he", "\u05d0\u05d5\u05d3\u05d5\u05ea");
        page.addProperty("text_he", "<p>\u05e9\u05de\u05d9\u05e8\u05ea \u05d0\u05e0\u05e9\u05d9 "
                + "\u05e7\u05e9\u05e8, \u05e7\u05d1\u05d5\u05e6\u05d5\u05ea "
                + "\u05d5\u05d0\u05d9\u05e8\u05d5\u05e2\u05d9\u05dd.</p>");
        JsonObject payload = new JsonObject();
        payload.add("page", page);
        return payload;
    }

    // ---- multipart upload of the part "image" ----

    private JsonObject upload(User user, String contentType, byte[] input) throws Failure {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char, so indices in the text are byte offsets.
        String raw = new String(input, StandardCharsets.ISO_8859_1);
        for (int start = raw.indexOf(boundary); start >= 0; ) {
            int next = raw.indexOf("\r\n" + boundary, start + boundary.length());
            int headersEnd = raw.indexOf("\r\n\r\n", start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = raw.substring(start, headersEnd);
            if (headers.contains("name=\"image\"")) {
                String name = "uploads/" + newId() + ".jpg";
                images.put(name, raw.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject payload = new JsonObject();
                payload.addProperty("url", name);
                return payload;
            }
            start = next + 2;
        }
        throw new Failure("The image field is required.");
    }

    // ---- contacts ----

    private JsonObject importContacts(User user, JsonObject body) throws Failure {
        Map<String, Contact> imported = new LinkedHashMap<>();
        JsonObject ids = new JsonObject();
        for (JsonElement element : body.getAsJsonArray("contact")) {
            JsonObject details = element.getAsJsonObject().deepCopy();
            String recordId = required(details, "recordId");
            details.remove("id");
            Contact contact = user.contacts.get(recordId);
            if (contact == null) {
                contact = new Contact();
                contact.id = newId();
                contacts.put(contact.id, contact);
            }
            contact.details = details;
            imported.put(recordId, contact);
            ids.addProperty(recordId, contact.id);
        }
        // The user's list becomes what the phone has now; contacts dropped from it stay in groups.
        user.contacts = imported;
        JsonObject payload = new JsonObject();
        payload.add("recordHashMapId", ids);
        return payload;
    }

    private JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("fullname", user.fullname);
        json.addProperty("phone", user.phone);
        json.addProperty("email", user.email);
        JsonArray contactList = new JsonArray();
        for (Contact contact : user.contacts.values()) {
            JsonObject item = contact.details.deepCopy();
            item.addProperty("id", contact.id);
            contactList.add(item);
        }
        json.add("contacts", contactList);
        JsonArray groupList = new JsonArray();
        for (Group group : groups.values()) {
            if (group.users.containsKey(user.id)) {
                groupList.add(groupJson(group));
            }
        }
        json.add("groups", groupList);
        return json;
    }

    /** A registered member's card, made from the profile in the contact layout the app reads. */
    private static JsonObject userCard(User user) {
        JsonObject card = new JsonObject();
        card.addProperty("recordId", "");
        card.addProperty("modificationDate", "");
        card.addProperty("notes", "");
        card.addProperty("birthday", "");
        card.addProperty("creationDate", "");
        JsonObject name = new JsonObject();
        name.addProperty("compositeName", user.fullname);
        name.addProperty("firstName", "");
        name.addProperty("lastName", "");
        name.addProperty("middleName", "");
        card.add("name", name);
        JsonObject job = new JsonObject();
        job.addProperty("company", "");
        job.addProperty("jobTitle", "");
        card.add("job", job);
        JsonArray phones = new JsonArray();
        if (!user.phone.isEmpty()) {
            phones.add(labeled("number", user.phone, "mobile"));
        }
        card.add("phones", phones);
        JsonArray emails = new JsonArray();
        emails.add(labeled("address", user.email, "home"));
        card.add("emails", emails);
        card.add("addresses", new JsonArray());
        card.add("websites", new JsonArray());
        return card;
    }

    private static JsonObject labeled(String key, String value, String label) {
        JsonObject item = new JsonObject();
        item.addProperty(key, value);
        item.addProperty("localizedLabel", label);
        item.addProperty("originalLabel", label);
        return item;
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** The registered user whose phone or email appears on the contact, or null. */
    private User registeredUser(Contact contact) {
        List<String> phones = new ArrayList<>();
        List<String> emails = new ArrayList<>();
        JsonArray phoneList = contact.details.getAsJsonArray("phones");
        JsonArray emailList = contact.details.getAsJsonArray("emails");
        if (phoneList != null) {
            for (JsonElement phone : phoneList) {
                phones.add(digits(str(phone.getAsJsonObject(), "number")));
            }
        }
        if (emailList != null) {
            for (JsonElement email : emailList) {
                String address = str(email.getAsJsonObject(), "address");
                emails.add(address == null ? "" : address.trim().toLowerCase());
            }
        }
        for (User user : users.values()) {
            if ((!digits(user.phone).isEmpty() && phones.contains(digits(user.phone)))
                    || emails.contains(user.email.toLowerCase())) {
                return user;
            }
        }
        return null;
    }

    // ---- groups ----

    private Group group(JsonObject body) throws Failure {
        Group group = groups.get(required(body, "group_id"));
        if (group == null) {
            throw new Failure("The group does not exist.");
        }
        return group;
    }

    private static void requireAdmin(Group group, User user) throws Failure {
        if (!Boolean.TRUE.equals(group.users.get(user.id))) {
            throw new Failure("Only a group admin can do this.");
        }
    }

    private JsonObject groupJson(Group group) {
        JsonObject json = new JsonObject();
        json.addProperty("id", group.id);
        json.addProperty("title", group.title);
        json.addProperty("message", group.message);
        json.addProperty("image", group.image);
        JsonArray members = new JsonArray();
        for (Map.Entry<String, Boolean> member : group.users.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", member.getKey());
            item.addProperty("is_admin", member.getValue());
            item.addProperty("details", GSON.toJson(userCard(users.get(member.getKey()))));
            members.add(item);
        }
        json.add("users", members);
        JsonArray temps = new JsonArray();
        for (String contactId : group.tempUsers) {
            JsonObject item = new JsonObject();
            item.addProperty("id", contactId);
            JsonObject pivot = new JsonObject();
            pivot.addProperty("group_id", group.id);
            pivot.addProperty("temp_user_id", contactId);
            item.add("pivot", pivot);
            item.addProperty("details", GSON.toJson(contacts.get(contactId).details));
            temps.add(item);
        }
        json.add("tempusers", temps);
        json.addProperty("members_count", group.users.size() + group.tempUsers.size());
        return json;
    }

    private JsonObject groupPayload(Group group) {
        JsonObject payload = new JsonObject();
        payload.add("group", groupJson(group));
        return payload;
    }

    /** Adds the comma-separated contact ids: a registered user as a member, anyone else as a temporary member. */
    private void addMembers(Group group, String contactIds) throws Failure {
        for (String id : contactIds.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Contact contact = contacts.get(id.trim());
            if (contact == null) {
                throw new Failure("Unknown contact " + id.trim() + ".");
            }
            User user = registeredUser(contact);
            if (user != null) {
                group.users.putIfAbsent(user.id, false);
            } else {
                group.tempUsers.add(contact.id);
            }
        }
    }

    private JsonObject createGroup(User user, JsonObject body) throws Failure {
        Group group = new Group();
        group.title = required(body, "title");
        group.image = opt(body, "imageUrl");
        group.users.put(user.id, true);
        addMembers(group, opt(body, "contacts"));
        group.id = newId();
        groups.put(group.id, group);
        return groupPayload(group);
    }

    private JsonObject editGroup(User user, JsonObject body) throws Failure {
        Group group = group(body);
        requireAdmin(group, user);
        if (str(body, "title") != null) {
            group.title = str(body, "title");
        }
        if (str(body, "message") != null) {
            group.message = str(body, "message");
        }
        if (str(body, "imageUrl") != null) {
            group.image = str(body, "imageUrl");
        }
        return groupPayload(group);
    }

    private JsonObject attachUsers(User user, JsonObject body) throws Failure {
        Group group = group(body);
        requireAdmin(group, user);
        addMembers(group, required(body, "contacts"));
        return groupPayload(group);
    }

    private JsonArray detachUser(User user, JsonObject body) throws Failure {
        Group group = group(body);
        boolean temp = "1".equals(str(body, "is_temp"));
        String memberId = required(body, temp ? "temp_user_id" : "user_id");
        if (temp || !memberId.equals(user.id)) {
            requireAdmin(group, user);
        }
        if (!(temp ? group.tempUsers.remove(memberId) : group.users.remove(memberId) != null)) {
            throw new Failure("The member is not in the group.");
        }
        return new JsonArray();
    }

    private JsonObject toggleAdmin(User user, JsonObject body) throws Failure {
        Group group = group(body);
        requireAdmin(group, user);
        String memberId = required(body, "user_id");
        if (!group.users.containsKey(memberId)) {
            throw new Failure("Only a registered member can be an admin.");
        }
        boolean admin = "1".equals(str(body, "makeAdmin"));
        group.users.put(memberId, admin);
        return text(admin ? "admin set" : "admin unset");
    }

    // ---- events ----

    private static JsonObject eventJson(Event event) {
        JsonObject json = new JsonObject();
        json.addProperty("id", event.id);
        json.addProperty("group_id", event.groupId);
        json.addProperty("eventName", event.name);
        json.addProperty("eventDateTime", event.dateTime);
        json.addProperty("isPushed", event.pushed);
        return json;
    }

    private static JsonObject eventPayload(Event event) {
        JsonObject payload = new JsonObject();
        payload.add("event", eventJson(event));
        return payload;
    }

    private JsonObject listEvents(Group group) {
        List<Event> list = new ArrayList<>();
        for (Event event : events.values()) {
            if (event.groupId.equals(group.id)) {
                list.add(event);
            }
        }
        // "yyyy-MM-dd HH:mm:ss" sorts by time as text.
        list.sort((a, b) -> a.dateTime.compareTo(b.dateTime));
        JsonArray array = new JsonArray();
        for (Event event : list) {
            array.add(eventJson(event));
        }
        JsonObject payload = new JsonObject();
        payload.add("event", array);
        return payload;
    }

    private Event event(JsonObject body) throws Failure {
        Event event = events.get(required(body, "event_id"));
        if (event == null) {
            throw new Failure("The event does not exist.");
        }
        return event;
    }

    private JsonObject createEvent(User user, JsonObject body) throws Failure {
        Group group = group(body);
        requireAdmin(group, user);
        Event event = new Event();
        event.groupId = group.id;
        event.dateTime = required(body, "eventDateTime");
        event.name = opt(body, "eventName");
        event.pushed = body.has("isPushed") && body.get("isPushed").getAsBoolean();
        event.id = newId();
        events.put(event.id, event);
        return eventPayload(event);
    }

    private JsonObject editEvent(User user, JsonObject body) throws Failure {
        Event event = event(body);
        requireAdmin(groups.get(event.groupId), user);
        if (str(body, "eventDateTime") != null) {
            event.dateTime = str(body, "eventDateTime");
        }
        if (str(body, "eventName") != null) {
            event.name = str(body, "eventName");
        }
        if (body.has("isPushed")) {
            event.pushed = body.get("isPushed").getAsBoolean();
        }
        return eventPayload(event);
    }

    private JsonPrimitive deleteEvent(User user, JsonObject body) throws Failure {
        Event event = event(body);
        requireAdmin(groups.get(event.groupId), user);
        events.remove(event.id);
        return new JsonPrimitive("deleted");
    }
}
