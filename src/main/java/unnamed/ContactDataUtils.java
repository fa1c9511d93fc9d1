/*
 * Static helpers for contact data: a network check, phone-type label tables in both directions,
 * date parsing and formatting, and conversion of SortableItem lists into Contact objects. The
 * label maps are rebuilt on each call, and getLabelTypes is derived from phoneTypes, so a label
 * changed there changes both. Parsing and formatting go through the one static dateFormat, so they
 * always agree on the pattern.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactDataUtils {

  private static int counter = 0;
  /**
   * Pattern is year-month-day then 24-hour time with seconds; Locale.ENGLISH keeps parsing
   * independent of the device language.
   */
  private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

  public static boolean isOnline(Context context) {
    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    // No active network gives null and counts as offline; a network that is still connecting
    // counts as online.
    return (networkInfo != null && networkInfo.isConnectedOrConnecting());
  }

  public static Map<Integer, String> phoneTypes(boolean mobile) {
    Map<Integer, String> types = new HashMap<>();
    // Keys 0 to 19 default to "other", and the puts below override a few: with mobile true, 2 is
    // "mobile", 3 "work" and 7 stays "other"; otherwise 2 is "work" and 3 "other".
    for (int i = 0; i < 20; i++) {
      types.put(i, "other");
    }
    types.put(1, "home");
    if (mobile) {
      types.put(2, "mobile");
      types.put(3, "work");
      types.put(7, "other");
    } else {
      types.put(2, "work");
      types.put(3, "other");
    }
    return types;
  }

  public static Map<String, Integer> getLabelTypes(boolean mobile) {
    Map<Integer, String> phoneTypes = phoneTypes(mobile);
    Map<String, Integer> newMap = new HashMap<>();
    // Inverts the map; "home", "work" and "mobile" each map back to one key, but many keys share
    // "other", so that entry keeps whichever key the HashMap iterates last.
    for (Map.Entry<Integer, String> entry : phoneTypes.entrySet()) {
      newMap.put(entry.getValue(), entry.getKey());
    }
    return newMap;
  }

  public static Calendar parseEventDate(Event event) {

    Calendar calendar;
    try {
      Date date = dateFormat.parse(event.getDate());
      calendar = Calendar.getInstance();
      calendar.setTime(date);
    } catch (ParseException e) {
      e.printStackTrace();
      //use current date if parsing fails
      calendar = Calendar.getInstance();
    }
    return calendar;
  }

  public static String formatDate(Date date) {
    return dateFormat.format(date);
  }

  /**
   * Maps headers to emails, params to phones, extras to addresses, region to given name,
   * category to family name and address to middle name. Empty input gives an empty list.
   */
  public static List<Contact> prepareContacts(List<SortableItem> body) {
    List<Contact> items = new ArrayList<>();
    for (SortableItem entry : body) {
      Contact item = new Contact() {
      };
      final List<EmailEntry> emails = new ArrayList<>();
      for (Pair<String, String> email : entry.getHeaders()) {
        emails.add(new EmailEntry(email.first, email.second));
      }

      List<PhoneEntry> phones = new ArrayList<>();
      for (Pair<String, String> phone : entry.getParams()) {
        phones.add(new PhoneEntry(phone.first, phone.second));
      }

      List<AddressEntry> addresses = new ArrayList<>();
      for (Pair<String, String> address : entry.getExtras()) {
        addresses.add(new AddressEntry(address.first, address.second));
      }

      // A non-empty tag becomes a single birthday event; otherwise setEvents is not called at all.
      if (entry.getTag() != null && !entry.getTag().isEmpty()) {
        item.setEvents(new ArrayList<EventEntry>() {{
          add(new EventEntry(entry.getTag(), "birthday"));
        }});
      }

      NameEntry name = new NameEntry();
      name.setDisplayName(entry.getName()).setGivenName(entry.getRegion()).setFamilyName(entry.getCategory()).setMiddleName(entry.getAddress());

      // Keywords become websites, the url becomes the note, and source with description form the
      // organization; the display name goes on both the name entry and the contact.
      item.setWebsites(entry.getKeywords())
          .setEmails(emails)
          .setName(name)
          .setPhones(phones)
          .setNote(entry.getUrl())
          .setDisplayName(entry.getName())
          .setOrganization(new OrganizationEntry(entry.getSource(), entry.getDescription()))
          .setAddresses(addresses);

      items.add(item);
    }

    return items;
  }
}
