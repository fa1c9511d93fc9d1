/*
 * Gson-mapped response whose string-to-string map is read from the "recordHashMapId" key, next to
 * the inherited message.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RecordPayload extends BasePayload {

    public Map<String, String> getRecords() {
        return records;
    }

    @SerializedName("recordHashMapId")
    private Map<String, String> records;
}
