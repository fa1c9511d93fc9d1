/*
 * Gson-mapped response that adds one localized page, read from the "page" key, to the inherited
 * message.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PagePayload extends BasePayload {

    public LocalizedPage getPage() {
        return page;
    }

    @SerializedName("page")
    private LocalizedPage page;
}
