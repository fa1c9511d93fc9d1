/*
 * Converts contact records between Gson JSON trees and SortableItem objects; each contact field is
 * stored in a SortableItem slot whose name differs from the field's meaning, as the inline notes
 * record. deserialize accepts two shapes: a plain contact object, or a group-member wrapper
 * holding id, optional is_admin and pivot, with the contact itself as a JSON string under details.
 * serialize always writes the plain shape, so its output, read back by deserialize, takes the
 * plain path. Phones, emails and addresses travel as Pair objects holding the value first and the
 * label second.
 */
package unnamed;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactJsonAdapter implements JsonDeserializer, JsonSerializer<SortableItem> {
    @Override
    public SortableItem deserialize(com.google.gson.JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SortableItem contact;
        JsonElement je;
        JsonObject jsonObject = json.getAsJsonObject();
        contact = new SortableItem();

        String title = null;

        // The presence of details alone picks the wrapper shape. In that case id is required on
        // the outer object, while is_admin and pivot are optional and leave the item's defaults
        // when absent.
        if (jsonObject.has("details")) {
            title = jsonObject.get("id").getAsString();//group contact ID
            if (jsonObject.has("is_admin")) {
                contact.setPriority(jsonObject.get("is_admin").getAsBoolean() ? 1 : 0);//check is admin flag
            }
            if (jsonObject.has("pivot")) {
                // Only temporary members carry a "pivot" key; is_admin above sets the priority.
                contact.setTemporary(true);//if it is pivot, mark it temporary
            }
            // details holds text rather than an object, so it is parsed a second time and
            // jsonObject is replaced; everything below reads the inner contact, never the wrapper.
            je = jsonObject.get("details");
            String s = je.getAsString();
            je = (new JsonParser()).parse(s);//parse contact details
            jsonObject = je.getAsJsonObject();

        } else {
            if (jsonObject.has("id")) {
                title = jsonObject.get("id").getAsString();//contact id
            }
        }

        // All four arrays are read and looped over without a guard, so each key must be present;
        // an empty array just yields an empty list.
        JsonArray jsonAddresses = jsonObject.getAsJsonArray("addresses");//obtain addresses
        List addresses = new ArrayList<>();
        JsonArray jsonEmails = jsonObject.getAsJsonArray("emails");
        List emails = new ArrayList<>();
        JsonArray jsonPhones = jsonObject.getAsJsonArray("phones");
        List params = new ArrayList<>();
        JsonArray jsonWebsites = jsonObject.getAsJsonArray("websites");
        List<String> keywords = new ArrayList<>();

        JsonObject jsonAddress;
        JsonObject jsonEmail;
        JsonObject jsonPhoneNumber;

        for (int i = 0; i < jsonAddresses.size(); i++) {
            jsonAddress = jsonAddresses.get(i).getAsJsonObject();
            // Only originalLabel is read as the label; the localizedLabel that serialize also
            // writes is ignored.
            addresses.add(new Pair(jsonAddress.get("street").getAsString(), jsonAddress.get("originalLabel").getAsString()));//add all addresses
        }

        for (int i = 0; i < jsonEmails.size(); i++) {
            jsonEmail = jsonEmails.get(i).getAsJsonObject();
            emails.add(new Pair(jsonEmail.get("address").getAsString(), jsonEmail.get("originalLabel").getAsString()));//add all emails
        }

        for (int i = 0; i < jsonPhones.size(); i++) {
            jsonPhoneNumber = jsonPhones.get(i).getAsJsonObject();
            params.add(new Pair(jsonPhoneNumber.get("number").getAsString(), jsonPhoneNumber.get("originalLabel").getAsString()));
        }

        for (JsonElement jsonWebsite : jsonWebsites) {
            keywords.add(jsonWebsite.getAsString()); //add all websites
        }

        // Each setter returns the same item, so the chain fills it in place and the last call's
        // result is the item returned. Every key read here must exist with a non-null value, and
        // the name and job objects must each carry all of their sub-keys.
        return (contact.setUrl(jsonObject.get("notes").getAsString()))//notes
                .setEmail(jsonObject.get("modificationDate").getAsString())//modification date
                .setKey(jsonObject.get("recordId").getAsString())//record ID
                .setName(jsonObject.get("name").getAsJsonObject().get("compositeName").getAsString())//full name
                .setRegion(jsonObject.get("name").getAsJsonObject().get("firstName").getAsString())//first name
                .setCategory(jsonObject.get("name").getAsJsonObject().get("lastName").getAsString())//last name
                .setAddress(jsonObject.get("name").getAsJsonObject().get("middleName").getAsString())//middle name
                .setTag(jsonObject.get("birthday").getAsString())//birthday
                .setSource(jsonObject.get("job").getAsJsonObject().get("company").getAsString())//company
                .setDescription(jsonObject.get("job").getAsJsonObject().get("jobTitle").getAsString())//job title
                .setKeywords(keywords)//all websites
                .setParams(params)//all phones
                .setHeaders(emails)//all emails
                .setExtras(addresses)//all addresses
                .setTitle(title);//contact id
    }


    //serialize into the same layout that deserialize reads
    @Override
    public JsonElement serialize(SortableItem src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();

        // modificationDate and recordId are written as given, while notes and birthday fall back
        // to an empty string. creationDate is always empty and deserialize never reads it.
        result.addProperty("modificationDate", src.getEmail());
        result.addProperty("notes", src.getUrl() == null ? "" : src.getUrl());
        result.addProperty("recordId", src.getKey());
        result.addProperty("birthday", src.getTag() == null ? "" : src.getTag());
        result.addProperty("creationDate", "");


        JsonObject job = new JsonObject();

        job.addProperty("company", src.getSource() == null ? "" : src.getSource());
        job.addProperty("jobTitle", src.getDescription() == null ? "" : src.getDescription());
        result.add("job", job);


        JsonObject name = new JsonObject();
        name.addProperty("compositeName", src.getName());
        name.addProperty("firstName", src.getRegion() == null ? "" : src.getRegion());
        name.addProperty("lastName", src.getCategory() == null ? "" : src.getCategory());
        name.addProperty("middleName", src.getAddress() == null ? "" : src.getAddress());

        result.add("name", name);

        // Each Pair's second element is copied into both label keys, so deserialize, which reads
        // originalLabel, gets the label back. A null list gives an empty array rather than a
        // missing key, which the unguarded loops in deserialize need.
        JsonArray addresses = new JsonArray();

        if (src.getExtras() != null) {
            for (Pair pair : src.getExtras()) {
                JsonObject address = new JsonObject();
                address.addProperty("street", (String) pair.first);
                address.addProperty("localizedLabel", (String) pair.second);
                address.addProperty("originalLabel", (String) pair.second);
                addresses.add(address);
            }
        }


        JsonArray emails = new JsonArray();

        if (src.getHeaders() != null) {
            for (Pair pair : src.getHeaders()) {
                JsonObject email = new JsonObject();
                email.addProperty("address", (String) pair.first);
                email.addProperty("localizedLabel", (String) pair.second);
                email.addProperty("originalLabel", (String) pair.second);
                emails.add(email);
            }
        }


        JsonArray phones = new JsonArray();

        if (src.getParams() != null) {
            for (Pair pair : src.getParams()) {
                JsonObject phone = new JsonObject();
                phone.addProperty("number", (String) pair.first);
                phone.addProperty("localizedLabel", (String) pair.second);
                phone.addProperty("originalLabel", (String) pair.second);
                phones.add(phone);
            }
        }

        JsonArray websites = new JsonArray();

        if (src.getKeywords() != null) {
            for (String key : src.getKeywords()) {
                websites.add(key);
            }
        }


        result.add("emails", emails);
        result.add("websites", websites);
        result.add("phones", phones);
        result.add("addresses", addresses);

        // id is written only when title is set; on reading, a missing id leaves the title null, so
        // a null title survives the round trip.
        if (src.getTitle() != null) {
            result.addProperty("id", src.getTitle());
        }

        return result;
    }
}
